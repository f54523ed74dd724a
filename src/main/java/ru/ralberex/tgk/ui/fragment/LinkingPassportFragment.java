/*
 * Second linking step, which collects passport series and number, issue date, phone, birth date
 * and birth place, validates them and sends the filled LinkingModel to the injected presenter to
 * check. Series and phone use input masks whose callbacks keep digit copies in
 * mUnmaskedPassportData and mUnmaskedPhone. Validation and the model use these copies, not the
 * visible text. Both date fields share one date picker, and the field's id travels in the picker's
 * arguments so onDateSet knows which field to fill. On success the SMS step opens with the message
 * and the model.
 */
package ru.ralberex.tgk.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.presenter.LinkingPassportPresenter;
import ru.ralberex.tgk.ui.dialog.CityPickerDialog;
import ru.ralberex.tgk.ui.view.LinkingPassportView;

public class LinkingPassportFragment extends BaseFragment implements
		LinkingPassportView,
		CalendarDatePickerDialogFragment.OnDateSetListener,
		CityPickerDialog.CityPickerDialogListener {

	private static final String TAG = LinkingPassportFragment.class.getName();
	/**
	 * Argument key under which the picker carries the id of the date field that opened it.
	 */
	private static final String ET_DATE = "date_for_ets";
	private static final String DATE_PICKER = "date_picker";
	@BindView(R.id.serie_passport)
	EditText mSerieEditText;
	@BindView(R.id.date_passport)
	EditText mDateEditText;
	@BindView(R.id.phone_passport)
	EditText mPhonePassport;
	@BindView(R.id.birthday_passport)
	EditText mBirthDayPassport;
	@BindView(R.id.city_passport)
	EditText mCityPassport;
	@BindView(R.id.add_passport)
	Button mAddPassport;
	/**
	 * The order fixes the indices used in isDataValid and onCheckPassportError: 0 series, 1 issue
	 * date, 2 phone, 3 birthday, 4 place of birth.
	 */
	@BindViews({R.id.flp_til_passport_series, R.id.flp_til_passport_date, R.id.flp_til_phone, R.id.flp_til_birthday,
			R.id.flp_til_place_of_birth})
	List<TextInputLayout> tilList;
	@Inject LinkingPassportPresenter mPresenter;
	private LinkingModel mLinkingModel;
	/**
	 * These start empty, so validation reports required fields before the mask listeners have
	 * delivered anything.
	 */
	private String mUnmaskedPassportData = "";
	private String mUnmaskedPhone = "";

	/**
	 * The model travels as a Serializable argument under linking_model, which initViews reads
	 * back.
	 */
	public static LinkingPassportFragment newInstance(LinkingModel model) {
		LinkingPassportFragment fragment = new LinkingPassportFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("linking_model", model);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Application.getComponent(getActivity()).inject(this);
		mPresenter.attachView(this);
		return inflater.inflate(R.layout.fragment_linking_passport, container,
				false);
	}

	@Override
	protected void initViews() {
		Log.i(TAG, "initViews: ");
		mLinkingModel = (LinkingModel) getArguments().getSerializable("linking_model");
		// The model from the previous step is marked as a passport linking before any field value
		// is set on it.
		mLinkingModel.setPassport(true);

		// Example: typing 1234567890 shows 1234 567890 and stores 1234567890 through the callback.
		// The callback's boolean, which tells whether the mask is complete, is ignored.
		MaskedTextChangedListener seriesTextChangedListener = new MaskedTextChangedListener("[0000] [000000]",
				true, mSerieEditText, null, (b, s) -> {
			mUnmaskedPassportData = s;
		});
		mSerieEditText.addTextChangedListener(seriesTextChangedListener);
		mSerieEditText.setOnFocusChangeListener(seriesTextChangedListener);

		// The leading 7 and the brackets are fixed mask text, so the callback gets only the ten
		// bracketed digits, for example 9001234567 for 7 (900) 123 45 67.
		MaskedTextChangedListener phoneFieldTextChangedListener = new MaskedTextChangedListener("7 ([000]) [000] [00] [00]",
				true, mPhonePassport, null, (b, s) -> {
			mUnmaskedPhone = s;
		});
		mPhonePassport.addTextChangedListener(phoneFieldTextChangedListener);
		mPhonePassport.setOnFocusChangeListener(phoneFieldTextChangedListener);


		mAddPassport.setOnClickListener(v -> {
			refreshErrorState();
			if (isDataValid()) {
				// isDataValid has just required exactly 10 characters, so substring cannot run
				// past the end; 1234567890 gives series 1234 and number 567890.
				mLinkingModel.setSerie(mUnmaskedPassportData.substring(0, 4));
				mLinkingModel.setNum(mUnmaskedPassportData.substring(4));
				mLinkingModel.setDate(mDateEditText.getText().toString());
				// Puts back the fixed 7 that the mask leaves out, giving 79001234567 for the
				// example above.
				mLinkingModel.setPhone("7" + mUnmaskedPhone);
				mLinkingModel.setBirthDate(mBirthDayPassport.getText().toString());
				mLinkingModel.setBirthPlace(mCityPassport.getText().toString());

				// Progress stays visible until onCheckPassportSuccess or onCheckPassportError
				// dismisses it.
				showDialogProgress();
				mPresenter.checkPassport(mLinkingModel);
			}
		});
		showSoftKeyboard(mSerieEditText);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Hides the keyboard opened for the series field in initViews once the view is gone.
		hideSoftKeyboard();
	}

	private void refreshErrorState() {
		// All five layouts are reset, so only the failures of this attempt are shown.
		for (TextInputLayout layout : tilList) {
			layout.setError(null);
		}
	}

	/**
	 * Works in two passes. Empty fields get the required-field text, then a non-empty series or
	 * phone that is not exactly 10 digits gets a length message. Each check runs regardless of
	 * earlier ones, so all failures show together, and the result is false if any check failed.
	 */
	private boolean isDataValid() {
		boolean result = true;
		if (mUnmaskedPassportData.isEmpty() || mDateEditText.getText()
				.toString().isEmpty() || mUnmaskedPhone.isEmpty() || mBirthDayPassport.getText().toString().isEmpty()
				|| mCityPassport.getText().toString().isEmpty()) {
			if (mUnmaskedPassportData.isEmpty()) {
				tilList.get(0).setError(getResources().getString(R.string.require_field));
			}
			if (mDateEditText.getText().toString().isEmpty()) {
				tilList.get(1).setError(getResources().getString(R.string.require_field));
			}
			if (mUnmaskedPhone.isEmpty()) {
				tilList.get(2).setError(getResources().getString(R.string.require_field));
			}

			if (mBirthDayPassport.getText().toString().isEmpty()) {
				tilList.get(3).setError(getResources().getString(R.string.require_field));
			}

			if (mCityPassport.getText().toString().isEmpty()) {
				tilList.get(4).setError(getResources().getString(R.string.require_field));
			}

			result = false;
		}
		// Example: a half-typed series 12345 is non-empty but only 5 digits long, so it fails here
		// and not in the emptiness check.
		if (mUnmaskedPassportData.length() != 10 && !mUnmaskedPassportData.isEmpty()) {
			tilList.get(0).setError("Некорректные серия и номер паспорта");

			result = false;
		}

		if (mUnmaskedPhone.length() != 10 && !mUnmaskedPhone.isEmpty()) {
			tilList.get(2).setError("Номер телефона должен содержать 11 символов");
			result = false;


		}
		Log.i(TAG, "isDataValid: " + result);
		return result;
	}

	/**
	 * Serves both date fields through the click binding, and the clicked EditText is passed in.
	 */
	@OnClick({R.id.birthday_passport, R.id.date_passport})
	public void onDatePassportClicked(EditText editText) {
		CalendarDatePickerDialogFragment calendarDatePickerDialogFragment;
		// Expects dd.MM.yyyy text as onDateSet writes it. The split uses [.] because a bare dot in
		// a regex matches any character.
		if (!editText.getText().toString().isEmpty()) {
			Integer dayPicked = Integer.valueOf(editText.getText().toString()
					.split("[.]")[0]);
			Integer monthPicked = Integer.valueOf(editText.getText().toString()
					.split("[.]")[1]);
			Integer yearPicked = Integer.valueOf(editText.getText().toString()
					.split("[.]")[2]);

			// the picker expects a zero-based month, the field shows it one-based
			calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
					.setPreselectedDate(yearPicked, monthPicked - 1, dayPicked)
					.setOnDateSetListener(this).setThemeLight();
		} else {
			calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
					.setOnDateSetListener(this).setThemeLight();
		}

		// The field id goes into the picker's own arguments because onDateSet receives only the
		// dialog and must tell which field to fill.
		Bundle bundle = new Bundle(1);
		switch (editText.getId()) {
			case R.id.birthday_passport:
				bundle.putInt(ET_DATE, R.id.birthday_passport);
				break;
			case R.id.date_passport:
				bundle.putInt(ET_DATE, R.id.date_passport);
				break;
		}
		calendarDatePickerDialogFragment.setArguments(bundle);
		calendarDatePickerDialogFragment.show(getFragmentManager(),
				DATE_PICKER);
	}

	@Override
	public void onCheckPassportSuccess(String msg) {
		Log.i(TAG, "onCheckPassportSuccess: ");
		// Skipped once the fragment is detached, since there is no activity to show the next step
		// in.
		if (getActivity() != null) {
			dismissDialogProgress();
			// The SMS step gets the message and the same model filled in this step.
			replaceFragmentWithBackstack(R.id.account_container, LinkingSmsFragment.newInstance(msg,mLinkingModel));
		}
	}

	@Override
	public void onCheckPassportError(Throwable t) {

		if (getActivity() != null) {
			Log.i(TAG, "onCheckPassportError: " + t.getMessage());
			dismissDialogProgress();

			// Only this one message is turned into field errors, and any other error just logs and
			// closes the progress dialog.
			if ("Данные паспорта не совпадают".equals(t.getMessage())) {
				tilList.get(0).setError("Данные паспорта не совпадают. Пожалуйста проверьте правильность написания полей Серия и номер паспорта владельца, Дата выдачи паспорта.");
				// A single space still puts the date layout into error state, so both fields are
				// highlighted while the long text appears only under the series.
				tilList.get(1).setError(" ");
			}
		}

	}

	@Override
	public void onConnectionError() {
		Log.i(TAG, "onConnectionError: ");
		noInternetConnection();
	}

	/**
	 * Formats the picked date as zero-padded dd.MM.yyyy, the format onDatePassportClicked parses
	 * back. For example, year 2001, zero-based month 2 and day 5 give 05.03.2001.
	 */
	@Override
	public void onDateSet(CalendarDatePickerDialogFragment dialog, int year,
			int month, int day) {
		String date;
		String dayString = String.valueOf(day);
		String dayText = day < 10 ? "0" + dayString : dayString;
		int monthNumber = month + 1;
		String monthString = String.valueOf(monthNumber);
		date = String.format("%s.%s.%d", dayText, monthNumber < 10 ? "0" + monthString : monthString, year);

		// Reads back the field id stored when the picker was opened.
		int idET = dialog.getArguments().getInt(ET_DATE);

		switch (idET) {
			case R.id.birthday_passport:
				mBirthDayPassport.setText(date);
				break;
			case R.id.date_passport:
				mDateEditText.setText(date);
				break;
		}
	}

	@Override
	public void onPicked(final String cityName) {
		mCityPassport.setText(cityName);
	}
}
