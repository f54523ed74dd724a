/*
 * Holds a list of PaymentEvent objects under the field name "payment", with a plain getter and
 * setter.
 */
package ru.ralberex.tgk.model;

import java.util.ArrayList;

public class PaymentData {


    private ArrayList<PaymentEvent> payment;

    public ArrayList<PaymentEvent> getPayment() {
        return payment;
    }

    public void setPayment(ArrayList<PaymentEvent> payment) {
        this.payment = payment;
    }
}
