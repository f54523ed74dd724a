package ru.ralberex.tgk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Waits for the app's asynchronous work, reads its screens and talks to the backend stand-in with the master key. */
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

    /** Several REST calls in one request (master key): each {method, path: "/parse/...", body}. */
    public static JSONArray batch(JSONArray requests) {
        try {
            return rest("POST", "/batch", json("requests", requests), null).getJSONArray("results");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Deletes these objects of a class in one request. */
    public static void delete(String className, List<String> objectIds) {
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

    /** Signs a new user in as the app's sign-in does, the phone and password kept in the preferences. */
    public static ParseUser signIn() {
        String phone = newPhone();
        newUser(phone);
        try {
            ParseUser user = ParseUser.logIn(phone, PASSWORD);
            PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
            prefs.saveLogin(phone);
            prefs.savePassword(PASSWORD);
            return user;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Account shaped like the seed's (balance of total 0, a meter, tariffs) with a unique linkId, in
     * Чита unless fields name a city, readable by the user with objectId userId (none when null); fields
     * are set over these (a null value leaves the field out). Returns the REST answer plus "linkId".
     */
    public static JSONObject newAccount(String userId, JSONObject fields) {
        try {
            String linkId = newPhone().substring(2), city = fields.optString("city", "Чита");
            JSONObject meters = new JSONObject("{\"meter\":[{\"id\":\"m1\",\"regNum\":\"01234567\",\"place\":\"Кухня ГВС\","
                    + "\"unit\":\"м³\",\"capacity\":5,\"readOnly\":false,\"verifyDate\":\"31.12.2030\","
                    + "\"chargeRows\":[{\"period\":\"01.12.2025\",\"charge\":3.2,\"endAmount\":123.7}]}]}");
            JSONObject account = json("linkId", linkId, "city", city, "isOrg", false, "fio", "Тестов Тест " + linkId,
                    "adress", "г. " + city + ", ул. Тестовая, д. 1", "bonus", 10, "balance", balance(0), "meters", meters,
                    "tariffs", new JSONArray().put(json("service", "Отопление", "amount", 2450.17, "unit", "руб./Гкал")),
                    "ACL", userId == null ? new JSONObject() : json(userId, json("read", true)));
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                account.put(key, fields.get(key));
            }
            return rest("POST", "/classes/Account", account, null).put("linkId", linkId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** An Account's balance shaped like the seed's: one month (01.12.2025, heating) with the given total. */
    public static JSONObject balance(double total) {
        try {
            JSONObject row = new JSONObject("{\"service\":{\"id\":\"1\",\"name\":\"Отопление\"},\"charges\":2104.36,"
                    + "\"recharges\":0,\"refunds\":0,\"payments\":0}").put("endAmount", total);
            JSONObject month = json("period", "01.12.2025", "pred", false, "total", json("endAmount", total),
                    "chargeRows", new JSONArray().put(row));
            return json("balanceRow", new JSONArray().put(month), "total", json("endAmount", total));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The next activity that activity started of the given class, or naming none (a view, a dial) for
     * null, once it has; others, e.g. the banner, are skipped. Fails when none comes in time.
     */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> type) {
        String name = type == null ? null : type.getName();
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (Objects.equals(name, i.getComponent() == null ? null : i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The main screen on the bottom bar's tab at position, once the tab's view viewId is there. */
    public static MainActivity openTab(int position, int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(position).performClick();
        waitFor(() -> main.findViewById(viewId) != null);
        return main;
    }

    /** The list id of activity, once it shows that many rows (the screen may replace the list meanwhile). */
    public static RecyclerView list(Activity activity, int id, int children) {
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() == children);
        return activity.findViewById(id);
    }

    /** Each row of the list as read, scrolling it through (which may load further pages). */
    public static List<String> rows(RecyclerView list, Function<View, String> read) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            rows.add(read.apply(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fails when a text that the dialog shows is broken inside a word or runs past its view. */
    public static void assertWhole(Fragment dialog) {
        waitFor(() -> dialog.getView().getWidth() > 0);
        assertWhole(dialog.getView());
    }

    private static void assertWhole(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertWhole(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView && ((TextView) view).getLayout() != null) {
            TextView textView = (TextView) view;
            Layout layout = textView.getLayout();
            CharSequence text = layout.getText();
            for (int line = 0; line < layout.getLineCount() - 1; line++) {
                int end = layout.getLineEnd(line);
                if (Character.isLetterOrDigit(text.charAt(end - 1)) && Character.isLetterOrDigit(text.charAt(end))) {
                    throw new AssertionError("\"" + text + "\" is broken inside a word, " + textView.getWidth() + " px wide");
                }
            }
            if (layout.getHeight() > textView.getHeight() - textView.getTotalPaddingTop() - textView.getTotalPaddingBottom()) {
                throw new AssertionError("\"" + text + "\" runs past its view");
            }
        }
    }

    /** Writes what the activity shows to target/screenshots/NAME.png. */
    public static void screenshot(Activity activity, String name) {
        try {
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File("target/screenshots");
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
