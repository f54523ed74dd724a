/*
 * Process-wide holder for one Account: getInstance creates the single instance on its first call
 * and returns that same instance afterwards, and the account stays null until setAccount is
 * called.
 */
package ru.ralberex.tgk.model;

public class DataHolder {

    private static DataHolder sHolder;

    private Account mAccount;

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        if (sHolder == null)
            sHolder = new DataHolder();
        return sHolder;
    }

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }
}
