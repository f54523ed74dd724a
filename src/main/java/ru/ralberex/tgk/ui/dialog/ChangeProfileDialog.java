/*
 * Asks the user to retype a password and closes once the entry matches the password given to
 * newInstance. The expected password is kept in the fragment arguments. Views are bound in
 * onCreateView, so they exist when onViewCreated styles the window and initViews attaches the two
 * click handlers. Cancelling and a matching confirm both pass through sendBackResult, which logs
 * the outcome and dismisses.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.ralberex.tgk.R;

public class ChangeProfileDialog extends DialogFragment {

    private static final String TAG = ChangeProfileDialog.class.getName();

    private static final String EXTRA_PASSWORD = "extra_users_password";

    @BindView(R.id.dialog_cp_et_password)
    EditText etPassword;
    @BindView(R.id.dialog_cp_tv_cancel)
    TextView tvCancel;
    @BindView(R.id.dialog_cp_tv_confirm)
    TextView tvConfirm;

    public interface ChangeProfileDialogListener {
        void onChangeProfileDialogResult(boolean isConfirmedSuccessfully);
    }

    /**
     * The password must not be null: the confirm handler calls equals on it, so a null would throw
     * NullPointerException on the first confirm tap.
     */
    public static ChangeProfileDialog newInstance(String usersPassword) {

        Bundle args = new Bundle();
        args.putString(EXTRA_PASSWORD, usersPassword);

        ChangeProfileDialog fragment = new ChangeProfileDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_change_profile, container, false);

        // Binding here, instead of in onViewCreated, sets the fields before the framework calls
        // onViewCreated.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the window gets its content; a window feature cannot be requested after
        // that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow()
                .setBackgroundDrawableResource(R.drawable.dialog_view);

        initViews();
    }

    private void initViews() {

        String usersPassword = getArguments().getString(EXTRA_PASSWORD);

        tvCancel.setOnClickListener(v -> {
           dismiss();
           sendBackResult(false);
        });

        tvConfirm.setOnClickListener(v -> {

            // The comparison is exact and case-sensitive. With a stored "abc", typing abc closes
            // the dialog, while ABC or a trailing space leaves it open with no message.
            if(usersPassword.equals(etPassword.getText().toString())) {
                sendBackResult(true);
            }

        });
    }

    /**
     * Writes the flag to the info log under TAG, then closes the dialog.
     */
    private void sendBackResult(boolean isConfirmedSuccessfully) {
        Log.i(TAG, "sendBackResult: isConfirmedSuccessfully = " + isConfirmedSuccessfully);
        dismiss();
    }
}
