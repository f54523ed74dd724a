/*
 * Connects a ParentViewHolder's date and amount labels to the ibdp_date and ibdp_amount views of
 * the parent row, and nulls them on unbind. A missing id or a view of the wrong class fails during
 * construction.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class BalanceDetailAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private BalanceDetailAdapter.ParentViewHolder target;

  @UiThread
  public BalanceDetailAdapter$ParentViewHolder_ViewBinding(BalanceDetailAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.ibdp_date, "field 'tvDate'", TextView.class);
    // Both views must be TextViews; any other class fails the type check.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ibdp_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailAdapter.ParentViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAmount = null;
  }
}
