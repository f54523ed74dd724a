/*
 * Drives the payment screen: it loads the account and sends a payment for it through ParseManager,
 * and it keeps the card details and payment email in PreferenceManager. Network calls subscribe on
 * the io scheduler and report to PaymentView on the main thread. savePayment packs the payment
 * list as JSON, sums and rounds the amounts, and on success hands the view the total in
 * hundredths.
 */
package ru.ralberex.tgk.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.CardModel;
import ru.ralberex.tgk.model.Payment;
import ru.ralberex.tgk.model.PaymentEvent;
import ru.ralberex.tgk.ui.view.PaymentView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentPresenter extends BasePresenter<PaymentView> {

    /**
     * Local store for the card and payment email; it is not used by the network chains except for
     * the email read in savePayment.
     */
    private PreferenceManager mPreferenceManager;

    @Inject
    public PaymentPresenter(ParseManager parseManager, PreferenceManager preferenceManager) {
        this.mParseManager = parseManager;
        this.mPreferenceManager = preferenceManager;
    }

    public void loadAccount(String id) {
        mParseManager.getAccountById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe((account) -> {
                    getView().onAccountLoadSuccess(account);
                }, (err) -> {
                    if ("Проблемы с интернетом".equals(err.getMessage())) {
                        getView().onConnectionError();
                    } else if (ThrowableUtils.isSessionInvalidThrowable(err)) {
                        getView().onRelogin();
                    } else {
                        getView().onAccountLoadError(err);
                    }
                });
    }

    public void saveCard(String number, String expiration, String holder) {
        CardModel cardModel = new CardModel(number, expiration, holder);
        // The card is written to local preferences only; nothing is sent over the network here.
        mPreferenceManager.saveCard(cardModel);
    }

    public void getCardModel() {
        // The stored card is passed to the view as returned, without a null check.
        CardModel cardModel = mPreferenceManager.getCard();
        getView().onGetCardLoad(cardModel);
    }

    public void saveEmail(String email) {
        mPreferenceManager.savePaymentEmail(email);
    }

    public void loadEmail() {
        String email = mPreferenceManager.getPaymentEmail();
        // With no saved payment email, the current Parse user's email is used instead.
        if (email == null) {
            email = ParseUser.getCurrentUser().getEmail();
        }
        // When neither source has an email, the view is not called.
        if (email != null) {
            getView().onGetEmailLoad(email);
        }
    }

    public void savePayment(Account account, ArrayList<PaymentEvent> payments) {
        try {
            Payment payment = new Payment();
            payment.put(Payment.KEY_LINK_ID, account);
            Gson gson = new Gson();
            // The TypeToken keeps the PaymentEvent element type for Gson; the resulting JSON is
            // wrapped under the payment key.
            Type type = new TypeToken<ArrayList<PaymentEvent>>(){}.getType();
            String json = gson.toJson(payments, type);
            JSONArray array = new JSONArray(json);
            JSONObject object = new JSONObject();
            object.put("payment", array);

            // The amounts are summed as doubles, so amounts of 100.5 and 49.25 give a total of
            // 149.75.
            double total = 0;
            for (int i = 0; i < payments.size(); i++) {
                total += payments.get(i).getAmount();
            }
            // Rounds to two decimals by scaling, rounding and dividing: 149.75 becomes 14975 and
            // then 149.75 again.
            total = Math.round(total * 100)/100.0;
            payment.put(Payment.KEY_DATA, object);
            payment.put(Payment.KEY_TOTAL_AMOUNT, total);
            // The email field is set only when an email was saved in preferences; the Parse user
            // fallback from loadEmail is not used here.
            if (mPreferenceManager.getPaymentEmail() != null) {
                payment.put(Payment.KEY_EMAIL, mPreferenceManager.getPaymentEmail());
            }
            // The rounded total in hundredths, so 149.75 gives 14975; it is captured by the
            // success callback.
            long finalAmount = Math.round(total * 100);
            Log.e("TOTAL", "final " + finalAmount);
            Log.e("TOTAL", "total " + total);

            // Unlike loadAccount, this chain has no retryWhen step, and its error callback does
            // not classify the throwable.
            mParseManager.savePayment(payment)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(this::onError)
                    .subscribe((savedPayment) -> {
                        getView().onPaymentSaveSuccess(payment, finalAmount);
                    }, (err) -> {
                        getView().onPaymentSaveError(err);
                    });
        } catch (JSONException e) {
            getView().onAccountLoadError(e);
        }
    }
}
