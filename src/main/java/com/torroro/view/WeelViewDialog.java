package com.torroro.view;

import android.app.Dialog;
import android.content.Context;

import com.torroro.R;

/**
 * Dialog DianChiStateActivity creates but never shows; it holds only the cancel rules.
 */
public class WeelViewDialog extends Dialog {
    public WeelViewDialog(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
    }
}
