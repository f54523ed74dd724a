package ru.ralberex.tgk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Waits for the app's asynchronous work and talks to the backend stand-in with the master key. */
public final class TestSupport {

    public static final String SERVER = "http://localhost:1337/parse";
    public static final String PASSWORD = "secret12";

    private TestSupport() {}

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, passing over the banner that MainActivity opens when its query answers. */
    public static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith(".BannerActivity"));
        return intent;
    }

    /** One REST call; with a session token as that user, else with the master key (an array answer comes as "results"). */
    public static JSONObject rest(String method, String path, JSONObject body, String sessionToken) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("X-Parse-Application-Id", "tgk");
            if (sessionToken != null) c.setRequestProperty("X-Parse-Session-Token", sessionToken);
            else c.setRequestProperty("X-Parse-Master-Key", "tgk-master");
            c.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return text.startsWith("[") ? json("results", new JSONArray(text)) : new JSONObject(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores a file on the server with the master key; returns its name and url. */
    public static JSONObject upload(String name, byte[] data, String contentType) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/files/" + name).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("X-Parse-Application-Id", "tgk");
            c.setRequestProperty("X-Parse-Master-Key", "tgk-master");
            c.setRequestProperty("Content-Type", contentType);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(data);
            }
            return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            return o;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A new user "7" + 10 digits with PASSWORD; returns the sign-up answer (objectId, sessionToken). */
    public static JSONObject newUser(String phone) {
        return rest("POST", "/users", json("username", phone, "password", PASSWORD,
                "email", phone + "@example.com"), null);
    }

    /** An Account (the seed's shape) that the user can read, with a new linkId; returns its objectId. */
    public static String newAccount(String userId, Object... fields) {
        try {
            JSONObject body = json(fields).put("linkId", newPhone().substring(2)).put("isOrg", false)
                    .put("ACL", json(userId, json("read", true)));
            return rest("POST", "/classes/Account", body, null).getString("objectId");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Several REST calls in one request (master key): each {method, path: "/parse/...", body}. */
    public static JSONArray batch(JSONArray requests) {
        try {
            return rest("POST", "/batch", json("requests", requests), null).getJSONArray("results");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Deletes these objects of a class in one request. */
    public static void delete(String className, java.util.List<String> objectIds) {
        JSONArray requests = new JSONArray();
        for (String id : objectIds) requests.put(json("method", "DELETE", "path", "/parse/classes/" + className + "/" + id));
        if (requests.length() > 0) batch(requests);
    }

    /** The objects of a class that match where (master key), oldest first. */
    public static JSONArray find(String className, JSONObject where) {
        try {
            return rest("GET", "/classes/" + className + "?order=createdAt&where="
                    + URLEncoder.encode(where.toString(), "UTF-8"), null, null).getJSONArray("results");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject pointer(String className, String objectId) {
        return json("__type", "Pointer", "className", className, "objectId", objectId);
    }

    public static String newPhone() {
        long n = Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10_000_000_000L;
        return "7" + String.format("%010d", n);
    }

    /**
     * A new Account shaped like the seed's (balance, meters, tariffs JSON) with a unique linkId,
     * the given total, phone (may be null) and passport (may be null), readable by the user with
     * objectId userId (none when null). Returns the REST answer plus "linkId".
     */
    public static JSONObject newAccount(String city, boolean isOrg, String phone, JSONObject passport,
                                        double total, String userId) {
        try {
            String linkId = newPhone().substring(2);
            JSONObject row = new JSONObject("{\"service\":{\"id\":\"1\",\"name\":\"Отопление\"},\"charges\":2104.36,"
                    + "\"recharges\":0,\"refunds\":0,\"payments\":0}").put("endAmount", total);
            JSONObject month = json("period", "01.12.2025", "pred", false, "total", json("endAmount", total),
                    "chargeRows", new org.json.JSONArray().put(row));
            JSONObject meters = new JSONObject("{\"meter\":[{\"id\":\"m1\",\"regNum\":\"01234567\",\"place\":\"Кухня ГВС\","
                    + "\"unit\":\"м³\",\"capacity\":5,\"readOnly\":false,\"verifyDate\":\"31.12.2030\","
                    + "\"chargeRows\":[{\"period\":\"01.12.2025\",\"charge\":3.2,\"endAmount\":123.7}]}]}");
            JSONObject account = json("linkId", linkId, "city", city, "isOrg", isOrg, "fio", "Тестов Тест " + linkId,
                    "adress", "г. " + city + ", ул. Тестовая, д. 1", "bonus", 10,
                    "balance", json("balanceRow", new org.json.JSONArray().put(month), "total", json("endAmount", total)),
                    "meters", meters, "tariffs", new org.json.JSONArray().put(
                            json("service", "Отопление", "amount", 2450.17, "unit", "руб./Гкал")),
                    "ACL", userId == null ? new JSONObject() : json(userId, json("read", true)));
            if (phone != null) account.put("phone", phone);
            if (passport != null) account.put("passport", passport);
            return rest("POST", "/classes/Account", account, null).put("linkId", linkId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity that activity started of the given class (others, e.g. the banner, are skipped). */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) throw new AssertionError(type.getSimpleName() + " was not started");
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Writes what the activity shows to target/screenshots/NAME.png. */
    public static void screenshot(Activity activity, String name) {
        try {
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File("target/screenshots");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
