package ru.ralberex.tgk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One meter of an account, parsed by Gson from the account's "meters" JSON.
 */
public class Meter implements Serializable {

    private String id;
    private String regNum;
    private String place;
    private String unit;
    private int capacity;
    private boolean readOnly;
    private String verifyDate;
    private ArrayList<ChargeRowMeter> chargeRows;

    public String getId() {
        return id;
    }

    public String getRegNum() {
        return regNum;
    }

    public String getPlace() {
        return place;
    }

    public String getUnit() {
        return unit;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String getVerifyDate() {
        return verifyDate;
    }

    /**
     * Returns the stored list itself, so callers may sort or reverse it in place.
     */
    public ArrayList<ChargeRowMeter> getChargeRows() {
        return chargeRows;
    }

    @Override
    public String toString() {
        return "Meter{" +
                "id='" + id + '\'' +
                ", regNum='" + regNum + '\'' +
                ", place='" + place + '\'' +
                ", chargeRows=" + chargeRows +
                '}';
    }
}
