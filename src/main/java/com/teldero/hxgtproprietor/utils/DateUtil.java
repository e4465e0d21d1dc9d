/*
 * Parses and formats dates with one lazily created SimpleDateFormat that all three conversion
 * methods share. Each of them reapplies its pattern before use. isSameDay compares two dates by
 * calendar day.
 */
package com.teldero.hxgtproprietor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */

public class DateUtil {
    /**
     * Created on first use; it holds whatever pattern the last call applied.
     */
    private static SimpleDateFormat formatter = null;

    /**
     * 从字符串获取日期时间格式
     */
    public static Date parseDate(String strDate, String pattern) {
        if (formatter == null) {
            formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        Date rst = null;
        formatter.applyPattern(pattern);
        try {
            // Returns null after printing the error when strDate does not match the pattern.
            rst = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rst;
    }

    /**
     * 从毫秒获取字符串日期时间
     */
    public static String formatMillis(long millis, String pattern) {
        if (formatter == null) {
            formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        formatter.applyPattern(pattern);
        return formatter.format(millis);
    }

    /**
     * 从日期时间获取字符串日期时间
     */
    public static String formatDate(Date date, String pattern) {
        if (formatter == null) {
            formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        }
        formatter.applyPattern(pattern);
        return formatter.format(date);
    }

    /**
     * 比较两个日期是不是同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Both dates are read in the default time zone and compared by year, month and day of
        // month, so 23:59 and 00:01 on the next day count as different days.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2
                .get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }
}
