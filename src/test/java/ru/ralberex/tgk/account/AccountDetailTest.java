/*
 * Robolectric tests that create an account on the backend through AccountFixture, open the account
 * detail screen and check what it shows and which screens its buttons open. Each test builds its
 * data first, then starts activities with start or openDetail and polls with waitFor, because the
 * screens fill in from the backend asynchronously. The static helpers text, start, openDetail,
 * click and dialog are also imported by PaymentTest, so changing their behaviour affects both test
 * classes.
 */
package ru.ralberex.tgk.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.service.AccountService;
import ru.ralberex.tgk.ui.activity.BalanceDetailActivity;
import ru.ralberex.tgk.ui.activity.ChartActivity;
import ru.ralberex.tgk.ui.activity.ListMetersActivity;
import ru.ralberex.tgk.ui.activity.NotificationActivity;
import ru.ralberex.tgk.ui.activity.PaymentActivity;
import ru.ralberex.tgk.ui.activity.ProfileDetailActivity;
import ru.ralberex.tgk.ui.dialog.BonusDialog;
import ru.ralberex.tgk.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralberex.tgk.TestSupport.json;
import static ru.ralberex.tgk.TestSupport.list;
import static ru.ralberex.tgk.TestSupport.rest;
import static ru.ralberex.tgk.TestSupport.waitFor;
import static ru.ralberex.tgk.account.AccountFixture.charge;
import static ru.ralberex.tgk.account.AccountFixture.meter;
import static ru.ralberex.tgk.account.AccountFixture.month;
import static ru.ralberex.tgk.account.AccountFixture.months;
import static ru.ralberex.tgk.account.AccountFixture.period;

/** Account detail (jobs 13–21 of the gap list): info, tariffs, months, bonus and what they open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class AccountDetailTest {

    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    /**
     * Returns the empty string when the view is not in the tree yet, so waitFor conditions can
     * poll a row or field before it exists instead of throwing a NullPointerException.
     */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * setup() drives the activity through create, start, postCreate, resume and visible, so its
     * views exist and its resume work has run when this returns.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns only once both the account number and the first tariff name are non-empty, the sign
     * that the backend data has arrived and been bound to the screen.
     */
    static ProfileDetailActivity openDetail(String objectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity.class)
                .putExtra("EXTRA_ACCOUNT_ID", objectId);
        ProfileDetailActivity activity = start(ProfileDetailActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.info_account).length() > 0 && text(root, R.id.rate_name).length() > 0);
        return activity;
    }

    /**
     * Returns the intent of the activity the click started, or null when it started none, which
     * the overpaid-account test relies on; each started intent is handed out once.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls until the fragment manager holds a fragment tagged with the class's full name, passes
     * it to TestSupport.assertWhole, then returns it cast to the requested type.
     */
    static <T extends Fragment> T dialog(AppCompatActivity activity, Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        TestSupport.assertWhole(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    @Test
    public void detailShowsInfoTariffsMonthsAndBonus() throws Exception {
        AccountFixture account = new AccountFixture();
        // A total of -1150.25 makes the account a debtor, so the sum is red with the debt label;
        // the address and the bonus 250 come from AccountFixture.create.
        ProfileDetailActivity activity = openDetail(account.create(months(), -1150.25));
        View root = activity.getWindow().getDecorView();
        assertEquals(account.linkId, text(root, R.id.info_account));
        assertEquals("-1150.25 ₽", text(root, R.id.info_sum));
        assertEquals(activity.getColor(R.color.colorRed), ((TextView) activity.findViewById(R.id.info_sum)).getCurrentTextColor());
        assertEquals("задолженность", text(root, R.id.info_sum_indicator));
        assertEquals("г. Чита, ул. Ленина, д. 1", text(root, R.id.rate_address));
        View tariff = list(activity, R.id.rate_recyclerview, 1).getChildAt(0);
        assertEquals("2450.17 руб./Гкал", text(tariff, R.id.item_rate));
        assertEquals("Отопление", text(tariff, R.id.item_title));

        // Newest month first; expanding it shows its charge rows.
        RecyclerView months = list(activity, R.id.profile_recyclerview, 3);
        assertEquals(DateUtils.convertDateToMonth(period(0)), text(months.getChildAt(0), R.id.item_parent_month));
        assertEquals(DateUtils.convertDateToMonth(period(2)), text(months.getChildAt(2), R.id.item_parent_month));
        // Expanding the current month inserts its two charge rows right under it: 3 months + 2 = 5
        // rows, heating at index 1 and hot water at index 2.
        months.getChildAt(0).performClick();
        list(activity, R.id.profile_recyclerview, 5);
        View heating = months.getChildAt(1);
        assertEquals("Отопление", text(heating, R.id.item_child_service));
        // Values of the fixture's current month: heating charged 1100.25 ending at -1200.25, hot
        // water ending at +50.
        assertEquals("1100.25", text(heating, R.id.item_child_credit));
        assertEquals("-1200.25", text(heating, R.id.item_child_total));
        assertEquals("50.0", text(months.getChildAt(2), R.id.item_child_total));
        TestSupport.screenshot(activity, "account_detail");

        assertEquals("250.0", text(root, R.id.profile_bonus_textview));
        // Tapping the bonus value opens BonusDialog, whose text is the bonus_text string resource.
        activity.findViewById(R.id.profile_bonus_textview).performClick();
        assertEquals(activity.getString(R.string.bonus_text), text(dialog(activity, BonusDialog.class).getView(), R.id.dt_text));
    }

    @Test
    public void chargeRowOpensBalanceDetailAtItsMonth() throws Exception {
        AccountFixture account = new AccountFixture();
        JSONArray months = new JSONArray();
        // Eight months are added oldest first (i = 7 down to 0); heating ends at -100 * i, so
        // period(7) totals -700 and the current month 0.
        for (int i = 7; i >= 0; i--) {
            months.put(month(period(i), false, charge("1", "Отопление", 1000, -100 * i), charge("2", "Горячая вода", 300, 0)));
        }
        ProfileDetailActivity activity = openDetail(account.create(months, 0));
        // Shown newest first, the oldest month period(7) is the last of the 8 rows; expanding it
        // puts its two charges at indexes 8 and 9.
        RecyclerView list = list(activity, R.id.profile_recyclerview, 8);
        list.getChildAt(7).performClick();
        list(activity, R.id.profile_recyclerview, 10);
        // The heating charge of period(7) opens BalanceDetailActivity with that month's period in
        // EXTRA_MONTH.
        list.getChildAt(8).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(period(7), intent.getStringExtra(BalanceDetailActivity.EXTRA_MONTH));

        // The current month first, then the others newest first, each with its charge rows;
        // scrolled to the chosen month.
        BalanceDetailActivity detail = start(BalanceDetailActivity.class, intent);
        RecyclerView rows = detail.findViewById(R.id.abd_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        // Each of the 8 months contributes a header and two charge rows: 8 * 3 = 24 items.
        assertEquals(24, rows.getAdapter().getItemCount());
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        // With the current month first and the rest newest first, period(7) is the eighth header
        // at 7 * 3 = 21; a first visible position past 0 shows the list was scrolled there.
        waitFor(() -> layout.findViewByPosition(21) != null);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        assertEquals(DateUtils.convertDateToMonth(period(7)), text(layout.findViewByPosition(21), R.id.ibdp_date));
        // -700.0 is the month's total: heating -100 * 7 plus hot water 0.
        assertEquals("-700.0", text(layout.findViewByPosition(21), R.id.ibdp_amount));
        View heating = layout.findViewByPosition(22);
        // Row 22 is period(7)'s heating charge; recharges 10.5, refunds 5.0 and payments 600.0 are
        // the fixed values every charge() gets.
        assertEquals(Arrays.asList("Отопление", "1000.0", "10.5", "5.0", "600.0"), Arrays.asList(text(heating, R.id.ibdc_service),
                text(heating, R.id.ibdc_charges), text(heating, R.id.ibdc_recharges), text(heating, R.id.ibdc_refunds),
                text(heating, R.id.ibdc_payments)));
        TestSupport.screenshot(detail, "balance_detail");
    }

    @Test
    public void balanceDetailPutsCurrentMonthFirstThenTheRestNewestFirst() throws Exception {
        AccountFixture account = new AccountFixture();
        // period(-1) is one month after the current one and is flagged pred; the array order is
        // period(1), period(0), period(-1).
        JSONArray months = new JSONArray(Arrays.asList(month(period(1), false, charge("1", "Отопление", 1, -1)),
                month(period(0), false, charge("1", "Отопление", 1, -2)), month(period(-1), true, charge("1", "Отопление", 1, -3))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceDetailActivity.class)
                .putExtra(BalanceDetailActivity.EXTRA_ACCOUNT_OBJECT_ID, account.create(months, -3));
        RecyclerView rows = list(start(BalanceDetailActivity.class, intent), R.id.abd_recycler_view, 6);
        // One charge per month gives 6 rows with headers at 0, 2 and 4: the current month, then
        // period(-1) as the newest, then period(1).
        assertEquals(Arrays.asList(DateUtils.convertDateToMonth(period(0)), DateUtils.convertDateToMonth(period(-1)),
                DateUtils.convertDateToMonth(period(1))), Arrays.asList(text(rows.getChildAt(0), R.id.ibdp_date),
                text(rows.getChildAt(2), R.id.ibdp_date), text(rows.getChildAt(4), R.id.ibdp_date)));
    }

    @Test
    public void sameMonthOfLastYearIsNotTakenAsTheCurrentMonth() throws Exception {
        // Oldest first (the payment screen takes the first current month), then newest first (the
        // month's detail takes the last).
        for (boolean newestFirst : new boolean[]{false, true}) {
            // period(12) shares its calendar month with period(0) one year earlier; only the
            // current month has cold water, ending at -5.
            List<JSONObject> months = new ArrayList<>(Arrays.asList(month(period(12), false, charge("1", "Отопление", 1, -12)),
                    month(period(1), false, charge("2", "Горячая вода", 1, -1)),
                    month(period(0), false, charge("3", "Холодная вода", 1, -5))));
            if (newestFirst) Collections.reverse(months);
            // Each pass creates its own account from a new fixture, so the two orders are checked
            // on separate data.
            String id = new AccountFixture().create(new JSONArray(months), -5);
            RecyclerView rows = list(start(BalanceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    BalanceDetailActivity.class).putExtra(BalanceDetailActivity.EXTRA_ACCOUNT_OBJECT_ID, id)), R.id.abd_recycler_view, 6);
            assertEquals(DateUtils.convertDateToMonth(period(0)), text(rows.getChildAt(0), R.id.ibdp_date));
            PaymentActivity payment = start(PaymentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("EXTRA_ACCOUNT_ID", id));
            // The payment screen's single row is the current month's cold water; heating would
            // mean last year's month was taken, hot water last month's.
            assertEquals("Холодная вода", text(list(payment, R.id.payment_recycler_view, 1).getChildAt(0), R.id.name_payment));
        }
    }

    @Test
    public void infoButtonsOpenMetersChartAndNotifications() throws Exception {
        AccountFixture account = new AccountFixture();
        // Meter 0101 gets readings 3.2 then 4.5, which meter() dates oldest first; 0202 gets 1 and
        // 2.
        String id = account.create(months(), -1150.25, meter("0101", "Кухня ГВС", 3.2, 4.5), meter("0202", "Ванная ХВС", 1, 2));
        for (String title : new String[]{"Показания приняты", "Начисления за месяц"}) {
            // Two notifications pointing at this account are posted through the REST API; the
            // later one, the monthly charges notice, is expected first in the list.
            rest("POST", "/classes/Notification", json("linkId", account.pointer(), "title", title, "message", title + "."), null);
        }
        ProfileDetailActivity activity = openDetail(id);

        // The send-readings button passes the same account objectId to ListMetersActivity.
        Intent meters = click(activity, R.id.info_send);
        assertEquals(ListMetersActivity.class.getName(), meters.getComponent().getClassName());
        assertEquals(id, meters.getStringExtra("EXTRA_ACCOUNT_ID"));

        ChartActivity chart = start(ChartActivity.class, click(activity, R.id.info_chart));
        View first = list(chart, R.id.chart_recyclerview, 2).getChildAt(0);
        assertEquals("0101", text(first, R.id.chart_meter_number));
        assertEquals("Кухня ГВС", text(first, R.id.chart_meter_place));
        // The chart's BarData is read by reflection from the view's field named data; its first
        // data set holds one bar per reading, in order.
        BarData data = ReflectionHelpers.getField(first.findViewById(R.id.item_chart), "data");
        List<BarEntry> bars = data.getDataSets().get(0).getEntries();
        assertEquals(Arrays.asList(3.2f, 4.5f), Arrays.asList(bars.get(0).getY(), bars.get(1).getY()));
        TestSupport.screenshot(chart, "chart");

        NotificationActivity notifications = start(NotificationActivity.class, click(activity, R.id.info_notification));
        View newest = list(notifications, R.id.an_recycler_view, 2).getChildAt(0);
        assertEquals("Начисления за месяц", text(newest, R.id.item_notifications_title));
        assertEquals("Начисления за месяц.", text(newest, R.id.item_notifications_text));
        // The notification was created during the test, so its date is today's as DateUtils
        // formats it.
        assertEquals(DateUtils.convertDateToString(new Date()), text(newest, R.id.item_notifications_date));
    }

    @Test
    public void overpaidAccountWithoutMetersIsGreenAndSaysSo() throws Exception {
        AccountFixture account = new AccountFixture();
        // A positive total of 50 means overpayment, shown green with the overpay label; no meters
        // are passed to create.
        ProfileDetailActivity activity = openDetail(account.create(months(), 50));
        TextView sum = activity.findViewById(R.id.info_sum);
        assertEquals("50.0 ₽", sum.getText().toString());
        assertEquals(activity.getColor(R.color.colorGreen), sum.getCurrentTextColor());
        assertEquals("переплата", text(activity.getWindow().getDecorView(), R.id.info_sum_indicator));
        for (int button : new int[]{R.id.info_send, R.id.info_chart}) {
            // Without meters both the send and chart buttons start nothing and show the same toast
            // instead.
            assertEquals(null, click(activity, button));
            assertEquals("У данного лицевого счета отсутствуют приборы учета", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void receiptRequestSavesInvoiceAndSaysSo() throws Exception {
        AccountFixture account = new AccountFixture();
        ProfileDetailActivity activity = openDetail(account.create(months(), -1150.25));
        activity.findViewById(R.id.info_ticket).performClick();
        // Polled because the toast appears only after the Invoice save completes.
        waitFor(() -> "Заявка принята. Квитанция будет выслана на почту".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one Invoice points at this account, read with the master key through
        // AccountFixture.find.
        assertEquals(1, account.find("Invoice").length());
    }

    @Test
    public void serverUpdateRedrawsDetailBalanceAndChart() throws Exception {
        AccountFixture account = new AccountFixture();
        String id = account.create(months(), -1150.25, meter("0101", "Кухня ГВС", 3.2));
        ProfileDetailActivity activity = openDetail(id);
        // Opening the detail started AccountService with the objectId under ACCOUNT_ID;
        // Robolectric only records the start, so the test builds and runs the service itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(id, service.getStringExtra("ACCOUNT_ID"));
        // startCommand(0, 1) passes no flags and start id 1; the controller is kept so the service
        // can be destroyed at the end.
        ServiceController<AccountService> running = Robolectric.buildService(AccountService.class, service).create().startCommand(0, 1);
        Intent balanceIntent = new Intent().putExtra(BalanceDetailActivity.EXTRA_ACCOUNT_OBJECT_ID, id);
        // Three months with two charges each give 9 balance rows; the chart starts with the single
        // meter 0101.
        RecyclerView balance = list(start(BalanceDetailActivity.class, balanceIntent), R.id.abd_recycler_view, 9);
        RecyclerView chart = list(start(ChartActivity.class, new Intent().putExtra("EXTRA_ACCOUNT_ID", id)), R.id.chart_recyclerview, 1);

        // The server's update of this account (as the billing refresh saves it), resent until the
        // subscription, which opens in the background, has delivered it.
        JSONArray months = months();
        // Index 2 is the current month, last in months(), now totalling 0.0.
        months.getJSONObject(2).put("total", json("endAmount", 0.0));
        int[] tick = {0};
        waitFor(() -> {
            // Resends on the first poll and every 25th after; tick is incremented before the PUT,
            // so the bonus goes 301, 326, 351 and so on, each starting with 3 unlike the original
            // 250.
            if (tick[0]++ % 25 == 0) {
                rest("PUT", "/classes/Account/" + id, json("bonus", 300 + tick[0], "balance",
                        json("balanceRow", months, "total", json("endAmount", 0.0)), "meters",
                        json("meter", new JSONArray().put(meter("0101", "Кухня ГВС", 3.2)).put(meter("0202", "Ванная", 1)))), null);
            }
            // Passes only when all screens reflect the update: the new bonus, the current month's
            // amount 0.0 at the top of the balance list, two meters in the chart and a 0.0 ₽ sum.
            return text(activity.getWindow().getDecorView(), R.id.profile_bonus_textview).startsWith("3")
                    && "0.0".equals(text(balance.getChildAt(0), R.id.ibdp_amount)) && chart.getChildCount() == 2
                    && "0.0 ₽".equals(text(activity.getWindow().getDecorView(), R.id.info_sum));
        });
        // Stops the service started above.
        running.destroy();
    }
}
