/*
 * Loads a page of news posts through ParseManager on the io scheduler and delivers them or a
 * classified error to NewsView on the main thread.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.NewsView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsPresenter extends BasePresenter<NewsView> {

    @Inject
    public NewsPresenter(ParseManager parseManager) {
        this.mParseManager = parseManager;
    }

    public void loadNews(int skip) {
        // skip is passed unchanged to getPosts; the emitted list goes to onLoadNewsSuccess.
        mParseManager.getPosts(skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe((posts) -> {
                    getView().onLoadNewsSuccess(posts);
                }, (err) -> {
                 // A null message cannot match the literal, so such errors go on to the session
                 // check and then to onLoadNewsError.
                 if ("Проблемы с интернетом".equals(err.getMessage())) {
                        getView().onConnectionError();
                    } else if (ThrowableUtils.isSessionInvalidThrowable(err)) {
                        getView().onRelogin();
                    } else {
                        getView().onLoadNewsError(err);
                    }
                });
    }
}
