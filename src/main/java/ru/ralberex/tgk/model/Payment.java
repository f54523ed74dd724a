/*
 * Parse-backed "Payment" class with no getters, holding only field-name constants for link id,
 * email, data, transaction and total amount.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Payment")
public class Payment extends ParseObject {
    public static String KEY = "MeterData";
    public static String KEY_LINK_ID = "linkId";
    public static String KEY_EMAIL = "email";
    public static String KEY_DATA = "data";
    public static String KEY_TRANSACTION = "transaction";
    public static String KEY_TOTAL_AMOUNT = "totalAmount";
}
