/*
 * Static helpers that turn timestamps and day offsets into display strings: a relative age for
 * past times, dates counted from today, and the 24 whole hours of a day.
 */
package com.ixneren.genius.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：相对时间文字、文件夹截止日期的日期和时间列表
 */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 距今的时间：刚刚、N分钟前、N小时前、N天前，超过30天显示日期
     */
    public static String timeAgo(long time) {
        // A time in the future gives a negative diff and falls into the first branch, so it reads
        // as 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Division truncates: 90 minutes (5,400,000 ms) divided by HOUR gives 1, so it shows
            // 1小时前.
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // format receives the millisecond value as a Long, which SimpleDateFormat accepts as a
        // date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }

    /**
     * days天后的日期，格式yyyy-MM-dd
     */
    public static String getFutureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, so 3 days after December 30 gives
        // January 2 of the next year; negative days go back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 从今天起的7天
     */
    public static List<String> get7date() {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // i starts at 0, so the first entry is today.
            dates.add(getFutureDate(i));
        }
        return dates;
    }

    /**
     * 一天中的整点，格式HH:mm
     */
    public static List<String> getTimeList() {
        List<String> times = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            times.add(String.format(Locale.getDefault(), "%02d:00", i));
        }
        return times;
    }
}
