/*
 * Loads one account by id through ParseManager and passes it to a ListMetersView through
 * onMetersLoadSuccess. The lookup runs on the io scheduler and the account is delivered on the
 * main thread. Failures go through the BasePresenter hooks before being sorted into connection,
 * re-login or load-error callbacks, with log lines tagged METER along the way.
 */
package ru.ralberex.tgk.presenter;

import android.util.Log;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.ListMetersView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListMetersPresenter extends BasePresenter<ListMetersView> {
    @Inject
    public ListMetersPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    public void onMetersLoad(String idAccount) {
        Log.e("METER",idAccount);
        // idAccount is passed through unchanged, and the whole account object reaches the view
        // rather than a separate list.
        mParseManager.getAccountById(idAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(account -> {
                    Log.e("METER","account");
                    getView().onMetersLoadSuccess(account);
                }, throwable -> {
                    Log.e("METER",throwable.getMessage());
                    // Same three-way split as the other presenters: exact connection message
                    // first, then the session check, then the generic error.
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onMetersLoadError(throwable);
                });
    }
}
