// Stand-in for codbking's calendar CalendarBean (not served by any registry): only the members this app calls.
package com.codbking.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * One day cell: year, moth (1-12), day, mothFlag (-1 previous month, 0 this month, 1 next month) and
 * chinaDay, the lunar day name (初一 ... 三十; the lunar month name, e.g. 正月, on its first day).
 */
public class CalendarBean {
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    public int year;
    public int moth;
    public int day;
    public int week;
    public int mothFlag;
    public String chinaDay;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.chinaDay = lunarDay(year, moth, day);
    }

    private static String lunarDay(int year, int moth, int day) {
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, moth - 1, day, 12, 0, 0);
            ChineseCalendar lunar = new ChineseCalendar(c.getTime());
            int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
            if (lunarDay == 1) {
                int lunarMonth = lunar.get(ChineseCalendar.MONTH);
                String name = LUNAR_MONTHS[lunarMonth];
                return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
            }
            return LUNAR_DAYS[lunarDay - 1];
        } catch (RuntimeException | LinkageError e) {
            return "";
        }
    }

    @Override
    public String toString() {
        return year + "/" + moth + "/" + day;
    }
}
