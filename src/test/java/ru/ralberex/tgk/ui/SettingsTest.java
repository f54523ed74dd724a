/*
 * Robolectric tests for the settings tab of the main screen, run with a newly signed-in user or
 * with nobody signed in. settings() opens the tab and waits for its fragment. Each test then
 * clicks items and checks the Intent started, the dialog shown, the toast, or the user data.
 * Changes are verified both through PreferenceManager and by reading the user back over REST.
 * scan() stands in for the barcode scanner by feeding its activity result back to the main screen.
 */
package ru.ralberex.tgk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.parse.ParseTestReset;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.activity.BannerActivity;
import ru.ralberex.tgk.ui.activity.ChangeProfileActivity;
import ru.ralberex.tgk.ui.activity.IntroActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.PaymentWebViewActivity;
import ru.ralberex.tgk.ui.dialog.SupportPickerDialog;
import ru.ralberex.tgk.ui.fragment.PreferencesFragment;
import ru.ralberex.tgk.ui.fragment.ProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Reads what the app stored for the signed-in user, the phone and the password, from the
     * Robolectric application's preferences.
     */
    private final PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
    /**
     * Username of the user signed in by settings(true). It stays null in tests that call
     * settings(false), because JUnit makes a new instance for each test.
     */
    private String phone;

    /**
     * Resets Parse SDK state after each test.
     */
    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    @Test
    public void signedInItemsAndSignOut() {
        // When signed in, the sign-out, change-login and change-password items must show and the
        // sign-in item must be hidden.
        MainActivity main = settings(true);
        for (int id : new int[]{R.id.prefs_exit_profile, R.id.prefs_change_login, R.id.prefs_change_password}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.prefs_enter_profile).getVisibility());

        // Signing out must shrink the bottom bar to 4 tabs, switch to the profile screen, clear
        // the current user and leave the stored phone and password as empty strings.
        main.findViewById(R.id.prefs_exit_profile).performClick();
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        TestSupport.waitFor(() -> nav.getItemsCount() == 4);
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.am_fragment_container) instanceof ProfileFragment);
        assertNull(ParseUser.getCurrentUser());
        assertEquals("", prefs.getPhone());
        assertEquals("", prefs.getPassword());
    }

    @Test
    public void changeLoginSavesPhoneAndEmail() throws Exception {
        MainActivity main = settings(true);
        // Option 1 of the change-profile screen edits the login: field 1 holds the phone and field
        // 2 the email, prefilled as the phone at example.com.
        ChangeProfileActivity change = openChangeProfile(main, R.id.prefs_change_login, 1);
        assertEquals(phone + "@example.com", field(change, R.id.change_profile_et_2).getText().toString());
        String newPhone = TestSupport.newPhone();
        field(change, R.id.change_profile_et_1).setText(newPhone);
        // Stored lower-cased, as sign-up and password reset use it.
        field(change, R.id.change_profile_et_2).setText("Other." + newPhone + "@Example.com");
        // Saving is asynchronous, and the success toast marks that it has finished.
        change.findViewById(R.id.change_profile_btn_save).performClick();
        TestSupport.waitFor(() -> "Данные успешно изменены".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the user back from the server. The username must be the new phone, and the
        // mixed-case email must come back lower-cased.
        JSONObject user = TestSupport.rest("GET", "/users/" + ParseUser.getCurrentUser().getObjectId(), null, null);
        assertEquals(newPhone, user.getString("username"));
        assertEquals("other." + newPhone + "@example.com", user.getString("email"));
        assertEquals(newPhone, prefs.getPhone());
    }

    @Test
    public void changePasswordChecksAndSavesIt() throws Exception {
        MainActivity main = settings(true);
        // Option 2 edits the password: field 1 holds the new password and field 2 its repeat.
        ChangeProfileActivity change = openChangeProfile(main, R.id.prefs_change_password, 2);
        field(change, R.id.change_profile_et_1).setText("newpass1");
        field(change, R.id.change_profile_et_2).setText("newpass2");
        // A mismatch sets the error on the second input layout. It is checked right after the
        // click, with no wait.
        change.findViewById(R.id.change_profile_btn_save).performClick();
        assertEquals(change.getString(R.string.different_passwords_error),
                ((TextInputLayout) change.findViewById(R.id.change_profile_til_2)).getError().toString());

        // Once the repeat matches, the save goes through and the stored password changes.
        field(change, R.id.change_profile_et_2).setText("newpass1");
        change.findViewById(R.id.change_profile_btn_save).performClick();
        TestSupport.waitFor(() -> "Данные успешно изменены".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", prefs.getPassword());
        // Logging in over REST with the unchanged username and the new password shows the server
        // accepted it. The response must hold a session token, and its text becomes the failure
        // message.
        JSONObject login = TestSupport.rest("GET", "/login?username=" + phone + "&password="
                + URLEncoder.encode("newpass1", "UTF-8"), null, null);
        assertTrue(login.toString(), login.has("sessionToken"));
    }

    @Test
    public void otherItemsStartTheirScreens() {
        // Runs with nobody signed in.
        MainActivity main = settings(false);
        main.findViewById(R.id.prefs_faq).performClick();
        // The FAQ item must open the intro screen with is_first false. Because the lookup defaults
        // to true, the check also fails when the extra is missing.
        Intent faq = TestSupport.nextStarted(main, IntroActivity.class);
        assertFalse(faq.getBooleanExtra("is_first", true));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, faq).setup().get();
        // The intro button must finish the intro screen.
        intro.findViewById(R.id.intro_button).performClick();
        assertTrue(intro.isFinishing());
        // Nothing is started but the banner, which the main screen may have opened meanwhile.
        for (Intent next; (next = shadowOf(intro).getNextStartedActivity()) != null; ) {
            assertEquals(BannerActivity.class.getName(), next.getComponent().getClassName());
        }

        // The rate and site items must start Intents whose data is the store address and the web
        // address.
        main.findViewById(R.id.prefs_rate_app).performClick();
        assertEquals("market://details?id=ru.ralberex.tgk", TestSupport.nextStarted(main, null).getDataString());
        main.findViewById(R.id.prefs_go_to_site).performClick();
        assertEquals("http://www.utility.example/", TestSupport.nextStarted(main, null).getDataString());

        main.findViewById(R.id.prefs_support).performClick();
        // Idles the main looper so the dialog's fragment transaction runs before the dialog is
        // looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        SupportPickerDialog support = (SupportPickerDialog) main.getSupportFragmentManager()
                .findFragmentByTag(SupportPickerDialog.class.getName());
        TestSupport.assertWhole(support);
        RecyclerView phones = support.getView().findViewById(R.id.dcp_recycler_view);
        // Clicking the first support phone must start a dial Intent for that number.
        phones.getChildAt(0).performClick();
        Intent dial = TestSupport.nextStarted(main, null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+70000000001", dial.getDataString());

        // A Wi-Fi QR code is not a payment link, so it must be rejected with a toast. A payment
        // URL must open the payment web view with the url extra and the scanned flag set.
        scan(main, "WIFI:T:WPA;S:home;;");
        assertEquals("Неверный QR-код", ShadowToast.getTextOfLatestToast());
        String url = "https://pay.utility.example/invoice?id=100234567";
        scan(main, url);
        Intent payment = TestSupport.nextStarted(main, PaymentWebViewActivity.class);
        assertEquals(url, payment.getStringExtra("url"));
        assertTrue(payment.getBooleanExtra("scanned", false));
    }

    /** The main screen on its settings tab, with a new user signed in or nobody. */
    private MainActivity settings(boolean signedIn) {
        // Signs a new user in first when asked and keeps the username in phone, for the later
        // email and login checks.
        if (signedIn) phone = TestSupport.signIn().getUsername();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        // The last bottom-bar item is the settings tab. The wait covers the asynchronous fragment
        // swap.
        nav.getViewAtPosition(nav.getItemsCount() - 1).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.am_fragment_container) instanceof PreferencesFragment);
        return main;
    }

    /**
     * Clicks a settings item and checks that the started change-profile Intent carries the
     * expected option, which reads 0 when missing. It then builds that activity from the same
     * Intent.
     */
    private static ChangeProfileActivity openChangeProfile(MainActivity main, int item, int option) {
        main.findViewById(item).performClick();
        Intent intent = TestSupport.nextStarted(main, ChangeProfileActivity.class);
        assertEquals(option, intent.getIntExtra("option", 0));
        return Robolectric.buildActivity(ChangeProfileActivity.class, intent).setup().get();
    }

    /** Scan from the settings; the scanner returns the given contents. */
    private static void scan(MainActivity main, String contents) {
        main.findViewById(R.id.prefs_scan).performClick();
        Intent scan = TestSupport.nextStarted(main, CaptureActivity.class);
        // Hands the result back as the scanner would, with the text in the SCAN_RESULT extra, so
        // the main screen handles it like a real scan.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    /**
     * Typed lookup of an input field by id in any activity.
     */
    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
