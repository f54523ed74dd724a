/*
 * Sends passport details gathered in a LinkingModel to ParseManager for verification and reports
 * the result to a LinkingPassportView. The phone, city, org flag, account id and five passport
 * fields are read from the model when checkPassport is called. The request runs on the io
 * scheduler, and the result or a sorted error comes back on the main thread.
 */
package ru.ralberex.tgk.presenter;

import android.util.Log;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.ui.view.LinkingPassportView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkingPassportPresenter extends BasePresenter<LinkingPassportView> {
    private static final String TAG = LinkingPassportPresenter.class.getName();

    @Inject
    public LinkingPassportPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    public void checkPassport(LinkingModel linkingModel) {
        Log.i(TAG, "checkPassport: ");
        // The nine model values are read once when the call is built, so later changes to the
        // model do not reach a request already made. Errors pass through onError and onRetryWhen
        // before the connection and session checks below.
        mParseManager.checkPassport(linkingModel.getPhone(), linkingModel.getCity(), linkingModel.isOrg(),
                linkingModel.getId(),linkingModel.getSerie(),linkingModel.getNum(),linkingModel.getDate(),
                linkingModel.getBirthDate(),linkingModel.getBirthPlace())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(result -> {
                    // The result goes to the view as-is; the model is not updated here.
                    getView().onCheckPassportSuccess(result);
                }, throwable -> {
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onCheckPassportError(throwable);
                });
    }
}
