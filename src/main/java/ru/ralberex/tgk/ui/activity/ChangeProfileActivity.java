/*
 * Lets the user edit either the current Parse user's login (phone and email) or the password; the
 * int extra EXTRA_OPTION chooses the mode. Both modes reuse the same two input layouts and edit
 * texts: loginCase or passwordCase sets their hints, input types and the save handler. An unknown
 * option leaves the fields unconfigured and the button without a handler. On save, old errors are
 * cleared and isDataValid checks the fields for the mode; only if they pass is the presenter asked
 * to change the profile. The result comes back through onChangeProfileSuccess or
 * onChangeProfileError.
 */
package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseUser;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.BindViews;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.ChangeProfilePresenter;
import ru.ralberex.tgk.ui.view.ChangeProfileView;

public class ChangeProfileActivity extends BaseActivity implements ChangeProfileView {

    private static final String TAG = ChangeProfileActivity.class.getName();

    /**
     * These are the accepted EXTRA_OPTION values. The default 0, used when the extra is missing,
     * matches neither.
     */
    public static final int CHANGE_LOGIN = 1;
    public static final int CHANGE_PASSWORD = 2;
    public static final String EXTRA_OPTION = "option";

    @BindView(R.id.change_profile_toolbar) Toolbar mToolbar;
    @BindView(R.id.change_profile_toolbar_title) TextView mToolbarTitleTextView;
    @BindView(R.id.change_profile_btn_save) Button mSaveButton;

    @BindViews({R.id.change_profile_til_1, R.id.change_profile_til_2}) List<TextInputLayout> mTilList;
    @BindViews({R.id.change_profile_et_1, R.id.change_profile_et_2}) List<EditText> mEtList;

    @Inject ChangeProfilePresenter mPresenter;

    /**
     * Holds the digits captured by the phone mask while the mask is fully filled, and is set to
     * empty when it is not.
     */
    private String mEnteredPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_profile);
        Application.getComponent(this).inject(this);
        initViews();
    }

    @Override
    protected void initViews() {
        // The view is attached before any save handler can call the presenter.
        mPresenter.attachView(this);
        setUpToolbarWithoutFragments(mToolbar);
        mToolbar.setTitle("");
        int option = getIntent().getIntExtra(EXTRA_OPTION, 0);
        switch (option) {
            case CHANGE_LOGIN:
                loginCase();
                break;
            case CHANGE_PASSWORD:
                passwordCase();
                break;
        }
        // The first field gets focus and the keyboard whichever mode was set up.
        showSoftKeyboard(mEtList.get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Being offline only triggers a toast; the save button stays usable.
        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard();
    }

    /* ******************************************************
                                helpers
    ****************************************************** */

    private void loginCase() {
        // The fields are pre-filled from the current user's username and email.
        ParseUser user = ParseUser.getCurrentUser();
        mEtList.get(0).setText(user.getUsername());
        mEtList.get(1).setText(user.getEmail());
        mToolbarTitleTextView.setText(getString(R.string.change_login_title));
        mTilList.get(0).setHint(getString(R.string.change_login_et_phone));
        mTilList.get(1).setHint(getString(R.string.change_login_et_email));
        mEtList.get(0).setInputType(InputType.TYPE_CLASS_PHONE);
        mEtList.get(1).setInputType(InputType.TYPE_CLASS_TEXT);
        // The mask fixes a leading 7, and the callback keeps only the ten bracketed digits; the
        // save handler adds the 7 back. Example: typing 9123456789 gives mEnteredPhone
        // "9123456789", and changeLogin receives "79123456789".
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "7 ([000]) [000] [00] [00]", true, mEtList.get(0), null, (maskFilled, extractedValue) -> {
            if (maskFilled) {
                mEnteredPhone = extractedValue;
            } else {
                mEnteredPhone = "";
            }
        });
        mEtList.get(0).addTextChangedListener(listener);
        // The same listener handles both text changes and focus changes for the phone field.
        mEtList.get(0).setOnFocusChangeListener(listener);
        mSaveButton.setOnClickListener(v -> {
            // Errors from an earlier attempt are cleared first, so only the current failures are
            // shown.
            refreshErrorState();
            if (isDataValid(CHANGE_LOGIN)) {
                mPresenter.changeLogin(String.format("7%s", mEnteredPhone), mEtList.get(1).getText().toString());
            }
        });
    }

    private void passwordCase() {
        mToolbarTitleTextView.setText(getString(R.string.change_password_title));
        mTilList.get(0).setHint(getString(R.string.change_et_password));
        mTilList.get(1).setHint(getString(R.string.change_et_password_confirm));
        // Both fields mask their input as passwords. Only the first field's text is sent, after
        // isDataValid confirms it equals the second.
        mEtList.get(0).setInputType(InputType.TYPE_CLASS_TEXT|
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtList.get(1).setInputType(InputType.TYPE_CLASS_TEXT|
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mSaveButton.setOnClickListener(v -> {
            refreshErrorState();
            if (isDataValid(CHANGE_PASSWORD)) {
                mPresenter.changePassword(mEtList.get(0).getText().toString());
            }
        });
    }

    private void refreshErrorState() {
        mTilList.get(0).setError(null);
        mTilList.get(1).setError(null);
    }

    /**
     * Every check runs without stopping at the first failure, so each field shows an error. A
     * later check on the same field overwrites an earlier message. Example: "abc" and "abd" give
     * the second field the mismatch error and then the length error, and the method returns false.
     */
    private boolean isDataValid(int option) {
        boolean result = true;
        if (option == CHANGE_LOGIN) {
            if (mEnteredPhone.isEmpty()) {
                mTilList.get(0).setError(getString(R.string.phone_error));
                result = false;
            }
            if (mEtList.get(1).getText().toString().isEmpty()) {
                mTilList.get(1).setError(getString(R.string.email_error));
                result = false;
            }
        }
        if (option == CHANGE_PASSWORD) {
            if (mEtList.get(0).getText().toString().isEmpty()) {
                mTilList.get(0).setError(getString(R.string.requirement_field_error));
                result = false;
            }
            if (mEtList.get(1).getText().toString().isEmpty()) {
                mTilList.get(1).setError(getString(R.string.requirement_field_error));
                result = false;
            }
            // A mismatch is reported on the confirmation field.
            if (!mEtList.get(0).getText().toString().equals(mEtList.get(1).getText().toString())) {
                mTilList.get(1).setError(getString(R.string.different_passwords_error));
                result = false;
            }
            // Text shorter than 6 characters is rejected in each field separately.
            if (mEtList.get(0).getText().length() < 6) {
                mTilList.get(0).setError(getString(R.string.password_requirements));
                result = false;
            }
            if (mEtList.get(1).getText().length() < 6) {
                mTilList.get(1).setError(getString(R.string.password_requirements));
                result = false;
            }
        }
        return result;
    }

    /* ******************************************************
                           interface methods
    ****************************************************** */

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

    @Override
    public void onChangeProfileSuccess(ParseUser parseUser, int mode) {
        Log.i(TAG, "onChangeProfileSuccess() called with: parseUser = [" + parseUser + "], mode = [" + mode + "]");
        // Both callbacks dismiss the progress dialog before showing a toast. mode is only logged.
        dismissDialogProgress();
        Toast.makeText(ChangeProfileActivity.this, "Данные успешно изменены", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onChangeProfileError(Throwable throwable, int mode) {
        Log.i(TAG, "onChangeProfileError() called with: throwable = [" + throwable + "], mode = [" + mode + "]");
        dismissDialogProgress();
        Toast.makeText(ChangeProfileActivity.this, "Произошла ошибка", Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();
    }

}
