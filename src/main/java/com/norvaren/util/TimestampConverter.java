package com.norvaren.util;

import androidx.room.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" text in local time with English digits, so SQLite's
 * date functions read them and text comparison (BETWEEN, ORDER BY) is chronological.
 * A new SimpleDateFormat is made per call because the DAOs call these on background threads.
 */
public class TimestampConverter {
    static final String TIME_STAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @TypeConverter
    public static Date fromTimestamp(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_STAMP_FORMAT, Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    @TypeConverter
    public static String dateToTimestamp(Date value) {
        return value == null ? null : new SimpleDateFormat(TIME_STAMP_FORMAT, Locale.ENGLISH).format(value);
    }

    public static String getTodayDate(SimpleDateFormat sdf) {
        return sdf.format(new Date());
    }

    public static String getYesterdayDate(SimpleDateFormat sdf) {
        return getOtherDate(-1, sdf);
    }

    // today plus days (negative goes back), in the given format
    public static String getOtherDate(int days, SimpleDateFormat sdf) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return sdf.format(calendar.getTime());
    }
}
