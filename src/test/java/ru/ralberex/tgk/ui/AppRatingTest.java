/*
 * Tests the rating dialog that the main screen shows once enough days have passed since the date
 * kept in PreferenceManager. The same preference holds either that date or a marker left after the
 * user rated or declined. Tests set the date 11 days back, build MainActivity and act on the
 * dialog through its views. They then check the started intent, the preference and the Review
 * saved on the server. The helpers idle the main looper after each step, so dialog commits and
 * click work finish before the next lookup.
 */
package ru.ralberex.tgk.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.UUID;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.dialog.RateDialog;
import ru.ralberex.tgk.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rating prompt on the main screen, as AppRater schedules it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRatingTest {

    /**
     * Built on the application context, so what the test saves here is what the activity reads.
     */
    private final PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    @Test
    public void highRatingOpensTheStore() {
        MainActivity main = startAfterPromptDelay();
        tapStar(main, 5);
        click(main, R.id.dialog_rate_btn_ok);
        Intent store = TestSupport.nextStarted(main, null);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened through a market link with the app's package id.
        assertEquals("market://details?id=ru.ralberex.tgk", store.getDataString());
        assertNull(dialog(main));
        // Rating replaces the date with a marker that stops further prompts.
        assertEquals("app_was_rated", prefs.getSpDate());
    }

    @Test
    public void lowRatingAsksForAReviewThatIsSaved() throws Exception {
        MainActivity main = startAfterPromptDelay();
        // OK with no star chosen only shows a toast; the dialog stays open for the next step.
        click(main, R.id.dialog_rate_btn_ok);
        assertEquals("Вы не поставили оценку", ShadowToast.getTextOfLatestToast());

        tapStar(main, 2);
        click(main, R.id.dialog_rate_btn_ok);
        // A low rating turns the dialog into a review form instead of closing it.
        assertEquals(View.VISIBLE, view(main, R.id.dialog_rate_review_layout).getVisibility());
        assertEquals("Добавьте отзыв", ((TextView) view(main, R.id.dialog_rate_title)).getText().toString());
        // A random suffix makes the message unique, so the server query below finds this review
        // alone.
        String message = "Не хватает тёмной темы " + UUID.randomUUID();
        ((EditText) view(main, R.id.dialog_rate_review_et)).setText(message);
        click(main, R.id.dialog_rate_review_send_btn);
        TestSupport.waitFor(() -> dialog(main) == null);
        assertEquals("app_was_rated", prefs.getSpDate());

        JSONArray reviews = TestSupport.find("Review", TestSupport.json("message", message));
        assertEquals(1, reviews.length());
        // The review is stored with the number of stars chosen.
        assertEquals(2, reviews.getJSONObject(0).getInt("rating"));
    }

    @Test
    public void laterWaitsTheDelayAgainAndNeverStopsThePrompt() {
        assertNull(dialog(Robolectric.setupActivity(MainActivity.class)));   // the first start only notes the day
        assertEquals(DateUtils.convertDateToString(new Date()), prefs.getSpDate());

        MainActivity main = startAfterPromptDelay();
        click(main, R.id.dialog_rate_btn_later);
        assertNull(dialog(main));
        // Later writes today's date, restarting the wait, so a start right after shows nothing.
        assertEquals(DateUtils.convertDateToString(new Date()), prefs.getSpDate());
        assertNull(dialog(Robolectric.setupActivity(MainActivity.class)));

        main = startAfterPromptDelay();
        click(main, R.id.dialog_rate_btn_never);
        assertNull(dialog(main));
        // Never writes a marker that keeps every later start from prompting.
        assertEquals("app_rate_was_declined", prefs.getSpDate());
        assertNull(dialog(Robolectric.setupActivity(MainActivity.class)));
    }

    /** Starts the main screen as if the prompt was first noted 11 days ago; the dialog is up. */
    private MainActivity startAfterPromptDelay() {
        // The long product 11 × 24 × 3600 × 1000 = 950,400,000 ms is subtracted from now, and the
        // date is stored in the app's own string format.
        prefs.saveSpDate(DateUtils.convertDateToString(new Date(System.currentTimeMillis() - 11L * 24 * 3600 * 1000)));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.assertWhole(dialog(main));
        return main;
    }

    private static RateDialog dialog(MainActivity main) {
        // Idling first commits any pending show or dismiss before the lookup by the class-name
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (RateDialog) main.getSupportFragmentManager().findFragmentByTag(RateDialog.class.getName());
    }

    private static View view(MainActivity main, int id) {
        return dialog(main).getView().findViewById(id);
    }

    private static void click(MainActivity main, int id) {
        view(main, id).performClick();
        // Idles after the click so the work it posts has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on the middle of the given star. */
    private static void tapStar(MainActivity main, int star) {
        SimpleRatingBar bar = (SimpleRatingBar) view(main, R.id.dialog_rate_rating_bar);
        // The bar is split into five equal parts and x lands in the middle of the chosen one; on a
        // 500-pixel bar, star 2 gives 100 × 1.5 = 150.
        float x = bar.getWidth() / 5f * (star - 0.5f);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // Confirms the touch was read as that star before the test goes on.
        assertEquals(star, (int) bar.getRating());
    }
}
