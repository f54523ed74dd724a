/*
 * Finds the layout and the credit, service and total text views of a profile detail child row by
 * resource id and stores them in the holder's fields, and unbind sets those fields back to null.
 * The constructor runs on the UI thread. unbind works once per binding: a second call finds the
 * held reference already null and throws IllegalStateException.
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

public class ProfileDetailAdapter$ProfileDetailChildViewHolder_ViewBinding implements Unbinder {
  private ProfileDetailAdapter.ProfileDetailChildViewHolder target;

  @UiThread
  public ProfileDetailAdapter$ProfileDetailChildViewHolder_ViewBinding(
      ProfileDetailAdapter.ProfileDetailChildViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message, so the holder never keeps a null view after construction.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_child_layout, "field 'linearLayout'", LinearLayout.class);
    target.mCreditTextView = Utils.findRequiredViewAsType(source, R.id.item_child_credit, "field 'mCreditTextView'", TextView.class);
    target.mServiceTextView = Utils.findRequiredViewAsType(source, R.id.item_child_service, "field 'mServiceTextView'", TextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.item_child_total, "field 'mTotalTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDetailAdapter.ProfileDetailChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.mCreditTextView = null;
    target.mServiceTextView = null;
    target.mTotalTextView = null;
  }
}
