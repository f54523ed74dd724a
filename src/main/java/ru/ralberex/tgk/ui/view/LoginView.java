/*
 * Tells a screen whether a login attempt succeeded, or gives the error.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess();

    void onLoginError(Throwable e);

}
