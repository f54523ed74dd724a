package ru.ralberex.tgk.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import ru.ralberex.tgk.ui.activity.AuthActivity;

/**
 * Binds the views once they exist and calls initViews(); the rest goes to the host activity,
 * while the fragment is attached to one.
 */
public abstract class BaseFragment extends Fragment {

    // ProfileFragment's and PreferencesFragment's code for their sign-in.
    private static final int REQUEST_CODE_AUTH = 1;

    protected abstract void initViews();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
    }

    private BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    public void showDialogProgress() {
        if (host() != null) host().showDialogProgress();
    }

    public void dismissDialogProgress() {
        if (host() != null) host().dismissDialogProgress();
    }

    public void noInternetConnection() {
        if (host() != null) host().noInternetConnection();
    }

    public boolean isOnline() {
        return host() != null && host().isOnline();
    }

    public void replaceFragmentWithBackstack(int containerId, Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment).addToBackStack(null).commit();
    }

    public void showSoftKeyboard(EditText editText) {
        if (host() != null) host().showSoftKeyboard(editText);
    }

    public void hideSoftKeyboard() {
        if (host() != null) host().hideSoftKeyboard();
    }

    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    public void onConnectionError() {
        noInternetConnection();
    }

    // The sign-in comes back to onActivityResult under the code of the screens' own sign-in, so the
    // screen reloads as after that one.
    public void onRelogin() {
        if (host() == null) return;
        host().dismissDialogProgress();
        startActivityForResult(new Intent(getActivity(), AuthActivity.class), REQUEST_CODE_AUTH);
    }
}
