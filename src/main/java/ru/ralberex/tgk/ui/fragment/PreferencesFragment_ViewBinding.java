/*
 * Connects PreferencesFragment's nine TextView fields to views in an inflated layout and later
 * clears them. The constructor looks each view up by id in the source view and keeps the fragment
 * as target; unbind nulls the target and all nine fields, after which the fragment must not touch
 * those views.
 */
package ru.ralberex.tgk.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class PreferencesFragment_ViewBinding implements Unbinder {
    private PreferencesFragment target;

    /**
     * source must contain every one of the nine ids, and each view must be a TextView; otherwise
     * the lookup fails and the quoted string names the field in the error.
     */
    public PreferencesFragment_ViewBinding(PreferencesFragment target, View source) {
        this.target = target;

        target.mChangeLogin = Utils.findRequiredViewAsType(source, R.id.prefs_change_login, "field 'mChangeLogin'", TextView.class);
        target.mChangePassword = Utils.findRequiredViewAsType(source, R.id.prefs_change_password, "field 'mChangePassword'", TextView.class);
        target.mExitProfile = Utils.findRequiredViewAsType(source, R.id.prefs_exit_profile, "field 'mExitProfile'", TextView.class);
        target.mEnterProfile = Utils.findRequiredViewAsType(source, R.id.prefs_enter_profile, "field 'mEnterProfile'", TextView.class);
        target.mFaq = Utils.findRequiredViewAsType(source, R.id.prefs_faq, "field 'mFaq'", TextView.class);
        target.mRateApp = Utils.findRequiredViewAsType(source, R.id.prefs_rate_app, "field 'mRateApp'", TextView.class);
        target.mGoToSite = Utils.findRequiredViewAsType(source, R.id.prefs_go_to_site, "field 'mGoToSite'", TextView.class);
        target.mSupport = Utils.findRequiredViewAsType(source, R.id.prefs_support, "field 'mSupport'", TextView.class);
        target.mScan = Utils.findRequiredViewAsType(source, R.id.prefs_scan, "field 'mScan'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferencesFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChangeLogin = null;
        target.mChangePassword = null;
        target.mExitProfile = null;
        target.mEnterProfile = null;
        target.mFaq = null;
        target.mRateApp = null;
        target.mGoToSite = null;
        target.mSupport = null;
        target.mScan = null;
    }
}
