/*
 * Reports whether a password reset request succeeded, or why it failed.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;

public interface ResetPasswordView extends BaseView {

    void onPasswordResetSuccess();

    void onPasswordResetError(Throwable e);
}
