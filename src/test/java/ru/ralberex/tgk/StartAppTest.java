/*
 * Drives two launches of the app through Robolectric. Each step checks which activity the current
 * screen starts, and the intro and main screens are saved as screenshots along the way.
 */
package ru.ralberex.tgk;

import android.content.Intent;
import android.widget.TextView;

import com.parse.ParseTestReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import ru.ralberex.tgk.ui.activity.IntroActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.SplashActivity;

import static org.junit.Assert.assertTrue;

/** The app as a person opens it: splash, the intro on the first run, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @After
    public void tearDown() {
        // Without this reset, the next test would start with the Parse state this test left
        // behind.
        ParseTestReset.reset();
    }

    @Test
    public void firstRunShowsIntroThenMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Runs the main-looper tasks the splash has posted within 1.6 s before checking what it
        // started.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent intro = TestSupport.nextStarted(splash, IntroActivity.class);
        assertTrue(intro.getBooleanExtra("is_first", false));
        assertTrue(splash.isFinishing());

        // The intro is built from the exact intent the splash sent, so it receives the is_first
        // extra checked above.
        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        TestSupport.screenshot(introActivity, "intro");
        introActivity.findViewById(R.id.intro_button).performClick();
        Intent main = TestSupport.nextStarted(introActivity, MainActivity.class);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity mainActivity = controller.get();
        // Waits until the toolbar title is non-empty, so the screenshot shows a loaded screen
        // rather than a blank toolbar.
        TestSupport.waitFor(() -> ((TextView) mainActivity.findViewById(R.id.am_toolbar_title)).getText().length() > 0);
        TestSupport.screenshot(mainActivity, "main");

        // The second start goes straight to the main screen.
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        // The splash in this second launch also gets 1.6 s of main-looper time, and this time it
        // must start MainActivity instead of the intro.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        TestSupport.nextStarted(again, MainActivity.class);
    }
}
