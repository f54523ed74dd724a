/*
 * Callbacks for a payment screen: account load, payment save with a client id, and loading of an
 * email string and a card model.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.CardModel;
import ru.ralberex.tgk.model.Payment;

public interface PaymentView extends BaseView {

    void onAccountLoadSuccess(Account account);
    void onPaymentSaveSuccess(Payment payment, long clientId);


    void onAccountLoadError(Throwable e);
    void onPaymentSaveError(Throwable e);
    void onGetEmailLoad(String email);

    void onGetCardLoad(CardModel card);
}
