/*
 * Collects an account id, a city and an organisation flag, checks that both text fields are
 * filled, and asks the injected presenter for the phone linked to that account. The presenter
 * answers through the LinkingAccountView callbacks. A success opens the phone step with the
 * returned model, and an error shows a toast. A non-existent phone opens a dialog, and the option
 * chosen there either opens the passport step or shows a support picker. The city is not typed but
 * picked from a dialog that reports back through onPicked. The presenter is injected and attached
 * in onCreateView.
 */
package ru.ralberex.tgk.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.presenter.LinkingAccountPresenter;
import ru.ralberex.tgk.ui.dialog.CityPickerDialog;
import ru.ralberex.tgk.ui.dialog.NonExistPhoneDialog;
import ru.ralberex.tgk.ui.dialog.SupportPickerDialog;
import ru.ralberex.tgk.ui.view.LinkingAccountView;

public class LinkingAccountFragment extends BaseFragment implements
		LinkingAccountView, CityPickerDialog.CityPickerDialogListener,
		NonExistPhoneDialog.NonExistPhoneDialogListener {

	private static final String TAG = LinkingAccountFragment.class.getName();

	@BindView(R.id.id_linking)
	EditText mIdEditText;

	@BindView(R.id.city_linking)
	EditText mCityEditText;

	@BindView(R.id.check_linking)
	CheckBox mOrgCheckBox;

	@BindView(R.id.next_linking)
	Button mNextLinkingButton;

	@BindView(R.id.til_city_linking)
	TextInputLayout mTilCityEditText;

	@BindView(R.id.til_id_linking)
	TextInputLayout mTilIdEditText;

	@Inject
	LinkingAccountPresenter mPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The component fills mPresenter, so this must run before attachView, which would
		// otherwise be called on a null field.
		Application.getComponent(getActivity()).inject(this);
		// Hands this fragment to the presenter as its LinkingAccountView, the interface whose
		// callbacks are implemented below.
		mPresenter.attachView(this);
		return inflater.inflate(R.layout.fragment_linking_account, container,
				false);
	}

	@Override
	protected void initViews() {

		// The city field opens a picker instead of taking typed text, and the chosen name comes
		// back through onPicked.
		mCityEditText.setOnClickListener(v -> {
			CityPickerDialog dialog;
			dialog = CityPickerDialog.newInstance(LinkingAccountFragment.class
					.getName());
			dialog.setTargetFragment(LinkingAccountFragment.this,
					300);
			dialog.show(getFragmentManager(), CityPickerDialog.class.getName());
		});

		mNextLinkingButton.setOnClickListener(v -> {
			// Old field errors are cleared first, so only the failures of this attempt are shown.
			refreshErrorState();
			// The progress dialog is shown only when validation passes, and the success, error and
			// non-existent callbacks dismiss it again.
			if (dataIsValid()) {
				showDialogProgress();
				// Sends the raw field texts and the checkbox state, with no trimming or
				// reformatting of the id here.
				mPresenter.getPhone(mIdEditText.getText().toString(),
						mCityEditText.getText().toString(),
						mOrgCheckBox.isChecked());
			}
		});
		showSoftKeyboard(mIdEditText);
	}




	private void refreshErrorState(){
		mTilIdEditText.setError(null);
		mTilCityEditText.setError(null);
	}


	/**
	 * Checks both fields without stopping at the first failure, so an empty id and an empty city
	 * both get their error at once. Only emptiness is checked, so text made of spaces counts as
	 * filled.
	 */
	private boolean dataIsValid() {
		boolean result = true;
		if (mIdEditText.getText().toString().isEmpty()) {
			mTilIdEditText.setError("Обязательное поле");
			result = false;
		}
		if (mCityEditText.getText().toString().isEmpty()) {
			mTilCityEditText.setError("Обязательное поле");
			result = false;
		}
		return result;
	}

	@Override
	public void onGetPhoneSuccess(LinkingModel model) {
		Log.i(TAG, "onGetPhoneSuccess: ");
		// getActivity() is null once the fragment is detached, so a late answer from the presenter
		// touches no views and opens no fragment.
		if (getActivity() != null) {
			dismissDialogProgress();
			// The phone step is added to the back stack, so back navigation returns to this form.
			replaceFragmentWithBackstack(
					R.id.account_container,
					LinkingPhoneFragment.newInstance(model));
		}
	}

	@Override
	public void onGetPhoneError(Throwable t) {
		Log.i(TAG, "onGetPhoneError: " + t.getMessage());
		if (getActivity() != null) {
			dismissDialogProgress();
			Toast.makeText(getActivity(), t.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The dialog gets the message, the model and this class name. This fragment is set as its
	 * target and implements the listener whose onPickedOption handles the answer.
	 */
	@Override
	public void onGetPhoneNonExist(String msg, LinkingModel model) {
		if (getActivity() != null) {
			NonExistPhoneDialog noteDialog;
			noteDialog = NonExistPhoneDialog.newInstance(msg, model,
					LinkingAccountFragment.class.getName());
			noteDialog.setTargetFragment(LinkingAccountFragment.this,
					305);
			noteDialog.show(getFragmentManager(),
					NonExistPhoneDialog.class.getName());
			dismissDialogProgress();
		}
	}


	@Override
	public void onPicked(final String cityName) {
		Log.i(TAG, "onPicked: " + cityName);
		mCityEditText.setText(cityName);
	}

	@Override
	public void onConnectionError() {
		Log.i(TAG, "onConnectionError: ");
		noInternetConnection();
	}

	/**
	 * Compares the option text with a fixed string. On a match the passport step opens with the
	 * model, and any other option shows the support picker. nonExistOption must not be null, since
	 * equals is called on it.
	 */
	@Override
	public void onPickedOption(String nonExistOption, LinkingModel model) {
		if (nonExistOption.equals("\u041f\u0440\u0438\u0432\u044f\u0437\u0430\u0442\u044c \u043f\u043e \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0443")) {
			replaceFragmentWithBackstack(
					R.id.account_container,
					LinkingPassportFragment.newInstance(model));
		} else {
			SupportPickerDialog dialog;
			// Unlike the city and non-existent dialogs, no target fragment is set here.
			dialog = SupportPickerDialog.newInstance(LinkingAccountFragment.class
					.getName());

			dialog.show(getFragmentManager(),
					SupportPickerDialog.class.getName());

		}
	}
}
