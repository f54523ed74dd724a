/*
 * Binds the email field and reset button of ResetPasswordFragment to their widgets under a layout
 * root, and unbind nulls both fields. No click listeners are attached here, since the fragment
 * sets its own.
 */
package ru.ralberex.tgk.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;

    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'mEmailEditText'", EditText.class);
    target.mResetPasswordButton = Utils.findRequiredViewAsType(source, R.id.reset_password_button, "field 'mResetPasswordButton'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mResetPasswordButton = null;
  }
}
