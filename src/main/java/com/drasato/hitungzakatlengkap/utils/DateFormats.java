/*
 * Shared application-wide formatters for dates and decimal amounts, created once when the class
 * loads and reused by reference.
 */
package com.drasato.hitungzakatlengkap.utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Every formatter takes the default locale at class load, so month and weekday names from MMMM and
 * EEEE, and the DateFormat styles, follow the device language of that moment.
 */
public class DateFormats {

    // Main SimpleDateFormat instances
    public static final SimpleDateFormat dayMonthYear = new SimpleDateFormat("dd/MM/yyyy");
    public static final SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat monthYearLong = new SimpleDateFormat("MMMM yyyy");
    public static final SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy-MM");

    public static final SimpleDateFormat year = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat dateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    public static final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
    public static final DateFormat dayNameDate = new SimpleDateFormat("EEEE, dd/MM/yyyy");

    // Using DateFormat.getDateInstance variants
    public static final DateFormat dateStyleFull = DateFormat.getDateInstance(DateFormat.FULL);
    public static final DateFormat dateStyleLong = DateFormat.getDateInstance(DateFormat.LONG);
    public static final DateFormat dateStyleMedium = DateFormat.getDateInstance(DateFormat.MEDIUM);
    public static final DateFormat dateStyleShort = DateFormat.getDateInstance(DateFormat.SHORT);

    /**
     * Groups thousands and keeps at most three fraction digits; in an English locale 1234.5 prints
     * as "1,234.5", 2.0 as "2" and 0.1234 as "0.123".
     */
    public static final DecimalFormat decimalAmount =
            new DecimalFormat("#,##0.###");

    /**
     * Same style as dateStyleMedium, as a separate instance; the Alt fields below likewise repeat
     * earlier patterns.
     */
    public static final DateFormat dateStyleMediumAlt =
            DateFormat.getDateInstance(DateFormat.MEDIUM);

    public static final SimpleDateFormat isoDateAlt =
            new SimpleDateFormat("yyyy-MM-dd");

    public static final SimpleDateFormat dayMonthYearAlt =
            new SimpleDateFormat("dd/MM/yyyy");

    public static final SimpleDateFormat monthYearLongAlt =
            new SimpleDateFormat("MMMM yyyy");

    public static final SimpleDateFormat yearAlt =
            new SimpleDateFormat("yyyy");
}
