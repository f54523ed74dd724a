/*
 * Receives the checked phone string, or the error from checking it.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;

public interface LinkingPhoneView extends BaseView {

    void onCheckPhoneSuccess(String phone);

    void onCheckPhoneError(Throwable throwable);
}
