/*
 * Verifies the phone number held in a LinkingModel through ParseManager and reports the returned
 * object id to a LinkingPhoneView. On success the id is written into the caller's model before the
 * view is notified, so the model carries it afterwards.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.ui.view.LinkingPhoneView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkingPhonePresenter extends BasePresenter<LinkingPhoneView> {
    @Inject
    public LinkingPhonePresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    public void checkPhone(LinkingModel linkingModel) {
        // Unlike the sibling presenters, onErrorResumeNext and retryWhen come before observeOn
        // here. onError and onRetryWhen therefore run before the hop to the main thread, while
        // subscribeOn still starts the call on the io scheduler.
        mParseManager.checkPhone(linkingModel.getPhone(), linkingModel.getCity(), linkingModel.isOrg(), linkingModel.getId())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(objectId -> {
                    // This mutates the model the caller passed in, not a copy.
                    linkingModel.setObjectId(objectId);
                    getView().onCheckPhoneSuccess(objectId);
                }, throwable -> {
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onCheckPhoneError(throwable);
                });
    }
}
