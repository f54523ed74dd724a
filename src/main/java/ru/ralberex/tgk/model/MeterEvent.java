package ru.ralberex.tgk.model;

/**
 * One reading to send. Gson writes its fields as they are: {"id": meter id, "amount": reading}.
 */
public class MeterEvent {

    private String id;
    private double amount;

    public MeterEvent(String id, double amount) {
        this.id = id;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
