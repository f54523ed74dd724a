/*
 * Shows a one-field password reset form. It checks that the email is non-empty and contains @,
 * shows a progress dialog and asks the injected presenter to send reset instructions, then reports
 * the outcome in a toast. The host must be AuthActivity, whose title it sets when the views are
 * set up and clears in onStop.
 */
package ru.ralberex.tgk.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.ResetPasswordPresenter;
import ru.ralberex.tgk.ui.activity.AuthActivity;
import ru.ralberex.tgk.ui.view.ResetPasswordView;

/**
 * A simple {@link Fragment} subclass.
 */
public class ResetPasswordFragment extends BaseFragment implements ResetPasswordView {

    private static final String TAG = ResetPasswordFragment.class.getName();

    @Inject
    ResetPasswordPresenter mPresenter;

    EditText mEmailEditText;

    Button mResetPasswordButton;


    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Injection must come before attachView, since mPresenter is null until then.
        Application.getComponent(getActivity()).inject(this);
        mPresenter.attachView(this);

        return view;
    }

    @Override
    protected void initViews() {
        showSoftKeyboard(mEmailEditText);
        if (getActivity() != null) {
            ((AuthActivity) getActivity()).setTitle("Восстановление пароля");

            // The button listener is set here rather than in the view binding, and only while the
            // fragment is attached.
            mResetPasswordButton.setOnClickListener(view -> {
                boolean isValid = true;
                // Both checks run; for an empty email the required-field message replaces the @
                // message, since the second setError wins.
                if (!mEmailEditText.getText().toString().contains("@")) {
                    isValid = false;
                    mEmailEditText.setError(getString(R.string.email_error));
                }
                if (mEmailEditText.getText().toString().equals("")) {
                    isValid = false;
                    mEmailEditText.setError(getString(R.string.requirement_field_error));
                }

                // The dialog opened here is closed by the success and error callbacks, but not by
                // onConnectionError.
                if (isValid) {
                    showDialogProgress();
                    mPresenter.requestPassword(mEmailEditText.getText().toString());
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            ((AuthActivity)getActivity()).setTitle("");
        }
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView: ");
        super.onDestroyView();
        hideSoftKeyboard();
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

    //Инструкции по восстановлению высланы на e-mail.
    @Override
    public void onPasswordResetSuccess() {
        if (getActivity() != null) {
            dismissDialogProgress();
            Toast.makeText(getActivity(), "Инструкции высланы на почту", Toast.LENGTH_SHORT).show();
        }
    }

    //Ошибка запроса на восстановление пароля.
    @Override
    public void onPasswordResetError(Throwable throwable) {
        if (getActivity() != null) {
            dismissDialogProgress();
             // Shows the exception's own message text to the user.
             Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
