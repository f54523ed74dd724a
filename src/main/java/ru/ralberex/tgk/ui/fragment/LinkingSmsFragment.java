/*
 * Collects a four-digit SMS code typed into four single-character boxes and runs a resend
 * countdown for the account-linking flow. initViews reads the object id and LinkingModel from the
 * arguments. It chains the boxes so focus moves on as each one holds a character, and hides the
 * keyboard after the last. The add button joins the boxes and, when four characters are present,
 * sends them with the current object id to the presenter; success finishes the activity with
 * RESULT_OK. A runnable posted on a Handler counts down once a second and re-enables the retry
 * view at zero. A resend restarts the countdown, and its success replaces the object id used for
 * later submissions.
 */
package ru.ralberex.tgk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.presenter.LinkingSmsPresenter;
import ru.ralberex.tgk.ui.view.LinkingSmsView;

public class LinkingSmsFragment extends BaseFragment implements LinkingSmsView {

    private static final String TAG = LinkingSmsFragment.class.getName();

    /**
     * Argument key for the id returned by the phone check.
     */
    public static final String EXTRA_OBJECT_ID = "objectId";

    @Inject
    LinkingSmsPresenter mPresenter;

    @BindView(R.id.first_sms)
    EditText mFirstSms;
    @BindView(R.id.second_sms)
    EditText mSecondSms;
    @BindView(R.id.third_sms)
    EditText mThirdSms;
    @BindView(R.id.fourth_sms)
    EditText mFourthSms;
    @BindView(R.id.retry_sms)
    TextView mRetrySms;
    @BindView(R.id.add_sms)
    Button mAddButton;

    /**
     * Sent with the code; it starts as the argument and is overwritten by each successful resend.
     */
    private String mObjectId;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Ticks remaining; each tick shows the value, then decrements it.
     */
    private int mSecondsLeft;
    private LinkingModel mLinkingModel;

    public static LinkingSmsFragment newInstance(String objectId, LinkingModel linkingModel) {
        LinkingSmsFragment linkingSmsFragment = new LinkingSmsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_OBJECT_ID, objectId);
        // The model goes under the phone screen's key, and initViews reads it back with that key.
        bundle.putSerializable(LinkingPhoneFragment.EXTRA_LINKING_MODEL, linkingModel);

        linkingSmsFragment.setArguments(bundle);

        return linkingSmsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Application.getComponent(getActivity()).inject(this);

        mPresenter.attachView(this);

        return inflater.inflate(R.layout.fragment_linking_sms, container, false);
    }

    @Override
    protected void initViews() {
        mLinkingModel = (LinkingModel) getArguments().getSerializable(LinkingPhoneFragment.EXTRA_LINKING_MODEL);

        // Countdown length in ticks of one second.
        mSecondsLeft = 60;

        // A Handler made with no arguments uses the looper of the calling thread, so ticks run on
        // the thread that ran initViews.
        mHandler = new Handler();

        mObjectId = getArguments().getString(EXTRA_OBJECT_ID);

        mFirstSms.requestFocus();

        mFirstSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Tests the box's whole text, so focus moves only when the box holds exactly one
                // character; clearing a box does not move focus back.
                if (mFirstSms.getText().toString().length() == 1)
                {
                    mSecondSms.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSecondSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (mSecondSms.getText().toString().length() == 1)
                {
                    mThirdSms.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mThirdSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (mThirdSms.getText().toString().length() == 1)
                {
                    mFourthSms.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mFourthSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The last box ends the chain by hiding the keyboard, only while the fragment has
                // an activity.
                if (mFourthSms.getText().toString().length() == 1) {
                    if (getActivity() != null) {
                        hideKeyboard();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAddButton.setOnClickListener(v -> {
            // Empty boxes add nothing to the code. For example, "1", "", "3", "" gives "13", so a
            // code is sent only with all four boxes filled.
            String code = mFirstSms.getText().toString()+mSecondSms.getText().toString()+mThirdSms.getText().toString()+mFourthSms.getText().toString();

            Log.e(TAG, "initViews: " + code + " length = " + code.length());

            if (code.length() == 4) {
                showDialogProgress();
                Log.i(TAG, "initViews: " + code + " length = " + code.length());
                // The code is sent with mObjectId, which a resend may have replaced since the
                // screen opened.
                mPresenter.linkUser(code, mObjectId);
            } else {
                Toast.makeText(getActivity(),
                        "Обязательное поле", Toast.LENGTH_SHORT).show();
            }
        });

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace from 60: the tick one second after start shows 60 and leaves 59. The
                // sixtieth tick shows 1 and leaves 0, and the sixty-first takes the else branch,
                // so retry is re-enabled about 61 seconds after start.
                if (mSecondsLeft != 0) {
                    // The text is set only while attached, but the tick still reposts and
                    // decrements.
                    if (isAdded()) {
                        mRetrySms.setText(String.format(getResources().getString(R.string.minutes), mSecondsLeft));
                    }
                    // Reposting itself keeps the loop alive; the zero branch does not repost,
                    // which ends it.
                    mHandler.postDelayed(this, 1000);
                    mSecondsLeft--;
                    mRetrySms.setEnabled(false);
                } else {
                    mRetrySms.setText(getResources().getString(R.string.sms));
                    mRetrySms.setEnabled(true);
                }
            }
        };

        // The retry view is disabled from setup; the first tick comes one second later.
        mRetrySms.setEnabled(false);
        mHandler.postDelayed(mRunnable, 1000);

        mRetrySms.setOnClickListener(v -> {
            // Resetting before posting makes the first new tick show 60. The view is disabled
            // during a countdown, so this runs only once the count has reached zero.
            mSecondsLeft = 60;

            mHandler.postDelayed(mRunnable, 1000);

            // The resend reports back through onSmsRetrySuccess or onSmsRetryError.
            mPresenter.smsRetry(mLinkingModel);

            mRetrySms.setEnabled(false);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops any queued tick so the runnable does not run against the views of a destroyed
        // layout.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onLinkUserSuccess(String objectId) {
        if (getActivity() != null) {
            dismissDialogProgress();

            // The result code tells the activity that started this one that linking succeeded;
            // nothing happens if the fragment is detached.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onLinkUserError(Throwable throwable) {
        if (getActivity() != null) {
            dismissDialogProgress();

            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSmsRetrySuccess(String objectId) {
        // Later submissions use the id from the latest resend.
        mObjectId = objectId;
    }

    @Override
    public void onSmsRetryError(Throwable throwable) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }
}
