/*
 * Checks AppUtils' shared date format, its now helpers and its text-direction test. Parsed and
 * printed times are compared as milliseconds. Every test that changes the default locale restores
 * it in a finally block, so later tests see the device's own locale.
 */
package com.ef.mentorapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/**
 * The one date form the app and its server exchange (word dates, event times): English names,
 * whole seconds, UTC; and the text direction of a language.
 */
public class AppUtilsTest {

    @Test
    public void aServerDateWithAnOffsetReadsAsTheSameInstantAndPrintsInUtc() {
        // The +0200 offset is applied on reading, so 14:30:15 there is 12:30:15 UTC, and printing
        // gives +0000.
        DateTime date = AppUtils.DATE_FORMAT.parseDateTime("Tue, 05 Jul 2016 14:30:15 +0200");

        assertEquals(new DateTime(2016, 7, 5, 12, 30, 15, DateTimeZone.UTC).getMillis(), date.getMillis());
        assertEquals("Tue, 05 Jul 2016 12:30:15 +0000", AppUtils.DATE_FORMAT.print(date));
    }

    @Test
    public void nowIsWrittenInEnglishAndUtcWhateverTheDeviceLocale() {
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            // The lower bound is rounded down to a whole second because the text form drops
            // milliseconds: 12:00:00.700 becomes 12:00:00.000, which a time formatted at that
            // moment still reaches.
            long before = System.currentTimeMillis() / 1000 * 1000;
            String now = AppUtils.formatNow();
            long after = System.currentTimeMillis();

            // The French default must not leak into the day or month names, which must be English
            // abbreviations with a +0000 zone.
            assertTrue(now, now.matches("(Mon|Tue|Wed|Thu|Fri|Sat|Sun), \\d\\d [A-Z][a-z]{2} \\d{4} \\d\\d:\\d\\d:\\d\\d \\+0000"));
            long millis = AppUtils.DATE_FORMAT.parseDateTime(now).getMillis();
            assertTrue(millis >= before && millis <= after);
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * A language's direction is its own, whatever the device's language.
     */
    @Test
    public void arabicAndHebrewAreRightToLeftOnAnEnglishDevice() {
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertTrue(AppUtils.isRtl(new Locale("ar")));
            assertTrue(AppUtils.isRtl(new Locale("he")));
            assertFalse(AppUtils.isRtl(Locale.FRANCE));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void parseNowIsTheCurrentTimeInWholeSeconds() {
        long before = System.currentTimeMillis() / 1000 * 1000;
        DateTime now = AppUtils.parseNow();
        long after = System.currentTimeMillis();

        // No millisecond remainder is allowed, and the time must lie between the rounded-down
        // start and the end.
        assertEquals(0, now.getMillis() % 1000);
        assertTrue(now.getMillis() >= before && now.getMillis() <= after);
    }
}
