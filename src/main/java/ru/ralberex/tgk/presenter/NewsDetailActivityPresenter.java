/*
 * Loads a single news post by id for the detail screen through ParseManager. The request runs on
 * the io scheduler, and the result or a classified error reaches NewsDetailView on the main
 * thread.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.NewsDetailView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailActivityPresenter extends BasePresenter<NewsDetailView> {

    @Inject
    public NewsDetailActivityPresenter(ParseManager parseManager) {
        this.mParseManager = parseManager;
    }

    public void loadPost(String postId) {
        // postId is passed unchanged to getPost, and the one post it emits goes to
        // onLoadPostSuccess.
        mParseManager.getPost(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe((post) -> {
                    getView().onLoadPostSuccess(post);
                }, (err) -> {
                        // Errors are checked in order: exact connection message, then invalid
                        // session, then everything else goes to onLoadPostError.
                        if ("Проблемы с интернетом".equals(err.getMessage())) {
                            getView().onConnectionError();
                        } else if (ThrowableUtils.isSessionInvalidThrowable(err)) {
                            getView().onRelogin();
                        } else {
                            getView().onLoadPostError(err);
                        }

                });
    }
}
