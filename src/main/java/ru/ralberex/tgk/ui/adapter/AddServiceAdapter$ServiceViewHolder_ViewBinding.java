/*
 * Binds a ServiceViewHolder's name label and row container to item_city_name and item_city_layout
 * under the given item view, and clears both on unbind. The ids match those of AccountAdapter's
 * rows because both adapters inflate the item_city layout.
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

public class AddServiceAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private AddServiceAdapter.ServiceViewHolder target;

  @UiThread
  public AddServiceAdapter$ServiceViewHolder_ViewBinding(AddServiceAdapter.ServiceViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a row layout without these ids fails when the holder is constructed.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_city_name, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_city_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddServiceAdapter.ServiceViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layout = null;
  }
}
