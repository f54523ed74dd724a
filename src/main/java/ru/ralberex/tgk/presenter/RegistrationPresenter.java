/*
 * Registers a user through ParseManager and then logs in with the same phone and password,
 * reporting each step to a RegistrationView. Registration failures are split into connection error
 * or register error, while every login failure goes to the login error callback.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.ui.view.RegistrationView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationPresenter extends BasePresenter<RegistrationView> {

    @Inject
    public RegistrationPresenter(ParseManager parseManager) {
        mParseManager = parseManager;
    }

    public void register(String phone, String email, String password) {
        mParseManager.register(phone, email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(this::onError)
                .subscribe(s -> {
                            getView().onRegisterSuccess(s);
                            // Login starts only after the register success callback has run. It
                            // reuses the phone and password given to register, and the email plays
                            // no part in it.
                            login(phone, password);
                        },
                        e -> {
                            if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(e.getMessage())) {
                                getView().onConnectionError();
                            } else {
                                getView().onRegisterError(e);
                            }
                        });
    }

    public void login(String phone, String password) {
        // Neither method here adds retryWhen, so a failure reaches the view after the first
        // attempt.
        mParseManager.logIn(phone, password)
                .onErrorResumeNext(this::onError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> getView().onLoginSuccess(s),
                        e -> getView().onLoginError(e));
    }
}
