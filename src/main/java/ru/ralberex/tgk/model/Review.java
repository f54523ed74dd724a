/*
 * Parse-backed "Review" class holding only the field-name constants for message and rating.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Review")
public class Review extends ParseObject {

    public static String KEY = "Review";
    public static String MESSAGE = "message";
    public static String RATING = "rating";
}
