/*
 * Shows a masked phone field for the account-linking flow, filled in with a shortened form of the
 * phone from the LinkingModel passed in the arguments. onCreateView injects the presenter and
 * attaches this view before inflating. initViews then reads the model, clears its passport flag
 * and wires two buttons. The passport button swaps in the passport screen with the same model, and
 * the next button shows progress and asks the presenter to check the model. The presenter answers
 * through onCheckPhoneSuccess, which opens the SMS screen with the returned id, or through
 * onCheckPhoneError, which shows the message.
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

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.presenter.LinkingPhonePresenter;
import ru.ralberex.tgk.ui.view.LinkingPhoneView;

public class LinkingPhoneFragment extends BaseFragment implements LinkingPhoneView {

    private static final String TAG = LinkingPhoneFragment.class.getName();

    /**
     * Argument key for the model; LinkingSmsFragment stores and reads its model under this same
     * key.
     */
    public static final String EXTRA_LINKING_MODEL = "linking_model";

    private LinkingModel mLinkingModel;

    private String enteredPhone = "";

    @Inject
    LinkingPhonePresenter mPresenter;

    @BindView(R.id.phone_phone)
    EditText mPhoneEditText;
    @BindView(R.id.next_phone)
    Button mNextPhoneButton;
    @BindView(R.id.passport_phone)
    Button mPassportPhoneButton;


    /**
     * Stores the model as a serializable argument, which initViews reads back.
     */
    public static LinkingPhoneFragment newInstance(LinkingModel linkingModel) {
        LinkingPhoneFragment linkingPhoneFragment = new LinkingPhoneFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_LINKING_MODEL, linkingModel);
        linkingPhoneFragment.setArguments(bundle);

        return linkingPhoneFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run first, because mPresenter is null until this call fills it.
        Application.getComponent(getActivity()).inject(this);

        mPresenter.attachView(this);

        return inflater.inflate(R.layout.fragment_linking_phone, container, false);
    }

    @Override
    protected void initViews() {
        final MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "7 ([000]) ***-**-[00]",
                true,
                mPhoneEditText,
                null,
                (maskFilled, extractedValue) -> {
                    // Only a complete mask keeps the extracted digits; any partial input resets
                    // the value to empty.
                    if (maskFilled) {
                        enteredPhone = extractedValue;
                    } else {
                        enteredPhone = "";
                    }
                }
        );

        mPhoneEditText.addTextChangedListener(listener);
        mPhoneEditText.setOnFocusChangeListener(listener);

       mLinkingModel = (LinkingModel) getArguments().getSerializable(EXTRA_LINKING_MODEL);

        mLinkingModel.setPassport(false);

        Log.i(TAG, "initViews: phone = " + mLinkingModel.getPhone());

        mPhoneEditText.setText(getShortPhoneView());

        mPassportPhoneButton.setOnClickListener(v -> {
            replaceFragmentWithBackstack(R.id.account_container,
                    LinkingPassportFragment.newInstance(mLinkingModel));
        });

        mNextPhoneButton.setOnClickListener(v -> {
            showDialogProgress();
            // The presenter receives the whole model, and both callbacks dismiss the progress
            // shown just before.
            mPresenter.checkPhone(mLinkingModel);
        });
    }

    @Override
    public void onCheckPhoneSuccess(String objectId) {
        // A result that arrives after the fragment is detached is dropped, and the progress dialog
        // is left as it is.
        if (getActivity() != null) {
            dismissDialogProgress();

            replaceFragmentWithBackstack(R.id.account_container,
                    LinkingSmsFragment.newInstance(objectId, mLinkingModel));
        }
    }

    @Override
    public void onCheckPhoneError(Throwable throwable) {
        if (getActivity() != null) {
            dismissDialogProgress();

            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

    private String getShortPhoneView() {
        // Deletes indices 4 to 8, so 79991234567 becomes 799967; a phone shorter than 4 characters
        // makes delete throw.
        return new StringBuilder(mLinkingModel.getPhone()).delete(4, 9).toString();
    }
}
