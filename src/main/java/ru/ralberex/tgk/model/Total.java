package ru.ralberex.tgk.model;

import java.io.Serializable;

/**
 * Closing amount of a balance or of one month. Negative is a debt, zero or more an overpay.
 */
public class Total implements Serializable {

    private double endAmount;

    public double getEndAmount() {
        return endAmount;
    }
}
