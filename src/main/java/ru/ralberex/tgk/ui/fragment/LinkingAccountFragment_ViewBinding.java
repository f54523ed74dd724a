/*
 * Binds LinkingAccountFragment's six fields to views found in the given source and clears them
 * again on unbind. The constructor fills every field, while unbind nulls them and may run only
 * once per binding.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class LinkingAccountFragment_ViewBinding implements Unbinder {
	private LinkingAccountFragment target;

	public LinkingAccountFragment_ViewBinding(LinkingAccountFragment target, View source) {
		this.target = target;

		// Each lookup throws when the id is missing from source or the view has another type, and
		// the message names the field.
		target.mTilIdEditText = Utils.findRequiredViewAsType(source, R.id.til_id_linking, "field 'mTilIdEditText'", TextInputLayout.class);
		target.mIdEditText = Utils.findRequiredViewAsType(source, R.id.id_linking, "field 'mIdEditText'", EditText.class);
		target.mTilCityEditText = Utils.findRequiredViewAsType(source, R.id.til_city_linking, "field 'mTilCityEditText'", TextInputLayout.class);
		target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.city_linking, "field 'mCityEditText'", EditText.class);
		target.mOrgCheckBox = Utils.findRequiredViewAsType(source, R.id.check_linking, "field 'mOrgCheckBox'", CheckBox.class);
		target.mNextLinkingButton = Utils.findRequiredViewAsType(source, R.id.next_linking, "field 'mNextLinkingButton'", Button.class);
	}

	@Override
	public void unbind() {
		LinkingAccountFragment target = this.target;
		// A second unbind fails because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Target is dropped before the fields are cleared, so any further unbind is refused even
		// while clearing is under way.
		this.target = null;

		target.mTilIdEditText = null;
		target.mIdEditText = null;
		target.mTilCityEditText = null;
		target.mCityEditText = null;
		target.mOrgCheckBox = null;
		target.mNextLinkingButton = null;
	}
}
