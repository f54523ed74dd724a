/*
 * Loads one issue by object id and, separately, the response files for an issue, for an
 * IssueDetailView. Each method runs its ParseManager call on io and delivers on the main thread.
 * Errors pass through the inherited onError and onRetryWhen hooks, and failures are routed to a
 * connection error, a relogin or a method-specific error. The two loads are independent.
 * loadResponseFiles takes an Issue object rather than an id, such as the one onLoadIssueSuccess
 * delivers.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.ui.view.IssueDetailView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IssueDetailPresenter extends BasePresenter<IssueDetailView> {
    @Inject
    public IssueDetailPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    /**
     * Takes only the object id. The fetched Issue is passed whole to the view.
     */
    public void loadIssue(String issueObjectId) {
        mParseManager.getIssue(issueObjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(this::onError)
            .retryWhen(this::onRetryWhen)
            .subscribe(issue -> {
                getView().onLoadIssueSuccess(issue);
            }, throwable -> {
                // The fixed message is checked before the session test, so a throwable matching
                // both counts as a connection error.
                if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                    getView().onConnectionError();
                } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                    getView().onRelogin();
                } else {
                    getView().onLoadIssueError(throwable);
                }
            });
    }

    /**
     * Makes no check on the issue. Whatever ParseManager returns is given to the view as is.
     */
    public void loadResponseFiles(Issue issue) {
        mParseManager.getResponseFiles(issue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(this::onError)
            .retryWhen(this::onRetryWhen)
            .subscribe(responseFiles -> {
                getView().onLoadResponseFilesSuccess(responseFiles);
            }, throwable -> {
                // Same three-way sort, ending in a response-files error rather than an issue
                // error, so the view can tell which load failed.
                if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                    getView().onConnectionError();
                } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                    getView().onRelogin();
                } else {
                    getView().onLoadResponseFilesError(throwable);
                }
            });
    }
}
