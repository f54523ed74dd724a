/*
 * Robolectric tests, drawn with native graphics, for service requests: the requests tab of
 * MainActivity, IssueDetailActivity, CreateIssueActivity with its picker dialogs, and the
 * support-phone picker. Tests sign in a fresh user, create Account and Issue rows through the REST
 * helper, then drive the screens and check both the views and what the server stored. Issue rows
 * get an ACL readable by userId, so signIn must run before issue(). tearDown resets Parse state
 * and deletes the inactive IssueType when a test created one.
 */
package ru.ralberex.tgk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.TestSupport;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity;
import ru.ralberex.tgk.ui.activity.IssueDetailActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.dialog.AccountPickerDialog;
import ru.ralberex.tgk.ui.dialog.ImagePickerDialog;
import ru.ralberex.tgk.ui.dialog.IssueTypePickerDialog;
import ru.ralberex.tgk.ui.dialog.SupportPickerDialog;
import ru.ralberex.tgk.ui.dialog.TextDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralberex.tgk.TestSupport.json;
import static ru.ralberex.tgk.TestSupport.pointer;
import static ru.ralberex.tgk.TestSupport.text;

/** Service requests: the list, a request's detail, a new request; and the support phones (#11). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssuesTest {

    /**
     * Bytes written both as the gallery file and into the camera's output Uri; flag 0 is
     * Base64.DEFAULT.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    /**
     * Set by signIn; used as the owner of new accounts, the reader in issue ACLs and the expected
     * uploader of attached files.
     */
    private String userId;
    /**
     * objectId of the IssueType created inactive in the camera test; it stays null elsewhere, so
     * tearDown deletes nothing then.
     */
    private String inactiveType;

    @After
    public void tearDown() {
        ParseTestReset.reset();
        if (inactiveType != null) TestSupport.rest("DELETE", "/classes/IssueType/" + inactiveType, null, null);
    }

    private void signIn() {
        userId = TestSupport.signIn().getObjectId();
    }

    private String account(String fio) throws Exception {
        // Creates an Account owned by userId and returns its objectId; its linkId is read back
        // separately through linkId().
        return TestSupport.newAccount(userId, json("city", "Чита", "fio", fio, "adress", "г. Чита, ул. Ленина, 1"))
                .getString("objectId");
    }

    private static JSONObject type(boolean autoAnswer) throws Exception {
        // First active IssueType with the given autoAnswer flag. The server must hold at least one
        // of each kind, or getJSONObject(0) throws JSONException.
        return TestSupport.find("IssueType", json("isActive", true, "autoAnswer", autoAnswer)).getJSONObject(0);
    }

    /** An issue as the server keeps it, readable by the user. */
    private String issue(String accountId, String linkId, boolean isOrg, String status, Object... more) throws Exception {
        // Fields from more are put first and the fixed ones after, so a repeated key keeps the
        // fixed value. num is System.nanoTime() modulo 100000 as a string, at most five digits:
        // 1234567890123 gives "90123". Every issue uses the first active non-auto-answer type,
        // whose name the list test expects in the title.
        JSONObject body = json(more).put("linkId", pointer("Account", accountId))
                .put("type", pointer("IssueType", type(false).getString("objectId")))
                .put("num", String.valueOf(System.nanoTime() % 100000)).put("status", status)
                .put("linkIdStr", linkId).put("isOrg", isOrg).put("clientName", "Тестов Т.")
                .put("address", "г. Чита, ул. Ленина, 1").put("ACL", json(userId, json("read", true)));
        return TestSupport.rest("POST", "/classes/Issue", body, null).getString("objectId");
    }

    private static String linkId(String accountId) throws Exception {
        return TestSupport.rest("GET", "/classes/Account/" + accountId, null, null).getString("linkId");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Lets a frame pass before looking, so a dialog opened by the previous tap is already
        // added.
        TestSupport.waitFor(() -> true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is added and has a view counts. The first match is checked by
            // TestSupport.assertWhole; with none, null is returned, which tests use to assert that
            // a dialog closed.
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                TestSupport.assertWhole(f);
                return (T) f;
            }
        }
        return null;
    }

    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Waits until the list has an adapter and a view holder bound at this adapter position, so
        // a row not yet laid out is waited for instead of giving null.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of a picker dialog's list whose text is the given one. */
    private static void pick(Fragment dialog, int listId, String name) {
        RecyclerView list = dialog.getView().findViewById(listId);
        // Walks adapter positions through row(), which waits for each one. item_city_name is the
        // text id the picker rows share; with no match the test fails naming the row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(dialog.getView(), listId, i);
            if (text(row, R.id.item_city_name).equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void requestsTabListsTheUsersRequestsNewestFirst() throws Exception {
        signIn();
        String accountId = account("Тестов Т.");
        String linkId = linkId(accountId);
        issue(accountId, linkId, false, "inProgress", "description", "Нет отопления в квартире");
        // Created second, for an organisation and with status done; the list shows newest first,
        // so this is row 0.
        String newest = issue(accountId, linkId, true, "done", "description", "Протекает батарея");

        MainActivity main = TestSupport.openTab(3, R.id.issues_recyclerview);
        View root = main.getWindow().getDecorView();
        RecyclerView list = main.findViewById(R.id.issues_recyclerview);
        // The fresh user has only these two issues, so the count must be exactly 2.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Мои заявки", text(root, R.id.am_toolbar_title));
        String typeName = type(false).getString("name");
        View first = row(root, R.id.issues_recyclerview, 0);
        View second = row(root, R.id.issues_recyclerview, 1);
        JSONObject saved = TestSupport.rest("GET", "/classes/Issue/" + newest, null, null);
        // The title reads "№<num> от dd/dd/dddd / <type name> / <status>"; status done shows as
        // Завершено and inProgress as В работе.
        assertTrue(text(first, R.id.item_issue_title).matches("№" + saved.getString("num")
                + " от \\d\\d/\\d\\d/\\d{4} / " + typeName + " / Завершено"));
        // isOrg picks the label: Организация for an organisation, Лицевой счет otherwise, each
        // followed by linkId.
        assertEquals("Организация: " + linkId, text(first, R.id.item_issue_link_id));
        assertEquals("Протекает батарея", text(first, R.id.item_issue_description));
        // The colour strip's background is a ColorDrawable set by status: colorDone on this row,
        // colorInProgress on the second.
        assertEquals(main.getResources().getColor(R.color.colorDone),
                ((ColorDrawable) first.findViewById(R.id.item_view_color).getBackground()).getColor());
        assertTrue(text(second, R.id.item_issue_title).endsWith(" / В работе"));
        assertEquals("Лицевой счет: " + linkId, text(second, R.id.item_issue_link_id));
        assertEquals(main.getResources().getColor(R.color.colorInProgress),
                ((ColorDrawable) second.findViewById(R.id.item_view_color).getBackground()).getColor());

        // Tapping a row starts IssueDetailActivity with that issue's objectId in EXTRA_ISSUE_ID;
        // the new-request layout starts CreateIssueActivity.
        first.performClick();
        Intent detail = TestSupport.nextStarted(main, IssueDetailActivity.class);
        assertEquals(newest, detail.getStringExtra(IssueDetailActivity.EXTRA_ISSUE_ID));
        main.findViewById(R.id.issues_new_layout).performClick();
        TestSupport.nextStarted(main, CreateIssueActivity.class);
    }

    @Test
    public void detailShowsTheRequestAndItsResponseFilesWhenThereAreAny() throws Exception {
        signIn();
        String accountId = account("Тестов Т.");
        String linkId = linkId(accountId);
        // Reuses the file of the first File row, so the server must hold one. A ResponseFiles row
        // pointing at it is joined to the issue by an AddRelation on responseFiles.
        JSONObject file = TestSupport.find("File", json()).getJSONObject(0).getJSONObject("file");
        String responseFile = TestSupport.rest("POST", "/classes/ResponseFiles", json("file", file), null).getString("objectId");
        String id = issue(accountId, linkId, false, "done", "description", "Нет горячей воды",
                "result", "Отремонтировано, акт: https://example.org/act",
                "responseFiles", json("__op", "AddRelation", "objects", new JSONArray().put(pointer("ResponseFiles", responseFile))));

        IssueDetailActivity activity = Robolectric.buildActivity(IssueDetailActivity.class,
                IssueDetailActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), id)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The files section turns visible only once the response files have loaded, so waiting on
        // it also waits for the rest of the issue.
        TestSupport.waitFor(() -> activity.findViewById(R.id.issue_files_layout).getVisibility() == View.VISIBLE);
        assertTrue(text(root, R.id.issue_title_textview).endsWith(" / Завершено"));
        assertEquals("Лицевой счет: " + linkId, text(root, R.id.issue_link_account_textview));
        assertEquals("Адрес: г. Чита, ул. Ленина, 1", text(root, R.id.issue_address_textview));
        assertEquals("ФИО: Тестов Т.", text(root, R.id.issue_fio_textview));
        assertEquals("Описание: Нет горячей воды", text(root, R.id.issue_description_textview));
        TextView result = activity.findViewById(R.id.issue_result_textview);
        assertEquals("Результат: Отремонтировано, акт: https://example.org/act", result.getText().toString());
        // The result text is linkified: its first URL span carries the link written in the result.
        assertEquals("https://example.org/act", result.getUrls()[0].getURL());
        TextView url = row(root, R.id.issue_files_recyclerview, 0).findViewById(R.id.item_response_file_url);
        // File rows are numbered from 1 and show the file's url, which is also a link.
        assertEquals("1. " + file.getString("url"), url.getText().toString());
        assertEquals(file.getString("url"), url.getUrls()[0].getURL());

        // A second issue with no responseFiles relation and status new, shown as Новое; its files
        // section must stay GONE.
        String bare = issue(accountId, linkId, false, "new", "description", "Без ответа");
        IssueDetailActivity noFiles = Robolectric.buildActivity(IssueDetailActivity.class,
                IssueDetailActivity.getIntent(activity, bare)).setup().get();
        TestSupport.waitFor(() -> text(noFiles.getWindow().getDecorView(), R.id.issue_title_textview).endsWith(" / Новое"));
        assertEquals(View.GONE, noFiles.findViewById(R.id.issue_files_layout).getVisibility());
    }

    @Test
    public void newRequestWithAPhotoFromTheCameraIsSentWithItsFiles() throws Exception {
        signIn();
        // Two accounts; the screen prefills one of them on its own, so the variables are swapped
        // when needed to make first the prefilled one and other the one picked later.
        String first = account("Иванов Иван");
        String other = account("Петров Петр");
        // An inactive IssueType that the type picker must not list.
        inactiveType = TestSupport.rest("POST", "/classes/IssueType", json("name", "Закрытый тип", "isActive", false,
                "days", 3, "autoAnswer", false), null).getString("objectId");
        JSONObject auto = type(true);
        JSONObject plain = type(false);

        CreateIssueActivity activity = Robolectric.buildActivity(CreateIssueActivity.class,
                CreateIssueActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        EditText account = activity.findViewById(R.id.create_issue_account);
        EditText fio = activity.findViewById(R.id.create_issue_fio);
        TestSupport.waitFor(() -> account.length() > 0);
        if (!account.getText().toString().equals(linkId(first))) {
            String swap = first;
            first = other;
            other = swap;
        }
        assertEquals(linkId(first), account.getText().toString());
        assertEquals(TestSupport.rest("GET", "/classes/Account/" + first, null, null).getString("fio"), fio.getText().toString());

        // The type picker opens on its own with the screen, and its first row is what fills the
        // type field.
        IssueTypePickerDialog types = shown(activity, IssueTypePickerDialog.class);
        assertNotNull(types);
        assertEquals(text(row(types.getView(), R.id.ditp_recycler_view, 0), R.id.item_city_name),
                text(activity.getWindow().getDecorView(), R.id.create_issue_type));
        RecyclerView typeList = types.getView().findViewById(R.id.ditp_recycler_view);
        for (int i = 0; i < typeList.getAdapter().getItemCount(); i++) {
            assertFalse(text(row(types.getView(), R.id.ditp_recycler_view, i), R.id.item_city_name).equals("Закрытый тип"));
        }
        // An auto-answer type hides the description and the add-files button; picking a plain type
        // brings the description back.
        pick(types, R.id.ditp_recycler_view, auto.getString("name"));
        assertEquals(View.GONE, activity.findViewById(R.id.create_issue_description).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.create_issues_add_files).getVisibility());
        activity.findViewById(R.id.create_issue_type).performClick();
        pick(shown(activity, IssueTypePickerDialog.class), R.id.ditp_recycler_view, plain.getString("name"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.create_issue_description).getVisibility());

        account.performClick();
        // Account picker rows are matched by linkId; picking one also refills the fio field with
        // that account's fio.
        pick(shown(activity, AccountPickerDialog.class), R.id.dap_recycler_view, linkId(other));
        assertEquals(linkId(other), account.getText().toString());
        assertEquals(TestSupport.rest("GET", "/classes/Account/" + other, null, null).getString("fio"), fio.getText().toString());
        ((EditText) activity.findViewById(R.id.create_issue_description)).setText("Холодные батареи");

        // A photo from the gallery, removed again, then one from the camera.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.create_issues_add_files).performClick();
        shown(activity, ImagePickerDialog.class).getView().findViewById(R.id.gallery_textview).performClick();
        // The gallery request must be an ACTION_GET_CONTENT intent; its result is faked with a
        // file Uri to the bytes written into the cache dir.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(PNG);
        }
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        View files = activity.findViewById(R.id.issue_files_layout);
        assertEquals(View.VISIBLE, files.getVisibility());
        // The files section shows one row labelled with the picked file's name.
        View fileRow = row(activity.getWindow().getDecorView(), R.id.issue_files_recyclerview, 0);
        assertEquals("1. picked.png", text(fileRow, R.id.item_file_url));
        // Closing the only row empties the list and hides the section again.
        fileRow.findViewById(R.id.item_file_close).performClick();
        assertEquals(View.GONE, files.getVisibility());

        activity.findViewById(R.id.create_issues_add_files).performClick();
        shown(activity, ImagePickerDialog.class).getView().findViewById(R.id.photo_textview).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test writes the image to the Uri the activity put in EXTRA_OUTPUT and returns
        // RESULT_OK with no data, so the activity must read the picture from that Uri.
        try (OutputStream out = activity.getContentResolver().openOutputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(PNG);
        }
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, files.getVisibility());
        // One file only: the gallery file removed earlier is not counted.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.issue_files_recyclerview)).getAdapter().getItemCount());

        activity.findViewById(R.id.create_issues_send).performClick();
        // Sending is asynchronous. The TextDialog appears once the issue is saved, with its title
        // formatted using the plain type's days.
        TestSupport.waitFor(() -> shown(activity, TextDialog.class) != null);
        TextDialog done = shown(activity, TextDialog.class);
        assertEquals(activity.getString(R.string.create_issue_success, plain.getString("days")),
                text(done.getView(), R.id.dt_title));
        // Looked up by the account picked last: exactly one issue, carrying the fio on screen, the
        // typed description, isMobile true and the plain type.
        JSONArray saved = TestSupport.find("Issue", json("linkId", pointer("Account", other)));
        assertEquals(1, saved.length());
        JSONObject issue = saved.getJSONObject(0);
        assertEquals(fio.getText().toString(), issue.getString("clientName"));
        assertEquals("Холодные батареи", issue.getString("description"));
        assertTrue(issue.getBoolean("isMobile"));
        assertEquals(plain.getString("objectId"), issue.getJSONObject("type").getString("objectId"));
        // $relatedTo finds the ResponseFiles in the issue's files relation: exactly one, owned by
        // the signed-in user, with a stored name ending in file.jpeg.
        JSONArray attached = TestSupport.find("ResponseFiles", json("$relatedTo",
                json("object", pointer("Issue", issue.getString("objectId")), "key", "files")));
        assertEquals(1, attached.length());
        assertEquals(userId, attached.getJSONObject(0).getJSONObject("user").getString("objectId"));
        assertTrue(attached.getJSONObject(0).getJSONObject("file").getString("name").endsWith("file.jpeg"));

        done.getView().findViewById(R.id.dt_close).performClick();
        // Closing the success dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requiredFieldsAreMarkedAndAnAutomaticAnswerNeedsNoDescription() throws Exception {
        signIn();
        CreateIssueActivity activity = Robolectric.buildActivity(CreateIssueActivity.class,
                CreateIssueActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        EditText type = activity.findViewById(R.id.create_issue_type);
        TestSupport.waitFor(() -> type.length() > 0);
        IssueTypePickerDialog types = shown(activity, IssueTypePickerDialog.class);
        pick(types, R.id.ditp_recycler_view, type(false).getString("name"));

        // With a plain type and nothing typed, send marks account, fio and description with their
        // own error strings.
        activity.findViewById(R.id.create_issues_send).performClick();
        EditText account = activity.findViewById(R.id.create_issue_account);
        EditText fio = activity.findViewById(R.id.create_issue_fio);
        EditText description = activity.findViewById(R.id.create_issue_description);
        assertEquals(activity.getString(R.string.create_issue_account_error), String.valueOf(account.getError()));
        assertEquals(activity.getString(R.string.create_issue_fio_error), String.valueOf(fio.getError()));
        assertEquals(activity.getString(R.string.create_issue_description_error), String.valueOf(description.getError()));

        // With an auto-answer type and a fio typed, only the account error remains, description is
        // not required, and no success dialog opens.
        type.performClick();
        pick(shown(activity, IssueTypePickerDialog.class), R.id.ditp_recycler_view, type(true).getString("name"));
        fio.setText("Тестов Т.");
        activity.findViewById(R.id.create_issues_send).performClick();
        assertNotNull(account.getError());
        assertNull(fio.getError());
        assertNull(description.getError());
        assertNull(shown(activity, TextDialog.class));

        // With no active request type on the server, the type is what is marked.
        JSONArray active = TestSupport.find("IssueType", json("isActive", true));
        // Every active type is switched off for this check and back on in finally, even when an
        // assertion fails, since the other tests need active types.
        try {
            for (int i = 0; i < active.length(); i++) {
                TestSupport.rest("PUT", "/classes/IssueType/" + active.getJSONObject(i).getString("objectId"), json("isActive", false), null);
            }
            CreateIssueActivity none = Robolectric.buildActivity(CreateIssueActivity.class,
                    CreateIssueActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
            // Waiting for the picker lets the type load finish before send; with no active type,
            // send marks the type field.
            TestSupport.waitFor(() -> shown(none, IssueTypePickerDialog.class) != null);
            none.findViewById(R.id.create_issues_send).performClick();
            assertEquals(none.getString(R.string.create_issue_type_error),
                    String.valueOf(((EditText) none.findViewById(R.id.create_issue_type)).getError()));
        } finally {
            for (int i = 0; i < active.length(); i++) {
                TestSupport.rest("PUT", "/classes/IssueType/" + active.getJSONObject(i).getString("objectId"), json("isActive", true), null);
            }
        }
    }

    @Test
    public void supportPhonePickedInSettingsIsDialled() {
        // Opens tab 3, which must show prefs_support; tapping it opens the support picker.
        MainActivity main = TestSupport.openTab(3, R.id.prefs_support);
        main.findViewById(R.id.prefs_support).performClick();
        SupportPickerDialog dialog = shown(main, SupportPickerDialog.class);
        View row = row(dialog.getView(), R.id.dcp_recycler_view, 0);
        String shownText = text(row, R.id.item_city_name);
        row.performClick();
        Intent dial = TestSupport.nextStarted(main, null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Uri is "tel:" plus the row text up to its first space; the tap must also close
        // the picker.
        assertEquals("tel:" + shownText.split(" ")[0], dial.getData().toString());
        assertNull(shown(main, SupportPickerDialog.class));
    }
}
