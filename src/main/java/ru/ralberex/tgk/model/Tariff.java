package ru.ralberex.tgk.model;

/**
 * One entry of the account's "tariffs" JSON array, e.g. 5.2 "кВт*ч" for "Электроэнергия".
 */
public class Tariff {

    private double amount;
    private String unit;
    private String service;

    public double getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getService() {
        return service;
    }
}
