/*
 * Extends HRDateTimeUtils with two date patterns and two bounding dates parsed once when the class
 * loads, plus a conversion of epoch milliseconds into a Date.
 */
package kd.hdtc.hrdbs.common.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.KDDateUtils;
import kd.hr.hbp.common.util.HRDateTimeUtils;

/**
 * 时间工具类，拓展 {@link HRDateTimeUtils}，工作中尽量引用 {@link DateTimeUtils}
 *
 */
public final class DateTimeUtils extends HRDateTimeUtils {

    private static final Log LOG = LogFactory.getLog(DateTimeUtils.class);

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    public static final String MIN_DATE_TIME_STR = "1970-01-01";
    public static final String MAX_DATE_TIME_STR = "2199-12-31";

    /**
     * Both are set by the static block below; if parsing throws, the error is only logged and the
     * fields stay null.
     */
    public static Date MIN_DATE_TIME;
    public static Date MAX_DATE_TIME;

    static {
        try {
            MIN_DATE_TIME = DateTimeUtils.parseDate(MIN_DATE_TIME_STR, YYYY_MM_DD);
            MAX_DATE_TIME = DateTimeUtils.parseDate(MAX_DATE_TIME_STR, YYYY_MM_DD);
        } catch (ParseException e) {
            LOG.error("data time parse error", e);
        }
    }

    /**
     * The returned Date equals the instant timeStamp; the given zone, or the system zone from
     * KDDateUtils when it is null, is set only on the calendar. A null timeStamp throws
     * NullPointerException when it is unboxed.
     */
    public static Date parseDateByTimeStamp(Long timeStamp, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        if(timeZone != null) {
            calendar.setTimeZone(timeZone);
        }else {
            calendar.setTimeZone(KDDateUtils.getSysTimeZone());
        }
        return calendar.getTime();
    }
}
