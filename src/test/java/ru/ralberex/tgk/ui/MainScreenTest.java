/*
 * Robolectric tests that drive MainActivity and BannerActivity against the server reached through
 * TestSupport. They check three things. Bottom-navigation tabs swap the fragment and toolbar
 * title, and signing in adds an issues tab. A banner row created on the server starts
 * BannerActivity with its title and uploaded image, once or on every start depending on its
 * forever flag. Parse push broadcasts post notifications. Banner ids created during a test go into
 * the banners list so tearDown can deactivate them, and native graphics mode lets the test read
 * real pixel colours from the displayed image.
 */
package ru.ralberex.tgk.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.activity.BannerActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.fragment.IssuesFragment;
import ru.ralberex.tgk.ui.fragment.NewsFragment;
import ru.ralberex.tgk.ui.fragment.PreferencesFragment;
import ru.ralberex.tgk.ui.fragment.ProfileFragment;
import ru.ralberex.tgk.ui.fragment.SettlementCashCenterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralberex.tgk.TestSupport.json;

/** The main screen: its tabs, the start banner and push notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Opaque colour painted into the uploaded banner image and later read back from the centre
     * pixel of the bitmap the banner screen shows.
     */
    private static final int BLUE = 0xFF1565C0;
    /**
     * Object ids of each Banner row made by newBanner in the running test, in creation order; only
     * tearDown reads them.
     */
    private final List<String> banners = new ArrayList<>();

    @After
    public void tearDown() {
        // The banners made here stop being active, so other tests' main screens do not show them.
        for (String id : banners) TestSupport.rest("PUT", "/classes/Banner/" + id, json("isActive", false), null);
        ParseTestReset.reset();
    }

    @Test
    public void tabsShowTheirScreensAndSigningInAddsIssues() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        // Signed out, the bar has four items; position 0 is the profile tab, so the table checks
        // it last.
        assertEquals(4, nav.getItemsCount());
        Object[][] tabs = {{1, NewsFragment.class, "Новости"},
                {2, SettlementCashCenterFragment.class, "Расчетно-кассовые участки"},
                {3, PreferencesFragment.class, "Настройки"}, {0, ProfileFragment.class, "Мои лицевые счета"}};
        for (Object[] tab : tabs) {
            // The container fragment is checked through waitFor rather than straight after the
            // click.
            nav.getViewAtPosition((int) tab[0]).performClick();
            TestSupport.waitFor(() -> ((Class<?>) tab[1]).isInstance(shown(main)));
            assertEquals(tab[2], ((TextView) main.findViewById(R.id.am_toolbar_title)).getText().toString());
        }

        TestSupport.signIn();
        // A fresh MainActivity is set up after signing in, and its bar has five items instead of
        // four.
        MainActivity signedIn = Robolectric.setupActivity(MainActivity.class);
        AHBottomNavigation bar = signedIn.findViewById(R.id.bottom_navigation);
        assertEquals(5, bar.getItemsCount());
        // With the extra tab, position 3 opens IssuesFragment and the preferences tab moves to
        // position 4.
        bar.getViewAtPosition(3).performClick();
        TestSupport.waitFor(() -> shown(signedIn) instanceof IssuesFragment);
        assertEquals("Мои заявки", ((TextView) signedIn.findViewById(R.id.am_toolbar_title)).getText().toString());
        bar.getViewAtPosition(4).performClick();
        TestSupport.waitFor(() -> shown(signedIn) instanceof PreferencesFragment);
    }

    @Test
    public void bannerOpensOnceWithItsImageAndCloses() throws Exception {
        // Active banners of others count as shown already, so the app picks the one made here.
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        JSONArray active = TestSupport.find("Banner", json("isActive", true));
        for (int i = 0; i < active.length(); i++) prefs.saveBannerId(active.getJSONObject(i).getString("objectId"));
        // The random suffix keeps the title distinct from banners of earlier runs, so the title
        // extra can only match this banner.
        String title = "Акция " + UUID.randomUUID();
        JSONObject file = newImage();
        // Created with forever false, so after this first showing the app is expected to skip it.
        newBanner(title, file, false);

        // bannerStartedBy also fails if the activity started more than one activity.
        Intent intent = bannerStartedBy(Robolectric.setupActivity(MainActivity.class));
        assertEquals(title, intent.getStringExtra(BannerActivity.EXTRA_TITLE));
        assertEquals(file.getString("url"), intent.getStringExtra(BannerActivity.EXTRA_IMAGE_URL));
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) banner.findViewById(R.id.banner_text)).getText().toString());
        // The image on screen is the uploaded one (cross-faded in by Glide).
        ImageView image = banner.findViewById(R.id.banner_image);
        TestSupport.waitFor(() -> image.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the TransitionDrawable is the incoming image; for a 64x32 bitmap the centre
        // pixel read is (32, 16).
        Bitmap shown = ((BitmapDrawable) ((TransitionDrawable) image.getDrawable()).getDrawable(1)).getBitmap();
        assertEquals(BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        ((Toolbar) banner.findViewById(R.id.banner_toolbar)).getMenu().performIdentifierAction(R.id.action_close, 0);
        // The close action in the toolbar menu finishes the banner screen.
        assertTrue(banner.isFinishing());

        // A banner that is not "forever" is skipped from now on; a "forever" one shows on every start.
        String forever = "Всегда " + UUID.randomUUID();
        newBanner(forever, file, true);
        assertEquals(forever, bannerStartedBy(Robolectric.setupActivity(MainActivity.class)).getStringExtra(BannerActivity.EXTRA_TITLE));
        // The second start again shows the forever banner, while the first, non-forever banner is
        // not shown again; bannerStartedBy's empty-queue check means only one banner starts per
        // launch.
        assertEquals(forever, bannerStartedBy(Robolectric.setupActivity(MainActivity.class)).getStringExtra(BannerActivity.EXTRA_TITLE));
    }

    @Test
    public void pushBroadcastPostsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        push(context, "{\"title\":\"Без текста\"}");
        // A payload without an "alert" key posts nothing, so the manager holds zero notifications.
        assertEquals(0, shadowOf(manager).size());

        push(context, "{\"alert\":\"Начислены пени\",\"title\":\"Долг\"}");
        // The notification is posted under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Долг", shadowOf(notification).getContentTitle().toString());
        assertEquals("Начислены пени", shadowOf(notification).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        push(context, "{\"alert\":\"Без заголовка\"}");
        // The third push is read under id 1 again and shows the new title, so a later push
        // replaces the earlier one; with no "title" key the app name is used.
        assertEquals(context.getString(R.string.app_name),
                shadowOf(shadowOf(manager).getNotification(1)).getContentTitle().toString());
    }

    /**
     * Sends the Parse receive action limited to the app's own package, with the JSON payload under
     * "com.parse.Data", then idles the main looper so the receiver has run before the caller
     * asserts.
     */
    private static void push(Context context, String data) {
        context.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE")
                .setPackage(context.getPackageName()).putExtra("com.parse.Data", data));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        // The fragment currently placed in the main container, or null if none is there.
        return main.getSupportFragmentManager().findFragmentById(R.id.am_fragment_container);
    }

    /**
     * Waits until a start is recorded, pops it, checks it targets BannerActivity and checks
     * nothing else was started, so a double start fails the test.
     */
    private static Intent bannerStartedBy(MainActivity main) {
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        return intent;
    }

    /** A File row holding a small PNG uploaded to the server. */
    private static JSONObject newImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the uploaded pixels stay exactly BLUE; the quality argument has no
        // effect for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The upload result supplies the "name" used for the File row and the "url" the banner
        // test compares against the image extra.
        JSONObject file = TestSupport.upload("banner.png", png.toByteArray(), "image/png");
        JSONObject row = TestSupport.rest("POST", "/classes/File",
                json("file", json("__type", "File", "name", file.getString("name"))), null);
        // The File row's objectId is stored into the same object so newBanner can point its image
        // at that row.
        file.put("objectId", row.getString("objectId"));
        return file;
    }

    private void newBanner(String title, JSONObject file, boolean forever) throws Exception {
        // Each banner is active and points its image at the File row; its id is recorded for
        // tearDown.
        banners.add(TestSupport.rest("POST", "/classes/Banner", json("title", title, "isActive", true,
                "isForever", forever, "image", TestSupport.pointer("File", file.getString("objectId"))), null)
                .getString("objectId"));
    }
}
