/*
 * Static helpers that turn millisecond timestamps or the current time into strings with
 * SimpleDateFormat patterns, and report the first or last day of a Calendar's month as text. Each
 * call builds its own formatter, which uses the default locale and time zone.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 时间日期工具类
 */
public class DateUtils {
    /**
     * @Description 格式化当前时间
     *
     *
     */
    public static String formatNow(String pattern) {
        Date now = new Date();
        return new SimpleDateFormat(pattern).format(now);
    }

    /**
     * @Description 将时间戳转换成指定格式
     *
     *
     */
    public static String formatTime(String pattern,long values) {
        Date time = new Date(values);
        return new SimpleDateFormat(pattern).format(time);
    }

    /**
     * @Description 获得一个月中最小一天
     *
     *
     */
    public static String getFirstDay(Calendar cale){
    	// getActualMinimum reads the smallest day of the calendar's current month. Setting it
    	// moves the caller's Calendar to that day, so the object passed in is changed.
    	int day = cale.getActualMinimum(cale.DAY_OF_MONTH);
    	cale.set(cale.DAY_OF_MONTH, day);
    	return cale.get(cale.DAY_OF_MONTH)+"";
    }

    /**
     * @Description 获得一个月中最大一天
     *
     *
     */
    public static String getLastDay(Calendar cale){
    	// Works the same way as getFirstDay. For a 30-day month this sets the caller's Calendar to
    	// day 30 and returns "30".
    	int day = cale.getActualMaximum(cale.DAY_OF_MONTH);
    	cale.set(cale.DAY_OF_MONTH, day);
    	return cale.get(cale.DAY_OF_MONTH)+"";
    }

    /**
     * @Description 时间戳转换成string格式
     *
     *
     */
    public static String formatDateString(String ept){
    	// Null or empty input gives "". Any other text must be a millisecond count, and
    	// non-numeric text makes parseLong throw NumberFormatException.
    	if(TextUtils.isEmpty(ept)) return "";
    	Long times = Long.parseLong(ept);
    	@SuppressWarnings("deprecation")
		String str = new SimpleDateFormat("yyyy-MM-dd").format(new Date(times));
    	return str;
    }

    /**
     * @Description 将时间戳转换成yyyyMM的格式
     *
     *
     */
    public static String formatYearMonth(long values) {
        Date time = new Date(values);
        // Gives six digits, the four-digit year followed by the two-digit month.
        return new SimpleDateFormat("yyyyMM").format(time);
    }
}
