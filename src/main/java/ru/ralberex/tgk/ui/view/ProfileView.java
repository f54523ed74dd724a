/*
 * Callbacks for a profile screen: all accounts loaded, one account loaded, an account unlinked, or
 * the accounts load failing.
 */
package ru.ralberex.tgk.ui.view;

import java.util.List;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Account;

public interface ProfileView extends BaseView {

    void onAccountsLoadSuccess(List<Account> accounts);


    void onAccountLoadSuccess(Account account);

    void onAccountUnlinkSuccess();

    void onAccountsLoadError(Throwable e);

}
