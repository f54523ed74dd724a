/*
 * Parse-backed "ResponseFiles" record with user, file and file-name fields; getFileUrl returns the
 * URL of the stored ParseFile.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("ResponseFiles")
public class ResponseFiles extends ParseObject {

    public static String KEY = "ResponseFiles";
    public static String KEY_USER = "user";
    public static String KEY_FILE = "file";
    public static String KEY_FILE_NAME = "fileName";

    public String getFileUrl() {
        return getParseFile(KEY_FILE).getUrl();
    }
}
