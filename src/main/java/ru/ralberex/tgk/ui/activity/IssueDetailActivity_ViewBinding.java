/*
 * Binds the views of IssueDetailActivity's layout to its package-visible fields and clears them
 * again. Each constructor looks up every id under a root view and writes the result into the
 * matching activity field. unbind nulls the same fields and drops the target, after which a second
 * unbind throws.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class IssueDetailActivity_ViewBinding implements Unbinder {
  private IssueDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs or the required lookups fail.
   */
  public IssueDetailActivity_ViewBinding(IssueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IssueDetailActivity_ViewBinding(IssueDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is of another type; the
    // quoted field name serves only to label that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.issue_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.issue_title_textview, "field 'mTitleTextView'", TextView.class);
    target.mAccountTextView = Utils.findRequiredViewAsType(source, R.id.issue_link_account_textview, "field 'mAccountTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.issue_address_textview, "field 'mAddressTextView'", TextView.class);
    target.mFioTextView = Utils.findRequiredViewAsType(source, R.id.issue_fio_textview, "field 'mFioTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.issue_description_textview, "field 'mDescriptionTextView'", TextView.class);
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.issue_result_textview, "field 'mResultTextView'", TextView.class);
    target.mFilesLayout = Utils.findRequiredViewAsType(source, R.id.issue_files_layout, "field 'mFilesLayout'", LinearLayout.class);
    target.mFilesRecyclerview = Utils.findRequiredViewAsType(source, R.id.issue_files_recyclerview, "field 'mFilesRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IssueDetailActivity target = this.target;
    // Guards against a second unbind; clearing the target reference is what makes this check trip
    // on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later callback that touches them
    // would fail.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mAccountTextView = null;
    target.mAddressTextView = null;
    target.mFioTextView = null;
    target.mDescriptionTextView = null;
    target.mResultTextView = null;
    target.mFilesLayout = null;
    target.mFilesRecyclerview = null;
  }
}
