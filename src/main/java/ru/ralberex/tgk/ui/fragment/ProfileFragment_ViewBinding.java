/*
 * Connects ProfileFragment's RecyclerView and add-account FrameLayout to views in an inflated
 * layout, and unbind clears both fields and the target.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ProfileFragment_ViewBinding implements Unbinder {
	private ProfileFragment target;

	public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing from source or the view has a different type.
		target.mProfileRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recyclerview, "field 'mProfileRecyclerView'", RecyclerView.class);
		target.mProfileAddAccount = Utils.findRequiredViewAsType(source, R.id.profile_add_account, "field 'mProfileAddAccount'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		ProfileFragment target = this.target;
		// A second unbind throws IllegalStateException, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mProfileRecyclerView = null;
		target.mProfileAddAccount = null;
	}
}
