/*
 * Parse-backed "IssueType" record that gives a name, a day count and an auto-answer flag.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("IssueType")
public class IssueType extends ParseObject {

    public static String KEY = "IssueType";
    public static String KEY_NAME = "name";
    public static String KEY_IS_ACTIVE = "isActive";
    public static String KEY_DAYS = "days";
    public static String KEY_NUM_STR = "numStr";
    public static String KEY_AUTO_ANSWER = "autoAnswer";

    public String getName(){
        return  getString(KEY_NAME);
    }
    /**
     * getNumber returns a Number, which is narrowed by intValue; a stored 2.7, for example,
     * becomes 2.
     */
    public int getDays (){
       return getNumber(KEY_DAYS).intValue();
    }

    public boolean getAutoAnswer(){
        return getBoolean(KEY_AUTO_ANSWER);
    }

}
