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
    Calendar calendar = GregorianCalendar.getInstance();

    public String formatRfc822(String date) {
        date = date != null ? date : "";
        SimpleDateFormat pdf = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss Z",
                Locale.US);
        Date r;
        try {
            r = pdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(r);
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(r).toString();
        return DATE_TIME_FORMAT.format(r).toString();
    }

    public String formatHttpDate(String date) {
        date = date != null ? date : "";
        SimpleDateFormat pdf = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        pdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date r;
        try {
            r = pdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(r);

        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(r).toString();
        return DATE_TIME_FORMAT.format(r).toString();
    }

    public String formatZonedDate(String date) {
        date = date != null ? date : "";
        SimpleDateFormat pdf = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        Date r;
        try {
            r = pdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(r);

        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(r).toString();
        return DATE_TIME_FORMAT.format(r).toString();
    }

    public String formatIsoDate(String date) {
        date = date != null ? date : "";
        date = HtmlUtil.htmlToText(date);
        SimpleDateFormat pdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.US);
        Date r;
        try {
            r = pdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(r);

        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0)
            return DATE_FORMAT.format(r).toString();
        return DATE_TIME_FORMAT.format(r).toString();
    }

}
