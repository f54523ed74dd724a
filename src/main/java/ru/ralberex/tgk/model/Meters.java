/*
 * Serializable Gson target that wraps the list of Meter objects under "meter"; Account.getMeters
 * fills it from JSON and sorts each meter's charge rows.
 */
package ru.ralberex.tgk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Meters implements Serializable {

    private ArrayList<Meter> meter;

    public ArrayList<Meter> getMeter() {
        return meter;
    }

    public void setMeter(ArrayList<Meter> meter) {
        this.meter = meter;
    }

    @Override
    public String toString() {
        return "Meters{" +
                "meter=" + meter +
                '}';
    }
}
