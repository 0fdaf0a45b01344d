/*
 * Shows a view supplied by the caller as a full-width dialog pinned to the bottom of the screen,
 * with its cancel behaviour fixed at construction. A tap on the view's btn_sure is passed to a
 * callback held in a static field that every instance shares.
 */
package com.torroro.nernjet.view;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torroro.R;

/**
 * A dialog at the bottom of the screen showing the given content. The content's btn_sure calls
 * the callback set last through setCallBack.
 */
public class ButtomDialogView extends Dialog {
    /**
     * Static, so setCallBack affects every instance, including dialogs already built; while it is
     * null, taps on btn_sure do nothing.
     */
    private static CallBack callBack;

    public interface CallBack {
        void loginout(View v);
    }

    public ButtomDialogView(FragmentActivity context, View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        setContentView(view);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // The content view must contain btn_sure; the callback is looked up when the tap happens,
        // not here.
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.loginout(v);
                }
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public static void setCallBack(CallBack back) {
        callBack = back;
    }
}
