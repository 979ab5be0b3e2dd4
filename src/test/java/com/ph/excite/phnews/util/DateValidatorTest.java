/*
 * Checks that DateValidator.isValidFormat accepts a string only when it matches the whole pattern
 * and names a real calendar date.
 */
package com.ph.excite.phnews.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateValidatorTest {

    @Test
    public void acceptsOnlyRealDatesOfThePattern() {
        String p = "yyyy-MM-dd HH:mm:ss";
        // The six results are joined into one string so a failure shows every case. February 30 is
        // rejected rather than rolled into March, and a date without its time, another format or
        // null all give false.
        assertEquals("true false false false false true", DateValidator.isValidFormat("2025-06-03 10:05:00", p)
                + " " + DateValidator.isValidFormat("2025-02-30 10:05:00", p)
                + " " + DateValidator.isValidFormat("2025-06-03", p)
                + " " + DateValidator.isValidFormat("Tue, 03 Jun 2025 10:05:00 GMT", p)
                + " " + DateValidator.isValidFormat(null, p)
                + " " + DateValidator.isValidFormat("06-03-2025", "MM-dd-yyyy"));
    }
}
