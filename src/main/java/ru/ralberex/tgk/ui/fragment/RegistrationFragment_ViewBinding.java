/*
 * Binds RegistrationFragment's view fields to the widgets under a given layout root and wires the
 * sign-up button and the agreement text to the fragment's click methods. The constructor does all
 * lookups at once. unbind reverses it, nulling each field and detaching both listeners so the
 * views no longer hold the fragment, and may run only once per binding.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View viewSignUp;

  private View viewAgreement;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the widget has another type,
    // so the layout must contain every one of these widgets.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.fr_et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.fr_et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.fr_et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.fr_et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_btn_sing_up, "field 'buttonSignUp' and method 'onRegisterClicked'");
    target.buttonSignUp = Utils.castView(view, R.id.fr_btn_sing_up, "field 'buttonSignUp'", Button.class);
    viewSignUp = view;
    // The debouncing listener ignores clicks that arrive before its re-enable task, posted on the
    // view, has run, which keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked();
      }
    });
    target.checkBoxLayout = Utils.findRequiredViewAsType(source, R.id.fr_checkbox_layout, "field 'checkBoxLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.fr_checkbox, "field 'checkBox'", CheckBox.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.fr_til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.fr_til_email, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.fr_til_password, "field 'tilPassword'", TextInputLayout.class);
    target.tilPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.fr_til_password_confirm, "field 'tilPasswordConfirm'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_agreement_textview, "field 'mAgreementTextView' and method 'onAgreementClick'");
    target.mAgreementTextView = Utils.castView(view, R.id.fr_agreement_textview, "field 'mAgreementTextView'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.buttonSignUp = null;
    target.checkBoxLayout = null;
    target.checkBox = null;
    target.tilPhone = null;
    target.tilEmail = null;
    target.tilPassword = null;
    target.tilPasswordConfirm = null;
    target.mAgreementTextView = null;

    // The two stored views are still reachable after the fragment fields are nulled, which is why
    // they were kept separately.
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
