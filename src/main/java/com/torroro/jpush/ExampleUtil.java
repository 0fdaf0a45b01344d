package com.torroro.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Helpers for setting the push alias.
 */
public class ExampleUtil {
    /** Letters, digits, Chinese characters and _ @ ! # $ & * + = . | */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        return TAG_ALIAS.matcher(s).matches();
    }

    /** A short toast, shown on the main thread. */
    public static void showToast(final String toast, final Context context) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, toast, Toast.LENGTH_SHORT).show());
    }
}
