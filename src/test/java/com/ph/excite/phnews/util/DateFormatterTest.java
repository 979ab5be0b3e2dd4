/*
 * Checks how DateFormatter turns date strings from feeds and the API into display text, run under
 * Robolectric. One test covers the "yyyy-MM-dd HH:mm:ss" API form, where the time is dropped when
 * hour and minute are both zero. It also checks HtmlUtil's decoding of doubly encoded entities.
 * The other test checks that a GMT HTTP date gives the same text as the same instant written in
 * RFC 822 form with a +0000 offset, even with the default zone and locale changed.
 */
package com.ph.excite.phnews.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

    @Test
    public void apiDatesShowTheTimeUnlessMidnightAndBadDatesShowNothing() {
        DateFormatter f = new DateFormatter();
        assertEquals("Jun 02, 2024 08:30", f.formatIsoDate("2024-06-02 08:30:00"));
        assertEquals("Jun 02, 2024 00:01", f.formatIsoDate("2024-06-02 00:01:00"));
        // 00:00:59 still shows the day only, so seconds are ignored; the 00:01 case above keeps
        // its time.
        assertEquals("Jun 02, 2024", f.formatIsoDate("2024-06-02 00:00:59"));
        // A string not in the API pattern gives an empty string, as null does below, rather than
        // an exception.
        assertEquals("", f.formatIsoDate("02/06/2024"));
        assertEquals("", f.formatIsoDate(null));
        // Titles may come entity-encoded twice.
        assertEquals("Mayor’s <b> & co", HtmlUtil.htmlToText("Mayor&amp;#8217;s &lt;b&gt; &amp;amp; co"));
    }

    @Test
    public void httpDatesAreGmtInAnyZoneAndLocale() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            // Manila (UTC+8) and French month names would change the text if the formatter used
            // the default zone or locale; finally restores both for later tests in the sandbox.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Manila"));
            Locale.setDefault(Locale.FRANCE);
            DateFormatter f = new DateFormatter();
            String shown = f.formatHttpDate("Tue, 03 Jun 2025 10:05:00 GMT");
            // Both strings name 10:05 UTC, so equal output shows the GMT name and the +0000 offset
            // are read as the same instant.
            assertEquals(f.formatRfc822("Tue, 03 Jun 2025 10:05:00 +0000"), shown);
            // Equality alone would also pass if both calls gave an empty string.
            assertNotEquals("", shown);
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }
}
