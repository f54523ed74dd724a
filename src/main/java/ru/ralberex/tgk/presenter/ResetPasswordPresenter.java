/*
 * Asks ParseManager to send a password reset for an email and tells the ResetPasswordView about
 * success or failure.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.ResetPasswordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    @Inject
    public ResetPasswordPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    public void requestPassword(final String email) {
        // The emitted value is ignored. Every error reaching the subscriber goes straight to the
        // reset error callback, with no retry and no connection check.
        mParseManager.requestPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .subscribe(ignored ->
                                getView().onPasswordResetSuccess()
                        , e -> getView().onPasswordResetError(e));
    }
}
