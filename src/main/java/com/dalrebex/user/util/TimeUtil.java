/*
 * Parses server time text into Date values, and from them derives countdowns, elapsed minutes, day
 * gaps and shifted times, all through the private parse method. Each formatter is built fresh per
 * call, so no SimpleDateFormat instance is shared between threads. Parse failures never reach
 * callers as exceptions; each public method turns them into 0, "0" or the unchanged input.
 */
package com.dalrebex.user.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。服务端时间形如 "yyyy-MM-dd HH:mm:ss"，有时带 ".0" 结尾，解析时忽略多余部分。
 */
public class TimeUtil {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 解析时间文本，依次尝试 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"；
     * 纯数字按毫秒时间戳处理；无法解析返回 null
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        // Ten or more digits are read as a timestamp. Exactly ten digits count as seconds, so v
        // becomes v*1000 ms; a 13-digit value is already in milliseconds.
        if (t.matches("\\d{10,}")) {
            long v = Long.parseLong(t);
            return new Date(t.length() == 10 ? v * 1000 : v);
        }
        String[] patterns = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = format(p);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year.
                f.setLenient(false);
                // Input longer than the pattern is cut to the pattern's length, so a 21-character
                // value ending in ".0" is parsed as its first 19 characters. Shorter input fails
                // the longer patterns and falls through; a 16-character minute value fails the
                // full pattern and matches the second.
                String s = t.length() > p.length() ? t.substring(0, p.length()) : t;
                return f.parse(s);
            } catch (ParseException ignored) {
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    /** 刷新时间显示 */
    public String getNowTime() {
        return format("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getTime() {
        return format(FULL).format(new Date());
    }

    /** 今天 yyyy-MM-dd */
    public static String getTimeday() {
        return format("yyyy-MM-dd").format(new Date());
    }

    /** 时间选择器的起始时间（当前时间）yyyy-MM-dd HH:mm */
    public static String setTimenew() {
        return format("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** 时间选择器的默认选中时间（当前时间）yyyy-MM-dd HH:mm */
    public static String getsTime() {
        return format("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** 距离结束时间还有多少毫秒，已过期或无法解析时 <= 0 */
    public static long getTimeDifference(String endTime) {
        Date end = parse(endTime);
        if (end == null) {
            return 0;
        }
        // Negative once the end time has passed.
        return end.getTime() - System.currentTimeMillis();
    }

    /** 从给定时间到现在经过了多少分钟（不早于 0） */
    public static long getTimeDifferenceNew(String time) {
        Date date = parse(time);
        if (date == null) {
            return 0;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // Integer division rounds down: a time 150000 ms ago gives 2 minutes, and a future time
        // gives 0.
        return diff > 0 ? diff / (60 * 1000) : 0;
    }

    /** 把分钟数转成“多久以前”，同 StringUtil.minConvertDayHourMin */
    public static String minConvertDayHourMin(long min) {
        return StringUtil.minConvertDayHourMin((double) min);
    }

    /** 两个日期相差的天数（to - from，按日期计），无法解析时为 "0" */
    public static String getTimeDayDifference(String from, String to) {
        Date d1 = parse(from);
        Date d2 = parse(to);
        if (d1 == null || d2 == null) {
            return "0";
        }
        SimpleDateFormat day = format("yyyy-MM-dd");
        try {
            // Formatting and then reparsing drops the time of day, so both values become local
            // midnights. As a result, 23:00 on one day to 01:00 on the next counts as 1 day.
            long t1 = day.parse(day.format(d1)).getTime();
            long t2 = day.parse(day.format(d2)).getTime();
            // Rounding instead of truncating absorbs the 23- or 25-hour days around
            // daylight-saving changes.
            return String.valueOf(Math.round((t2 - t1) / (24d * 60 * 60 * 1000)));
        } catch (ParseException e) {
            return "0";
        }
    }

    /** 给时间加上若干小时，返回 yyyy-MM-dd HH:mm:ss；无法解析时原样返回 */
    public static String addDateMinut(String day, int hour) {
        Date date = parse(day);
        if (date == null) {
            return day;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries over into the next day or month, and a negative hour moves the time
        // back.
        cal.add(Calendar.HOUR_OF_DAY, hour);
        // The output always includes seconds, so minute-only input gains ":00".
        return format(FULL).format(cal.getTime());
    }

    /** 时间文本转毫秒时间戳，无法解析为 0 */
    public static long dataOne(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /** 结束时间文本转毫秒时间戳，无法解析为 0 */
    public static long datatimeOne(String time) {
        return dataOne(time);
    }

    /** 剩余毫秒数格式化为 "N天HH:mm:ss"，不足一天时为 "HH:mm:ss" */
    public static String formatTime(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long totalSeconds = ms / 1000;
        // Example: 90061000 ms is 90061 s, which is 1 day, 1 hour, 1 minute and 1 second, shown as
        // "1天01:01:01".
        long days = totalSeconds / (24 * 3600);
        long hours = totalSeconds % (24 * 3600) / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        return days > 0 ? days + "天" + hms : hms;
    }
}
