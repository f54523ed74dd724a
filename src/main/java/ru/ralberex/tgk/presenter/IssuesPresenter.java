/*
 * Loads the issues list through ParseManager off the main thread and reports the outcome to an
 * IssuesView. The request runs on the io scheduler and results come back on the main thread.
 * Failures first pass through the BasePresenter onError and onRetryWhen hooks, then are sorted
 * into connection, re-login or general load-error callbacks.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.IssuesView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IssuesPresenter extends BasePresenter<IssuesView> {
    @Inject
    public IssuesPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    public void loadIssues(){
        mParseManager.getIssues()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(issues -> {
                    getView().onIssuesLoadSuccess(issues);
                }, throwable -> {
                    // The literal is the receiver of equals, so a throwable with a null message
                    // does not throw here and falls through to the session check.
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onIssuesLoadError(throwable);
                });
    }
}
