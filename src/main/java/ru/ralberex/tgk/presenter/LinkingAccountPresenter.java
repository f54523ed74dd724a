/*
 * Looks up the phone number tied to a personal account and hands it to a LinkingAccountView with
 * the linking data gathered so far. getPhone fills a fresh LinkingModel with city, id and org and
 * calls ParseManager on the io scheduler. On success it stores the phone in that same model before
 * passing the model on. Errors split into connection, missing-or-bad-phone, re-login and generic
 * cases.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.ui.view.LinkingAccountView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkingAccountPresenter extends BasePresenter<LinkingAccountView> {
    @Inject
    public LinkingAccountPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }

    public void getPhone(String id, String city, boolean org) {
        LinkingModel linkingModel=new LinkingModel();
        // city must be non-null because equals is called on it. The two listed towns become Чита
        // before both the model and the request use the value, so "Приаргунск" is sent and stored
        // as "Чита".
        if(city.equals("Приаргунск")||city.equals("Шерловая гора"))city="Чита";
        linkingModel.setCity(city);
        linkingModel.setId(id);
        linkingModel.setOrg(org);
        mParseManager.getPhone(city, org, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(phone -> {
                    linkingModel.setPhone(phone);
                    getView().onGetPhoneSuccess(linkingModel);
                }, throwable -> {
                    // Branch order matters: the two phone message fragments are matched by
                    // substring before the session check. A message containing either one goes to
                    // onGetPhoneNonExist with the model, even if the throwable would also count as
                    // a session error.
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else if (throwable.getMessage() != null && (throwable.getMessage().contains("Лицевой счет не имеет привязанных номеров")||throwable.getMessage().contains("Номер телефона имеет неправильный формат")))
                        getView().onGetPhoneNonExist(throwable.getMessage(),linkingModel);
                    else if (ThrowableUtils.isSessionInvalidThrowable(throwable))
                        getView().onRelogin();
                    else
                        getView().onGetPhoneError(throwable);
                });
    }
}
