/*
 * Drives the accounts tab of the main screen under Robolectric against a Parse server. Users and
 * accounts are made over REST, the activity is built, and assertions read rows, started intents,
 * toasts and the server's records. The list's row order is not assumed, so a test finds a row by
 * its linkId text before checking it. Push channels are checked on the server's installation
 * record through serverChannels. Live updates are checked by saving an account over REST and
 * polling until the row changes.
 */
package ru.ralberex.tgk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.parse.ParseInstallation;
import com.parse.ParseTestReset;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.ui.activity.AccountActivity;
import ru.ralberex.tgk.ui.activity.AuthActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.ProfileDetailActivity;
import ru.ralberex.tgk.ui.dialog.UnlinkAccountDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralberex.tgk.TestSupport.balance;
import static ru.ralberex.tgk.TestSupport.json;

/** The accounts tab: the list, its push channels, the detail it opens, unlinking and live refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountListTest {

    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    /**
     * Picks the row by its index among the list's attached children, which are the visible rows,
     * not adapter positions.
     */
    private static String text(RecyclerView list, int row, int id) {
        return TestSupport.text(list.getChildAt(row), id);
    }

    /** Signs a new user in with a debt account and an overpaid one. */
    private JSONObject[] signInWithTwoAccounts() {
        String userId = TestSupport.signIn().getObjectId();
        // Two different cities, so the installation later gets two city channels besides the two
        // account ids.
        JSONObject debt = TestSupport.newAccount(userId, json("city", "Улан-Удэ", "balance", balance(-2971.31)));
        JSONObject overpay = TestSupport.newAccount(userId, json("city", "Чита", "balance", balance(150.5)));
        return new JSONObject[]{debt, overpay};
    }

    @Test
    public void accountsTabListsTheUsersAccountsAndOpensOne() throws Exception {
        JSONObject[] accounts = signInWithTwoAccounts();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = TestSupport.list(controller.get(), R.id.profile_recyclerview, 2);
        TestSupport.screenshot(controller.get(), "accounts");

        // The order is not fixed, so the debt row is row 0 only if its account text matches the
        // debt's linkId, and row 1 otherwise.
        int debtRow = text(list, 0, R.id.item_profile_account).equals(accounts[0].getString("linkId")) ? 0 : 1;
        // The name line ends with the account's linkId.
        assertEquals("Тестов Тест " + accounts[0].getString("linkId"), text(list, debtRow, R.id.item_profile_name));
        assertEquals("г. Улан-Удэ, ул. Тестовая, д. 1", text(list, debtRow, R.id.item_profile_address));
        TextView debtSum = list.getChildAt(debtRow).findViewById(R.id.item_profile_sum);
        TextView overpaySum = list.getChildAt(1 - debtRow).findViewById(R.id.item_profile_sum);
        // The sum is shown as stored with a ₽ sign and is not padded, so 150.5 stays "150.5 ₽".
        assertEquals("-2971.31 ₽", debtSum.getText().toString());
        assertEquals("150.5 ₽", overpaySum.getText().toString());
        // A debt and an overpayment get different text colors, checked by exact value.
        assertEquals(Color.parseColor("#C62828"), debtSum.getCurrentTextColor());
        assertEquals(Color.parseColor("#2E7D32"), overpaySum.getCurrentTextColor());

        // The installation, as the server holds it, gets each account's id and each city.
        String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
        HashSet<String> expected = new HashSet<>(Arrays.asList(accounts[0].getString("objectId"), "Улан-Удэ",
                accounts[1].getString("objectId"), "Чита"));
        // Channels reach the server in the background, so the set is polled until it equals
        // exactly these four entries, with none extra.
        TestSupport.waitFor(() -> expected.equals(serverChannels(installationId)));

        list.getChildAt(debtRow).performClick();
        Intent detail = TestSupport.nextStarted(controller.get(), ProfileDetailActivity.class);
        // The detail screen receives the account's objectId, not the linkId shown in the row.
        assertEquals(accounts[0].getString("objectId"), detail.getStringExtra("EXTRA_ACCOUNT_ID"));
    }

    @Test
    public void addAccountSignsInFirstThenOpensLinking() throws Exception {
        String phone = TestSupport.newPhone();
        JSONObject account = TestSupport.newAccount(TestSupport.newUser(phone).getString("objectId"),
                json("city", "Каменск", "isOrg", true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);
        // Signed out, the bar has four items; the fifth appears only after sign-in.
        assertEquals(4, bar.getItemsCount());

        main.findViewById(R.id.profile_add_account).performClick();
        Intent auth = TestSupport.nextStarted(main, AuthActivity.class);
        // Signs in directly in place of the sign-in screen, so only the main screen's reaction to
        // RESULT_OK is under test.
        ParseUser.logIn(phone, TestSupport.PASSWORD); // what the sign-in screen does before it ends OK
        shadowOf(main).receiveResult(auth, Activity.RESULT_OK, null);
        // Both the bar and the list are rebuilt after the result, so the wait covers five bar
        // items and one listed account together.
        TestSupport.waitFor(() -> bar.getItemsCount() == 5
                && ((RecyclerView) main.findViewById(R.id.profile_recyclerview)).getChildCount() == 1);
        assertEquals(account.getString("linkId"),
                text(main.findViewById(R.id.profile_recyclerview), 0, R.id.item_profile_account));

        // Once a user is signed in, the same button opens account linking instead of sign-in.
        main.findViewById(R.id.profile_add_account).performClick();
        TestSupport.nextStarted(main, AccountActivity.class);
    }

    /** Drags the row at index to the right across the list, as a finger would. */
    private static void swipe(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // Touches at the row's vertical middle so the whole drag stays on that row.
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag starts at x 10, then moves in steps of 30 from x 40 up to the list's width. On
        // a 300-pixel list that is nine moves, at 40, 70 … 280, then the lift at 300.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 40; x <= list.getWidth(); x += 30) {
            // Advances the main looper 10 ms before each move, so each move arrives later than the
            // one before, as in a real drag.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // A second of idle time lets the swipe settle, so the unlink dialog is up when the caller
        // looks for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static UnlinkAccountDialog unlinkDialog(MainActivity activity) {
        // The dialog is found by its class-name tag; null means it is not showing.
        return (UnlinkAccountDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(UnlinkAccountDialog.class.getName());
    }

    @Test
    public void swipeOffersUnlinkCancelKeepsTheRowConfirmUnlinks() throws Exception {
        JSONObject[] two = signInWithTwoAccounts();
        // A third account makes three rows, two of them in the same city.
        JSONObject[] accounts = {two[0], two[1], TestSupport.newAccount(ParseUser.getCurrentUser().getObjectId(),
                json("city", "Чита", "balance", balance(10)))};
        // Kept so the REST reads below are made as this user and see only what this user may read.
        String session = ParseUser.getCurrentUser().getSessionToken();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = TestSupport.list(controller.get(), R.id.profile_recyclerview, 3);

        swipe(list, 0);
        TestSupport.assertWhole(unlinkDialog(controller.get()));
        unlinkDialog(controller.get()).getView().findViewById(R.id.dialog_ua_tv_cancel).performClick();
        // After cancel, the dialog closes, all three rows remain, and the swiped row slides back
        // to an x offset of 0.
        TestSupport.waitFor(() -> unlinkDialog(controller.get()) == null && list.getChildCount() == 3
                && list.getChildAt(0).getTranslationX() == 0);

        String first = text(list, 0, R.id.item_profile_account);
        JSONObject gone = null;
        // Finds which made account sits in row 0, as the order is not fixed; that account is the
        // one unlinked below.
        for (JSONObject account : accounts) if (first.equals(account.getString("linkId"))) gone = account;
        String goneId = gone.getString("objectId");
        swipe(list, 0);
        TestSupport.screenshot(controller.get(), "unlink_swiped");
        unlinkDialog(controller.get()).getView().findViewById(R.id.dialog_ua_tv_confirm).performClick();
        TestSupport.waitFor(() -> "Лицевой счет отвязан".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertNotEquals(first, text(list, 0, R.id.item_profile_account));
        // The user no longer sees the unlinked account; the others stay.
        assertEquals(101, TestSupport.rest("GET", "/classes/Account/" + goneId, null, session).getInt("code"));
        assertEquals(2, TestSupport.rest("GET", "/classes/Account", null, session).getJSONArray("results").length());
        // Its push channel is dropped too.
        String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
        // Only the unlinked account's id channel is checked, re-read from the server on each poll.
        TestSupport.waitFor(() -> !serverChannels(installationId).contains(goneId));

        // The row that moved up from the bottom opens its own account.
        JSONObject last = null;
        // The account now in row 1 is found by its linkId, as row 0 was above.
        for (JSONObject account : accounts) if (text(list, 1, R.id.item_profile_account).equals(account.getString("linkId"))) last = account;
        list.getChildAt(1).performClick();
        Intent detail = TestSupport.nextStarted(controller.get(), ProfileDetailActivity.class);
        assertEquals(last.getString("objectId"), detail.getStringExtra("EXTRA_ACCOUNT_ID"));

        // Once the list is left, a server save reaches it no more: no live query, nor the one
        // opened before the unlink, stays open.
        controller.pause().stop();
        // The screen is paused and stopped, then for three seconds the server saves a new balance
        // for the row-1 account.
        JSONObject balance = balance(-7.5);
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TestSupport.rest("PUT", "/classes/Account/" + last.getString("objectId"), json("balance", balance), null);
            // Each round advances the main looper half a second and sleeps half a second of real
            // time, so any server event has time to arrive and be posted. The sleep alone caps the
            // loop at six rounds.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(500);
        }
        ShadowLooper.idleMainLooper();
        // Row 1 must still show its old sum, not "-7.5 ₽".
        assertNotEquals("-7.5 ₽", text(list, 1, R.id.item_profile_sum));
    }

    @Test
    public void aServerSaveOfAListedAccountShowsItsNewTotal() throws Exception {
        JSONObject[] accounts = signInWithTwoAccounts();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = TestSupport.list(controller.get(), R.id.profile_recyclerview, 2);
        // As after a visit to another screen (an account's detail, the banner).
        controller.pause().stop().restart().resume();

        // The update below must still reach the list after the stop and restart above.
        String id = accounts[1].getString("objectId");
        String linkId = accounts[1].getString("linkId");
        JSONObject account = TestSupport.rest("GET", "/classes/Account/" + id, null, null);
        JSONObject balance = account.getJSONObject("balance");
        // Only the total's endAmount is changed; the rest of the balance is sent back as it was
        // read.
        balance.getJSONObject("total").put("endAmount", -100.25);
        // A one-element array lets the lambda keep the last save time; starting at 0 makes the
        // first poll save at once.
        long[] saved = {0};
        TestSupport.waitFor(() -> {
            // The live query connects in the background: the server saves again until it is heard.
            if (System.currentTimeMillis() - saved[0] > 1000) {
                TestSupport.rest("PUT", "/classes/Account/" + id, json("balance", balance), null);
                saved[0] = System.currentTimeMillis();
            }
            // Finds the overpay account's row again on each poll, as the order is not fixed.
            int row = text(list, 0, R.id.item_profile_account).equals(linkId) ? 0 : 1;
            return text(list, row, R.id.item_profile_sum).equals("-100.25 ₽");
        });
    }

    @Test
    public void rowsScrolledIntoViewShowOnlyTheirOwnAccountsSum() throws Exception {
        String userId = TestSupport.signIn().getObjectId();
        Map<String, String> expected = new HashMap<>();
        // Six accounts get balances -100 to -105, and six more get a null balance.
        for (int i = 0; i < 12; i++) {
            // Accounts with a balance, then new ones with none yet.
            JSONObject account = TestSupport.newAccount(userId, json("balance", i < 6 ? balance(-100 - i) : JSONObject.NULL));
            // The expected text is "linkId|sum". For i = 3 the int -103 joined with ".0 ₽" gives
            // "-103.0 ₽", and a null balance expects an empty sum.
            expected.put(account.getString("linkId"), account.getString("linkId") + "|" + (i < 6 ? (-100 - i) + ".0 ₽" : ""));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the list view exists and has at least one row before reading it.
        TestSupport.waitFor(() -> main.findViewById(R.id.profile_recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.profile_recyclerview)).getChildCount() > 0);
        RecyclerView list = main.findViewById(R.id.profile_recyclerview);
        Function<View, String> read = item -> TestSupport.text(item, R.id.item_profile_account) + "|"
                + TestSupport.text(item, R.id.item_profile_sum);
        // Down through the list, then back up: rows come into view in recycled holders.
        for (String row : TestSupport.rows(list, read)) {
            // The key is the linkId before the pipe, escaped because split takes a regex, so a
            // recycled holder still showing another account's sum fails the match.
            assertEquals(expected.get(row.split("\\|")[0]), row);
        }
        list.scrollToPosition(0);
        // The visible rows are checked again only once a holder for position 0 exists after the
        // scroll.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        for (int row = 0; row < list.getChildCount(); row++) {
            String shown = read.apply(list.getChildAt(row));
            assertEquals(expected.get(shown.split("\\|")[0]), shown);
        }
    }

    /**
     * Finds the server's installation record by the given installationId through a URL-encoded
     * where query and returns its channels. No record, or a record without channels, gives an
     * empty set. Any failure is rethrown unchecked, so the method can be called inside waitFor
     * lambdas.
     */
    private static HashSet<String> serverChannels(String installationId) {
        try {
            JSONArray found = TestSupport.rest("GET", "/installations?where="
                    + java.net.URLEncoder.encode(json("installationId", installationId).toString(), "UTF-8"),
                    null, null).getJSONArray("results");
            HashSet<String> channels = new HashSet<>();
            // optJSONArray returns null when channels is missing, and the loop guard below turns
            // that into an empty set.
            JSONArray list = found.length() == 0 ? new JSONArray() : found.getJSONObject(0).optJSONArray("channels");
            for (int i = 0; list != null && i < list.length(); i++) channels.add(list.getString(i));
            return channels;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
