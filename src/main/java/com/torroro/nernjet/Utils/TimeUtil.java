package com.torroro.nernjet.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Differences between two times in the "yyyy-MM-dd HH:mm:ss" form of Utils.getNowtime().
 */
public class TimeUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static long minutes(String from, String to) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        return (format.parse(to).getTime() - format.parse(from).getTime()) / 60000;
    }

    /**
     * How long ago from is, seen at to: "N分" under an hour, "N小时M分" under a day, else "N天M小时";
     * "" when a time can't be read.
     */
    public static String getTimeDifference(String from, String to) {
        long m;
        try {
            m = Math.max(0, minutes(from, to));
        } catch (ParseException e) {
            return "";
        }
        if (m < 60) {
            return m + "分";
        } else if (m < 24 * 60) {
            return m / 60 + "小时" + m % 60 + "分";
        }
        return m / (24 * 60) + "天" + m % (24 * 60) / 60 + "小时";
    }

    /** The hours from from to to, as a decimal number ("0" when a time can't be read). */
    public static String getTimeDifferenceHour(String from, String to) {
        try {
            return String.valueOf(minutes(from, to) / 60.0);
        } catch (ParseException e) {
            return "0";
        }
    }

    /** A number of hours as "N小时M分". */
    public static String convertTime(String hours) {
        long m = Math.max(0, Math.round(Double.parseDouble(hours) * 60));
        return m / 60 + "小时" + m % 60 + "分";
    }
}
