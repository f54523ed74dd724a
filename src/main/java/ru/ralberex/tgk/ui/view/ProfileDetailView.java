/*
 * Receives an account load result or its error, and a signal that an invoice was created.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Account;

public interface ProfileDetailView extends BaseView {

    void onAccountLoadSuccess(Account account);


    void onInvoiceCreateSuccess();

    void onAccountLoadError(Throwable error);
}
