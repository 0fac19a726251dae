package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, ONE_DAY = 24 * HOUR;

    /**
     * null when the text does not match the pattern.
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date add(Date date, int calendarField, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(calendarField, amount);
        return c.getTime();
    }

    /**
     * "yyyy-MM-dd" plus some days.
     */
    public static String dateAddDay(String date, int days) {
        return formatDate(add(parseDate(date, DAY), Calendar.DATE, days), DAY);
    }

    public static String dateAddMonth(String date, int months) {
        return formatDate(add(parseDate(date, DAY), Calendar.MONTH, months), DAY);
    }

    public static String getCurrentDateStr2() {
        return formatDate(new Date(), DAY);
    }

    /**
     * Now in seconds, the unit of ImageItem.addTime (MediaStore DATE_ADDED).
     */
    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formats a time in seconds; pattern null means "yyyy-MM-dd HH:mm:ss".
     */
    public static String getFormatDate(long seconds, String pattern) {
        return formatDate(new Date(seconds * 1000), pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern);
    }

    /**
     * Statistics range: first day of this month to today.
     */
    public static String getStartDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(c.getTime(), DAY);
    }

    public static String getEndDate() {
        return formatDate(new Date(), DAY);
    }

    /**
     * 1: end before start, 2: same, 3: end after start, 0: a date does not parse.
     */
    public static int timeCompare(String startTime, String endTime, String pattern) {
        Date start = parseDate(startTime, pattern), end = parseDate(endTime, pattern);
        if (start == null || end == null) return 0;
        return end.before(start) ? 1 : end.equals(start) ? 2 : 3;
    }

    /**
     * "今天"/"明天"/"昨天" for those days, else the weekday.
     */
    public static String getTodayOrYesterday(long time) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        long diff = Math.round((startOfDay(day) - startOfDay(today)) / (double) ONE_DAY);
        if (diff == 0) return "今天";
        if (diff == 1) return "明天";
        if (diff == -1) return "昨天";
        return "星期" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1);
    }

    private static long startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }

    /**
     * How long ago: 刚刚, n分钟前, n小时前, n天前, n个月前, n年前.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) return null;
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff > 365 * ONE_DAY) return diff / (365 * ONE_DAY) + "年前";
        if (diff > 31 * ONE_DAY) return diff / (31 * ONE_DAY) + "个月前";
        if (diff > ONE_DAY) return diff / ONE_DAY + "天前";
        if (diff > HOUR) return diff / HOUR + "小时前";
        if (diff > MINUTE) return diff / MINUTE + "分钟前";
        return "刚刚";
    }

    /**
     * True when the EXIF time ("yyyy:MM:dd HH:mm:ss") is missing or more than 24 hours ago.
     */
    public static boolean getIsTimeOut(String exifTime) {
        Date shot = exifTime == null ? null : parseDate(exifTime, "yyyy:MM:dd HH:mm:ss");
        return shot == null || System.currentTimeMillis() - shot.getTime() > ONE_DAY;
    }
}
