/*
 * A form for sending an issue. The user picks an account and an issue type and enters a name; for
 * types without an automatic answer, a description and optional image attachments are also
 * offered. initViews attaches the activity to the presenter and asks it to load accounts and issue
 * types. onLoadSuccess then preselects the first of each, wires the click listeners and opens the
 * type picker at once. The public setAccount and setIssueType replace the selection, and getPhoto
 * and getImage start the image picker, whose result onActivityResult adds to a lazily created
 * FilesAdapter. Sending validates the fields and hands everything to the presenter.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.CreateIssue;
import ru.ralberex.tgk.model.IssueType;
import ru.ralberex.tgk.presenter.CreateIssuePresenter;
import ru.ralberex.tgk.ui.adapter.FilesAdapter;
import ru.ralberex.tgk.ui.dialog.AccountPickerDialog;
import ru.ralberex.tgk.ui.dialog.ImagePickerDialog;
import ru.ralberex.tgk.ui.dialog.IssueTypePickerDialog;
import ru.ralberex.tgk.ui.dialog.TextDialog;
import ru.ralberex.tgk.ui.view.CreateIssueView;

public class CreateIssueActivity extends BaseActivity implements CreateIssueView {

    @BindView(R.id.create_issue_toolbar) Toolbar mToolbar;
    @BindView(R.id.create_issue_account) EditText mAccountEditText;
    @BindView(R.id.create_issue_type) EditText mTypeEditText;
    @BindView(R.id.create_issue_fio) EditText mFioEditText;
    @BindView(R.id.create_issue_description) EditText mDescriptionEditText;
    @BindView(R.id.create_issues_send) FrameLayout mCreateLayout;
    @BindView(R.id.create_issues_add_files) FrameLayout mAddFilesLayout;
    @BindView(R.id.issue_files_layout) LinearLayout mFilesLayout;
    @BindView(R.id.issue_files_recyclerview) RecyclerView mFilesRecyclerView;

    @Inject CreateIssuePresenter presenter;

    /**
     * The selected type. It is null until one is loaded or set, and it decides whether the
     * description and attachment controls are shown and checked.
     */
    private IssueType issueType;
    /**
     * The selected account. While it is null, validation fails on the account field.
     */
    private Account account;
    /**
     * Created by addImage on the first attachment. If no image was ever added it stays null, and
     * null is sent as the file list.
     */
    private FilesAdapter adapter;

    /**
     * Adds no extras; the form gets all its data from the presenter.
     */
    public static Intent getIntent(Context context){
        return new Intent(context, CreateIssueActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_issue);
        setUpToolbarWithoutFragments(mToolbar);
        // Comes before initViews, which calls the injected presenter.
        Application.getComponent(this).inject(this);
        initViews();
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        presenter.load();
    }

    @Override
    public void onLoadSuccess(CreateIssue createIssue) {
        // With an empty account list, account stays null and the account field gets no click
        // listener, so no account can be chosen from it.
        if(createIssue.accounts.size()>0){
            account = createIssue.accounts.get(0);
            mAccountEditText.setText(createIssue.accounts.get(0).getLinkId());
            mFioEditText.setText(account.getFio());
            // The raw cast passes the list as the ArrayList the dialog factory accepts, so the
            // presenter's list must really be an ArrayList.
            mAccountEditText.setOnClickListener(view -> AccountPickerDialog.newInstance((ArrayList) createIssue.accounts).show(getSupportFragmentManager(), AccountPickerDialog.class.getName()));
        }
        if(createIssue.issueTypes.size()>0) {
            issueType = createIssue.issueTypes.get(0);
            mTypeEditText.setText(createIssue.issueTypes.get(0).getName());
            // Auto-answer types hide the description and the add-files control. setIssueType
            // repeats the same toggle.
            if(issueType.getAutoAnswer()) {
                mDescriptionEditText.setVisibility(View.GONE);
                mAddFilesLayout.setVisibility(View.GONE);
            } else {
                mDescriptionEditText.setVisibility(View.VISIBLE);
                mAddFilesLayout.setVisibility(View.VISIBLE);
            }
        }
        mTypeEditText.setOnClickListener(view -> showIssuesTypeDialog(createIssue.issueTypes));
        mCreateLayout.setOnClickListener(view -> {
            if(isDataValid()) {
                // A null adapter means no image was added, so files is null.
                List files = adapter!=null? adapter.getFiles():null;
                presenter.createIssue(account, issueType, mFioEditText.getText().toString(), mDescriptionEditText.getText().toString(), files);
            }
        });
        mAddFilesLayout.setOnClickListener(view -> ImagePickerDialog.newInstance().show(getSupportFragmentManager(), ImagePickerDialog.class.getName()));
        // Opens the type picker as soon as the data arrives, even when the type list is empty.
        showIssuesTypeDialog(createIssue.issueTypes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only results the image picker claims. getFirstImageOrNull may return null, and
        // that value goes to addImage unchanged.
        if (ImagePicker.shouldHandle(requestCode, resultCode, intent)) {
            Image image = ImagePicker.getFirstImageOrNull(intent);
            addImage(image);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void showIssuesTypeDialog(List<IssueType> issueTypes){
        IssueTypePickerDialog.newInstance((ArrayList) issueTypes).show(getSupportFragmentManager(), AccountPickerDialog.class.getName());
    }

    private void addImage(Image image){
        // The attachments section appears with the first image. The click listener below hides it
        // again when the last file is removed.
        if(mFilesLayout.getVisibility() == View.GONE) {
            mFilesLayout.setVisibility(View.VISIBLE);
        }
        if(adapter == null) {
            adapter = new FilesAdapter(new ArrayList<>());
            // Clicking a listed file removes it by its position.
            adapter.setOnItemClickListener((file, pos) -> {
                adapter.removeFile(pos);
                if(adapter.getItemCount()==0) mFilesLayout.setVisibility(View.GONE);
            });
            mFilesRecyclerView.setAdapter(adapter);
            mFilesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        adapter.addFiles(image);
    }

    public void callBroadcast() {
        // Asks the media scanner to scan the external storage root path. The completion callback
        // does nothing.
        MediaScannerConnection.scanFile(CreateIssueActivity.this,new String[]{Environment.getExternalStorageDirectory().toString()},null,(path, uri) -> {});
    }

    public void getPhoto() {
        // Starts the camera-only picker; the photo comes back through onActivityResult.
        ImagePicker.cameraOnly().start(CreateIssueActivity.this);
    }

    public void getImage() {
        // Picks a single image from the gallery, so getFirstImageOrNull sees at most one. The
        // result also arrives in onActivityResult.
        ImagePicker.create(CreateIssueActivity.this)
                .returnMode(ReturnMode.GALLERY_ONLY)
                .single()
                .start();
    }

    private boolean isDataValid(){
        // Errors from an earlier attempt are cleared first. Every check then runs even after one
        // fails, so all invalid fields are marked in one pass.
        mAccountEditText.setError(null);
        mDescriptionEditText.setError(null);
        mFioEditText.setError(null);
        boolean cancel = false;
        if(account == null){
            mAccountEditText.setError(getResources().getString(R.string.create_issue_account_error));
            cancel = true;
        }
        // A name with only spaces has a non-zero length and passes.
        if(mFioEditText.getText().toString().length()==0){
            mFioEditText.setError(getResources().getString(R.string.create_issue_fio_error));
            cancel = true;
        }
        if(issueType == null){
            mTypeEditText.setError(getResources().getString(R.string.create_issue_type_error));
            cancel = true;
        }
        // A description is required only for types without an auto answer, where the field is
        // visible.
        if(issueType != null&&!issueType.getAutoAnswer()&&mDescriptionEditText.getText().toString().length()==0){
            mDescriptionEditText.setError(getResources().getString(R.string.create_issue_description_error));
            cancel = true;
        }
        // cancel is set by any failed check, so the form is valid only when none failed.
        return !cancel;
    }

    @Override
    public void onLoadError(Throwable error) {
        Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIssueUploadSuccess(IssueType issueType) {
        // The presenter returns the issue type, and its day count is put into the success text. An
        // empty string is passed as the dialog's second argument.
        TextDialog.newInstance(getString(R.string.create_issue_success, String.valueOf(issueType.getDays())),"",true).show(getSupportFragmentManager(), TextDialog.class.getName());
    }

    @Override
    public void onIssueUploadError(Throwable error) {
        Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
    }

    public void setAccount(Account item) {
        this.account = item;
        // Overwrites the name field with the account's name, replacing anything typed there.
        mAccountEditText.setText(item.getLinkId());
        mFioEditText.setText(item.getFio());
    }

    public void setIssueType(IssueType item){
        issueType = item;
        mTypeEditText.setText(item.getName());
        // Hiding the description keeps its text. That text is still passed to createIssue but is
        // no longer checked by isDataValid.
        if(issueType.getAutoAnswer()) {
            mDescriptionEditText.setVisibility(View.GONE);
            mAddFilesLayout.setVisibility(View.GONE);
        } else {
            mDescriptionEditText.setVisibility(View.VISIBLE);
            mAddFilesLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showProgress() {
        // Progress is shown as a dialog provided by BaseActivity.
        showDialogProgress();
    }

    @Override
    public void hideProgress() {
        dismissDialogProgress();
    }
}
