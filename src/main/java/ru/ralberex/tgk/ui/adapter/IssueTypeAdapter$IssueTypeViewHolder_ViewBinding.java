/*
 * Binds an IssueTypeAdapter.IssueTypeViewHolder to the name text and row layout. It uses the city
 * row's ids because IssueTypeAdapter inflates item_city. unbind clears both fields and the target,
 * and a second call throws IllegalStateException.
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

public class IssueTypeAdapter$IssueTypeViewHolder_ViewBinding implements Unbinder {
  private IssueTypeAdapter.IssueTypeViewHolder target;

  @UiThread
  public IssueTypeAdapter$IssueTypeViewHolder_ViewBinding(IssueTypeAdapter.IssueTypeViewHolder target,
      View source) {
    this.target = target;

    // The ids are the item_city ones, so renaming them in that layout breaks this lookup as well
    // as the city list.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_city_name, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_city_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueTypeAdapter.IssueTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layout = null;
  }
}
