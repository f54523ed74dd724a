/*
 * Settings screen that shows profile actions when a Parse user is signed in and a sign-in action
 * otherwise, and starts the matching screens when rows are tapped. onCreateView inflates the
 * layout, injects the presenter and attaches this fragment as its view, and the initViews hook
 * then sets row visibility and click handlers. Screens started for a result report back through
 * onActivityResult, which sends sign-in results to MainActivity, payment results to a callback
 * screen, and everything else to the barcode scanner's parser. Logging out goes through the
 * presenter, which answers through onLogOutSuccess, onLogOutError or onConnectionError.
 */
package ru.ralberex.tgk.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import java.util.Locale;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.PreferencesPresenter;
import ru.ralberex.tgk.ui.activity.AuthActivity;
import ru.ralberex.tgk.ui.activity.ChangeProfileActivity;
import ru.ralberex.tgk.ui.activity.IntroActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.PaymentCallbackActivity;
import ru.ralberex.tgk.ui.activity.PaymentWebViewActivity;
import ru.ralberex.tgk.ui.dialog.SupportPickerDialog;
import ru.ralberex.tgk.ui.view.PreferencesView;

public class PreferencesFragment extends BaseFragment implements PreferencesView {

    private static final String TAG = PreferencesFragment.class.getName();

    /**
     * Request codes that onActivityResult uses to tell results apart; they must stay distinct from
     * each other and from the scanner integration's own code, or a scan result would be taken for
     * a sign-in or payment result.
     */
    private static final int REQUEST_CODE_AUTH = 1;
    private static final int REQUEST_CODE_PAYMENT = 2;

    /**
     * Stays null until onCreateView injects it.
     */
    @Inject PreferencesPresenter presenter;

    @BindView(R.id.prefs_change_login) TextView mChangeLogin;
    @BindView(R.id.prefs_change_password) TextView mChangePassword;
    @BindView(R.id.prefs_exit_profile) TextView mExitProfile;
    @BindView(R.id.prefs_enter_profile) TextView mEnterProfile;
    @BindView(R.id.prefs_faq) TextView mFaq;
    @BindView(R.id.prefs_rate_app) TextView mRateApp;
    @BindView(R.id.prefs_go_to_site) TextView mGoToSite;
    @BindView(R.id.prefs_support) TextView mSupport;
    @BindView(R.id.prefs_scan) TextView mScan;

    public static PreferencesFragment newInstance() {
        return new PreferencesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen before attachView, because presenter is null until the component
        // fills it.
        final View view = inflater.inflate(R.layout.fragment_preferences, container, false);
        //noinspection ConstantConditions
        Application.getComponent(getContext()).inject(this);
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful sign-in moves MainActivity to its first page and lets it refresh for the
        // signed-in user; the cast assumes the host is always MainActivity.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK && getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentItem(0);
            if (getActivity() != null) ((MainActivity) getActivity()).afterLogin();
        } else if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(getActivity(), PaymentCallbackActivity.class));
        } else {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                // Contents are null when the user backs out of the scanner, and then nothing
                // happens.
                if (scanResult.getContents() != null) {
                    if (isPaymentUrl(scanResult.getContents())) {
                        Intent intent = new Intent(getActivity(), PaymentWebViewActivity.class);
                        intent.putExtra("scanned", true);
                        intent.putExtra("url", scanResult.getContents());
                        // Started with REQUEST_CODE_PAYMENT so that a completed payment comes back
                        // through the second branch above.
                        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                    } else {
                        Toast.makeText(getActivity(), "Неверный QR-код", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private static boolean isPaymentUrl(String contents) {
        if (contents.indexOf('\\') >= 0) return false;
        Uri uri = Uri.parse(contents.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Strings without a scheme, or opaque ones such as "mailto:x", have no host and are
        // rejected here.
        if (scheme == null || host == null) return false;
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return false;
        // Lowercasing with Locale.ROOT makes "PAY.UTILITY.EXAMPLE" match regardless of the device
        // locale.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("utility.example") || host.endsWith(".utility.example");
    }

    @Override protected void initViews() {
        if (getActivity() != null) ((MainActivity) getActivity()).setTitle("Настройки");

        // Visibility follows the Parse session as it is when initViews runs.
        if (ParseUser.getCurrentUser() != null) {
            mChangeLogin.setVisibility(View.VISIBLE);
            mChangePassword.setVisibility(View.VISIBLE);
            mExitProfile.setVisibility(View.VISIBLE);
            mEnterProfile.setVisibility(View.GONE);
        } else {
            mChangeLogin.setVisibility(View.GONE);
            mChangePassword.setVisibility(View.GONE);
            mExitProfile.setVisibility(View.GONE);
            mEnterProfile.setVisibility(View.VISIBLE);
        }

        mChangeLogin.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ChangeProfileActivity.class);
            intent.putExtra(ChangeProfileActivity.EXTRA_OPTION, ChangeProfileActivity.CHANGE_LOGIN);
            startActivity(intent);
        });

        mChangePassword.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ChangeProfileActivity.class);
            intent.putExtra(ChangeProfileActivity.EXTRA_OPTION, ChangeProfileActivity.CHANGE_PASSWORD);
            startActivity(intent);
        });

        mExitProfile.setOnClickListener(view -> {
            // The progress dialog stays up until the presenter calls onLogOutSuccess or
            // onLogOutError.
            showDialogProgress();
            presenter.logOut();
        });

        mEnterProfile.setOnClickListener(view -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                // The result comes back to the first branch of onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_AUTH);
            }
        });

        mFaq.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), IntroActivity.class);
            intent.putExtra("is_first", false);
            startActivity(intent);
        });

        mRateApp.setOnClickListener(view -> {
            // Opens the store page for this app's own package; when no app handles market URIs,
            // the ActivityNotFoundException is caught and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Неудается найти приложение", Toast.LENGTH_LONG).show();
            }
        });

        mGoToSite.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.utility.example/"))));
        // forSupportFragment makes the scan result arrive at this fragment's onActivityResult
        // instead of the activity's.
        mScan.setOnClickListener(view -> IntentIntegrator.forSupportFragment(this).initiateScan());
        mSupport.setOnClickListener(view -> {
            // The dialog receives this class name as its argument.
            SupportPickerDialog dialog = SupportPickerDialog.newInstance(PreferencesFragment.class.getName());
            dialog.show(getFragmentManager(), SupportPickerDialog.class.getName());
        });
    }

    @Override public void onLogOutSuccess() {
        Log.i(TAG, "onLogOutSuccess: ");
        if (getActivity() != null) {
            // Clears the push channels that ProfileFragment stores on the installation, so this
            // device stops being subscribed to the logged-out user's accounts.
            ParseInstallation.getCurrentInstallation().remove("channels");
            ParseInstallation.getCurrentInstallation().saveInBackground();
            dismissDialogProgress();
            ((MainActivity) getActivity()).selectItem(0);
            if (getActivity() != null) ((MainActivity) getActivity()).afterLogout();
        }
    }

    @Override public void onLogOutError(Throwable throwable) {
        Log.i(TAG, "onLogOutError: " + throwable.getMessage());
        if (getActivity() != null) {
            dismissDialogProgress();
        }
    }

    /**
     * The progress dialog shown for logout is not dismissed on this path.
     */
    @Override public void onConnectionError() {
        Log.i(TAG, "onConnectionError: ");
        noInternetConnection();
    }
}
