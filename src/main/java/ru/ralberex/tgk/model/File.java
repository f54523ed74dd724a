/*
 * Parse-backed "File" record that wraps one ParseFile under the "file" field; Banner and Post read
 * image URLs through it.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("File")
public class File extends ParseObject {

    public static String KEY = "File";
    public static String KEY_FILE = "file";

    public ParseFile getFile(){
        return getParseFile(KEY_FILE);
    }
}
