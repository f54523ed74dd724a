/*
 * Changes the user's login, email or password on the server. On success it mirrors the new login
 * or password into PreferenceManager, then tells the ChangeProfileView. Both public entry points
 * funnel into one private method with a changeType code: 1 for login and email, 2 for password.
 * That code is handed back to the view on success and on a generic error, so the view can tell
 * which change finished.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.view.ChangeProfileView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeProfilePresenter extends BasePresenter<ChangeProfileView> {

    /**
     * Local store for credentials. It is written only inside the success callback, after the
     * server accepts the change.
     */
    private PreferenceManager mPreferenceManager;

    @Inject
    public ChangeProfilePresenter(ParseManager parseManager,
                                  PreferenceManager preferenceManager) {
        this.mParseManager = parseManager;
        this.mPreferenceManager = preferenceManager;
    }

    public void changeLogin(String login, String email) {
        // changeType 1 marks a login and email change. The password is passed as null, so nothing
        // password-related is saved locally.
        changeProfile(login, email, null, 1);
    }

    public void changePassword(String newPassword) {
        // changeType 2 marks a password change. Login and email are passed as null.
        changeProfile(null, null, newPassword, 2);
    }

    /**
     * Example: changeLogin("a", "b") reaches here with newPassword null, so on success only
     * saveLogin runs and the view receives type 1.
     */
    private void changeProfile(String newLogin, String newEmail, String newPassword, int changeType) {
        mParseManager.changeProfile(newLogin, newEmail, newPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(this::onError)
            .retryWhen(this::onRetryWhen)
            .subscribe(user -> {
                // Null and empty strings both count as no change, so an empty value is never
                // written to preferences.
                if (newLogin != null && !newLogin.isEmpty()) {
                    mPreferenceManager.saveLogin(newLogin);
                }

                if (newPassword != null && !newPassword.isEmpty()) {
                    mPreferenceManager.savePassword(newPassword);
                }

                // The view is told only after both preference writes, so it can rely on the stored
                // values already being updated.
                getView().onChangeProfileSuccess(user, changeType);
            }, throwable -> {
                if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(throwable.getMessage())) {
                    getView().onConnectionError();
                } else if (ThrowableUtils.isSessionInvalidThrowable(throwable)) {
                    getView().onRelogin();
                } else {
                    // changeType is passed on for generic errors only. Connection and session
                    // failures do not carry it.
                    getView().onChangeProfileError(throwable, changeType);
                }
            });
    }
}
