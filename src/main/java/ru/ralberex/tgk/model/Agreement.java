/*
 * Parse-backed "Agreement" record that exposes only its text field.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Agreement")
public class Agreement extends ParseObject {

    public static String KEY = "Agreement";
    public static String KEY_TEXT = "text";

    public String getText(){
        return getString(KEY_TEXT);
    }
}
