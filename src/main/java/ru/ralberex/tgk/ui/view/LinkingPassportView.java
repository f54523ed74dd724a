/*
 * Receives the passport string that passed a check, or the check's error.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;

public interface LinkingPassportView extends BaseView {

    void onCheckPassportSuccess(String passport);

    void onCheckPassportError(Throwable throwable);
}
