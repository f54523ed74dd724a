/*
 * Parse-backed "Notification" record with getters for title and message; the link field named by
 * KEY_LINKED_ID has no getter here.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Notification")
public class Notification extends ParseObject {

    public static String KEY = "Notification";
    public static String KEY_TITLE = "title";
    public static String KEY_MESSAGE = "message";
    public static String KEY_LINKED_ID = "linkId";

    public String getTitle() {
        return getString(KEY_TITLE);
    }

    public String getMessage(){
        return getString(KEY_MESSAGE);
    }
}
