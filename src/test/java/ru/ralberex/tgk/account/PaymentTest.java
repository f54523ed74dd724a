/*
 * Robolectric tests of paying an account: from the payment screen opened by the account detail,
 * through the web payment page, to the confirmation screen, and from a scanned QR code. They reuse
 * AccountDetailTest's helpers and AccountFixture's three-month account, and check what the backend
 * stores as a Payment. The WebView is driven by calling its WebViewClient directly with the URLs a
 * page would navigate to, and activity results are handed back with receiveResult because
 * Robolectric does not deliver them by itself.
 */
package ru.ralberex.tgk.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.model.CardModel;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.PaymentActivity;
import ru.ralberex.tgk.ui.activity.PaymentCallbackActivity;
import ru.ralberex.tgk.ui.activity.PaymentWebViewActivity;
import ru.ralberex.tgk.ui.dialog.AddServiceDialog;
import ru.ralberex.tgk.ui.dialog.PaymentErrorDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralberex.tgk.TestSupport.list;
import static ru.ralberex.tgk.TestSupport.nextStarted;
import static ru.ralberex.tgk.TestSupport.waitFor;
import static ru.ralberex.tgk.account.AccountDetailTest.click;
import static ru.ralberex.tgk.account.AccountDetailTest.dialog;
import static ru.ralberex.tgk.account.AccountDetailTest.openDetail;
import static ru.ralberex.tgk.account.AccountDetailTest.start;
import static ru.ralberex.tgk.account.AccountDetailTest.text;

/** Paying an account (jobs 19, 22, 23 of the gap list): the payment screen, the gateway and QR codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class PaymentTest {

    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    /** The payment screen as the account detail's pay button opens it (debt -1200.25 and overpay 50). */
    private static PaymentActivity openPayment(AccountFixture account) throws Exception {
        // The fixture's current month leaves heating at -1200.25 and hot water at +50, so the
        // payment screen gets two rows.
        Intent intent = click(openDetail(account.create(AccountFixture.months(), -1150.25)), R.id.profile_pay);
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentActivity activity = start(PaymentActivity.class, intent);
        // Waits for both rows, then until the email field has been filled in.
        list(activity, R.id.payment_recycler_view, 2);
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.payment_email).length() > 0);
        return activity;
    }

    /**
     * Sum field of the payment row at the given child index of the list.
     */
    private static EditText field(Activity activity, int row) {
        RecyclerView rows = activity.findViewById(R.id.payment_recycler_view);
        return rows.getChildAt(row).findViewById(R.id.sum_payment);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks pay and returns the PaymentWebViewActivity intent it started.
     */
    private static Intent pay(PaymentActivity activity) {
        activity.findViewById(R.id.payment_pay).performClick();
        return nextStarted(activity, PaymentWebViewActivity.class);
    }

    @Test
    public void payFromAccountDetail() throws Exception {
        AccountFixture account = new AccountFixture();
        PaymentActivity activity = openPayment(account);
        // Heating's debt is offered as the positive sum 1200.25; the overpaid hot water row starts
        // at 0.
        assertEquals("1200.25", field(activity, 0).getText().toString());
        assertEquals("0", field(activity, 1).getText().toString());
        assertEquals("Итого к оплате: 1200.25 ₽", text(activity.getWindow().getDecorView(), R.id.payment_total));

        field(activity, 0).setText("1000.1");
        activity.findViewById(R.id.payment_add_service).performClick();
        // The add-service dialog lists only cold water, the service found in an older month but
        // not among the current month's rows.
        RecyclerView services = dialog(activity, AddServiceDialog.class).getView().findViewById(R.id.service_recycler_view);
        waitFor(() -> services.getChildCount() == 1);
        assertEquals("Холодная вода", text(services.getChildAt(0), R.id.item_city_name));
        services.getChildAt(0).performClick();
        list(activity, R.id.payment_recycler_view, 3);
        field(activity, 2).setText("250.2");
        // 1000.1 + 0 + 250.2 = 1250.30, shown with two decimals.
        assertEquals("Итого к оплате: 1250.30 ₽", text(activity.getWindow().getDecorView(), R.id.payment_total));
        type(activity, R.id.payment_email, "payer@example.com");
        type(activity, R.id.payment_card_number, "4111111111111111");
        type(activity, R.id.payment_card_date, "12/29");
        type(activity, R.id.payment_card_holder, "IVAN PETROV");
        // Ticking save card is what makes the card number and date come back on the next payment
        // screen.
        activity.findViewById(R.id.payment_save_card).performClick();
        TestSupport.screenshot(activity, "payment");

        Intent gateway = pay(activity);
        assertFalse(gateway.getBooleanExtra("scanned", true));
        assertEquals(account.linkId, gateway.getStringExtra("account_id"));
        // The sum goes to the gateway in kopecks: 1250.30 rubles × 100 = 125030.
        assertEquals(125030L, gateway.getLongExtra("sum", 0));

        // The Payment on the server: debt rows only, amounts in rubles.
        JSONObject saved = account.find("Payment").getJSONObject(0);
        // The gateway intent's payment_id is the objectId of the Payment stored for this account.
        assertEquals(gateway.getStringExtra("payment_id"), saved.getString("objectId"));
        assertEquals(1250.3, saved.getDouble("totalAmount"), 0);
        assertEquals("payer@example.com", saved.getString("email"));
        JSONArray paid = saved.getJSONObject("data").getJSONArray("payment");
        List<String> events = new ArrayList<>();
        for (int i = 0; i < paid.length(); i++) {
            JSONObject e = paid.getJSONObject(i);
            events.add(e.getString("id") + " " + e.getString("name") + " " + e.getDouble("amount"));
        }
        // The hot water row at 0 is left out; the others keep service id, name and their amount in
        // rubles.
        assertEquals(Arrays.asList("1 Отопление 1000.1", "3 Холодная вода 250.2"), events);

        // The next payment remembers the email and the card.
        PaymentActivity again = start(PaymentActivity.class, activity.getIntent());
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.payment_email).length() > 0);
        assertEquals("payer@example.com", text(again.getWindow().getDecorView(), R.id.payment_email));
        assertEquals("4111111111111111", text(again.getWindow().getDecorView(), R.id.payment_card_number));
        assertEquals("12/29", text(again.getWindow().getDecorView(), R.id.payment_card_date));
    }

    @Test
    public void payNeedsAnEmailAndASum() throws Exception {
        AccountFixture account = new AccountFixture();
        PaymentActivity activity = openPayment(account);
        type(activity, R.id.payment_email, "");
        activity.findViewById(R.id.payment_pay).performClick();
        // An empty email stops the payment with the require_field error on that field.
        assertEquals(activity.getString(R.string.require_field), ((EditText) activity.findViewById(R.id.payment_email)).getError().toString());

        type(activity, R.id.payment_email, "payer@example.com");
        // With heating cleared and hot water at 0 there is nothing to pay: a toast, no activity
        // started and no Payment stored.
        field(activity, 0).setText("");
        activity.findViewById(R.id.payment_pay).performClick();
        assertEquals("Введите сумму оплаты", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, account.find("Payment").length());
    }

    @Test
    public void gatewayStandInLeavesThePaymentUnpaid() throws Exception {
        // A saved card, so the page's form can be filled from it once loaded.
        new PreferenceManager(RuntimeEnvironment.getApplication()).saveCard(new CardModel("4111111111111111", "12/29", "IVAN PETROV"));
        // An intent shaped as pay() produces it: not scanned, account 123456789, payment p1 and
        // 125030 kopecks.
        Intent intent = new Intent().putExtra("scanned", false).putExtra("account_id", "123456789")
                .putExtra("payment_id", "p1").putExtra("sum", 125030L);
        PaymentWebViewActivity activity = start(PaymentWebViewActivity.class, intent);
        WebView web = activity.findViewById(R.id.payment_webview);
        String gateway = shadowOf(web).getLastLoadedUrl();
        assertTrue(gateway, gateway.startsWith(activity.getString(R.string.payment_gateway_url) + "/pages/?"));
        // The order's three values end the query as o.paymentId, o.account and o.amount.
        assertTrue(gateway, gateway.endsWith("&o.paymentId=p1&o.account=123456789&o.amount=125030"));

        // The page loads: the saved card fills its form.
        shadowOf(web).getWebViewClient().onPageFinished(web, gateway);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("$('#year').val('29')"));

        // The stand-in's page leads only to the failure URL: the error dialog; retry loads the
        // gateway again, cancel ends the payment.
        String page = new Scanner(new URL(gateway).openStream(), "UTF-8").useDelimiter("\\A").next();
        // 125030 kopecks are shown as 1250.3 ₽.
        assertTrue(page, page.contains("1250.3 ₽"));
        Matcher next = Pattern.compile("id=\"pay\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, next.find());
        // Following the page's pay link reaches the failure URL, which opens PaymentErrorDialog.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next.group(1));
        dialog(activity, PaymentErrorDialog.class).getView().findViewById(R.id.payment_dialog_retry).performClick();
        // Retry reloads the original gateway URL and leaves the WebView visible.
        assertEquals(gateway, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next.group(1));
        dialog(activity, PaymentErrorDialog.class).getView().findViewById(R.id.payment_dialog_cancel).performClick();
        // Cancel finishes the page with RESULT_CANCELED.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void paidPaymentShowsThatItWasAccepted() throws Exception {
        PaymentActivity activity = openPayment(new AccountFixture());
        Intent gateway = pay(activity);
        PaymentWebViewActivity web = start(PaymentWebViewActivity.class, gateway);
        WebView view = web.findViewById(R.id.payment_webview);

        // Paid (set here alone): the gateway sends the page to the order's success URL.
        String success = Uri.parse(shadowOf(view).getLastLoadedUrl()).getQueryParameter("back_url_s");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, success);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // The page's result intent is handed to PaymentActivity, which then starts the
        // confirmation screen and finishes.
        shadowOf(activity).receiveResult(gateway, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        PaymentCallbackActivity accepted = start(PaymentCallbackActivity.class, nextStarted(activity, PaymentCallbackActivity.class));
        assertTrue(activity.isFinishing());
        // The amount is the unedited default sum, 1200.25.
        assertEquals("Платеж на сумму 1200.25 ₽ принят. Спасибо!", text(accepted.getWindow().getDecorView(), R.id.payment_text));
        accepted.findViewById(R.id.payment_button).performClick();
        assertTrue(accepted.isFinishing());
    }

    @Test
    public void scannedPaymentCodeOpensThePaymentPage() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Switches to the screen holding the scan button; waitFor covers its views appearing after
        // the switch.
        main.selectItem(3);
        waitFor(() -> main.findViewById(R.id.prefs_scan) != null);
        main.findViewById(R.id.prefs_scan).performClick();
        Intent scan = nextStarted(main, CaptureActivity.class);
        String code = "https://pay.utility.example/invoice?id=42";
        // Hands back a scanner result with the decoded text under Intents.Scan.RESULT.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));

        Intent page = nextStarted(main, PaymentWebViewActivity.class);
        // A scanned code is flagged scanned and its URL is loaded as is, without the gateway's
        // query.
        assertTrue(page.getBooleanExtra("scanned", false));
        PaymentWebViewActivity web = start(PaymentWebViewActivity.class, page);
        WebView view = web.findViewById(R.id.payment_webview);
        assertEquals(code, shadowOf(view).getLastLoadedUrl());
        // The failure URL opens the error dialog; retry reloads the scanned URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.utility.example/payment-failed?id=42");
        dialog(web, PaymentErrorDialog.class).getView().findViewById(R.id.payment_dialog_retry).performClick();
        assertEquals(code, shadowOf(view).getLastLoadedUrl());

        // The success URL finishes the page with RESULT_OK; the confirmation text then carries no
        // amount.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.utility.example/payment-succeeded?id=42");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        PaymentCallbackActivity accepted = start(PaymentCallbackActivity.class, nextStarted(main, PaymentCallbackActivity.class));
        assertEquals("Платеж принят. Спасибо!", text(accepted.getWindow().getDecorView(), R.id.payment_text));
    }
}
