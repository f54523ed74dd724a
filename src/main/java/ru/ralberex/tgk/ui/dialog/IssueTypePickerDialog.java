/*
 * Shows a titleless, non-cancelable dialog that lists issue types and hands the tapped one to
 * CreateIssueActivity.setIssueType before closing. newInstance stores the list in the arguments.
 * onViewCreated styles the window, turns off cancel by back key or outside tap, binds views and
 * then fills the list from those arguments. Only a row tap or the close button ends the dialog.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.IssueType;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity;
import ru.ralberex.tgk.ui.adapter.IssueTypeAdapter;
import ru.ralberex.tgk.widget.MaxHeightRecyclerView;

public class IssueTypePickerDialog extends DialogFragment {

    private static final String TAG = IssueTypePickerDialog.class.getName();

    private static final String EXTRA_ISSUE_TYPES = "issue_types";

    @BindView(R.id.ditp_recycler_view)
    MaxHeightRecyclerView recyclerView;

    /**
     * Set by initViews from the arguments each time the view is built; null before that.
     */
    private ArrayList<IssueType> issueTypes;

    /**
     * The list is kept as a ParcelableArrayList in the arguments, so it survives fragment
     * recreation and is read back in initViews.
     */
    public static IssueTypePickerDialog newInstance(ArrayList<IssueType> issueTypes) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_ISSUE_TYPES, issueTypes);

        IssueTypePickerDialog fragment = new IssueTypePickerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_issue_type_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A window feature must be requested before the window gets content, so the title bar is
        // removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawableResource(R.drawable.dialog_view);

        // With cancel turned off, the back key and taps outside leave the dialog open. A row tap
        // or the close button ends it, and explicit dismiss calls still work.
        setCancelable(false);

        // Binding fills recyclerView and wires the close button, so it must come before initViews.
        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {
        if (getActivity() != null) {

            issueTypes = getArguments().getParcelableArrayList(EXTRA_ISSUE_TYPES);

            IssueTypeAdapter mAdapter = new IssueTypeAdapter(issueTypes);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(issueType -> sendBackResult(issueType));
        }
    }


    private void sendBackResult(IssueType issueType) {

        // The host must be a CreateIssueActivity for this cast. When detached, the choice is
        // dropped but the dialog still closes.
        if(getActivity() != null){
            ((CreateIssueActivity) getActivity()).setIssueType(issueType);
        }

        dismiss();
    }


    /**
     * Closes without calling setIssueType, so no choice reaches the activity.
     */
    @OnClick(R.id.ditp_close)
    public void onCloseClicked() {
        dismiss();
    }
}
