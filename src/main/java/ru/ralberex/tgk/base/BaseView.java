/*
 * Callbacks a presenter uses to report connection failures and re-login.
 */
package ru.ralberex.tgk.base;

public interface BaseView {
    public void onConnectionError();
    public void onRelogin();
}
