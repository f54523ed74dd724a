/*
 * Robolectric tests for the cash-centre tab of MainActivity. Each test seeds Department rows
 * through the REST helper, opens the tab, and checks one of four things: the list page, the
 * map/list switch, the nearest-first reload after a location fix, or the map page without Play
 * services. Seeded titles carry a random tag so assertions can pick this test's rows out of
 * whatever else the server holds. Each created objectId is recorded so that tearDown can delete
 * those rows after ParseTestReset.reset().
 */
package ru.ralberex.tgk.ui;

import android.location.Location;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.fragment.SettlementCashCenterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.ralberex.tgk.TestSupport.json;
import static ru.ralberex.tgk.TestSupport.text;

/** Cash centres (РКЦ): the tab's list and map pages and the nearest-first reload (#12). */
@RunWith(RobolectricTestRunner.class)
public class CashCentresTest {

    /**
     * Eight-character prefix of a random UUID put before every seeded title; rows from seed data
     * or other runs lack it, so contains and startsWith checks on a title match only this test's
     * departments.
     */
    private final String tag = UUID.randomUUID().toString().substring(0, 8);
    /** Far from the seed departments, so the nearest ones are this test's own. */
    private final double lat = 60 + Math.random() / 2;
    /**
     * Every seeded department and the location fix share this longitude, so the distance depends
     * only on the latitude offset.
     */
    private static final double LON = 30;
    /**
     * objectIds of the departments this test POSTed, in creation order, handed to
     * TestSupport.delete in tearDown.
     */
    private final List<String> created = new ArrayList<>();

    @After
    public void tearDown() {
        ParseTestReset.reset();
        // Deletes only the rows listed in created, leaving the server's other departments in
        // place.
        TestSupport.delete("Department", created);
    }

    /**
     * POSTs one Department and records its objectId. northOfHere is added to lat in degrees, so
     * 0.0045 puts the row about 0.5 km north of the fix (0.0045 × about 111 km per degree). The
     * title after the tag is also used as the street name. Schedule and days off are fixed so the
     * list test can spell out the whole expected row.
     */
    private void department(String title, double northOfHere, boolean active, JSONArray phones) throws Exception {
        created.add(TestSupport.rest("POST", "/classes/Department", json("title", tag + " " + title,
                "address", "ул. " + title, "worktime", "8:00–17:00", "offday", new JSONArray().put("Суббота").put("Воскресенье"),
                "phones", phones, "active", active, "geopoint", json("__type", "GeoPoint", "latitude", lat + northOfHere,
                        "longitude", LON)), null).getString("objectId"));
    }

    private static MainActivity openCashCentres() {
        // Opens MainActivity on tab 2, giving TestSupport.openTab the list RecyclerView id.
        return TestSupport.openTab(2, R.id.scc_list_recycler_view);
    }

    /** The rows of the list page, scrolled through, each as title|address|schedule|days off|phones|distance. */
    private static List<String> rows(MainActivity main) {
        // The '|' separator lets the tests split a row and read field 5 as the distance; with no
        // location fix that field is empty, so an expected row ends with a bare '|'.
        return TestSupport.rows(main.findViewById(R.id.scc_list_recycler_view), row -> text(row, R.id.sccl_tv_title)
                + "|" + text(row, R.id.sccl_tv_address) + "|" + text(row, R.id.sccl_tv_schedule) + "|"
                + text(row, R.id.sccl_tv_days_off) + "|" + text(row, R.id.sccl_tv_phone) + "|" + text(row, R.id.sccl_tv_distance));
    }

    private static double kilometres(String distance) {
        // Turns the decimal comma into a point and keeps the text before the unit: "1,98 км" gives
        // 1.98; "502,30 м" gives 502.30, divided by 1000 to 0.5023. Any text not ending in " км"
        // is read as metres.
        String number = distance.replace(',', '.').split(" ")[0];
        return distance.endsWith(" км") ? Double.parseDouble(number) : Double.parseDouble(number) / 1000;
    }

    @Test
    public void tabLoadsTheActiveDepartmentsIntoTheList() throws Exception {
        // Two phones, so the row must show them joined by ", "; the inactive department created
        // next must not appear at all.
        department("Ленина", 0, true, new JSONArray().put("+7 (3022) 00-00-01").put("+7 (3022) 00-00-02"));
        department("Закрытый", 0, false, new JSONArray());
        MainActivity main = openCashCentres();
        assertEquals("Расчетно-кассовые участки", text(main.getWindow().getDecorView(), R.id.am_toolbar_title));
        RecyclerView list = main.findViewById(R.id.scc_list_recycler_view);
        // The adapter is filled from the server, so the test waits for the first items before
        // switching to the list page.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list is page 1 of the pager; page 0, the map, is shown first.
        main.findViewById(R.id.scc_tv_list).performClick();

        List<String> rows = rows(main);
        // The trailing '|' is the empty distance field, since no location fix was given in this
        // test.
        assertTrue(rows.contains(tag + " Ленина|ул. Ленина|Пн-Пт: 8:00–17:00|Выходные: Суббота, Воскресенье"
                + "|+7 (3022) 00-00-01, +7 (3022) 00-00-02|"));
        // Checked against the whole joined list, so the closed department showing on any row fails
        // the test.
        assertFalse(rows.toString().contains(tag + " Закрытый"));
    }

    @Test
    public void mapAndListTabsSwitchTheNonSwipingPagerAndSwapColours() {
        MainActivity main = openCashCentres();
        ViewPager pager = main.findViewById(R.id.scc_view_pager);
        TextView map = main.findViewById(R.id.scc_tv_map);
        TextView list = main.findViewById(R.id.scc_tv_list);
        int primary = main.getResources().getColor(R.color.colorPrimary);
        int white = main.getResources().getColor(R.color.colorWhite);
        // Starting state: map page selected, map label in the primary colour and list label in
        // white.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(primary, map.getCurrentTextColor());
        assertEquals(white, list.getCurrentTextColor());

        list.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(white, map.getCurrentTextColor());
        assertEquals(primary, list.getCurrentTextColor());

        long now = SystemClock.uptimeMillis();
        // A horizontal drag from x=10 to x=300 over 100 ms. On a swiping ViewPager this would
        // change the page, so the item staying at 1 shows that swiping is off.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 100, 0));
        assertEquals(1, pager.getCurrentItem());

        TestSupport.waitFor(() -> true);   // a tap a frame later: ButterKnife drops taps within one frame
        map.performClick();
        // Tapping the map label returns to page 0 and swaps the label colours back.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(primary, map.getCurrentTextColor());
        assertEquals(white, list.getCurrentTextColor());
    }

    @Test
    public void locationFixReloadsTheDepartmentsNearestFirstWithTheirDistances() throws Exception {
        // Created out of distance order (far, near, middle), so the sorted result cannot come from
        // insertion order. 0.045°, 0.0045° and 0.018° of latitude are about 5, 0.5 and 2 km.
        department("Дальний", 0.045, true, new JSONArray());
        department("Ближний", 0.0045, true, new JSONArray());
        department("Средний", 0.018, true, new JSONArray());
        MainActivity main = openCashCentres();
        RecyclerView list = main.findViewById(R.id.scc_list_recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        main.findViewById(R.id.scc_tv_list).performClick();

        // The fix sits exactly at (lat, LON), the point the offsets were measured from; the
        // provider string is only a label.
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(LON);
        // The fragment is taken from the container and onLocationChanged is called on it directly,
        // so no location service is involved.
        SettlementCashCenterFragment scc = (SettlementCashCenterFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.am_fragment_container);
        scc.onLocationChanged(fix);
        // The reload is asynchronous; the nearest tagged row reaching the top marks its end.
        TestSupport.waitFor(() -> rows(main).get(0).startsWith(tag + " Ближний"));

        List<String> rows = rows(main);
        String[] near = rows.get(0).split("\\|"), middle = rows.get(1).split("\\|"), far = rows.get(2).split("\\|");
        assertTrue(middle[0].equals(tag + " Средний") && far[0].equals(tag + " Дальний"));
        // Below a kilometre the distance reads as metres with two decimals, such as "500,40 м",
        // with either '.' or ',' as the separator. The first argument makes a failure print the
        // actual text.
        assertTrue(near[5], near[5].matches("\\d+[.,]\\d\\d м"));
        assertEquals(0.5, kilometres(near[5]), 0.02);
        // From about a kilometre up, the unit switches to км, still with two decimals.
        assertTrue(middle[5], middle[5].matches("\\d+[.,]\\d\\d км"));
        assertEquals(2.0, kilometres(middle[5]), 0.05);
        assertEquals(5.0, kilometres(far[5]), 0.05);
        // Beyond the three seeded rows, every listed department must be at least as far as the one
        // above it.
        double previous = 0;
        for (String row : rows) {
            double km = kilometres(row.split("\\|")[5]);
            assertTrue(row, km >= previous);
            previous = km;
        }
    }

    @Test
    public void mapPageIsCreatedAndSurvivesWithoutPlayServices() {
        MainActivity main = openCashCentres();
        RecyclerView list = main.findViewById(R.id.scc_list_recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        MapView mapView = main.findViewById(R.id.scc_map_view);
        // The MapView must have built content even though Play services cannot run here.
        assertTrue(mapView.getChildCount() > 0);
        // The first child's first child must be a TextView whose text mentions Google Play
        // services.
        View message = ((ViewGroup) mapView.getChildAt(0)).getChildAt(0);
        assertTrue(((TextView) message).getText().toString().contains("Google Play services"));
        // The layout scc_map_linear_layout must stay GONE after the list has loaded.
        assertEquals(View.GONE, main.findViewById(R.id.scc_map_linear_layout).getVisibility());
    }
}
