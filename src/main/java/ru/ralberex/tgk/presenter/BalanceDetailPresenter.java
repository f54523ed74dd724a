/*
 * Gives a BalanceDetailView its account data. loadAccount fetches an Account by id over the
 * network and applies the shared error triage. getBalanceRowList reads balance rows from an
 * Account the caller already holds, with no request at all.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.ui.view.BalanceDetailView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalanceDetailPresenter extends BasePresenter<BalanceDetailView> {

    @Inject
    public BalanceDetailPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    /**
     * subscribeOn comes before observeOn here, which has the same effect as the reverse order: the
     * fetch runs on io and callbacks arrive on the main thread.
     */
    public void loadAccount(String objectId) {

        mParseManager.getAccountById(objectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(this::onError)
            .retryWhen(this::onRetryWhen)
            .subscribe(account -> {
                getView().onAccountLoadSuccess(account);
            }, throwable -> {
                // Same three-way sort as the other presenters, with the fixed message checked
                // first, then the session, then a generic account load error.
                if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                    getView().onConnectionError();
                } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                    getView().onRelogin();
                } else {
                    getView().onAccountLoadError(throwable);
                }
            });
    }

    /**
     * Runs synchronously on the caller's thread. There is no null check, so the account and its
     * balance must be non-null, such as an Account that onAccountLoadSuccess delivered.
     */
    public void getBalanceRowList(Account account) {
        getView().onBalanceRowListReady(account.getBalance().getBalanceRow());
    }
}
