package ru.ralberex.tgk.model;

/**
 * One paid service in a Payment's data.payment array: the service id and name and the amount in
 * rubles.
 */
public class PaymentEvent {

    private String id;
    private String name;
    private double amount;

    public PaymentEvent(String id, String name, double amount) {
        this.id = id;
        this.name = name;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
