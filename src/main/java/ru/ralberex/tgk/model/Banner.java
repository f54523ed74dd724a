/*
 * Parse-backed "Banner" record that gives its title, its forever flag and its image URL.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Banner")
public class Banner extends ParseObject {

    public static String KEY = "Banner";
    public static String KEY_IMAGE = "image";
    public static String KEY_TITLE = "title";
    public static String KEY_IS_ACTIVE = "isActive";
    public static String KEY_IS_FOREVER = "isForever";

    /**
     * The image field holds a File object whose ParseFile supplies the URL; an empty string stands
     * for "no image", so callers never get null.
     */
    public String getImageUrl(){
        if (get(KEY_IMAGE) == null)
            return "";
        else
            return ((File)get(KEY_IMAGE)).getFile().getUrl();
    }

    public String getTitle(){
        return getString(KEY_TITLE);
    }

    public boolean getIsForever(){return getBoolean(KEY_IS_FOREVER);}
}
