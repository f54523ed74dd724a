/*
 * Handles logging out from the preferences screen. When a Parse user is signed in, it asks
 * ParseManager to log out on the io scheduler, clears the saved login and password on success, and
 * reports the outcome or a classified error to PreferencesView on the main thread.
 */
package ru.ralberex.tgk.presenter;

import com.parse.ParseUser;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.view.PreferencesView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreferencesPresenter extends BasePresenter<PreferencesView> {

    private PreferenceManager mPreferenceManager;

    @Inject
    public PreferencesPresenter(ParseManager parseManager, PreferenceManager preferenceManager) {
        this.mParseManager = parseManager;
        this.mPreferenceManager = preferenceManager;
    }

    public void logOut() {
        // With no current user, nothing happens and the view receives no callback.
        if (ParseUser.getCurrentUser() != null) {
            mParseManager.logOut()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(this::onError)
                    .subscribe((result) -> {
                        // Credentials are cleared only after the logout succeeds, and before the
                        // view is told; a failed logout leaves them stored.
                        mPreferenceManager.saveLogin("");
                        mPreferenceManager.savePassword("");
                        getView().onLogOutSuccess();
                    }, (e) -> {
                        // Errors are classified as connection, invalid session, or other, in that
                        // order.
                        if ("Проблемы с интернетом".equals(e.getMessage())) {
                            getView().onConnectionError();
                        } else if (ThrowableUtils.isSessionInvalidThrowable(e)) {
                            getView().onRelogin();
                        } else {
                            getView().onLogOutError(e);
                        }
                    });
        }
    }
}
