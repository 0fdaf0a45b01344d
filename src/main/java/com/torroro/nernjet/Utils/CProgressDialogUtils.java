/*
 * Keeps at most one progress dialog in a static field: showing dismisses any earlier one first,
 * and cancelling dismisses it and drops the reference.
 */
package com.torroro.nernjet.Utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress dialog shown while a request (the update check) runs.
 */
public class CProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Activity activity) {
        // Showing on a missing or finishing activity is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes an earlier dialog so it is not left on screen with no reference to dismiss it.
        cancelProgressDialog(activity);
        dialog = ProgressDialog.show(activity, null, "加载中...", true, false);
    }

    public static void cancelProgressDialog(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
