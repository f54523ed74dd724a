/*
 * Robolectric tests of the meter-reading screens against the server reached through TestSupport.
 * Each test signs in a new user whose account stores a meters block, then opens ListMetersActivity
 * or AddMeterActivity with the account id and a meter position as extras. The tests check what is
 * displayed, how the integer and decimal fields trim input, which TextDialog or MeterEqualsDialog
 * appears, and which MeterData rows reach the server. The accountId field is shared state: signIn
 * sets it, and openMeter and sent read it, so signIn must come first.
 */
package ru.ralberex.tgk.ui;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.ui.activity.AddMeterActivity;
import ru.ralberex.tgk.ui.activity.ListMetersActivity;
import ru.ralberex.tgk.ui.dialog.MeterEqualsDialog;
import ru.ralberex.tgk.ui.dialog.TextDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.ralberex.tgk.TestSupport.json;
import static ru.ralberex.tgk.TestSupport.text;

/** Meter readings: the meter list, one meter's screen and sending a reading (#10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetersTest {

    /**
     * Set by each signIn call; a later call in the same test replaces it, so openMeter and sent
     * then target the newest account.
     */
    private String accountId;

    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    /** Signs a new user in, with an account in the city holding these meters. */
    private void signIn(String city, JSONObject... meters) throws Exception {
        // The meters are nested as {"meter": [...]} inside the account data, and the new account
        // belongs to the user just signed in.
        accountId = TestSupport.newAccount(TestSupport.signIn().getObjectId(), json("city", city, "fio", "Тестов Т.",
                "adress", "ул. Тестовая, 1", "meters", json("meter", new JSONArray(java.util.Arrays.asList(meters)))))
                .getString("objectId");
    }

    /** Readings of Oct, Nov and Dec 2025, written out of date order. */
    private static JSONObject meter(String id, String place, int capacity, boolean readOnly, String verifyDate,
                                    double oct, double nov, double dec) {
        JSONArray rows = new JSONArray();
        // Rows are stored December, October, November, so a history expected newest-first shows
        // the app orders them by period rather than by storage order.
        rows.put(json("period", "01.12.2025", "endAmount", dec, "charge", 1));
        rows.put(json("period", "01.10.2025", "endAmount", oct, "charge", 1));
        rows.put(json("period", "01.11.2025", "endAmount", nov, "charge", 1));
        return json("id", id, "regNum", "R-" + id, "place", place, "unit", "м³", "capacity", capacity,
                "readOnly", readOnly, "verifyDate", verifyDate, "chargeRows", rows);
    }

    private static JSONObject meter(String id, double last) {
        // Shorthand for a writable meter with capacity 5, whose verification date the tests treat
        // as not expired; for last 120.5 the readings are 100.5, 110.5 and 120.5.
        return meter(id, "Кухня ГВС", 5, false, "31.12.2030", last - 20, last - 10, last);
    }

    private AddMeterActivity openMeter(int position) {
        Intent intent = new Intent().putExtra(ListMetersActivity.EXTRA_ACCOUNT_ID, accountId)
                .putExtra(ListMetersActivity.EXTRA_METER_POSITION, position);
        AddMeterActivity activity = Robolectric.buildActivity(AddMeterActivity.class,
                intent.setClassName("ru.ralberex.tgk", AddMeterActivity.class.getName())).setup().get();
        // The wait covers meter data that appears only after setup; an empty place text means the
        // screen is not filled in yet.
        TestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.add_meter_place)).length() > 0);
        return activity;
    }

    /**
     * Fills both parts of a reading and presses the send button; an empty decimal string is
     * allowed.
     */
    private static void send(AddMeterActivity activity, String integer, String decimal) {
        ((EditText) activity.findViewById(R.id.add_meter_int)).setText(integer);
        ((EditText) activity.findViewById(R.id.add_meter_decimal)).setText(decimal);
        activity.findViewById(R.id.add_meter_meter).performClick();
    }

    private static DialogFragment dialog(AddMeterActivity activity, Class<?> type) {
        // The condition is already true, so the call serves only for whatever processing waitFor
        // does before testing it.
        TestSupport.waitFor(() -> true);
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        // A dialog is found by its class name as tag, and one that is found but no longer added
        // counts as absent, so the helper returns null.
        boolean shown = f != null && f.isAdded();
        if (shown) TestSupport.assertWhole(f);
        return shown ? (DialogFragment) f : null;
    }

    private JSONArray sent() {
        // MeterData rows whose linkId points at this account; the tests use the row order as the
        // order of sending.
        return TestSupport.find("MeterData", json("linkId", TestSupport.pointer("Account", accountId)));
    }

    private static void assertSent(JSONObject meterData, String meterId, double amount) throws Exception {
        JSONObject reading = meterData.getJSONObject("data").getJSONArray("meters").getJSONObject(0);
        // The reading must hold exactly two keys, id and amount, so any extra field fails; amounts
        // are compared within 1e-9.
        assertEquals(2, reading.length());
        assertEquals(meterId, reading.getString("id"));
        assertEquals(amount, reading.getDouble("amount"), 1e-9);
    }

    private static void assertSentAndClosed(AddMeterActivity activity) {
        // The toast is checked only after the activity is finishing, so it must be the one raised
        // by the send.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("Показания переданы", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsEachMeterWithPlaceAndLastReadingAndOpensIt() throws Exception {
        signIn("Чита", meter("m1", "Кухня ГВС", 5, false, null, 100, 110, 120.5),
                meter("m2", "Ванная ХВС", 5, false, null, 200, 210, 215),
                json("id", "m3", "regNum", "R-m3", "place", "Новый ХВС", "unit", "м³", "capacity", 5, "chargeRows", new JSONArray()));
        // Literal extra names here and at the started intent below check the key strings
        // themselves, not only the constants.
        Intent intent = new Intent().setClassName("ru.ralberex.tgk", ListMetersActivity.class.getName())
                .putExtra("EXTRA_ACCOUNT_ID", accountId);
        ListMetersActivity activity = Robolectric.buildActivity(ListMetersActivity.class, intent).setup().get();
        RecyclerView list = TestSupport.list(activity, R.id.list_meters_toolbar_rv, 3);

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Кухня ГВС", text(list.getChildAt(0), R.id.item_list_meters_name));
        assertEquals("120.5", text(list.getChildAt(0), R.id.item_list_meters_amount));
        assertEquals("Ванная ХВС", text(second, R.id.item_list_meters_name));
        // Amounts print as doubles, so 215 shows "215.0"; the value shown is the December reading,
        // the newest.
        assertEquals("215.0", text(second, R.id.item_list_meters_amount));
        // A new meter with no readings yet shows none.
        assertEquals("", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.item_list_meters_amount));

        second.performClick();
        Intent next = TestSupport.nextStarted(activity, AddMeterActivity.class);
        assertEquals(accountId, next.getStringExtra("EXTRA_ACCOUNT_ID"));
        // Clicking the second row starts AddMeterActivity with position 1.
        assertEquals(1, next.getIntExtra("EXTRA_METER_POSITION", -1));

        // The new meter takes its first reading.
        AddMeterActivity first = openMeter(2);
        send(first, "5", "");
        assertSentAndClosed(first);
        // The meter with no earlier reading accepts "5" with an empty decimal, and it is sent as
        // 5.0.
        assertSent(sent().getJSONObject(0), "m3", 5.0);
    }

    @Test
    public void meterShowsItsDataAndHistoryNewestFirstAndLimitsTheInput() throws Exception {
        // m2 has capacity 9, which sets the input limits checked below.
        signIn("Чита", meter("m1", 120.5), meter("m2", "Ванная ХВС", 9, false, "31.12.2030", 200, 210, 215));
        AddMeterActivity activity = openMeter(1);

        assertEquals("R-m2", text(activity.getWindow().getDecorView(), R.id.add_meter_number));
        assertEquals("Ванная ХВС", text(activity.getWindow().getDecorView(), R.id.add_meter_place));
        assertEquals("м³", text(activity.getWindow().getDecorView(), R.id.add_meter_unit));
        // A writable, unexpired meter opens with no dialog.
        assertNull(dialog(activity, TextDialog.class));
        RecyclerView history = TestSupport.list(activity, R.id.add_meter_recyclerview, 3);
        // Newest first: December 215, November 210, October 200, though the rows were stored
        // December, October, November.
        String[] expected = {"215.0", "210.0", "200.0"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], text(history.findViewHolderForAdapterPosition(i).itemView, R.id.item_meters_total));
        }

        EditText integer = activity.findViewById(R.id.add_meter_int);
        EditText decimal = activity.findViewById(R.id.add_meter_decimal);
        integer.setText("12345678");
        decimal.setText("98765");
        assertEquals("123456", integer.getText().toString());   // capacity 9: 9 - 3 digits
        // The decimal field keeps at most three digits, so "98765" becomes "987".
        assertEquals("987", decimal.getText().toString());
        integer.setText("12,");
        assertEquals("12", integer.getText().toString());
        assertTrue(decimal.hasFocus());
        // Focus is put back on the integer field so the dot case proves the jump to the decimal
        // field again.
        integer.requestFocus();
        // Typing a comma or a dot is dropped from the integer field and moves focus to the decimal
        // field.
        integer.setText("7.");
        assertEquals("7", integer.getText().toString());
        assertTrue(decimal.hasFocus());
    }

    @Test
    public void readOnlyMeterIsViewOnlyAndAnExpiredOneSaysSoByCity() throws Exception {
        // m1 is read-only; m2 is writable but its verification date has passed.
        signIn("Чита", meter("m1", "Кухня ГВС", 5, true, null, 1, 2, 3),
                meter("m2", "Кухня ХВС", 5, false, "01.01.2020", 1, 2, 3));
        AddMeterActivity readOnly = openMeter(0);
        assertEquals(View.GONE, readOnly.findViewById(R.id.add_meter_layout).getVisibility());
        assertEquals(View.VISIBLE, readOnly.findViewById(R.id.no_add_meter_layout).getVisibility());
        assertEquals("Доступен только просмотр", text(readOnly.getWindow().getDecorView(), R.id.no_add_meter));
        // A read-only meter shows only the notice, with no dialog.
        assertNull(dialog(readOnly, TextDialog.class));

        AddMeterActivity expired = openMeter(1);
        assertEquals(View.GONE, expired.findViewById(R.id.add_meter_layout).getVisibility());
        assertEquals("Истек срок поверки", text(expired.getWindow().getDecorView(), R.id.no_add_meter));
        DialogFragment shown = dialog(expired, TextDialog.class);
        // The expiry dialog text depends on the account's city; this account's city gets the
        // meter_expired_text_chita string.
        assertEquals(expired.getString(R.string.meter_expired_text_chita), text(shown.getView(), R.id.dt_text));

        for (String city : new String[]{"Улан-Удэ", "Каменск"}) {
            // Each signIn replaces accountId, so openMeter(0) opens the new account's single
            // meter; both of these cities get the meter_expired_text_uu string.
            signIn(city, meter("m1", "Кухня ГВС", 5, false, "01.01.2020", 1, 2, 3));
            shown = dialog(openMeter(0), TextDialog.class);
            assertEquals(expired.getString(R.string.meter_expired_text_uu), text(shown.getView(), R.id.dt_text));
        }
    }

    @Test
    public void readingAboveTheLastIsSentAndMoreThan50AboveWarnsOnceFirst() throws Exception {
        signIn("Чита", meter("m1", 120.5), meter("m2", 300));
        AddMeterActivity activity = openMeter(0);
        EditText integer = activity.findViewById(R.id.add_meter_int);
        integer.setText("1234567");
        // With capacity 9 giving six integer digits, capacity 5 still allows five here, not 5 - 3
        // = 2.
        assertEquals("12345", integer.getText().toString());   // capacity 5: never fewer than 5 digits
        // 121 is 0.5 above the last reading of 120.5 and is sent with no dialog.
        send(activity, "121", "");
        assertSentAndClosed(activity);
        assertEquals(1, sent().length());
        assertSent(sent().getJSONObject(0), "m1", 121.0);

        activity = openMeter(1);
        send(activity, "350", "5");
        // 350.5 is 50.5 above the last reading of 300, which is over 50, so the warning appears
        // before anything is sent.
        DialogFragment warning = dialog(activity, TextDialog.class);
        assertEquals(activity.getString(R.string.meter_large_text), text(warning.getView(), R.id.dt_text));
        warning.getView().findViewById(R.id.dt_close).performClick();
        assertEquals(1, sent().length());
        // Pressing send again after closing the warning sends 350.5 with no second warning; it
        // becomes the second MeterData row.
        activity.findViewById(R.id.add_meter_meter).performClick();
        assertSentAndClosed(activity);
        assertSent(sent().getJSONObject(1), "m2", 350.5);
    }

    @Test
    public void readingEqualToTheLastAsksFirstAndOneBelowIsRefused() throws Exception {
        signIn("Чита", meter("m1", 120.5));
        AddMeterActivity activity = openMeter(0);
        // 100 is below the last reading of 120.5, so the reading is refused and nothing is sent.
        send(activity, "100", "");
        DialogFragment refused = dialog(activity, TextDialog.class);
        assertEquals(activity.getString(R.string.meter_less_text), text(refused.getView(), R.id.dt_text));
        refused.dismiss();

        send(activity, "120", "5");
        // 120.5 equals the last reading, so the app asks for confirmation instead of sending.
        DialogFragment ask = dialog(activity, MeterEqualsDialog.class);
        ask.getView().findViewById(R.id.meter_equals_no).performClick();
        assertNull(dialog(activity, MeterEqualsDialog.class));
        // Answering no closes the dialog, keeps the screen open and sends nothing.
        assertFalse(activity.isFinishing());
        assertEquals(0, sent().length());

        activity.findViewById(R.id.add_meter_meter).performClick();
        // Pressing send again asks again, and answering yes sends the equal value 120.5.
        dialog(activity, MeterEqualsDialog.class).getView().findViewById(R.id.meter_equals_yes).performClick();
        assertSentAndClosed(activity);
        assertEquals(1, sent().length());
        assertSent(sent().getJSONObject(0), "m1", 120.5);
    }
}
