/*
 * Prepares and submits a support issue for a CreateIssueView. load fetches the accounts and the
 * issue types together and hands them over as one CreateIssue. createIssue fills an Issue from the
 * form fields, marks it as mobile and saves it. When images are attached, each one is uploaded
 * first through createFiles, and the resulting ResponseFiles are collected and saved with the
 * issue. Every request runs on io, delivers on the main thread, and sorts failures by the fixed
 * message, then by invalid session, then as a screen-specific error.
 */
package ru.ralberex.tgk.presenter;

import com.esafirm.imagepicker.model.Image;

import java.util.List;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.CreateIssue;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.model.IssueType;
import ru.ralberex.tgk.model.ResponseFiles;
import ru.ralberex.tgk.ui.view.CreateIssueView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CreateIssuePresenter extends BasePresenter<CreateIssueView> {
    @Inject
    public CreateIssuePresenter(ParseManager manager) {
        this.mParseManager = manager;
    }

    /**
     * zipWith pairs the accounts result with the issue-types result. The view gets a CreateIssue
     * only once both have arrived, and a failure in either one fails the whole load.
     */
    public void load() {
        mParseManager.getAccounts()
            .zipWith(mParseManager.getIssueTypes(),
                (accounts, issueTypes) -> new CreateIssue(accounts, issueTypes))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(this::onError)
            .retryWhen(this::onRetryWhen)
            .subscribe(createIssue -> {
                getView().onLoadSuccess(createIssue);
            }, throwable -> {
                if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                    getView().onConnectionError();
                } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                    getView().onRelogin();
                } else {
                    getView().onLoadError(throwable);
                }
            });
    }

    /**
     * Builds the issue synchronously, then picks one of two save paths depending on whether images
     * were given.
     */
    public void createIssue(Account account,
                                   IssueType type,
                                   String clientName,
                                   String description,
                                   List<Image> files) {
        final Issue issue = new Issue();
        issue.put(Issue.KEY_LINK, account);
        issue.put(Issue.KEY_TYPE, type);
        issue.put(Issue.KEY_CLIENT_NAME, clientName);
        issue.put(Issue.KEY_DESCRIPTION, description);
        // Every issue created here carries the mobile flag set to true.
        issue.put(Issue.KEY_IS_MOBILE, true);

        // Progress is shown before branching. It is hidden in both the success and the error
        // callback of both branches.
        getView().showProgress();

        // A null or empty list takes the second branch, which saves with null in place of a file
        // list.
        if(files != null && !files.isEmpty()) {
            // Example: three images emit three items. Each becomes a createFiles upload, toList
            // waits for all three results, and saveIssue then runs once with that list.
            Observable.from(files.toArray(new Image[files.size()]))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .flatMap(new Func1<Image, Observable<ResponseFiles>>() {
                    @Override
                    public Observable<ResponseFiles> call(Image image) {
                        return mParseManager.createFiles(image);
                    }
                })
                .toList()
                .flatMap(new Func1<List<ResponseFiles>, Observable<Issue>>() {
                    @Override
                    public Observable<Issue> call(List<ResponseFiles> responseFiles) {
                        // Runs once, after toList has gathered every upload result, and attaches
                        // them to the same Issue built above.
                        return mParseManager.saveIssue(issue, responseFiles);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parseIssue -> {
                    getView().hideProgress();
                    // The view receives only the saved issue's type, not the issue itself.
                    getView().onIssueUploadSuccess(parseIssue.getIssueType());
                }, throwable -> {
                    getView().hideProgress();
                    if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                        getView().onConnectionError();
                    } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                        getView().onRelogin();
                    } else {
                        getView().onIssueUploadError(throwable);
                    }
                });
        } else {
            // observeOn is placed before subscribeOn here, which works the same as the reverse
            // order: the save runs on io and results arrive on the main thread.
            mParseManager.saveIssue(issue, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(parseIssue -> {
                    getView().hideProgress();
                    getView().onIssueUploadSuccess(parseIssue.getIssueType());
                }, throwable -> {
                    getView().hideProgress();
                    if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                        getView().onConnectionError();
                    } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                        getView().onRelogin();
                    } else {
                        getView().onIssueUploadError(throwable);
                    }
                });
        }
    }
}
