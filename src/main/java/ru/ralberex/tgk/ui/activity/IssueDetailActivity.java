/*
 * Shows one issue in detail. getIntent builds the launch intent with the issue id, and onCreate
 * injects the presenter before initViews attaches this view and asks the presenter to load that
 * id. The presenter answers through the IssueDetailView callbacks. onLoadIssueSuccess fills the
 * text fields and only then asks for the issue's response files, so this class requests files only
 * after an issue has arrived. onLoadResponseFilesSuccess reveals the file list when it has
 * entries, and either error callback shows the throwable's message in a toast.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.model.ResponseFiles;
import ru.ralberex.tgk.presenter.IssueDetailPresenter;
import ru.ralberex.tgk.ui.adapter.ResponseFilesAdapter;
import ru.ralberex.tgk.ui.view.IssueDetailView;

public class IssueDetailActivity extends BaseActivity implements IssueDetailView{

    @BindView(R.id.issue_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.issue_title_textview)
    TextView mTitleTextView;
    @BindView(R.id.issue_link_account_textview)
    TextView mAccountTextView;
    @BindView(R.id.issue_address_textview)
    TextView mAddressTextView;
    @BindView(R.id.issue_fio_textview)
    TextView mFioTextView;
    @BindView(R.id.issue_description_textview)
    TextView mDescriptionTextView;
    @BindView(R.id.issue_result_textview)
    TextView mResultTextView;
    @BindView(R.id.issue_files_layout)
    LinearLayout mFilesLayout;
    @BindView(R.id.issue_files_recyclerview)
    RecyclerView mFilesRecyclerview;
    /**
     * Replaced by a new adapter on each non-empty files result instead of being refilled.
     */
    private ResponseFilesAdapter adapter;

    /**
     * Key under which getIntent stores the id and from which initViews reads it back.
     */
    public static final String EXTRA_ISSUE_ID = "extra_issue_id";

    @Inject
    IssueDetailPresenter presenter;

    /**
     * Callers should use this so the id lands under EXTRA_ISSUE_ID, since initViews reads only
     * that key and passes whatever it finds, null included, straight to the presenter.
     */
    public static Intent getIntent(Context context, String issueId) {
        Intent intent = new Intent(context, IssueDetailActivity.class);
        intent.putExtra(EXTRA_ISSUE_ID, issueId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_detail);
        setUpToolbarWithoutFragments(mToolbar);
        // Injection has to happen before initViews, because initViews dereferences the presenter
        // field at once.
        Application.getComponent(this).inject(this);
        initViews();
    }

    @Override
    protected void initViews() {
        // Attaching first gives the presenter a view to deliver results to before the load request
        // is made.
        presenter.attachView(this);

        String extraIssueId = getIntent().getStringExtra(EXTRA_ISSUE_ID);
        presenter.loadIssue(extraIssueId);
    }

    @Override
    public void onLoadIssueSuccess(Issue issue) {
        // The title resource receives four values in this order: number, formatted creation time,
        // issue type name and the label from getStatus.
        mTitleTextView.setText(getString(R.string.issue_title,
                issue.getNum(),
                issue.getFormattedCreatedAt(),
                issue.getIssueType().getName(),
                getStatus(issue.getStatus())));
        // The org flag only chooses which of two resources formats the same link string.
        if (issue.isOrg()){
            mAccountTextView.setText(getString(R.string.issue_org, issue.getLinkStr()));
        } else {
            mAccountTextView.setText(getString(R.string.issue_account, issue.getLinkStr()));
        }
        SpannableStringBuilder builderAddress = new SpannableStringBuilder(
                getString(R.string.issue_detail_address, issue.getAddress()));
        // Bolds a fixed leading run of five characters; the count is not measured from the
        // resource, so editing the issue_detail_address text changes what is bold, and a formatted
        // result shorter than five characters makes setSpan throw.
        builderAddress.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAddressTextView.setText(builderAddress);

        SpannableStringBuilder builderFio = new SpannableStringBuilder(
                getString(R.string.issue_detail_fio, issue.getClientName()));
        // Same pattern as the address line, with a fixed run of three characters.
        builderFio.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFioTextView.setText(builderFio);

        SpannableStringBuilder builderDescription = new SpannableStringBuilder(
                getString(R.string.issue_detail_description, issue.getDescription()));
        // Same pattern, with a fixed run of eight characters.
        builderDescription.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDescriptionTextView.setText(builderDescription);

        SpannableStringBuilder builderResultSpannable = new SpannableStringBuilder(
                getString(R.string.issue_detail_result, issue.getResult()));
        // Same pattern, with a fixed run of nine characters.
        builderResultSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mResultTextView.setText(builderResultSpannable);
        // Without a link movement method, clickable spans in the result text would render but not
        // react to taps.
        mResultTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Chained here so that the file request always carries the issue that was just displayed.
        presenter.loadResponseFiles(issue);
    }

    @Override
    public void onLoadResponseFilesSuccess(List<ResponseFiles> responseFiles) {
        // An empty list leaves the files layout untouched, so its visibility stays whatever it
        // already was.
        if (responseFiles.size() > 0){
            mFilesLayout.setVisibility(View.VISIBLE);
            adapter = new ResponseFilesAdapter(responseFiles);
            mFilesRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mFilesRecyclerview.setAdapter(adapter);
        }
    }

    /**
     * Maps the four known status codes to their display labels, and any other code yields an empty
     * label. A null status throws NullPointerException, because a Java string switch calls
     * hashCode on its argument.
     */
    private String getStatus(String status) {
        switch (status) {
            case "inProgress":
                return "В работе";
            case "new":
                return "Новое";
            case "done":
                return "Завершено";
            case "rejected":
                return "Отказано";
        }
        return "";
    }

    @Override
    public void onLoadIssueError(Throwable t) {
        // Shows only the throwable's message, so an exception without a message produces an empty
        // toast.
        Toast.makeText(IssueDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadResponseFilesError(Throwable t) {
        Toast.makeText(IssueDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
