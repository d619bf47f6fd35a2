/*
 * Turns epoch-millisecond timestamps into short Chinese relative labels or a date string, measured
 * against the device clock at the moment of the call.
 */
package cn.garratec.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for lists.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Past times within 30 days read as "刚刚", "N分钟前", "N小时前" or "N天前"; others as
     * yyyy-MM-dd.
     */
    public static String getFormatTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        // Timestamps in the future, and those 30 days old or older, fall back to the calendar
        // date.
        if (diff < 0 || diff >= 30 * DAY) {
            return dateToString(new Date(millis), "yyyy-MM-dd");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Counts are whole units, rounded down: 119 seconds gives 1分钟前, and 25 hours gives
            // 1天前.
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }

    public static String dateToString(Date date, String pattern) {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads;
        // it formats in the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
