/*
 * Gson-parsed entry of Meter.getChargeRows with the period, its closing amount and its charge.
 */
package ru.ralberex.tgk.model;

import java.io.Serializable;

/**
 * One reading period of a meter, parsed by Gson.
 */
public class ChargeRowMeter implements Serializable {

    private String period;
    private double endAmount;
    private double charge;

    public String getPeriod() {
        return period;
    }

    public double getEndAmount() {
        return endAmount;
    }

    public double getCharge() {
        return charge;
    }

    /**
     * Text form for logs; Meter.toString embeds it when printing its list of rows.
     */
    @Override
    public String toString() {
        return "ChargeRowMeter{" +
                "period='" + period + '\'' +
                ", endAmount=" + endAmount +
                ", charge=" + charge +
                '}';
    }
}
