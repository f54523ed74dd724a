/*
 * Robolectric tests for AccountActivity, which links a server Account to the signed-in user. The
 * flow is an account step (number, city, org flag), then either a masked phone or a passport form,
 * then a four-box SMS code. Accounts are created unowned with newAccount(null, …) and codes are
 * read back from the SmsCode class. Success is checked by the activity finishing with RESULT_OK
 * and the account becoming readable with the user's session token. Each view helper waits for its
 * view to be shown, so it works across step changes.
 */
package ru.ralberex.tgk.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.parse.ParseTestReset;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.ui.activity.AccountActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.dialog.CityPickerDialog;
import ru.ralberex.tgk.ui.dialog.NonExistPhoneDialog;
import ru.ralberex.tgk.ui.dialog.SupportPickerDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralberex.tgk.TestSupport.json;

/** Linking an account to the signed-in user: by the account's phone or by passport, then the SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkingTest {

    /**
     * Passport stored on accounts for the passport tests; the form must match serie and num, typed
     * together as ten digits.
     */
    private static final JSONObject PASSPORT = json("serie", "7605", "num", "112233",
            "date", "20.09.2012", "birthDate", "17.11.1979", "birthPlace", "г. Чита");

    /**
     * The AccountActivity under test, set by openLinking or built from MainActivity's intent, and
     * read by every view helper.
     */
    private Activity activity;

    @After
    public void tearDown() {
        ParseTestReset.reset();
    }

    private void openLinking() {
        activity = Robolectric.setupActivity(AccountActivity.class);
    }

    /** A new signed-in user opens the linking screen and fills the account step for a new account. */
    private JSONObject startLinking(String city, boolean org, String phone, JSONObject passport) throws Exception {
        TestSupport.signIn();
        // The account has no owner, so linking is what gives the signed-in user access to it.
        JSONObject account = TestSupport.newAccount(null, json("city", city, "isOrg", org, "phone", phone, "passport", passport));
        openLinking();
        accountStep(account.getString("linkId"), city, org);
        return account;
    }

    private <T extends View> T view(int id) {
        // Returns the view only once it exists and is shown, cast to whatever type the caller asks
        // for.
        TestSupport.waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        this.<EditText>view(id).setText(text);
    }

    private String error(int tilId) {
        CharSequence error = this.<TextInputLayout>view(tilId).getError();
        // The TextInputLayout's error as a string, or null when none is set.
        return error == null ? null : error.toString();
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        // Waits for a fragment of the class that already has a view, then checks it with
        // assertWhole.
        TestSupport.waitFor(() -> dialogOrNull(type) != null && dialogOrNull(type).getView() != null);
        TestSupport.assertWhole(dialogOrNull(type));
        return dialogOrNull(type);
    }

    private DialogFragment dialogOrNull(Class<? extends DialogFragment> type) {
        for (android.support.v4.app.Fragment f : ((AccountActivity) activity).getSupportFragmentManager().getFragments()) {
            // First fragment of the class, whether or not its view exists yet.
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    /** Taps the row that reads text in a dialog's list. */
    private void pick(Class<? extends DialogFragment> type, String text) {
        // Matches by prefix and looks only at child views currently attached, so the wanted row
        // must be laid out; these dialogs all use the dcp_recycler_view id.
        RecyclerView rows = dialog(type).getView().findViewById(R.id.dcp_recycler_view);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.item_city_name);
            if (name.getText().toString().startsWith(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The account step as a user fills it: number, city from the picker, the org box, next. */
    private void accountStep(String linkId, String city, boolean org) {
        type(R.id.id_linking, linkId);
        view(R.id.city_linking).performClick();
        pick(CityPickerDialog.class, city);
        this.<CheckBox>view(R.id.check_linking).setChecked(org);
        view(R.id.next_linking).performClick();
    }

    /** The newest SMS code the stand-in recorded for the account, once it holds count of them. */
    private static String smsCode(String accountId, int count) throws Exception {
        JSONArray[] codes = new JSONArray[1];
        // The one-element array lets the lambda hand back its last query. The find re-runs until
        // exactly count codes exist, and the code at index count − 1 is returned.
        TestSupport.waitFor(() -> (codes[0] = TestSupport.find("SmsCode",
                json("account", TestSupport.pointer("Account", accountId)))).length() == count);
        return codes[0].getJSONObject(count - 1).getString("code");
    }

    private void smsStep(String code) {
        int[] boxes = {R.id.first_sms, R.id.second_sms, R.id.third_sms, R.id.fourth_sms};
        // One character of code goes into each of the four boxes, so code must have at least four;
        // add_sms then submits.
        for (int i = 0; i < 4; i++) type(boxes[i], code.substring(i, i + 1));
        view(R.id.add_sms).performClick();
    }

    private static boolean linked(String accountId) {
        // The GET uses the current user's session token; has("objectId") holds only when the
        // account came back to that session.
        return TestSupport.rest("GET", "/classes/Account/" + accountId, null,
                ParseUser.getCurrentUser().getSessionToken()).has("objectId");
    }

    @Test
    public void linkByPhoneAddsTheAccountToTheList() throws Exception {
        // The user already owns one account, so the profile list starts at one row and must grow
        // to two.
        String userId = TestSupport.signIn().getObjectId();
        TestSupport.newAccount(userId, json("city", "Улан-Удэ", "balance", TestSupport.balance(10)));
        JSONObject account = TestSupport.newAccount(null, json("city", "Чита", "phone", "79021234567",
                "balance", TestSupport.balance(-55.5)));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = TestSupport.list(main, R.id.profile_recyclerview, 1);
        main.findViewById(R.id.profile_add_account).performClick();
        Intent intent = TestSupport.nextStarted(main, AccountActivity.class);
        activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();

        accountStep(account.getString("linkId"), "Шерловая гора", false); // served as Чита
        // The phone step shows the account's phone masked, keeping the country and operator codes
        // and the last two digits.
        assertEquals("7 (902) ***-**-67", this.<EditText>view(R.id.phone_phone).getText().toString());
        TestSupport.screenshot(activity, "linking_phone");
        view(R.id.next_phone).performClick();
        smsStep(smsCode(account.getString("objectId"), 1));
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Handing the result back to MainActivity makes the profile list gain the linked account.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertTrue(linked(account.getString("objectId")));
    }

    @Test
    public void accountWithoutPhoneOffersSupportOrPassport() throws Exception {
        // With no phone on the account, next opens NonExistPhoneDialog instead of the phone step.
        JSONObject account = startLinking("Чита", false, null, PASSPORT);
        TextView title = dialog(NonExistPhoneDialog.class).getView().findViewById(R.id.dcp_title);
        assertEquals("Лицевой счет не имеет привязанных номеров. Выберите способ привязки:", title.getText().toString());
        pick(NonExistPhoneDialog.class, "Тех. поддержка");
        pick(SupportPickerDialog.class, "+70000000001");
        // Picking a support number starts ACTION_DIAL with that number.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+70000000001", dial.getDataString());

        // Next reopens the same choice; the passport route shows the passport form.
        view(R.id.next_linking).performClick();
        pick(NonExistPhoneDialog.class, "Привязать по паспорту");
        view(R.id.serie_passport);
    }

    private void pickDate(int field, int year, int month, int day) {
        view(field).performClick();
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment) dialog(CalendarDatePickerDialogFragment.class);
        // The month argument is zero-based: 8 shows as the ninth month and 10 as the eleventh, as
        // the date field check shows.
        picker.onDayOfMonthSelected(year, month, day);
        picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
    }

    @Test
    public void linkByPassportAfterAMismatch() throws Exception {
        // The account has a phone, so the phone step appears; passport_phone switches to the
        // passport form instead.
        JSONObject account = startLinking("Улан-Удэ", false, "79021234567", PASSPORT);
        view(R.id.passport_phone).performClick();

        view(R.id.add_passport).performClick();
        // An empty submit marks all five required fields.
        for (int til : new int[]{R.id.flp_til_passport_series, R.id.flp_til_passport_date, R.id.flp_til_phone,
                R.id.flp_til_birthday, R.id.flp_til_place_of_birth}) {
            assertEquals("Обязательное поле", error(til));
        }

        // Ten digits are shown as series and number split by a space; the last digit differs from
        // PASSPORT, so submitting fails with a mismatch on the series field.
        type(R.id.serie_passport, "7605112234");
        assertEquals("7605 112234", this.<EditText>view(R.id.serie_passport).getText().toString());
        pickDate(R.id.date_passport, 2012, 8, 20);
        assertEquals("20.09.2012", this.<EditText>view(R.id.date_passport).getText().toString());
        type(R.id.phone_passport, "9147654321");
        assertEquals("7 (914) 765 43 21", this.<EditText>view(R.id.phone_passport).getText().toString());
        pickDate(R.id.birthday_passport, 1979, 10, 17);
        type(R.id.city_passport, "г. Чита");
        TestSupport.screenshot(activity, "linking_passport");
        view(R.id.add_passport).performClick();
        TestSupport.waitFor(() -> error(R.id.flp_til_passport_series) != null);
        assertTrue(error(R.id.flp_til_passport_series).startsWith("Данные паспорта не совпадают"));

        type(R.id.serie_passport, "7605112233");
        TextInputLayout series = view(R.id.flp_til_passport_series);
        // The matching number clears the error as soon as it is submitted, and the flow moves on
        // to the SMS step.
        view(R.id.add_passport).performClick();
        assertNull(series.getError());
        smsStep(smsCode(account.getString("objectId"), 1));
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(linked(account.getString("objectId")));
    }

    @Test
    public void resendAfterTheCountdownSendsANewCodeThatLinks() throws Exception {
        // An organisation account with the org box ticked and no passport.
        JSONObject account = startLinking("Каменск", true, "79031112233", null);
        view(R.id.next_phone).performClick();
        TextView retry = view(R.id.retry_sms);
        // Waiting for the first code confirms it was sent before the clock is moved on.
        smsCode(account.getString("objectId"), 1);

        // After 2 s of main-looper time the button is still disabled and counting down in seconds;
        // after 60 s more it is enabled and resends.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Отправить код повторно через 59 с", retry.getText().toString());
        assertFalse(retry.isEnabled());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("Отправить код повторно", retry.getText().toString());
        assertTrue(retry.isEnabled());
        retry.performClick();
        String second = smsCode(account.getString("objectId"), 2);

        // A code that cannot be right: the real one plus one, wrapped to four digits, so 9999
        // gives 0000.
        String wrong = String.format("%04d", (Integer.parseInt(second) + 1) % 10000);
        smsStep(wrong);
        TestSupport.waitFor(() -> "Неверный код из СМС".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows a toast and keeps the activity open; the right code then links the
        // account.
        assertFalse(activity.isFinishing());
        smsStep(second);
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(linked(account.getString("objectId")));
    }

    @Test
    public void accountStepErrors() throws Exception {
        TestSupport.signIn();
        JSONObject org = TestSupport.newAccount(null, json("city", "Улан-Удэ", "isOrg", true, "phone", "79041234567"));
        // Same form as the org phone but starting with 8 instead of 7.
        JSONObject badPhone = TestSupport.newAccount(null, json("city", "Улан-Удэ", "phone", "89041234567"));
        openLinking();
        view(R.id.next_linking).performClick();
        // An empty submit marks both the number and the city as required.
        assertEquals("Обязательное поле", error(R.id.til_id_linking));
        assertEquals("Обязательное поле", error(R.id.til_city_linking));

        // An organisation's account is found only with the org box ticked.
        accountStep(org.getString("linkId"), "Улан-Удэ", false);
        TestSupport.waitFor(() -> "Лицевой счет не найден".equals(ShadowToast.getTextOfLatestToast()));
        // Not finding the account gives a toast, not an error on the number field.
        assertNull(error(R.id.til_id_linking));

        // A phone of the wrong format offers the other ways, like a missing one.
        accountStep(badPhone.getString("linkId"), "Улан-Удэ", false);
        TextView title = dialog(NonExistPhoneDialog.class).getView().findViewById(R.id.dcp_title);
        assertTrue(title.getText().toString().startsWith("Номер телефона имеет неправильный формат"));
        // Closing the dialog returns to the account step, which is filled again with the org box
        // ticked.
        dialog(NonExistPhoneDialog.class).getView().findViewById(R.id.dcp_close).performClick();

        accountStep(org.getString("linkId"), "Улан-Удэ", true);
        // Reaching the phone step shows that the organisation account was found.
        view(R.id.phone_phone);
    }
}
