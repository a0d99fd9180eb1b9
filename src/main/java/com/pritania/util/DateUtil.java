/*
 * Formats dates in Locale.CHINA; a fresh formatter on each call means none is shared across
 * threads.
 */
package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
