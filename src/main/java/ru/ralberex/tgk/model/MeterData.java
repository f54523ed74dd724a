/*
 * Parse-backed "MeterData" record whose linkId field holds an Account object, which getAccount
 * returns by cast.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("MeterData")
public class MeterData extends ParseObject {
    public static String KEY = "MeterData";
    public static String KEY_LINK_ID = "linkId";
    public static String KEY_DATA = "data";

    public Account getAccount(){
        return (Account) get(KEY_LINK_ID);
    }
}
