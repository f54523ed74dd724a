/*
 * Base for the app's screens. It binds views with ButterKnife whenever the int layout variant of
 * setContentView is used, so subclasses must set their layout that way before touching bound
 * fields. It also holds one lazily built progress dialog shared by show and dismiss, plus toolbar,
 * fragment, keyboard and connectivity helpers. Fragments and presenters route connection failures
 * and forced re-login through the public methods here.
 */
package ru.ralberex.tgk.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.activity.AuthActivity;

/**
 * Binds the views of each screen when its layout is set; subclasses call initViews() themselves,
 * once their presenter is injected.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showDialogProgress and reused afterwards. It is null until then, which
     * dismissDialogProgress checks for.
     */
    private ProgressDialog mProgressDialog;

    protected abstract void initViews();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so the layout's views already exist when the @BindView
        // fields are filled in.
        ButterKnife.bind(this);
    }

    // The title is the layout's own TextView, so the bar shows none.
    protected void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null right after setSupportActionBar, so the call on it
        // cannot fail here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void setUpToolbarWithoutFragments(Toolbar toolbar) {
        setUpToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow behaves exactly like the back key, including any onBackPressed override in
        // the subclass.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        // Has no back stack entry, so back does not undo this replacement.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when no network is active as well as when one exists but is not connected.
        return info != null && info.isConnected();
    }

    public void noInternetConnection() {
        // Dismisses first, so a non-cancelable progress dialog does not stay over the screen after
        // a failed request.
        dismissDialogProgress();
        Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
    }

    public void showDialogProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.progress));
            // Cannot be cancelled by back or an outside tap; only dismissDialogProgress closes it.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void dismissDialogProgress() {
        // Does nothing if the dialog was never built or is already hidden, so callers may call it
        // on every outcome.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showSoftKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to pass.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onConnectionError() {
        noInternetConnection();
    }

    // The automatic re-login with the saved phone and password failed: the user signs in again.
    public void onRelogin() {
        // Closes the dialog before leaving, so it is not left showing behind the sign-in screen.
        dismissDialogProgress();
        startActivity(new Intent(this, AuthActivity.class));
    }
}
