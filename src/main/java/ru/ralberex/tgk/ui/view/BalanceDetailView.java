/*
 * Receives an account load result or its error, and separately a list of balance rows to show.
 */
package ru.ralberex.tgk.ui.view;

import java.util.List;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.BalanceRow;

public interface BalanceDetailView extends BaseView {

    void onAccountLoadSuccess(Account account);


    void onAccountLoadError(Throwable e);

    void onBalanceRowListReady(List<BalanceRow> rows);
}
