/*
 * Two static helpers over day texts; the private constructor keeps the class from being
 * instantiated.
 */
package com.game.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as UserPrefs stores them: "yyyy-MM-dd" text in local time.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static boolean isSameDay(String day, String other) {
        // Compares the texts exactly, so both must be in the same form; a null day throws.
        return day.equals(other);
    }

    public static Date parseDate(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            // A day that does not parse becomes an unchecked exception carrying the text and the
            // parse error.
            throw new IllegalArgumentException(day, e);
        }
    }
}
