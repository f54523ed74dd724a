/*
 * Static helpers that turn dates into display strings and work out day differences. The month
 * helpers parse "dd.MM.yyyy" input, while the stored rating day uses "dd/MM/yyyy". Each call
 * creates its own SimpleDateFormat, so no formatter is shared between threads. Parse failures are
 * swallowed, and each method then returns its own fallback: false, null, an empty string or -1.
 */
package ru.ralberex.tgk.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * True for the current month of the current year. Unparsable input returns false.
     */
    public static boolean isCurrentMonth(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        boolean result = false;

        try {
            Date parsedDate = simpleDateFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);

            Calendar currentCalendar = Calendar.getInstance();

            int month = calendar.get(Calendar.MONTH);
            int currentMonth = currentCalendar.get(Calendar.MONTH);
            // The year is also compared, so the same month of a different year returns false.
            if (month == currentMonth && calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                result = true;
            }
        } catch (ParseException ignored) {
        }

        return result;
    }

    public static String convertDateToMonth(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String result = null;

        try {
            Date parsedDate = simpleDateFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);

            // Calendar months are 0-based. An input in March gives 2, plus 1 is 3, which getMonth
            // maps to its abbreviation, followed by a space and the four-digit year.
            result = String.format("%s %d", getMonth(calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR));
        } catch (ParseException ignored) {
        }

        return result;
    }

    /**
     * Uses the device's default time zone, unlike convertDateToString.
     */
    public static String convertDateToStringWithoutTimezone(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateFormat.format(date);
    }

    public static String convertDateToMonthWithoutYear(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String result = null;

        try {
            Date parsedDate = simpleDateFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);

            result = getMonth(calendar.get(Calendar.MONTH) + 1);
        } catch (ParseException ignored) {
        }

        return result;
    }

    private static String getMonth(int month) {
        // The argument is a 1-based month number, which is why each case label adds 1 to the
        // 0-based Calendar constant. 12 and any unmatched value keep this initial value.
        String result = "ДЕК";

        switch (month) {
            case Calendar.JANUARY + 1:
                result = "ЯНВ";
                break;
            case Calendar.FEBRUARY + 1:
                result = "ФЕВ";
                break;
            case Calendar.MARCH + 1:
                result = "МАР";
                break;
            case Calendar.APRIL + 1:
                result = "АПР";
                break;
            case Calendar.MAY + 1:
                result = "МАЙ";
                break;
            case Calendar.JUNE + 1:
                result = "ИЮН";
                break;
            case Calendar.JULY + 1:
                result = "ИЮЛ";
                break;
            case Calendar.AUGUST + 1:
                result = "АВГ";
                break;
            case Calendar.SEPTEMBER + 1:
                result = "СЕН";
                break;
            case Calendar.OCTOBER + 1:
                result = "ОКТ";
                break;
            case Calendar.NOVEMBER + 1:
                result = "НОЯ";
                break;
        }

        return result;
    }

    public static String convertDateToCompact(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        // The output is the two-digit month and the last two digits of the year, joined by a dot;
        // the day is dropped.
        SimpleDateFormat fmt = new SimpleDateFormat("MM.yy");
        String dateString = "";

        try {
            Date parsedDate = dateFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            dateString = (fmt.format(calendar.getTime()));
        } catch (ParseException ignored) {
        }

        return dateString;
    }

    public static String convertDateToString(Date date) {
        Log.i(TAG, "convertDateToString: date = " + date);

        String dateString = null;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // A fixed GMT+9:00 zone makes the stored day the same whatever zone the device is set
            // to.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
            dateString = dateFormat.format(date);

            Log.i(TAG, "convertDateToString: result = " + dateString);
        } catch (Exception ignored) {
        }

        return dateString;
    }

    public static long getDifferenceInDays(String dateStart, String dateEnd) {
        Log.i(TAG, "getDifferenceInDays: " + dateStart + ", " + dateEnd);

        // Returned unchanged when either string cannot be parsed.
        long diff = -1;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date from = dateFormat.parse(dateStart);
            Date to = dateFormat.parse(dateEnd);

            // The conversion truncates toward zero, so 71 hours gives 2 days. The result is
            // negative when dateEnd comes before dateStart.
            diff = TimeUnit.DAYS.convert(to.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
        }

        return diff;
    }
}
