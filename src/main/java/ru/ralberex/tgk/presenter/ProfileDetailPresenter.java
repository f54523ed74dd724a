/*
 * Loads one account by id through ParseManager and reports it to a ProfileDetailView, sorting
 * failures into connection, relogin or general load errors.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.ProfileDetailView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileDetailPresenter extends BasePresenter<ProfileDetailView> {


    @Inject
    public ProfileDetailPresenter(ParseManager parseManager) {
        mParseManager = parseManager;
    }

    public void loadAccount(String accountId) {
        // The request runs on an io thread and results arrive on the Android main thread. Errors
        // pass through the inherited onError handler and the onRetryWhen hook before reaching the
        // subscriber.
        mParseManager.getAccountById(accountId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(account ->
                        getView().onAccountLoadSuccess(account)
                        , e -> {
                            // The message is compared with a fixed text before the session check,
                            // so a match always shows the connection error. Calling equals on the
                            // literal keeps a null message from throwing.
                            if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(e.getMessage())) {
                                getView().onConnectionError();
                            } else if (ThrowableUtils.isSessionInvalidThrowable(e)) {
                                getView().onRelogin();
                            } else {
                                getView().onAccountLoadError(e);
                            }
                        });
    }
}
