// Stand-in for esafirm's image picker library (not served by any registry): only the members the
// app calls. The gallery is the system picker (ACTION_GET_CONTENT), the camera the system camera
// (ACTION_IMAGE_CAPTURE) writing into the app's cache through the FileProvider with authority
// "<package>.imagepicker.provider" (declared in the manifest). A picked content URI is copied into
// the cache, so Image.getPath() always names a readable file.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    static final int RC_IMAGE_PICKER = 553;

    /** Set when a pick starts: the result only carries an Intent, the copy needs a context. */
    private static Context appContext;
    /** The file the camera was asked to write, until its result is read. */
    private static File cameraFile;

    private final Activity activity;
    private boolean single;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker single() {
        single = true;
        return this;
    }

    public void start() {
        appContext = activity.getApplicationContext();
        cameraFile = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static CameraOnly cameraOnly() {
        return new CameraOnly();
    }

    public static class CameraOnly {

        public void start(Activity activity) {
            appContext = activity.getApplicationContext();
            File dir = new File(activity.getCacheDir(), "camera");
            dir.mkdirs();
            cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".imagepicker.provider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri("", uri));
            activity.startActivityForResult(intent, RC_IMAGE_PICKER);
        }
    }

    /** True for a successful result of a pick started here (a camera may return no Intent). */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK
                && (data != null || cameraFile != null);
    }

    /** The picked image, or null when the result holds none. */
    public static Image getFirstImageOrNull(Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            File file = cameraFile;
            cameraFile = null;
            return file != null && file.length() > 0 ? new Image(file.getName(), file.getAbsolutePath()) : null;
        }
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new Image(file.getName(), file.getAbsolutePath());
        }
        if (appContext == null) return null;
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        try (Cursor cursor = appContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + ".img");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | SecurityException e) {
            return null;
        }
        return new Image(name, copy.getAbsolutePath());
    }
}
