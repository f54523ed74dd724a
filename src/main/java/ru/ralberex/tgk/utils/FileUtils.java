/*
 * Loads an image file from a path and re-encodes it as a JPEG at quality 100, returning the bytes.
 */
package ru.ralberex.tgk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FileUtils {

    public static byte[] imageFileToByte(String filePath) {
        File imgfile = getFileFromPath(filePath);

        //Convert bitmap to byte array
        Bitmap bitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Any source image format comes out as JPEG. BitmapFactory.decodeFile returns null when
        // the file cannot be decoded, so the path must name a readable image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static File getFileFromPath(String path) {
        return new File(path);
    }
}
