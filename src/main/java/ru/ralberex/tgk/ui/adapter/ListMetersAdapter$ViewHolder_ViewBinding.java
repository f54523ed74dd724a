/*
 * Binds a ListMetersAdapter.ViewHolder to its row layout and its meter name and amount texts. It
 * fails while the holder is built if an id is missing or has the wrong view type. unbind clears
 * those three fields and the target reference, and calling it twice throws IllegalStateException
 * because the null target marks the bindings as already cleared.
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

public class ListMetersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ListMetersAdapter.ViewHolder target;

  @UiThread
  public ListMetersAdapter$ViewHolder_ViewBinding(ListMetersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemMeterLayout = Utils.findRequiredViewAsType(source, R.id.item_list_meters_layout, "field 'mItemMeterLayout'", LinearLayout.class);
    target.mItemMeterName = Utils.findRequiredViewAsType(source, R.id.item_list_meters_name, "field 'mItemMeterName'", TextView.class);
    target.mItemMeterAmount = Utils.findRequiredViewAsType(source, R.id.item_list_meters_amount, "field 'mItemMeterAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMetersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMeterLayout = null;
    target.mItemMeterName = null;
    target.mItemMeterAmount = null;
  }
}
