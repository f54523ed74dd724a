/*
 * Loads the agreement through ParseManager on the io scheduler and hands it to an AgreementView on
 * the main thread. Errors first pass through the inherited onError and onRetryWhen hooks.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.AgreementView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgreementPresenter extends BasePresenter<AgreementView> {

    /**
     * Injected constructor. It fills the inherited manager field that getAgreement reads.
     */
    @Inject
    public AgreementPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    /**
     * Nothing is returned. The outcome reaches the view only through onAgreementLoadSuccess,
     * onConnectionError, onRelogin or onAgreementLoadError.
     */
    public void getAgreement() {
        mParseManager.getAgreement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(this::onError)
            .retryWhen(this::onRetryWhen)
            .subscribe(agreement -> {
                getView().onAgreementLoadSuccess(agreement);
            }, throwable -> {
                // A message equal to the fixed string is shown as a connection error. Otherwise an
                // invalid session triggers relogin, and any other failure is a load error.
                if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                    getView().onConnectionError();
                } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                    getView().onRelogin();
                } else {
                    getView().onAgreementLoadError(throwable);
                }
            });
    }
}
