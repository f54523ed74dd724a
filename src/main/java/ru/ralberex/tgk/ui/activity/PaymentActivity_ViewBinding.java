/*
 * Connects the payment screen's views to PaymentActivity's fields with ButterKnife, and clears
 * them again. The constructor looks up eleven views in a source view: the toolbar and its title,
 * the list, the add-service and total labels, the email and three card inputs, the save-card box
 * and the pay button. unbind sets those same fields back to null, and only once.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings are already
   * cleared.
   */
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type. So a layout that loses
    // one of these ids fails here, at binding, rather than later through a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.payment_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.payment_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddServiceTextView = Utils.findRequiredViewAsType(source, R.id.payment_add_service, "field 'mAddServiceTextView'", TextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.payment_total, "field 'mTotalTextView'", TextView.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.payment_email, "field 'mEmailEditText'", EditText.class);
    target.mCardNumberEditText = Utils.findRequiredViewAsType(source, R.id.payment_card_number, "field 'mCardNumberEditText'", EditText.class);
    target.mCardDateEditText = Utils.findRequiredViewAsType(source, R.id.payment_card_date, "field 'mCardDateEditText'", EditText.class);
    target.mCardHolderEditText = Utils.findRequiredViewAsType(source, R.id.payment_card_holder, "field 'mCardHolderEditText'", EditText.class);
    target.mSaveCardCheckBox = Utils.findRequiredViewAsType(source, R.id.payment_save_card, "field 'mSaveCardCheckBox'", CheckBox.class);
    target.mPayButton = Utils.findRequiredViewAsType(source, R.id.payment_pay, "field 'mPayButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are, so a repeat call stops at the check above instead of
    // clearing the fields a second time.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mAddServiceTextView = null;
    target.mTotalTextView = null;
    target.mEmailEditText = null;
    target.mCardNumberEditText = null;
    target.mCardDateEditText = null;
    target.mCardHolderEditText = null;
    target.mSaveCardCheckBox = null;
    target.mPayButton = null;
  }
}
