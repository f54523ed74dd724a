/*
 * Fills the three view fields of a ChangeProfileDialog from its layout and clears them in unbind.
 * It sets no click listeners, because the dialog attaches its own in initViews, so only the target
 * needs to be kept.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ChangeProfileDialog_ViewBinding implements Unbinder {
  private ChangeProfileDialog target;

  @UiThread
  public ChangeProfileDialog_ViewBinding(ChangeProfileDialog target, View source) {
    this.target = target;

    // Each description string names its field in the error raised when the layout lacks that id.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.dialog_cp_et_password, "field 'etPassword'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cp_tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.dialog_cp_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeProfileDialog target = this.target;
    // A repeated unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
