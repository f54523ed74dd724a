/*
 * Loads an account for the meters screen and uploads meter readings for it, both through
 * ParseManager on the io scheduler with results delivered on the main thread. Failures in either
 * chain are sorted the same way: an exact match on a fixed connection message first, then an
 * invalid-session check, then a screen-specific error callback. Uploading packs the readings into
 * a MeterData object linked to the account.
 */
package ru.ralberex.tgk.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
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
import ru.ralberex.tgk.ui.view.MetersView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MetersPresenter extends BasePresenter<MetersView> {

    @Inject
    public MetersPresenter(ParseManager parseManager) {
        this.mParseManager = parseManager;
    }

    public void onMetersLoad(String id) {
        mParseManager.getAccountById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe((account) -> {
                    getView().onMetersLoadSuccess(account);
                }, (err) -> {
                    // The literal is the receiver of equals, so a throwable with a null message
                    // falls through to the next checks instead of throwing.
                    if ("Проблемы с интернетом".equals(err.getMessage())) {
                        getView().onConnectionError();
                    } else if (ThrowableUtils.isSessionInvalidThrowable(err)) {
                        getView().onRelogin();
                    } else {
                        getView().onMetersLoadError(err);
                    }
                });
    }

    public void onSaveMetersData(Account account, ArrayList<MeterEvent> meters) {
        try {
            MeterData meterData = new MeterData();
            // The Account object itself is stored under the link key, which ties the readings to
            // that account.
            meterData.put(MeterData.KEY_LINK_ID, account);
            Gson gson = new Gson();
            // The TypeToken keeps the ArrayList<MeterEvent> element type at runtime so Gson
            // serializes the list with MeterEvent as its declared element type.
            Type type = new TypeToken<ArrayList<MeterEvent>>(){}.getType();
            String json = gson.toJson(meters, type);
            // Gson's JSON text is parsed back into a JSONArray and wrapped under the meters key,
            // so two readings are stored as an object of the form {"meters":[{...},{...}]}.
            JSONArray array = new JSONArray(json);
            JSONObject object = new JSONObject();
            object.put("meters", array);
            meterData.put(MeterData.KEY_DATA, object);

            mParseManager.saveMeterData(meterData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(this::onError)
                    .retryWhen(this::onRetryWhen)
                    .subscribe((saved) -> {
                        getView().onMetersUploadSuccess();
                    }, (err) -> {
                        if ("Проблемы с интернетом".equals(err.getMessage())) {
                            getView().onConnectionError();
                        } else if (ThrowableUtils.isSessionInvalidThrowable(err)) {
                            getView().onRelogin();
                        } else {
                            getView().onMetersUploadError(err);
                        }
                    });
        } catch (JSONException e) {
            getView().onMetersUploadError(e);
        }
    }
}
