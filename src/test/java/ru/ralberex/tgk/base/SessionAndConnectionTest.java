/*
 * Checks how the app copes with a session the server has already ended and with a server it cannot
 * reach. It runs real activities under Robolectric against a Parse server. Each test starts from
 * one of three setups: a session ended over REST, a password changed on the server, or a Parse
 * client re-initialized to a dead address. The tearDown reset restores Parse after every test.
 */
package ru.ralberex.tgk.base;

import android.content.Intent;
import android.widget.EditText;

import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseTestReset;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.model.Agreement;
import ru.ralberex.tgk.ui.activity.AgreementActivity;
import ru.ralberex.tgk.ui.activity.AuthActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.utils.ThrowableUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralberex.tgk.TestSupport.json;

/** What every screen's presenter rests on: an expired session and an unreachable server. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndConnectionTest {

    @After
    public void tearDown() {
        // Runs after each test, so one test's local Parse state, including the re-initialized
        // client of the no-connection test, never reaches the next.
        ParseTestReset.reset();
    }

    /** Signs a user in with one account, then ends the session on the server. */
    private static String signInAndEndSession() {
        ParseUser user = TestSupport.signIn();
        TestSupport.newAccount(user.getObjectId(), json());
        String token = user.getSessionToken();
        // Logging out over REST with the user's own token ends that session on the server only;
        // the client keeps the token and meets the expiry on its first request.
        TestSupport.rest("POST", "/logout", null, token);
        return token;
    }

    @Test
    public void expiredSessionSignsInAgainWithTheSavedPhoneAndPassword() {
        String ended = signInAndEndSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.list(main, R.id.profile_recyclerview, 1);
        // A token different from the ended one shows the app made a new session by itself while
        // loading the list.
        assertNotEquals(ended, ParseUser.getCurrentUser().getSessionToken());
    }

    @Test
    public void failedSignInAgainOpensTheSignInAfterWhichTheAccountsAreListed() {
        signInAndEndSession();
        ParseUser user = ParseUser.getCurrentUser();
        // With the password changed on the server, the saved phone and password no longer work, so
        // signing in again fails and the main screen starts the sign-in screen instead.
        TestSupport.rest("PUT", "/users/" + user.getObjectId(), json("password", "changed1"), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = TestSupport.nextStarted(main, AuthActivity.class);

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, request).setup().get();
        // Focus comes before the text, as the phone field's mask starts on focus.
        auth.findViewById(R.id.phone_login).requestFocus();
        ((EditText) auth.findViewById(R.id.phone_login)).setText(user.getUsername());
        ((EditText) auth.findViewById(R.id.password_login)).setText("changed1");
        auth.findViewById(R.id.sign_in_login).performClick();
        TestSupport.waitFor(auth::isFinishing);
        // Hands the sign-in screen's own result code back to the main screen, which must then list
        // the one account.
        shadowOf(main).receiveResult(request, shadowOf(auth).getResultCode(), null);
        TestSupport.list(main, R.id.profile_recyclerview, 1);
    }

    @Test
    public void anErrorWithoutAMessageIsNoSessionError() {
        // As an upload error that passed no presenter's own mapping reaches the session check.
        assertFalse(ThrowableUtils.isSessionInvalidThrowable(new java.io.IOException()));
    }

    @Test
    public void unreachableServerSaysThereIsNoConnection() {
        // The app's Parse, pointed at a port where nothing listens.
        ParseTestReset.reset();
        ParseObject.registerSubclass(Agreement.class);
        // maxRetries(0) makes the failed request fail at once rather than be retried.
        Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
                .applicationId("tgk").server("http://localhost:9/parse/").maxRetries(0).build());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // Waits for any toast, then checks that it carries the no-connection text and not some
        // other message.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(agreement.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }
}
