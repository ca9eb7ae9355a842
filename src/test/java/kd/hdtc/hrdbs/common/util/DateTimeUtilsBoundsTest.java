/*
 * Checks that the minimum and maximum date-time constants format to the asserted strings and that
 * parseDateByTimeStamp returns the same instant both for an explicit time zone and for a null one.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateTimeUtilsBoundsTest {

    @Test
    void boundsAndTimeStamps() {
        assertEquals("1970-01-01 00:00:00",
                DateTimeUtils.format(DateTimeUtils.MIN_DATE_TIME, DateTimeUtils.YYYY_MM_DD_HH_MM_SS));
        assertEquals("2199-12-31", DateTimeUtils.format(DateTimeUtils.MAX_DATE_TIME, DateTimeUtils.YYYY_MM_DD));
        Date date = new Date(1709185510000L);
        assertEquals(date, DateTimeUtils.parseDateByTimeStamp(date.getTime(), TimeZone.getTimeZone("Asia/Shanghai")));
        assertEquals(date, DateTimeUtils.parseDateByTimeStamp(date.getTime(), null));
    }
}
