/*
 * Loads departments for a map position through ParseManager and passes them to a
 * SettlementCashCenterView, classifying failures as connection, relogin or department load errors.
 * setUserLoc triggers the load only for the first location it receives, using a flag kept for the
 * presenter's lifetime. onLoadDepartment can also be called directly for any position.
 */
package ru.ralberex.tgk.presenter;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.SettlementCashCenterView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettlementCashCenterPresenter extends
        BasePresenter<SettlementCashCenterView> {

    private boolean mIsDepartmentLoadedWithUserLocation = false;

    private static final String TAG = SettlementCashCenterPresenter.class.getName();

    @Inject
    public SettlementCashCenterPresenter(ParseManager parseManager) {
        mParseManager = parseManager;
    }

    public void onLoadDepartment(LatLng latLngUser) {
        Log.i(TAG, "onLoadDepartment: " + latLngUser);
        mParseManager.getDepartments(latLngUser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(list -> getView().onDepartmentLoadSuccess(list),
                        e -> {
                            // A null error, or one without a message, is dropped and the view
                            // hears nothing. This check also keeps the later equals call on the
                            // message from throwing.
                            if (e == null || e.getMessage() == null)
                                return;
                            if (e.getMessage().equals("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c")) {
                                getView().onConnectionError();
                            } else if (ThrowableUtils.isSessionInvalidThrowable(e)) {
                                getView().onRelogin();
                            } else {
                                getView().onDepartmentLoadError(e);
                            }
                        });
    }

    // Loads departments near the user only for the first known location
    public void setUserLoc(LatLng latLng) {
        if (!mIsDepartmentLoadedWithUserLocation) {
            onLoadDepartment(latLng);
            // The flag is set right after the request starts, not when it succeeds, so a failed
            // first load is not repeated for later locations.
            mIsDepartmentLoadedWithUserLocation = true;
        }
    }
}
