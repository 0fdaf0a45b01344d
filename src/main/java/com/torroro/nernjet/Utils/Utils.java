package com.torroro.nernjet.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.torroro.nernjet.MyApplication;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Toasts, the app's version, input checks, the current time, and the battery's BLE replies.
 */
public class Utils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A short toast through the application context. */
    public static void showTs(String text) {
        showToast(MyApplication.getContextObject(), text);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A duration in seconds as text: "1小时5分钟", "5分钟30秒" or "30秒". */
    public static String formatDuring(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes > 0 ? minutes + "分钟" + seconds % 60 + "秒" : seconds + "秒";
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss": the format TimeUtil reads. */
    public static String getNowtime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /*
     * The battery's replies, as hex text (two digits a byte): A5 03 XX <data> <sum>, XX the command
     * of the request, data big-endian from byte 3 (char 6).
     */

    /** 0D reply: the MCU id, 12 bytes as 24 hex digits. */
    public static String getMcuid(StringBuffer sb) {
        return sb.substring(6, 30);
    }

    /** 0D reply: the serial number, 6 bytes whose hex text is its 12 digits. */
    public static String getXl(StringBuffer sb) {
        return sb.substring(30, 42);
    }

    /** 0D reply: the batch number, 3 bytes whose hex text is its 6 digits. */
    public static String getPh(StringBuffer sb) {
        return sb.substring(42, 48);
    }

    /** 10 reply: battery %, 1 byte. */
    public static String getDL(StringBuffer sb) {
        return String.valueOf(field(sb, 1, false));
    }

    /** 04 reply: temperature in °C, 2 bytes signed. */
    public static String getTemperature(StringBuffer sb) {
        return String.valueOf(field(sb, 2, true));
    }

    /** 0E reply: voltage, 2 bytes in 0.01 V, e.g. "54.60". */
    public static String getDY(StringBuffer sb) {
        return BigDecimal.valueOf(field(sb, 2, false), 2).toPlainString();
    }

    /** 02 reply: current in mA, 3 bytes signed. */
    public static String getDLiu(StringBuffer sb) {
        return String.valueOf(field(sb, 3, true));
    }

    /** 03 reply: use count, 3 bytes. */
    public static String getUseNums(StringBuffer sb) {
        return String.valueOf(field(sb, 3, false));
    }

    /** The first data field of a reply: bytes long, from byte 3. */
    private static int field(StringBuffer sb, int bytes, boolean signed) {
        int bits = 8 * bytes;
        int value = Integer.parseInt(sb.substring(6, 6 + 2 * bytes), 16);
        return signed && value >= 1 << (bits - 1) ? value - (1 << bits) : value;
    }

    /** A word on the charge for a battery % ("80"). */
    public static String getDLstatus(String dlPercent) {
        float percent = Float.parseFloat(dlPercent);
        if (percent >= 60) {
            return "电量充足";
        }
        return percent >= 20 ? "电量正常" : "电量不足，请及时充电";
    }
}
