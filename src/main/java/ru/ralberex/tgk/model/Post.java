/*
 * Parse-backed "Post" record that reads title, text, category and an image by key, and formats its
 * creation and update times through DateUtils. The image field holds a File whose ParseFile
 * supplies the URL. An empty string is returned when there is no image. CREATED_AT and UPDATED_AT
 * name Parse's built-in timestamp fields.
 */
package ru.ralberex.tgk.model;

import android.util.Log;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.io.Serializable;

import ru.ralberex.tgk.utils.DateUtils;

@ParseClassName("Post")
public class Post extends ParseObject implements Serializable {

    public static String KEY = "Post";
    public static String KEY_ACTIVE = "active";
    public static String KEY_IMAGE = "image";
    public static String KEY_TEXT = "text";
    public static String KEY_TITLE = "title";
    public static String KEY_CATEGORY = "category";

    public static String CREATED_AT = "createdAt";
    public static String UPDATED_AT = "updatedAt";

    public String getTitle() {
        return getString(KEY_TITLE);
    }

    public String getText() {
        return getString(KEY_TEXT);
    }

    /**
     * Logs whether an image is present, reading the URL once for the log and once more for the
     * return value.
     */
    public String getImageUrl() {
        if (get(KEY_IMAGE) == null) {
            Log.e("IMAGE", "null");
            return "";
        } else {
            Log.e("IMAGE", "not null " + ((File) get(KEY_IMAGE)).getFile().getUrl());
            return ((File) get(KEY_IMAGE)).getFile().getUrl();
        }
    }

    public String getCategory() {
        return getString(KEY_CATEGORY);
    }

    public String getFormattedCreatedAt() {
        return DateUtils.convertDateToString(getCreatedAt());
    }

    public String getFormattedUpdatedAt() {
        return DateUtils.convertDateToString(getUpdatedAt());
    }
}
