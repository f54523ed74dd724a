/*
 * Parse-backed "Account" record whose getters read its fields by key. Balance, tariffs and meters
 * are stored as nested JSON and turned into Balance, List<Tariff> and Meters through Gson,
 * building new objects on each call. getMeters also sorts each meter's charge rows by period
 * before returning them, logging the rows before and after the sort. Each of these three getters
 * returns null when its field is absent.
 */
package ru.ralberex.tgk.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

@ParseClassName("Account")
public class Account extends ParseObject {

    public static String KEY = "Account";
    public static String KEY_CITY = "city";
    public static String KEY_LINK_ID = "linkId";
    public static String KEY_ADRESS = "adress";
    public static String KEY_FIO = "fio";
    public static String KEY_BONUS = "bonus";
    public static String KEY_BALANCE = "balance";

    public String getCity() {
        return getString(KEY_CITY);
    }

    public String getLinkId() {
        return getString(KEY_LINK_ID);
    }

    public String getAdress() {
        return getString(KEY_ADRESS);
    }

    public String getFio() {
        return getString(KEY_FIO);
    }

    public double getBonus() {
        return getDouble(KEY_BONUS);
    }

    /**
     * Converts the JSON object to its string form so Gson can map it onto Balance; a missing field
     * gives null instead of an empty Balance.
     */
    public Balance getBalance() {
        Gson gson = new Gson();
        if (getJSONObject(KEY_BALANCE) != null)
            return gson.fromJson(getJSONObject(KEY_BALANCE).toString(), Balance.class);
        else
            return null;
    }

    /**
     * The TypeToken keeps the Tariff element type, so Gson builds Tariff objects rather than
     * generic maps.
     */
    public List<Tariff> getTariffs() {
        Gson gson = new Gson();
        if (getJSONArray("tariffs") != null)
            return gson.fromJson(getJSONArray("tariffs").toString(), new TypeToken<List<Tariff>>() {
            }.getType());
        else
            return null;
    }


    /**
     * A fresh Meters is parsed from the "meters" JSON on every call, so the sort below runs each
     * time and only changes the returned object.
     */
    public Meters getMeters() {
        Gson gson = new Gson();
        Log.e("METERS", "meters ");
        if (getJSONObject("meters") != null) {
            Meters meters = gson.fromJson(getJSONObject("meters").toString(), Meters.class);
            // Rows are sorted only when the parsed object and its meter list are both non-null;
            // otherwise meters is returned exactly as parsed.
            if (meters != null && meters.getMeter() != null) {
                for (int i = 0; i < meters.getMeter().size(); i++) {
                    for (int j = 0; j < meters.getMeter().get(i).getChargeRows().size(); j++)
                        Log.e("METERS_SORT", "chargerow " + meters.getMeter().get(i).getChargeRows().get(j).toString());
                    // Sort by period as a date; fall back to plain string order if a period can't be parsed
                    Collections.sort(meters.getMeter().get(i).getChargeRows(),
                            (p1, p2) -> {
                                // Periods are parsed as day.month.year so rows follow real date
                                // order; a raw string comparison would look at the day digits
                                // first and could put a later month ahead of an earlier one.
                                try {
                                    SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                                    return (format.parse(p1.getPeriod())).compareTo(format.parse(p2.getPeriod()));
                                } catch (ParseException e) {
                                    // If either period fails to parse, only that pair falls back
                                    // to plain string order.
                                    return p1.getPeriod().compareTo(p2.getPeriod());
                                }
                            });
                    for (int j = 0; j < meters.getMeter().get(i).getChargeRows().size(); j++)
                        Log.e("METERS_SORT", "after sort chargerow " + meters.getMeter().get(i).getChargeRows().get(j).toString());
                }
                Log.e("METERS", "meters " + meters.toString());
            }
            return meters;
        } else
            return null;
    }


}
