/*
 * Runs a sign-up form: a masked phone, email, password, its confirmation and an agreement checkbox
 * are checked locally, then sent to the injected presenter. The phone mask writes the bare digits
 * into enteredPhone, which both validation and the request read instead of the field text. Replies
 * arrive through the view callbacks, which close the progress dialog opened on submit and either
 * mark fields with server errors or finish the host activity after login.
 */
package ru.ralberex.tgk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseUser;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.RegistrationPresenter;
import ru.ralberex.tgk.ui.activity.AgreementActivity;
import ru.ralberex.tgk.ui.view.RegistrationView;

public class RegistrationFragment extends BaseFragment implements RegistrationView {

    private static final String TAG = RegistrationFragment.class.getName();
    /**
     * Ten digits from the phone mask, or empty while the mask is not full; starting empty lets an
     * untouched form fail validation without a null check.
     */
    private String enteredPhone = "";
    private MaskedTextChangedListener mPhoneMask;

    @Inject
    RegistrationPresenter presenter;

    EditText etPhone;

    EditText etEmail;

    EditText etPassword;

    EditText etPasswordConfirm;

    Button buttonSignUp;

    LinearLayout checkBoxLayout;

    CheckBox checkBox;

    TextInputLayout tilPhone;

    TextInputLayout tilEmail;

    TextInputLayout tilPassword;

    TextInputLayout tilPasswordConfirm;

    TextView mAgreementTextView;


    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }


    @Override
    protected void initViews() {
        // A rebuilt view gets its own mask.
        mPhoneMask = null;
        etPhone.setOnFocusChangeListener((view, b) -> {
            // The mask is attached on the first focus only; a later focus keeps it.
            if (b && mPhoneMask == null) {
                // Ten bracketed digit slots follow a fixed 7: typing 9123456789 shows 7 (912) 345
                // 67 89 and, once every slot is full, reports 9123456789.
                mPhoneMask = new MaskedTextChangedListener(
                        "7 ([000]) [000] [00] [00]",
                        true,
                        etPhone,
                        null,
                        (maskFilled, extractedValue) -> {
                            // A partial number empties enteredPhone, so deleting one digit after a
                            // full entry makes the phone invalid again.
                            if (maskFilled) {
                                enteredPhone = extractedValue;
                            } else {
                                enteredPhone = "";
                            }
                        }
                );

                etPhone.addTextChangedListener(mPhoneMask);
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_registration, container, false);

        // Injection must precede attachView, because presenter is null until the component sets
        // it.
        Application.getComponent(getContext()).inject(this);
        presenter.attachView(this);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftKeyboard();
    }

    public void onRegisterClicked() {
        // Clears the last attempt's messages so only this check's errors remain.
        refreshErrorState();
        if (isDataForRegistrationValid()) {
            // This dialog is closed by the register-error, login and connection callbacks;
            // onRegisterSuccess leaves it open.
            showDialogProgress();
            // Restores the leading 7 that the mask keeps out of enteredPhone, giving eleven digits
            // such as 79123456789.
            String phone = String.format("7%s", enteredPhone);
            presenter.register(phone, etEmail.getText().toString(), etPassword.getText().toString());
        }
    }

    public void onAgreementClick() {
        startActivity(new Intent(getActivity(), AgreementActivity.class));
    }

    /**
     * Удаляет все сообщения об ошибке.
     */
    private void refreshErrorState() {
        tilPhone.setError(null);
        tilEmail.setError(null);
        tilPassword.setError(null);
        tilPasswordConfirm.setError(null);
        // Drops the highlight that isDataForRegistrationValid puts on the checkbox row.
        checkBoxLayout.setBackground(null);
    }

    /**
     * Проверяет правильность введения данных
     * и выставляет сообщения об ошибке.
     *
     * @return - true, если данные введены корректно.
     */
    private boolean isBaseDataValid() {
        //флаг валидности введённых данных
        boolean isValid = !enteredPhone.isEmpty() &&
                !etEmail.getText().toString().isEmpty() &&
                !etPassword.getText().toString().isEmpty() &&
                !etPasswordConfirm.getText().toString().isEmpty();

        // Every check runs even after one fails, so all bad fields are marked in one pass. Where
        // two checks hit the same field, the later setError wins, so an empty password ends up
        // showing the length message.
        if (etPassword.getText().toString().isEmpty()) {
            tilPassword.setError(getString(R.string.requirement_field_error));
            isValid = false;
        }

        if (etPasswordConfirm.getText().toString().isEmpty()) {
            tilPasswordConfirm.setError("Обязательное поле");
            isValid = false;
        }

        // Also covers an empty or partial phone, since enteredPhone is then empty.
        if (enteredPhone.length() != 10) {
            tilPhone.setError(getString(R.string.phone_error));
            isValid = false;
        }

        // Only the presence of @ is tested, so an empty email fails here and a@ passes.
        if (!etEmail.getText().toString().contains("@")) {
            tilEmail.setError(getString(R.string.email_error));
            isValid = false;
        }

        if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
            tilPasswordConfirm.setError(getString(R.string.different_passwords_error));
            isValid = false;
        }

        // Counts characters: five fail, six pass.
        if (etPassword.getText().length() < 6) {
            tilPassword.setError(getString(R.string.password_requirements));
            isValid = false;
        }

        if (etPasswordConfirm.getText().length() < 6) {
            tilPasswordConfirm.setError(getString(R.string.password_requirements));
            isValid = false;
        } else {
            isValid = isValid && true;
        }

        Log.i(TAG, "isBaseDataValid: " + isValid);
        return isValid;
    }

    /**
     * Проверка параметров регистрации.
     * @return - true, если данные введены корректно и соглашение принято.
     */
    public boolean isDataForRegistrationValid() {
        // isBaseDataValid always runs first, so field errors show even when the agreement is
        // unchecked.
        boolean isValid = false;

        //проверка введённых данных
        if (isBaseDataValid()) {
            isValid = true;
        }

        //соглашение
        if (checkBox.isChecked()) {
            isValid = isValid && true;
        } else {
            isValid = false;
            checkBoxLayout.setBackgroundResource(R.drawable.checkbox_layout_background);
        }

        Log.i(TAG, "isDataForRegistrationValid: " + isValid);
        return isValid;
    }

    /**
     * Если регистрация проходит успешно.
     */
    @Override
    public void onRegisterSuccess(ParseUser parseUser) {
        // Only logs; the submit dialog stays open.
        Log.i(TAG, "onRegisterSuccess: ");
    }

    /**
     * Если регистрация проходит с ошибкой.
     */
    @Override
    public void onRegisterError(Throwable throwable) {
        // Nothing is done once detached, as getString needs an attached fragment.
        if (getActivity() != null) {
            dismissDialogProgress();
            // This is an exact, case-sensitive match on the server's text; any other error only
            // closes the dialog. A null message just fails both tests.
            if ("Account already exists for this username.".equals(throwable.getMessage())) {
                tilPhone.setError(getString(R.string.existing_phone_error));
            }

            if ("Account already exists for this email address.".equals(throwable.getMessage())) {
                tilEmail.setError("Пользователь с таким email уже существует");
            }
        }
    }

    /**
     * Если вход проходит успешно.
     */
    @Override
    public void onLoginSuccess(ParseUser parseUser) {
        Log.i(TAG, "onLoginSuccess: ");
        if (getActivity() != null) {
            // Hands RESULT_OK to whatever started the host activity for a result, then closes it.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            dismissDialogProgress();
        }
    }

    /**
     * Если вход проходит с ошибкой.
     */
    @Override
    public void onLoginError(Throwable throwable) {
        Log.i(TAG, "onLoginError: " + throwable.getMessage());
        if (getActivity() != null) {
            dismissDialogProgress();
        }
    }

    @Override
    public void onConnectionError() {
        // Unlike the other callbacks, runs without checking for an attached activity.
        noInternetConnection();
        dismissDialogProgress();
    }

}
