package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

/**
 * Uses the city row ids, matching the item_city layout that the adapter inflates. A missing id or
 * wrong type fails while the holder is being built.
 */
public class IssueTypeAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private IssueTypeAdapter.AccountViewHolder target;

  @UiThread
  public IssueTypeAdapter$AccountViewHolder_ViewBinding(IssueTypeAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_city_name, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_city_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueTypeAdapter.AccountViewHolder target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layout = null;
  }
}
