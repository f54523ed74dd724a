/*
 * Finds the service-name text view and the editable sum field of a payment row in a source view
 * and stores them in the holder. unbind nulls both fields and throws if it is called a second
 * time.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.ViewHolder target;

  @UiThread
  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_payment, "field 'mNameTextView'", TextView.class);
    // Bound as an EditText so that the adapter can attach text watchers and key listeners to the
    // sum field.
    target.mSumEditText = Utils.findRequiredViewAsType(source, R.id.sum_payment, "field 'mSumEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mSumEditText = null;
  }
}
