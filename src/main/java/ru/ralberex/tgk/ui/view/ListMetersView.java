/*
 * Receives the account from a meter load, or the load's error.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Account;

public interface ListMetersView extends BaseView {

    void onMetersLoadSuccess(Account account);

    void onMetersLoadError(Throwable e);
}
