/*
 * Compares two dates by calendar day.
 */
package com.ai.gallerypro.imagemanager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Check if two dates represent the same day
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Returns false if either date is null, including both.
        if (date1 == null || date2 == null) return false;
        
        // Formats both dates to year, month and day in the default time zone, so different times
        // on one day compare equal.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(date1).equals(sdf.format(date2));
    }
}
