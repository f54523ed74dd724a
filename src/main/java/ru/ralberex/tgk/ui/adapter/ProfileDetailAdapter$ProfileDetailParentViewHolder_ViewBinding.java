/*
 * Finds the parent layout and the credit, month and total text views of a profile detail parent
 * row by resource id and assigns them to the holder. unbind drops the held reference before
 * clearing the fields, so a repeated call throws instead of clearing twice.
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

public class ProfileDetailAdapter$ProfileDetailParentViewHolder_ViewBinding implements Unbinder {
  private ProfileDetailAdapter.ProfileDetailParentViewHolder target;

  @UiThread
  public ProfileDetailAdapter$ProfileDetailParentViewHolder_ViewBinding(
      ProfileDetailAdapter.ProfileDetailParentViewHolder target, View source) {
    this.target = target;

    // The holder's click listener and the adapter's bind code both read these fields, so all four
    // must be set before either runs. The lookup throws, naming the field, if a view is absent or
    // of another class.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.item_parent_layout, "field 'mParentLayout'", LinearLayout.class);
    target.mCreditTextView = Utils.findRequiredViewAsType(source, R.id.item_parent_credit, "field 'mCreditTextView'", TextView.class);
    target.mMonthTextView = Utils.findRequiredViewAsType(source, R.id.item_parent_month, "field 'mMonthTextView'", TextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.item_parent_total, "field 'mTotalTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDetailAdapter.ProfileDetailParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentLayout = null;
    target.mCreditTextView = null;
    target.mMonthTextView = null;
    target.mTotalTextView = null;
  }
}
