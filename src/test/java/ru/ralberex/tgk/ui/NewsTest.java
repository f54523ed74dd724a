/*
 * Robolectric tests for the news tab and a post's detail screen. Each test creates Post records
 * through TestSupport's REST helpers, opens the screen, waits for the asynchronous load and then
 * checks the rendered views or the started Intent. Every created post id goes into created, so
 * tearDown can delete them after the test.
 */
package ru.ralberex.tgk.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.NewsDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.ralberex.tgk.TestSupport.json;
import static ru.ralberex.tgk.TestSupport.text;

/** The news tab and a post's detail (#11). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Object ids of every Post a test creates, both through newPost and through the batch request.
     * tearDown deletes them so later runs don't see them.
     */
    private final List<String> created = new ArrayList<>();

    /**
     * Runs after each test, even a failed one. It resets Parse SDK state, then removes the posts
     * listed in created.
     */
    @After
    public void tearDown() {
        ParseTestReset.reset();
        TestSupport.delete("Post", created);
    }

    /**
     * Creates a Post over REST from alternating key/value arguments, as json pairs them. It
     * records the new objectId for deletion and returns it.
     */
    private String newPost(Object... fields) throws Exception {
        String id = TestSupport.rest("POST", "/classes/Post", json(fields), null).getString("objectId");
        created.add(id);
        return id;
    }

    @Test
    public void newsTabShowsActivePostsNewestFirst30APageAndLoadsMoreNearTheEnd() throws Exception {
        // A random 8-character prefix makes this run's titles unique, so the assertions can pick
        // out these posts among any others already stored.
        String tag = UUID.randomUUID().toString().substring(0, 8);
        JSONArray requests = new JSONArray();
        // Makes 31 posts, one more than the page size of 30, in a single batch request. Each
        // answer's success object carries the new objectId.
        for (int i = 0; i < 31; i++) {
            requests.put(json("method", "POST", "path", "/parse/classes/Post",
                    "body", json("title", tag + " " + i, "text", "t", "category", "Новости", "active", true)));
        }
        Set<String> older = new HashSet<>();
        JSONArray answers = TestSupport.batch(requests);
        for (int i = 0; i < 31; i++) {
            created.add(answers.getJSONObject(i).getJSONObject("success").getString("objectId"));
            older.add(tag + " " + i);
        }
        // Created after the batch, so it is the newest active post and must head the list. The
        // inactive post below must never appear.
        String newest = newPost("title", tag + " newest", "text", "Текст новости", "category", "Отключения", "active", true);
        newPost("title", tag + " hidden", "text", "t", "category", "Новости", "active", false);

        // Tab index 1 is the news tab. The adapter fills asynchronously, so the wait needs both
        // items and laid-out rows.
        MainActivity main = TestSupport.openTab(1, R.id.fn_recyclerview);
        RecyclerView list = main.findViewById(R.id.fn_recyclerview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals("Новости", text(main.getWindow().getDecorView(), R.id.am_toolbar_title));
        // Only the first page of 30 is loaded before any scrolling.
        assertEquals(30, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        // Rows show the date as dd/MM/yyyy in GMT+9. The post was just created, so its date is
        // today's date in that zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        assertEquals(tag + " newest", text(first, R.id.item_news_title));
        assertEquals("Текст новости", text(first, R.id.item_news_description));
        assertEquals("Отключения", text(first, R.id.item_news_category));
        assertEquals(format.format(new Date()), text(first, R.id.item_news_date));

        // Scrolling to the last row of the first page must load the next page, so the item count
        // then exceeds 30.
        list.scrollToPosition(29);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 30);
        List<String> titles = TestSupport.rows(list, row -> text(row, R.id.item_news_title));
        assertTrue(titles.size() > 32);
        // Row 0 is the newest post, and rows 1 to 31 must be exactly the 31 batch posts. They are
        // compared as a set, since one batch created them.
        assertEquals(older, new HashSet<>(titles.subList(1, 32)));
        assertFalse(titles.contains(tag + " hidden"));

        list.scrollToPosition(0);
        // After scrolling back, row 0 may not be bound yet, so the test waits for its holder
        // before clicking.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a row must open the detail screen with the post's objectId in the post_id
        // extra.
        Intent detail = TestSupport.nextStarted(main, NewsDetailActivity.class);
        assertEquals(newest, detail.getStringExtra("post_id"));
    }

    @Test
    public void detailShowsThePostAndItsImageFromTheFileUrl() throws Exception {
        // Uses the first File object found on the server as the post's image pointer.
        JSONObject image = TestSupport.find("File", json()).getJSONObject(0);
        String id = newPost("title", "Заголовок", "text", "Полный текст", "category", "Новости", "active", true,
                "image", TestSupport.pointer("File", image.getString("objectId")));

        // Opens the detail screen directly with the post_id extra, the same extra the list click
        // sends.
        Intent intent = new Intent().setClassName("ru.ralberex.tgk", NewsDetailActivity.class.getName())
                .putExtra("post_id", id);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The post loads asynchronously, and a non-empty title marks that the load has finished.
        TestSupport.waitFor(() -> text(root, R.id.fnd_tv_title).length() > 0);
        assertEquals("Заголовок", text(root, R.id.fnd_tv_title));
        assertEquals("Полный текст", text(root, R.id.fnd_tv_text));
        assertEquals("Новости", text(root, R.id.fnd_tv_category));
        // Only the length is checked. Ten characters fits a two-digit day, a two-digit month, two
        // slashes and a four-digit year.
        assertEquals(10, text(root, R.id.fnd_tv_date).length());
        ImageView imageView = activity.findViewById(R.id.fnd_image);
        // The image is fetched from the file's URL, so its drawable appears later than the text.
        // The text layout must also end up visible.
        TestSupport.waitFor(() -> imageView.getDrawable() != null);
        TestSupport.waitFor(() -> activity.findViewById(R.id.news_text_layout).getVisibility() == View.VISIBLE);
    }
}
