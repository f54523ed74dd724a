/*
 * Drives the SMS step of account linking for a LinkingSmsView. linkUser submits the entered code
 * for a previously checked phone. smsRetry repeats the earlier verification, by passport or by
 * phone depending on the model, and both paths report through onSmsRetrySuccess and
 * onSmsRetryError. Every request subscribes on the io scheduler, delivers on the main thread and
 * goes through the BasePresenter error and retry hooks before errors are sorted.
 */
package ru.ralberex.tgk.presenter;

import android.util.Log;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.ui.view.LinkingSmsView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkingSmsPresenter extends BasePresenter<LinkingSmsView> {
    @Inject
    public LinkingSmsPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    /**
     * Links the checked phone (phoneCheckId) using the SMS code. Success goes to
     * onLinkUserSuccess, and errors are sorted the same way as in the other presenters.
     */
    public void linkUser(String code, String phoneCheckId){
        Log.i("LINK","link "+code);
        Log.e("LINK","link "+code);
        // The result is handed straight to the view; the presenter keeps no state between linkUser
        // and the retry methods.
        mParseManager.linkToUser(code, phoneCheckId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(result -> {
                    getView().onLinkUserSuccess(result);
                }, throwable -> {
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onLinkUserError(throwable);
                });
    }

    /**
     * Picks the verification to repeat from the model's isPassport flag: true goes to
     * checkPassport, false to checkPhone. Both end in the same onSmsRetry callbacks, so the view
     * need not know which path ran.
     */
    public void smsRetry(LinkingModel linkingModel) {
        if (linkingModel.isPassport())
            checkPassport(linkingModel);
        else
            checkPhone(linkingModel);
    }
    /**
     * проверяет привязку аккаунта по номеру телефона
     */
    public void checkPhone(LinkingModel linkingModel) {
        // Same ParseManager call as the phone-check presenter, but observeOn sits before the error
        // hooks here, and the outcome goes to the retry callbacks instead.
        mParseManager.checkPhone(linkingModel.getPhone(), linkingModel.getCity(), linkingModel.isOrg(), linkingModel.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(objectId -> {
                    // Overwrites any earlier object id in the caller's model before the view is
                    // told, so the model holds the id from the latest check.
                    linkingModel.setObjectId(objectId);
                    getView().onSmsRetrySuccess(objectId);
                }, throwable -> {
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onSmsRetryError(throwable);
                });
    }
    /**
     * проверяет привязку аккаунта и перепроверка серии номера и паспорта
     */
    public void checkPassport(LinkingModel linkingModel) {
        // Unlike checkPhone, the result here is passed to the view without being written back into
        // the model.
        mParseManager.checkPassport(linkingModel.getPhone(), linkingModel.getCity(), linkingModel.isOrg(),
                linkingModel.getId(),linkingModel.getSerie(),linkingModel.getNum(),linkingModel.getDate(),
                linkingModel.getBirthDate(),linkingModel.getBirthPlace())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(result -> {
                    getView().onSmsRetrySuccess(result);
                }, throwable -> {
                    // Error sorting matches checkPhone, so both retry paths report failures
                    // through the same three callbacks.
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onSmsRetryError(throwable);
                });
    }
}
