/*
 * Fills IssuesFragment's list and new-issue fields from the layout passed as the source view, and
 * sets them to null in unbind. A second unbind throws IllegalStateException.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class IssuesFragment_ViewBinding implements Unbinder {
  private IssuesFragment target;

  public IssuesFragment_ViewBinding(IssuesFragment target, View source) {
    this.target = target;

    // A missing view id makes this lookup throw rather than leave the field null, so the layout
    // must contain both ids.
    target.mIssuesRecyclerView = Utils.findRequiredViewAsType(source, R.id.issues_recyclerview, "field 'mIssuesRecyclerView'", RecyclerView.class);
    target.mNewIssueFrameLayout = Utils.findRequiredViewAsType(source, R.id.issues_new_layout, "field 'mNewIssueFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IssuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIssuesRecyclerView = null;
    target.mNewIssueFrameLayout = null;
  }
}
