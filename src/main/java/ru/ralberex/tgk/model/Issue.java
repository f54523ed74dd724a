/*
 * Parse-backed "Issue" record whose getters read description, result, address, client name,
 * organisation flag, number, link string, status and type by key. The type field holds a pointer
 * to an IssueType, which getIssueType returns by cast. Creation time is formatted through
 * DateUtils' without-timezone converter, a different method from the one Post uses. The other
 * constants name fields that have no getter here.
 */
package ru.ralberex.tgk.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import ru.ralberex.tgk.utils.DateUtils;

@ParseClassName("Issue")
public class Issue extends ParseObject {

    public static String KEY = "Issue";
    public static String KEY_TYPE = "type";
    public static String KEY_STATUS = "status";
    public static String KEY_LINK = "linkId";
    public static String KEY_LINK_STR = "linkIdStr";
    public static String KEY_NUM = "num";
    public static String KEY_IS_ORG = "isOrg";
    public static String KEY_CLIENT_NAME = "clientName";
    public static String KEY_ADDRESS = "address";
    public static String KEY_DESCRIPTION = "description";
    public static String KEY_IS_MOBILE = "isMobile";
    public static String KEY_FILES = "files";
    public static String KEY_RESULT = "result";
    public static String KEY_RESPONSE_FILES = "responseFiles";

    public String getDescription() {
        return getString(KEY_DESCRIPTION);
    }

    public String getResult() {
        return getString(KEY_RESULT);
    }

    public String getAddress() {
        return getString(KEY_ADDRESS);
    }

    public String getClientName() {
        return getString(KEY_CLIENT_NAME);
    }

    public boolean isOrg() {
        return getBoolean(KEY_IS_ORG);
    }

    public String getNum() {
        return getString(KEY_NUM);
    }

    public String getLinkStr() {
        return getString(KEY_LINK_STR);
    }

    public String getFormattedCreatedAt() {
        // Uses the creation time that Parse records for the object.
        return DateUtils.convertDateToStringWithoutTimezone(getCreatedAt());
    }

    /**
     * Returns the object stored in the type field, cast to IssueType; the result is null when the
     * field is empty.
     */
    public IssueType getIssueType() {
        return (IssueType) get(KEY_TYPE);
    }

    public String getStatus() {
        return getString(KEY_STATUS);
    }

    @Override
    public String toString() {
        return "Issue{" +
                getClientName() + getDescription() +
                getIssueType() +
                '}';
    }
}
