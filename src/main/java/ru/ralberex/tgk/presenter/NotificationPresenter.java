/*
 * Loads notifications for an account in two steps: the account is fetched by id, and then its
 * notifications are requested. Both requests run on the io scheduler, and the combined result or a
 * classified error reaches NotificationView on the main thread.
 */
package ru.ralberex.tgk.presenter;

import java.util.List;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.Notification;
import ru.ralberex.tgk.ui.view.NotificationView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NotificationPresenter extends BasePresenter<NotificationView> {

    @Inject
    public NotificationPresenter(ParseManager parseManager) {
        this.mParseManager = parseManager;
    }

    public void onLoadNotifications(String id) {
        mParseManager.getAccountById(id)
                .flatMap(new Func1<Account, Observable<List<Notification>>>() {
                    @Override
                    public Observable<List<Notification>> call(Account account) {
                        // The anonymous class reads the outer presenter's mParseManager, so both
                        // stages use the same manager.
                        return mParseManager.getNotifications(account);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe((notifications) -> {
                    getView().onNotificationLoadSuccess(notifications);
                }, (err) -> {
                    // The connection message check comes first, then the invalid-session check;
                    // anything else goes to onNotificationLoadError.
                    if ("Проблемы с интернетом".equals(err.getMessage())) {
                        getView().onConnectionError();
                    } else if (ThrowableUtils.isSessionInvalidThrowable(err)) {
                        getView().onRelogin();
                    } else {
                        getView().onNotificationLoadError(err);
                    }
                });
    }
}
