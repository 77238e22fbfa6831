/*
 * Date helpers. One reformats a date string by converting it to epoch milliseconds through
 * CommonUtils.dateToStamp. The other checks whether a date in a given pattern is still in the
 * future.
 */
package com.zenraren.luckybike.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class TimeUtils {

    public static String formatDate(String dateStr, String format) {
        // The result of dateToStamp is parsed as a long, so a non-numeric result throws
        // NumberFormatException.
        long dataStamp = Long.valueOf(CommonUtils.dateToStamp(dateStr));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(new Date(dataStamp));
    }

    public static boolean isDateNotPassed(String dateStr, String format) {
        LocalDateTime dateTime = LocalDateTime.parse(dateStr, DateTimeFormat.forPattern(format));
        // Both times are zone-less local times, and a date equal to now counts as passed.
        return dateTime.isAfter(LocalDateTime.now());
    }
}
