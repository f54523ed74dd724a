/*
 * Connects an IssuesAdapter.IssuesViewHolder to its five row views: the title, description and
 * link texts, the colour strip, and the clickable layout. viewColor is found without a type check
 * because the holder declares it as a plain View. unbind nulls all five fields and the target, and
 * throws IllegalStateException if called again.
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

public class IssuesAdapter$IssuesViewHolder_ViewBinding implements Unbinder {
  private IssuesAdapter.IssuesViewHolder target;

  @UiThread
  public IssuesAdapter$IssuesViewHolder_ViewBinding(IssuesAdapter.IssuesViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_issue_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.item_issue_description, "field 'tvDescription'", TextView.class);
    target.tvLinkId = Utils.findRequiredViewAsType(source, R.id.item_issue_link_id, "field 'tvLinkId'", TextView.class);
    target.viewColor = Utils.findRequiredView(source, R.id.item_view_color, "field 'viewColor'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_issue_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssuesAdapter.IssuesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvLinkId = null;
    target.viewColor = null;
    target.layout = null;
  }
}
