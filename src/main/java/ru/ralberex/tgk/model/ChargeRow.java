/*
 * Gson fills the fields by name from the balance JSON. getLayout tells the mixed list which row
 * layout to inflate for this entry.
 */
package ru.ralberex.tgk.model;

import java.io.Serializable;

import ru.ralberex.tgk.R;

/**
 * One service line of a balance month, parsed by Gson.
 */
public class ChargeRow extends HeterogeneousListMember implements Serializable {

    private Service service;
    private double charges;
    private double recharges;
    private double refunds;
    private double payments;
    /**
     * PaymentActivity counts a row toward payment only while this is below zero. For example,
     * -120.5 means 120.50 to pay, while 0 or more adds nothing.
     */
    private double endAmount;
    private String period;

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public double getCharges() {
        return charges;
    }

    public double getRecharges() {
        return recharges;
    }

    public double getRefunds() {
        return refunds;
    }

    public double getPayments() {
        return payments;
    }

    public double getEndAmount() {
        return endAmount;
    }

    /**
     * The setters can change the service, period and closing amount after parsing. The other
     * amounts stay as parsed.
     */
    public void setEndAmount(double endAmount) {
        this.endAmount = endAmount;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    @Override
    public int getLayout() {
        // Selects item_balance_detail_child as this entry's row layout in the list.
        return R.layout.item_balance_detail_child;
    }
}
