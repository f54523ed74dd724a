/*
 * Binds the payment text view and the payment button of PaymentCallbackActivity by id into its
 * fields, and sets them back to null on unbind. The one-argument constructor searches the activity
 * window's decor view. Each lookup throws if the id is missing or the view has another type.
 */
package ru.ralberex.tgk.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class PaymentCallbackActivity_ViewBinding implements Unbinder {
  private PaymentCallbackActivity target;

  public PaymentCallbackActivity_ViewBinding(PaymentCallbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentCallbackActivity_ViewBinding(PaymentCallbackActivity target, View source) {
    this.target = target;

    target.mPaymentTextView = Utils.findRequiredViewAsType(source, R.id.payment_text, "field 'mPaymentTextView'", TextView.class);
    target.mPaymentButton = Utils.findRequiredViewAsType(source, R.id.payment_button, "field 'mPaymentButton'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentCallbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentTextView = null;
    target.mPaymentButton = null;
  }
}
