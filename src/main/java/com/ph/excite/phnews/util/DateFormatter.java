/*
 * Converts date strings from feeds into one display form. Each public method handles one input
 * pattern and parses with a new US-locale parser. A null or unparsable input returns an empty
 * string. A parsed value is loaded into the shared calendar to check its time of day: at exactly
 * 00:00 only the date format is used, otherwise the date and time format.
 */
package com.ph.excite.phnews.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

    private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MMM dd, yyyy HH:mm");
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Every method reuses this calendar for the midnight test. It uses the default time zone, so
     * the test applies to local time rather than the input's zone.
     */
    Calendar calendar = GregorianCalendar.getInstance();

    /**
     * Expects a numeric offset such as +0800 after the time, as the Z pattern letter requires.
     */
    public String formatRfc822(String date) {
        date = date != null ? date : "";
        SimpleDateFormat parser = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss Z",
                Locale.US);
        Date parsed;
        try {
            parsed = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(parsed);
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(parsed);
        return DATE_TIME_FORMAT.format(parsed);
    }

    public String formatHttpDate(String date) {
        date = date != null ? date : "";
        SimpleDateFormat parser = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // The literal GMT in the pattern carries no zone, so the parser's zone is set to GMT to
        // read the time correctly.
        parser.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date parsed;
        try {
            parsed = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(parsed);

        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(parsed);
        return DATE_TIME_FORMAT.format(parsed);
    }

    public String formatZonedDate(String date) {
        date = date != null ? date : "";
        // Lowercase z accepts zone names such as GMT or PST instead of numeric offsets.
        SimpleDateFormat parser = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        Date parsed;
        try {
            parsed = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(parsed);

        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(parsed);
        return DATE_TIME_FORMAT.format(parsed);
    }

    public String formatIsoDate(String date) {
        date = date != null ? date : "";
        // The input first goes through HTML-to-text conversion, so entities or markup around the
        // value are removed before parsing.
        date = HtmlUtil.htmlToText(date);
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.US);
        Date parsed;
        try {
            parsed = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(parsed);

        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(parsed);
        return DATE_TIME_FORMAT.format(parsed);
    }

}
