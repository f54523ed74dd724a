/*
 * Resolves the six text views of an SccAdapter row by id (title, address, distance, schedule, days
 * off and phones) and stores them in the holder, then nulls all six in unbind. A repeated unbind
 * throws because the held reference is cleared first.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class SccAdapter$SccViewHolder_ViewBinding implements Unbinder {
  private SccAdapter.SccViewHolder target;

  @UiThread
  public SccAdapter$SccViewHolder_ViewBinding(SccAdapter.SccViewHolder target, View source) {
    this.target = target;

    // Any id missing from the inflated item layout, or bound to a view that is not a TextView,
    // makes the constructor throw with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.sccl_tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.sccl_tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.sccl_tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.sccl_tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvDaysOff = Utils.findRequiredViewAsType(source, R.id.sccl_tv_days_off, "field 'tvDaysOff'", TextView.class);
    target.tvPhones = Utils.findRequiredViewAsType(source, R.id.sccl_tv_phone, "field 'tvPhones'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SccAdapter.SccViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvSchedule = null;
    target.tvDaysOff = null;
    target.tvPhones = null;
  }
}
