/*
 * Drives AuthActivity's sign-in, registration and password-reset forms under Robolectric against a
 * Parse server, with users made over REST beforehand. type focuses a field before setting its
 * text, click idles the main looper after each press, and error reads a TextInputLayout's message.
 * Server replies come back asynchronously and are awaited with waitFor. Success is judged by the
 * activity finishing with RESULT_OK, the current Parse user and the server's records. One test
 * also feeds the result back into MainActivity, and the reset test reads the stub server's mail
 * log.
 */
package ru.ralberex.tgk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.parse.Parse;
import com.parse.ParseTestReset;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.activity.AgreementActivity;
import ru.ralberex.tgk.ui.activity.AuthActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.fragment.ProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, registration and password reset on AuthActivity. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    @Test
    public void signInFromSettingsRebuildsTheBottomBar() {
        String phone = TestSupport.newPhone();
        TestSupport.newUser(phone);
        // Opens the main screen on tab index 3, where the signed-out view hides every item meant
        // for a signed-in user.
        MainActivity main = TestSupport.openTab(3, R.id.prefs_enter_profile);
        for (int id : new int[]{R.id.prefs_exit_profile, R.id.prefs_change_login, R.id.prefs_change_password}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        main.findViewById(R.id.prefs_enter_profile).performClick();
        Intent request = TestSupport.nextStarted(main, AuthActivity.class);

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, request).setup().get();
        type(auth, R.id.phone_login, phone);
        // The field shows the phone through its mask; a phone such as 79001234567 reads "7 (900)
        // 123 45 67".
        assertEquals("7 (" + phone.substring(1, 4) + ") " + phone.substring(4, 7) + " " + phone.substring(7, 9) + " "
                + phone.substring(9), ((EditText) auth.findViewById(R.id.phone_login)).getText().toString());
        type(auth, R.id.password_login, TestSupport.PASSWORD);
        auth.findViewById(R.id.sign_in_login).performClick();
        TestSupport.waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals(phone, ParseUser.getCurrentUser().getUsername());
        // Sign-in also stores the phone in the app preferences.
        assertEquals(phone, new PreferenceManager(RuntimeEnvironment.getApplication()).getPhone());

        // RESULT_OK makes the main screen switch to the profile fragment, with five bar items and
        // the accounts title.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.am_fragment_container) instanceof ProfileFragment);
        assertEquals(5, ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getItemsCount());
        assertEquals("Мои лицевые счета", ((TextView) main.findViewById(R.id.am_toolbar_title)).getText().toString());
    }

    @Test
    public void signInShowsFieldErrors() {
        String phone = TestSupport.newPhone();
        TestSupport.newUser(phone);
        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        // A cut phone and a five-character password both fail on the form before any request, so
        // one click sets both errors.
        type(auth, R.id.phone_login, phone.substring(0, 6));
        type(auth, R.id.password_login, "12345");
        click(auth, R.id.sign_in_login);
        assertEquals(auth.getString(R.string.phone_error), error(auth, R.id.phone_til_login));
        assertEquals(auth.getString(R.string.password_requirements), error(auth, R.id.password_til_login));

        type(auth, R.id.phone_login, phone);
        type(auth, R.id.password_login, "wrong-password");
        click(auth, R.id.sign_in_login);
        TestSupport.waitFor(() -> error(auth, R.id.password_til_login) != null);
        // A wrong password is reported on the password field only; the screen stays open, its
        // progress dialog is closed and nobody is signed in.
        assertTrue(error(auth, R.id.password_til_login).startsWith("Не удается войти."));
        assertEquals(null, error(auth, R.id.phone_til_login));
        assertFalse(auth.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ParseUser.getCurrentUser());

        // Any other failure (here a server address that answers with no Parse server) is shown
        // and closes the progress dialog too.
        ParseTestReset.reset();
        Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
                .applicationId("tgk").server("http://localhost:1337/nothing/").maxRetries(0).build());
        // The phone field still holds the valid phone from above, so only the password is typed
        // again.
        type(auth, R.id.password_login, TestSupport.PASSWORD);
        click(auth, R.id.sign_in_login);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure shows a toast, closes the progress dialog and leaves the screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(auth.isFinishing());
    }

    @Test
    public void registrationSignsUpAndSignsIn() throws Exception {
        String phone = TestSupport.newPhone();
        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        click(auth, R.id.sign_up_login);
        // The email is typed in mixed case, with two matching eight-character passwords.
        fillRegistration(auth, phone, "New." + phone + "@Example.com", "parol123", "parol123");
        auth.findViewById(R.id.fr_checkbox).performClick();
        click(auth, R.id.fr_btn_sing_up);
        TestSupport.waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals(phone, ParseUser.getCurrentUser().getUsername());
        JSONObject me = TestSupport.rest("GET", "/users/me", null, ParseUser.getCurrentUser().getSessionToken());
        // The stored email is expected in lower case.
        assertEquals("new." + phone + "@example.com", me.getString("email"));
    }

    @Test
    public void registrationChecksFieldsExistingUsersAndShowsTheAgreement() throws Exception {
        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        click(auth, R.id.sign_up_login);
        // A short phone, an email with no @ and differing passwords each set their own error, and
        // the unticked agreement box gets a background on its layout.
        fillRegistration(auth, "7912", "mail.example.com", "parol123", "parol124");
        click(auth, R.id.fr_btn_sing_up);
        assertEquals(auth.getString(R.string.phone_error), error(auth, R.id.fr_til_phone));
        assertEquals(auth.getString(R.string.email_error), error(auth, R.id.fr_til_email));
        assertEquals(auth.getString(R.string.different_passwords_error), error(auth, R.id.fr_til_password_confirm));
        assertNotNull(auth.findViewById(R.id.fr_checkbox_layout).getBackground());

        // A short password is named on both fields.
        String phone = TestSupport.newPhone();
        // The box is still unticked here; only the password errors are under test.
        fillRegistration(auth, phone, phone + "@example.com", "12345", "12345");
        click(auth, R.id.fr_btn_sing_up);
        assertEquals(auth.getString(R.string.password_requirements), error(auth, R.id.fr_til_password));
        assertEquals(auth.getString(R.string.password_requirements), error(auth, R.id.fr_til_password_confirm));
        // The earlier phone error is cleared once the phone is valid.
        assertEquals(null, error(auth, R.id.fr_til_phone));

        String taken = TestSupport.newPhone();
        TestSupport.newUser(taken);
        // Ticks the box so the next tries reach the server and fail only on the taken phone or
        // email.
        auth.findViewById(R.id.fr_checkbox).performClick();
        fillRegistration(auth, taken, phone + "@example.com", "parol123", "parol123");
        click(auth, R.id.fr_btn_sing_up);
        TestSupport.waitFor(() -> error(auth, R.id.fr_til_phone) != null);
        // The taken phone is reported by the server and shown on the phone field.
        assertEquals(auth.getString(R.string.existing_phone_error), error(auth, R.id.fr_til_phone));
        // A free phone with an address built from the taken phone gets the email error instead.
        fillRegistration(auth, phone, taken + "@example.com", "parol123", "parol123");
        click(auth, R.id.fr_btn_sing_up);
        TestSupport.waitFor(() -> error(auth, R.id.fr_til_email) != null);
        assertEquals("Пользователь с таким email уже существует", error(auth, R.id.fr_til_email));
        // None of the failed tries signs anybody in.
        assertEquals(null, ParseUser.getCurrentUser());

        click(auth, R.id.fr_agreement_textview);
        Intent intent = TestSupport.nextStarted(auth, AgreementActivity.class);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // The first Agreement record on the server holds the text the screen must show once it has
        // loaded.
        String text = TestSupport.rest("GET", "/classes/Agreement?limit=1", null, null)
                .getJSONArray("results").getJSONObject(0).getString("text");
        TestSupport.waitFor(() -> text.equals(((TextView) agreement.findViewById(R.id.agreement_text)).getText().toString()));
        assertEquals("Пользовательское соглашение", ((TextView) agreement.findViewById(R.id.agreement_toolbar_title)).getText().toString());
    }

    @Test
    public void passwordResetMailsTheUser() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.newUser(phone);
        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        click(auth, R.id.forget_login);
        assertEquals("Восстановление пароля", ((TextView) auth.findViewById(R.id.auth_toolbar_title)).getText().toString());
        type(auth, R.id.email_edittext, "no-at-sign");
        click(auth, R.id.reset_password_button);
        // The email check puts its error on the EditText itself, not on a TextInputLayout.
        assertEquals(auth.getString(R.string.email_error), ((EditText) auth.findViewById(R.id.email_edittext)).getError().toString());

        // An upper-case domain is accepted; the log line below is matched with the address in
        // lower case.
        type(auth, R.id.email_edittext, phone + "@EXAMPLE.com");
        click(auth, R.id.reset_password_button);
        TestSupport.waitFor(() -> "Инструкции высланы на почту".equals(ShadowToast.getTextOfLatestToast()));
        // The path is relative to the test's working directory, and the file may not exist before
        // the first mail, hence the exists check below.
        Path mails = Paths.get("stubs/parse-server/.data/mails.log");
        String to = "\"to\":\"" + phone + "@example.com\"";
        // Read errors are rethrown unchecked, so the lambda throws no checked exception.
        TestSupport.waitFor(() -> {
            try {
                return Files.exists(mails) && Files.readAllLines(mails, StandardCharsets.UTF_8).stream()
                        .anyMatch(line -> line.contains(to) && line.contains("Password Reset"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static void fillRegistration(Activity auth, String phone, String email, String password, String confirm) {
        type(auth, R.id.fr_et_phone, phone);
        type(auth, R.id.fr_et_email, email);
        type(auth, R.id.fr_et_password, password);
        type(auth, R.id.fr_et_password_confirm, confirm);
    }

    /** Focuses the field (the phone mask starts on focus) and types the text. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets the work a click posts, such as field errors, finish before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(Activity activity, int tilId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(tilId)).getError();
        // Returns null when the field shows no error, so tests can compare with null.
        return error == null ? null : error.toString();
    }
}
