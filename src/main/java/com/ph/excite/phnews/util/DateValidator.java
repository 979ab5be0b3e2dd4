/*
 * Checks that a string parses under a SimpleDateFormat pattern with leniency off, so an impossible
 * date such as 2025-02-30 is rejected rather than rolled into March; null gives false.
 */
package com.ph.excite.phnews.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateValidator {

    public static boolean isValidFormat(String date, String pattern) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setLenient(false);
        try {
            sdf.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
