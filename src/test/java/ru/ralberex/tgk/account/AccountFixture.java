package ru.ralberex.tgk.account;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Calendar;

import ru.ralberex.tgk.TestSupport;

import static ru.ralberex.tgk.TestSupport.json;

/** A signed-in user and an account of their own on the backend stand-in (shapes as in setup.js). */
final class AccountFixture {

    /** Signed in on construction (blocking). */
    final String userId = TestSupport.signIn().getObjectId();
    String linkId;
    String objectId;

    /** "01.MM.yyyy" of the month monthsAgo months before this one. */
    static String period(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        return String.format("01.%02d.%d", c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    static JSONObject charge(String id, String name, double charges, double endAmount) {
        return json("service", json("id", id, "name", name), "charges", charges, "recharges", 10.5,
                "refunds", 5.0, "payments", 600.0, "endAmount", endAmount);
    }

    static JSONObject month(String period, boolean pred, JSONObject... charges) {
        double total = 0;
        for (JSONObject c : charges) total += c.optDouble("endAmount");
        return json("period", period, "pred", pred, "total", json("endAmount", total),
                "chargeRows", new JSONArray(Arrays.asList(charges)));
    }

    /**
     * Three months, the current one last: heating in debt, hot water overpaid this month; cold water
     * only two months ago. Total -1150.25.
     */
    static JSONArray months() {
        return new JSONArray(Arrays.asList(
                month(period(2), false, charge("1", "Отопление", 1000, -1000), charge("3", "Холодная вода", 200, 0)),
                month(period(1), false, charge("1", "Отопление", 1000, -500), charge("2", "Горячая вода", 300, 0)),
                month(period(0), false, charge("1", "Отопление", 1100.25, -1200.25), charge("2", "Горячая вода", 300, 50))));
    }

    static JSONObject meter(String regNum, String place, double... charges) {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < charges.length; i++) {
            rows.put(json("period", period(charges.length - 1 - i), "charge", charges[i], "endAmount", 100 + i));
        }
        return json("id", regNum, "regNum", regNum, "place", place, "unit", "м³", "capacity", 5,
                "readOnly", false, "verifyDate", "31.12.2030", "chargeRows", rows);
    }

    /** Creates the account, readable by this user only; returns its objectId. */
    String create(JSONArray months, double total, JSONObject... meters) throws Exception {
        JSONObject account = TestSupport.newAccount(userId, json("fio", "Сидоров Петр Ильич",
                "adress", "г. Чита, ул. Ленина, д. 1", "bonus", 250,
                "balance", json("balanceRow", months, "total", json("endAmount", total)),
                "meters", json("meter", new JSONArray(Arrays.asList(meters)))));
        linkId = account.getString("linkId");
        objectId = account.getString("objectId");
        return objectId;
    }

    JSONObject pointer() {
        return TestSupport.pointer("Account", objectId);
    }

    /** Objects of a class that point at this account, read with the master key. */
    JSONArray find(String className) {
        return TestSupport.find(className, json("linkId", pointer()));
    }
}
