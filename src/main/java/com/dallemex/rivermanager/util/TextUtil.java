/*
 * Provides a null-or-empty check plus date formatting and parsing in the China locale. Each call
 * makes its own SimpleDateFormat, so threads never share one.
 */
package com.dallemex.rivermanager.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextUtil {
    public static boolean isNullOrEmpty(String text) {
        // Whitespace-only text counts as not empty.
        return text == null || text.length() == 0;
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * Reads text written with the same pattern; text it can't read gives null.
     */
    public static Date format(String text, String pattern) {
        try {
            // Text that doesn't match the pattern gives null, and any text after a match is
            // ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
