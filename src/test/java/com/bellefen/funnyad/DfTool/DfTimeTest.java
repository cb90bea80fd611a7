/*
 * Checks DfTime's formats: a seconds timestamp as month-day and 24-hour time, the current
 * timestamp string within one second of the clock, and the current date and 12-hour time patterns.
 */
package com.bellefen.funnyad.DfTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

public class DfTimeTest {
    @Test
    public void formatsTimestampsAndNow() {
        TimeZone zone = TimeZone.getDefault();
        // UTC is forced so that 1700000000 seconds formats as 11-14 22:13:20 on any machine. The
        // old zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("11-14 22:13:20", DfTime.getTimeStringFromTimeStamp("1700000000"));
        } finally {
            TimeZone.setDefault(zone);
        }
        long now = System.currentTimeMillis() / 1000;
        assertTrue(Math.abs(Long.parseLong(DfTime.getTimeStampString()) - now) <= 1);
        assertTrue(DfTime.getNowDate().matches("\\d{4}-\\d\\d-\\d\\d"));
        // Hours run from 01 to 12 with no AM/PM marker, unlike the 22 in the timestamp format
        // above.
        assertTrue(DfTime.getNowTime().matches("(0[1-9]|1[0-2]):[0-5]\\d:[0-5]\\d"));
        assertTrue(DfTime.getNowDateAndTime().matches("\\d{4}-\\d\\d-\\d\\d (0[1-9]|1[0-2]):[0-5]\\d:[0-5]\\d"));
    }
}
