/*
 * Binds LinkingPassportFragment's views from the given source and wires clicks on both date fields
 * to onDatePassportClicked. The constructor sets every bound field and builds tilList in a fixed
 * order. unbind nulls those fields, removes the two click listeners and may run only once per
 * binding.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class LinkingPassportFragment_ViewBinding implements Unbinder {
	private LinkingPassportFragment target;

	/**
	 * Kept apart from the target's field so unbind can still detach the listener after
	 * mDateEditText is set to null.
	 */
	private View datePassportView;

	/**
	 * Plays the same role as datePassportView for the birthday field.
	 */
	private View birthdayPassportView;

	public LinkingPassportFragment_ViewBinding(final LinkingPassportFragment target, View source) {
		this.target = target;

		View view;
		target.mSerieEditText = Utils.findRequiredViewAsType(source, R.id.serie_passport, "field 'mSerieEditText'", EditText.class);
		// The view is looked up once and used both for the field and for the click listener, and
		// the description names both uses for the error message.
		view = Utils.findRequiredView(source, R.id.date_passport, "field 'mDateEditText' and method 'onDatePassportClicked'");
		target.mDateEditText = Utils.castView(view, R.id.date_passport, "field 'mDateEditText'", EditText.class);
		datePassportView = view;
		// The debouncing listener drops clicks that arrive before its reset is processed, so a
		// rapid double tap calls onDatePassportClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Casts the clicked view to EditText before the call, and the cast fails with a
				// message naming the method if the type does not match.
				target.onDatePassportClicked(Utils.castParam(v, "doClick", 0, "onDatePassportClicked", 0, EditText.class));
			}
		});
		target.mPhonePassport = Utils.findRequiredViewAsType(source, R.id.phone_passport, "field 'mPhonePassport'", EditText.class);
		view = Utils.findRequiredView(source, R.id.birthday_passport, "field 'mBirthDayPassport' and method 'onDatePassportClicked'");
		target.mBirthDayPassport = Utils.castView(view, R.id.birthday_passport, "field 'mBirthDayPassport'", EditText.class);
		birthdayPassportView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDatePassportClicked(Utils.castParam(v, "doClick", 0, "onDatePassportClicked", 0, EditText.class));
			}
		});
		target.mCityPassport = Utils.findRequiredViewAsType(source, R.id.city_passport, "field 'mCityPassport'", EditText.class);
		target.mAddPassport = Utils.findRequiredViewAsType(source, R.id.add_passport, "field 'mAddPassport'", Button.class);
		// The list order is the index order the fragment relies on, so changing it would put
		// errors under the wrong fields.
		target.tilList = Utils.listOf(
				Utils.findRequiredViewAsType(source, R.id.flp_til_passport_series, "field 'tilList'", TextInputLayout.class),
				Utils.findRequiredViewAsType(source, R.id.flp_til_passport_date, "field 'tilList'", TextInputLayout.class),
				Utils.findRequiredViewAsType(source, R.id.flp_til_phone, "field 'tilList'", TextInputLayout.class),
				Utils.findRequiredViewAsType(source, R.id.flp_til_birthday, "field 'tilList'", TextInputLayout.class),
				Utils.findRequiredViewAsType(source, R.id.flp_til_place_of_birth, "field 'tilList'", TextInputLayout.class));
	}

	@Override
	public void unbind() {
		LinkingPassportFragment target = this.target;
		// Fails on a second call, since the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSerieEditText = null;
		target.mDateEditText = null;
		target.mPhonePassport = null;
		target.mBirthDayPassport = null;
		target.mCityPassport = null;
		target.mAddPassport = null;
		target.tilList = null;

		// Listeners are removed through the saved views, because the fragment fields are already
		// null at this point.
		datePassportView.setOnClickListener(null);
		datePassportView = null;
		birthdayPassportView.setOnClickListener(null);
		birthdayPassportView = null;
	}
}
