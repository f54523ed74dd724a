/*
 * Login screen with a masked phone field, a password field and links to registration and password
 * reset. Sign-in clears old field errors and validates both fields. Only if both pass does it show
 * progress and ask the presenter to log in with 7 put before the extracted digits. Success
 * finishes the activity with RESULT_OK. A login error shows either an inline password error or a
 * toast, and a connection error shows the no-connection notice; each closes the progress dialog.
 */
package ru.ralberex.tgk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.LoginPresenter;
import ru.ralberex.tgk.ui.view.LoginView;

public class LoginFragment extends BaseFragment implements LoginView {

    private static final String TAG = LoginFragment.class.getName();

    /**
     * Digits extracted by the mask, empty until the mask is completely filled.
     */
    private String enteredPhone = "";
    private MaskedTextChangedListener mPhoneMask;

    @Inject
    LoginPresenter mPresenter;

    @BindView(R.id.parent_layout_login)
    LinearLayout mParentLayout;
    @BindView(R.id.sign_up_login)
    Button mSignUpButton;
    @BindView(R.id.phone_login)
    EditText mPhoneEditText;
    @BindView(R.id.phone_til_login)
    TextInputLayout mPhoneTil;
    @BindView(R.id.password_login)
    EditText mPasswordEditText;
    @BindView(R.id.password_til_login)
    TextInputLayout mPasswordTil;
    @BindView(R.id.forget_login)
    TextView mForgetPasswordTextView;
    @BindView(R.id.sign_in_login)
    Button mSignInButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Application.getComponent(getActivity()).inject(this);

        mPresenter.attachView(this);

        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    protected void initViews() {
        Log.i(TAG, "initViews: ");

        // Lets the layout itself take focus ahead of its fields, so the phone field need not hold
        // focus at start.
        mParentLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mParentLayout.setFocusableInTouchMode(true);

        // The mask is attached when the phone field gains focus, not during setup.
        // It is attached on the first focus only; a later focus keeps it. A rebuilt view (back from
        // registration) gets its own.
        mPhoneMask = null;
        mPhoneEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && mPhoneMask == null) {
               // Ten bracketed digit slots make a complete mask yield ten digits, the length
               // isDataValid demands.
               mPhoneMask = new MaskedTextChangedListener(
                        "7 ([000]) [000] [00] [00]",
                       true,
                        mPhoneEditText,
                        null,
                        (maskFilled, extractedValue) -> {
                            if (maskFilled) {
                                enteredPhone = extractedValue;
                            } else {
                                enteredPhone = "";
                            }
                        }
                );

                mPhoneEditText.addTextChangedListener(mPhoneMask);
            }
        });


        mSignInButton.setOnClickListener(v -> {
            // Errors from the last attempt are cleared first, so only fields that are still
            // invalid show one.
            refreshErrorState();

            if (isDataValid()) {
                Log.i(TAG, "signInClicked: with phone = " + '7' + enteredPhone);

                showDialogProgress();

                // For example, extracted digits 9991234567 are sent as 79991234567.
                mPresenter.login(String.format("7%s", enteredPhone), mPasswordEditText.getText().toString());
            }
        });
    }

    private void refreshErrorState() {
        mPasswordTil.setError(null);
        mPhoneTil.setError(null);
    }

    private boolean isDataValid() {
        boolean isValid = true;

        // The phone must have exactly ten digits, which holds only when the mask was filled.
        if (enteredPhone.isEmpty() || enteredPhone.length() != 10) {
            mPhoneTil.setError(getString(R.string.phone_error));
            isValid = false;
        }

        // Both checks always run, so a bad phone and a short password show their errors together;
        // the password needs at least six characters.
        if (mPasswordEditText.getText().toString().isEmpty() || mPasswordEditText.getText().toString().length() < 6) {
            mPasswordTil.setError(getString(R.string.password_requirements));
            isValid = false;
        }

        Log.i(TAG, "isDataValid: " + isValid);

        return isValid;
    }

    @Override
    public void onLoginSuccess() {
        Log.i(TAG, "onLoginSuccess: ");

        // Closing the activity is skipped if the fragment has already been detached.
        if (getActivity() != null) {
            dismissDialogProgress();

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onLoginError(Throwable e) {
        Log.i(TAG, "onLoginError: " + e.getMessage());

        // The message text must match exactly. Only that message shows the inline error; any
        // other is shown as a toast. Both close the progress dialog.
        if ("Invalid username/password.".equals(e.getMessage())) {
            if (getActivity() != null) {
                // The inline error sits on the password field and is set only while the fragment
                // is attached.
                mPasswordTil.setError("Не удается войти. Пожалуйста, проверьте правильность написания номера телефона и пароля.");
                dismissDialogProgress();
            }
        } else if (getActivity() != null) {
            dismissDialogProgress();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onConnectionError() {
        Log.i(TAG, "onConnectionError: ");

        noInternetConnection();
        // Closes progress here as well, so a failed request does not leave the dialog up.
        dismissDialogProgress();
    }

    /**
     * Bound by ButterKnife; the registration screen goes on the back stack, so Back returns here.
     */
    @OnClick(R.id.sign_up_login)
    public void onSignUpClicked() {
        replaceFragmentWithBackstack(R.id.auth_container, RegistrationFragment.newInstance());
    }

    @OnClick(R.id.forget_login)
    public void onResetPasswordClicked() {
        // Opens reset-password the same way, also on the back stack.
        replaceFragmentWithBackstack(R.id.auth_container, ResetPasswordFragment.newInstance());
    }
}
