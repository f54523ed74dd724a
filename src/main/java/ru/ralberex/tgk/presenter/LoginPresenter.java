/*
 * Signs a user in through ParseManager with the given login and password and tells a LoginView
 * whether it worked.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.LoginView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginView> {

    @Inject
    public LoginPresenter(ParseManager mParseManager) {
        this.mParseManager = mParseManager;
    }


    public void login(String login, String password) {
        // Unlike the other presenters, there is no retryWhen and no session-invalid check. After
        // onError, any failure other than the exact connection message goes to onLoginError, and
        // the returned user is not passed to the view.
        mParseManager.logIn(login, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .subscribe(user -> {
                    getView().onLoginSuccess();
                }, throwable -> {
                    if ("Проблемы с интернетом".equals(throwable.getMessage()))
                        getView().onConnectionError();
                    else
                        getView().onLoginError(throwable);
                });
    }
}
