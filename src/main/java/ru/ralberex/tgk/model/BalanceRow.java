/*
 * Serializable row for an expandable list that holds a period, its charge rows, a total and a pred
 * flag. As a ParentListItem its charge rows are the child items and it starts collapsed. As a
 * HeterogeneousListMember it reports item_balance_detail_parent as its layout, which the adapter
 * uses to pick the matching view.
 */
package ru.ralberex.tgk.model;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.ralberex.tgk.R;

public class BalanceRow extends HeterogeneousListMember implements ParentListItem, Serializable {

    private ArrayList<ChargeRow> chargeRows;
    private String period;
    private boolean pred;
    private Total total;

    public ArrayList<ChargeRow> getChargeRows() {
        return chargeRows;
    }

    public void setChargeRows(ArrayList<ChargeRow> chargeRows) {
        this.chargeRows = chargeRows;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    public boolean isPred() {
        return pred;
    }

    public void setPred(boolean pred) {
        this.pred = pred;
    }

    @Override
    public String toString() {
        // Leaves out pred and total.
        return "BalanceRow{" +
                "chargeRows=" + chargeRows +
                ", period='" + period + '\'' +
                '}';
    }

    @Override
    public List<ChargeRow> getChildItemList() {
        return chargeRows;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.item_balance_detail_parent;
    }
}
