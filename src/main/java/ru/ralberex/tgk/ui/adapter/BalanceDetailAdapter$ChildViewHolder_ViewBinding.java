/*
 * Connects a ChildViewHolder's five text fields (service, charges, recharges, refunds, payments)
 * to the ibdc_ views of the child row, and clears them on unbind. Each lookup is required, so a
 * layout missing any of these ids fails when the holder is built, not when it is bound to data.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class BalanceDetailAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private BalanceDetailAdapter.ChildViewHolder target;

  @UiThread
  public BalanceDetailAdapter$ChildViewHolder_ViewBinding(BalanceDetailAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in order, and the first missing id stops construction with an error that names
    // its field.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.ibdc_service, "field 'tvService'", TextView.class);
    target.tvCharges = Utils.findRequiredViewAsType(source, R.id.ibdc_charges, "field 'tvCharges'", TextView.class);
    target.tvRecharges = Utils.findRequiredViewAsType(source, R.id.ibdc_recharges, "field 'tvRecharges'", TextView.class);
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.ibdc_refunds, "field 'tvRefunds'", TextView.class);
    target.tvPayments = Utils.findRequiredViewAsType(source, R.id.ibdc_payments, "field 'tvPayments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailAdapter.ChildViewHolder target = this.target;
    // unbind works once; a repeat throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvService = null;
    target.tvCharges = null;
    target.tvRecharges = null;
    target.tvRefunds = null;
    target.tvPayments = null;
  }
}
