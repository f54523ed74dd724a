/*
 * Loads an account and uploads meter readings for an AddMeterView. Both server calls go through
 * the ParseManager field inherited from BasePresenter, run on the io scheduler and deliver on the
 * Android main thread. Errors pass through the inherited onError and onRetryWhen hooks before they
 * reach the subscriber. The subscriber then sorts a failure three ways: an exact match on a fixed
 * message string gives a connection error, an invalid session gives a relogin, and anything else
 * goes to a method-specific error. Results and failures reach the screen only through getView().
 */
package ru.ralberex.tgk.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.MeterData;
import ru.ralberex.tgk.model.MeterEvent;
import ru.ralberex.tgk.ui.view.AddMeterView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddMeterPresenter extends BasePresenter<AddMeterView> {

    /**
     * Marked for injection. It stores the manager in the inherited field that every request below
     * uses.
     */
    @Inject
    public AddMeterPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    /**
     * Fetches the Account by object id and hands the whole Account to onMetersLoadSuccess. Nothing
     * is returned to the caller.
     */
    public void onMetersLoad(String accountObjectId) {
        mParseManager.getAccountById(accountObjectId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(this::onError)
            .retryWhen(this::onRetryWhen)
            .subscribe(account -> {
                getView().onMetersLoadSuccess(account);
            }, throwable -> {
                // The message match is tested before the session check, so a throwable that
                // satisfies both is reported as a connection error.
                if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                    getView().onConnectionError();
                } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                    getView().onRelogin();
                } else {
                    getView().onMetersLoadError(throwable);
                }
            });
    }

    /**
     * Builds one MeterData record that links the account and holds the readings as a JSON object
     * of the form {"meters": [...]}, then saves it. For example, two MeterEvent items become a
     * two-element JSON array placed under "meters".
     */
    public void onSaveMetersData(Account account, ArrayList<MeterEvent> meters) {
        try {
            final MeterData meterData = new MeterData();
            meterData.put(MeterData.KEY_LINK_ID, account);
            // The TypeToken keeps the generic element type, so Gson serializes each MeterEvent by
            // its fields. An empty list yields "[]", which gives an empty meters array.
            final String dataJson = (new Gson()).toJson(meters, new TypeToken<ArrayList<MeterEvent>>() {
            }.getType());
            // The Gson text is parsed again into org.json types because the data key is filled
            // with a JSONObject. A parse failure jumps to the catch below before any network call.
            final JSONArray dataJSONArray = new JSONArray(dataJson);
            final JSONObject dataJSONObject = new JSONObject();
            dataJSONObject.put("meters", dataJSONArray);
            meterData.put(MeterData.KEY_DATA, dataJSONObject);
            mParseManager.saveMeterData(meterData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(data -> {
                    getView().onMetersUploadSuccess();
                }, throwable -> {
                    if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                        getView().onConnectionError();
                    } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                        getView().onRelogin();
                    } else {
                        getView().onMetersUploadError(throwable);
                    }
                });
        } catch (JSONException e) {
            // Only a JSON build failure ends up here. It is reported as an upload error directly,
            // without the connection or session checks.
            getView().onMetersUploadError(e);
        }
    }
}
