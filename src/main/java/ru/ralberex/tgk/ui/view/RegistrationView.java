/*
 * Reports registration and login outcomes separately, giving the ParseUser on success and the
 * Throwable on failure.
 */
package ru.ralberex.tgk.ui.view;

import com.parse.ParseUser;

import ru.ralberex.tgk.base.BaseView;

public interface RegistrationView extends BaseView {

    void onRegisterSuccess(ParseUser user);

    void onLoginSuccess(ParseUser user);

    void onRegisterError(Throwable throwable);

    void onLoginError(Throwable throwable);

}
