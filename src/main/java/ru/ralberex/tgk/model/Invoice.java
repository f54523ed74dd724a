/*
 * Parse-backed "Invoice" class with no getters, exposing only its class name and linkId field name
 * as constants.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Invoice")
public class Invoice extends ParseObject {
    public static String KEY = "Invoice";
    public static String KEY_LINK_ID = "linkId";
}
