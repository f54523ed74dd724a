/*
 * Finds the five views of a profile row and stores them in the holder: the clickable row layout,
 * and the account, name, address and sum text views. unbind drops them only once. The target is
 * nulled first, so a second unbind throws IllegalStateException instead of clearing again.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.ViewHolder target;

  @UiThread
  public ProfileAdapter$ViewHolder_ViewBinding(ProfileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, fails with a message that
    // names the field.
    target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.item_profile_layout, "field 'mProfileLayout'", LinearLayout.class);
    target.mAccountTextView = Utils.findRequiredViewAsType(source, R.id.item_profile_account, "field 'mAccountTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.item_profile_name, "field 'mNameTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.item_profile_address, "field 'mAddressTextView'", TextView.class);
    target.mSumTextView = Utils.findRequiredViewAsType(source, R.id.item_profile_sum, "field 'mSumTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileLayout = null;
    target.mAccountTextView = null;
    target.mNameTextView = null;
    target.mAddressTextView = null;
    target.mSumTextView = null;
  }
}
