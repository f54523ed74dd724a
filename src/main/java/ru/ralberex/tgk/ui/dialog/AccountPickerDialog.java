/*
 * Shows a titleless dialog that lists accounts and hands the tapped one to the host activity. A
 * caller builds it with newInstance, which stores the list in the fragment arguments.
 * onViewCreated styles the window, binds views and then fills the list from those arguments. A tap
 * on a row goes through sendBackResult to CreateIssueActivity.setAccount and then closes the
 * dialog; the close button only dismisses it.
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
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity;
import ru.ralberex.tgk.ui.adapter.AccountAdapter;
import ru.ralberex.tgk.widget.MaxHeightRecyclerView;

public class AccountPickerDialog extends DialogFragment {

    private static final String TAG = AccountPickerDialog.class.getName();

    /**
     * Argument key shared by newInstance, which writes the list, and initViews, which reads it
     * back.
     */
    private static final String EXTRA_ACCOUNTS = "accounts";

    @BindView(R.id.dap_recycler_view)
    MaxHeightRecyclerView recyclerView;

    private ArrayList<Account> accounts;

    /**
     * Keeping the list in the arguments Bundle lets the framework restore it when the fragment is
     * recreated. The elements must be Parcelable for putParcelableArrayList to accept them.
     */
    public static AccountPickerDialog newInstance(ArrayList<Account> accounts) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_ACCOUNTS, accounts);

        AccountPickerDialog fragment = new AccountPickerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_account_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A window feature can only be requested before the window gets content, so the title bar
        // is removed here rather than after setup.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawableResource(R.drawable.dialog_view);

        // Binding sets recyclerView and wires the close button, so it must come before initViews,
        // which uses recyclerView.
        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {
        // Setup is skipped while detached, since the layout manager needs the activity as its
        // Context.
        if (getActivity() != null) {

            accounts = getArguments().getParcelableArrayList(EXTRA_ACCOUNTS);

            AccountAdapter mAdapter = new AccountAdapter(accounts);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(account -> sendBackResult(account));
        }
    }


    private void sendBackResult(Account account) {

        // The host must be a CreateIssueActivity, or this cast throws ClassCastException. When
        // detached, the pick is dropped but the dialog still dismisses.
        if(getActivity() != null){
            ((CreateIssueActivity) getActivity()).setAccount(account);
        }

        dismiss();
    }


    @OnClick(R.id.dap_close)
    public void onCloseClicked() {
        dismiss();
    }
}
