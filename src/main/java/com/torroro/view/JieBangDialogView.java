/*
 * Inflates dialog_jiebang into a full-width dialog aligned to the bottom of the screen, with two
 * buttons. The cancel options given to the constructor are applied in onCreate, when the dialog is
 * first shown. Any tap dismisses it, and only tv_sure then calls the OnClick set through
 * setOnConnectDevice, always with an empty string.
 */
package com.torroro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.torroro.R;

/**
 * Bottom dialog asking to confirm the unbinding of a device. 确定 closes it and calls
 * OnClick.getMac(""); the caller needs no argument. 取消 only closes it.
 */
public class JieBangDialogView extends Dialog implements View.OnClickListener {
    private boolean iscancelable, isBackCancelable;

    public JieBangDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        // The layout must contain tv_cancle and tv_sure, because both are looked up and wired
        // here.
        View inflate = View.inflate(context, R.layout.dialog_jiebang, null);
        getWindow().setContentView(inflate);
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(this);
        inflate.findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before calling back, so the callback runs while the dialog is already closing.
        dismiss();
        if (view.getId() == R.id.tv_sure) {
            onClick.getMac("");
        }
    }

    /**
     * Public, so callers may also assign it directly; it must be set before tv_sure is tapped.
     */
    public OnClick onClick;

    public interface OnClick {
        void getMac(String mac);
    }

    public void setOnConnectDevice(OnClick onClick) {
        this.onClick = onClick;
    }
}
