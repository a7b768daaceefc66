package com.dorvimex.android.util;

import android.content.Context;

import com.dorvimex.android.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows them, in Arabic. Times are Unix times in seconds.
 */
public class DateUtils {
    private static final long MINUTE = 60, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /**
     * How long ago the time was: now, minutes, hours or days ago, then the date itself.
     */
    public static String getRelativeDateTimeString(Context context, long time) {
        long ago = System.currentTimeMillis() / 1000 - time;
        if (ago < MINUTE) return context.getString(R.string.time_now);
        if (ago < HOUR) return context.getString(R.string.time_minutes_ago, ago / MINUTE);
        if (ago < DAY) return context.getString(R.string.time_hours_ago, ago / HOUR);
        if (ago < 7 * DAY) return context.getString(R.string.time_days_ago, ago / DAY);
        return new SimpleDateFormat("d MMMM yyyy", getArabicDateFormatSymbols()).format(new Date(time * 1000));
    }

    /**
     * How long is left until the deadline, in days, or in hours on its last day.
     */
    public static String getDeadlineRelativeDateTimeString(Context context, long deadline) {
        long left = deadline - System.currentTimeMillis() / 1000;
        if (left <= 0) return context.getString(R.string.deadline_passed);
        if (left < DAY) return context.getString(R.string.deadline_hours_left, Math.max(1, left / HOUR));
        return context.getString(R.string.deadline_days_left, left / DAY);
    }

    public static DateFormatSymbols getArabicDateFormatSymbols() {
        DateFormatSymbols symbols = new DateFormatSymbols(new Locale("ar"));
        symbols.setMonths(new String[]{"يناير", "فبراير", "مارس", "أبريل", "ماي", "يونيو", "يوليوز", "غشت", "شتنبر", "أكتوبر", "نونبر", "دجنبر"});
        symbols.setWeekdays(new String[]{"", "الأحد", "الإثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"});
        return symbols;
    }
}
