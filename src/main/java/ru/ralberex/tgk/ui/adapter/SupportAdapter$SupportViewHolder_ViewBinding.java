/*
 * Fills the city name text view and the clickable row layout of a SupportAdapter row by id,
 * throwing at construction if either is missing or of the wrong type. unbind drops the holder
 * reference first, so calling it twice throws IllegalStateException.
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

public class SupportAdapter$SupportViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter.SupportViewHolder target;

  @UiThread
  public SupportAdapter$SupportViewHolder_ViewBinding(SupportAdapter.SupportViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_city_name, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_city_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportAdapter.SupportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layout = null;
  }
}
