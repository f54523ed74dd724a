/*
 * Binds a MetersAdapter.ViewHolder to its row layout, total text and month text. MetersAdapter
 * builds this holder from either item_meters_first or item_meters, so both layouts need all three
 * ids. unbind releases the three views and the target, and a second call throws
 * IllegalStateException.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class MetersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the check in unbind looks for.
   */
  private MetersAdapter.ViewHolder target;

  @UiThread
  public MetersAdapter$ViewHolder_ViewBinding(MetersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mMetersLayout = Utils.findRequiredViewAsType(source, R.id.item_meters_layout, "field 'mMetersLayout'", LinearLayout.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.item_meters_total, "field 'mTotalTextView'", TextView.class);
    target.mMonthTextView = Utils.findRequiredViewAsType(source, R.id.item_meters_month, "field 'mMonthTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetersLayout = null;
    target.mTotalTextView = null;
    target.mMonthTextView = null;
  }
}
