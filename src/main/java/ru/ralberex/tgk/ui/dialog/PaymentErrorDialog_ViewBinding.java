/*
 * Assigns the cancel and retry text views of the payment error layout to the dialog by id. unbind
 * clears them and throws once the target has already been cleared.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class PaymentErrorDialog_ViewBinding implements Unbinder
{
  private PaymentErrorDialog target;

  public PaymentErrorDialog_ViewBinding(PaymentErrorDialog target, View source)
  {
    this.target = target;

    // Throws if the view is missing or not a TextView, naming the field in the message.
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.payment_dialog_cancel, "field 'mCancelTextView'", TextView.class);
    target.mRetryTextView = Utils.findRequiredViewAsType(source, R.id.payment_dialog_retry, "field 'mRetryTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    PaymentErrorDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTextView = null;
    target.mRetryTextView = null;
  }
}
