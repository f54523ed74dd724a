package ru.ralberex.tgk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The account's "balance" JSON object: the monthly rows and the overall total.
 */
public class Balance implements Serializable {

    private ArrayList<BalanceRow> balanceRow;
    private Total total;

    public ArrayList<BalanceRow> getBalanceRow() {
        return balanceRow;
    }

    public Total getTotal() {
        return total;
    }
}
