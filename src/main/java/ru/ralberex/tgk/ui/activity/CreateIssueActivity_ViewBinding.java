/*
 * Butter Knife binding that finds CreateIssueActivity's nine view fields by id in a view tree and
 * sets them to null on unbind.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class CreateIssueActivity_ViewBinding implements Unbinder {
  private CreateIssueActivity target;

  @UiThread
  public CreateIssueActivity_ViewBinding(CreateIssueActivity target) {
    // Uses the window's decor view as the tree, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateIssueActivity_ViewBinding(CreateIssueActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws, and the quoted text
    // names the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.create_issue_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAccountEditText = Utils.findRequiredViewAsType(source, R.id.create_issue_account, "field 'mAccountEditText'", EditText.class);
    target.mTypeEditText = Utils.findRequiredViewAsType(source, R.id.create_issue_type, "field 'mTypeEditText'", EditText.class);
    target.mFioEditText = Utils.findRequiredViewAsType(source, R.id.create_issue_fio, "field 'mFioEditText'", EditText.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.create_issue_description, "field 'mDescriptionEditText'", EditText.class);
    target.mCreateLayout = Utils.findRequiredViewAsType(source, R.id.create_issues_send, "field 'mCreateLayout'", FrameLayout.class);
    target.mAddFilesLayout = Utils.findRequiredViewAsType(source, R.id.create_issues_add_files, "field 'mAddFilesLayout'", FrameLayout.class);
    // The files section and its list are found here even though the activity shows them only after
    // an image is added. A required view must be in the layout whatever its visibility.
    target.mFilesLayout = Utils.findRequiredViewAsType(source, R.id.issue_files_layout, "field 'mFilesLayout'", LinearLayout.class);
    target.mFilesRecyclerView = Utils.findRequiredViewAsType(source, R.id.issue_files_recyclerview, "field 'mFilesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateIssueActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.mToolbar = null;
    target.mAccountEditText = null;
    target.mTypeEditText = null;
    target.mFioEditText = null;
    target.mDescriptionEditText = null;
    target.mCreateLayout = null;
    target.mAddFilesLayout = null;
    target.mFilesLayout = null;
    target.mFilesRecyclerView = null;
  }
}
