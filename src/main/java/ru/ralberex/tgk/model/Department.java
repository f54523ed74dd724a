/*
 * Parse-backed "Department" record that reads phones, title, days off, address, work time and a
 * geopoint by key. It also carries a distance string that is not read from Parse. That string is
 * set locally through setDistance and stays null until then.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import java.io.Serializable;
import java.util.List;

@ParseClassName("Department")
public class Department extends ParseObject implements Serializable {

    public static String KEY = "Department";
    public static String KEY_PHONES = "phones";
    public static String KEY_TITLE = "title";
    public static String KEY_OFFDAY = "offday";
    public static String KEY_ACTIVE = "active";
    /**
     * This constant maps to the field "address", which is spelled differently from the constant's
     * own name.
     */
    public static String KEY_ADRESS = "address";
    public static String KEY_WORKTIME = "worktime";
    public static String KEY_GEOPOINT = "geopoint";

    private String distance;

    /**
     * getList returns whatever list the field holds, typed as List<String> for callers.
     */
    public List<String> getPhones() {
        return getList(KEY_PHONES);
    }

    public String getTitle() {
        return getString(KEY_TITLE);
    }

    public List<String> getOffday() {
        return getList(KEY_OFFDAY);
    }

    public String getAdress() {
        return getString(KEY_ADRESS);
    }

    public String getWorktime(){
        return getString(KEY_WORKTIME);
    }

    public ParseGeoPoint getGeopoint(){
        return getParseGeoPoint(KEY_GEOPOINT);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
