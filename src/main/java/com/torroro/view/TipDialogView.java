/*
 * A full-width dialog anchored to the bottom of the screen that shows a message and closes when
 * the R.id.tv_cancle view is tapped. The constructor inflates the layout and wires the close
 * listener, so setTvMessage works on a freshly built instance. onCreate runs when the dialog is
 * first shown; it applies the two cancel flags the constructor stored and sizes the window.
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
import android.widget.TextView;

import com.torroro.R;

/**
 * Bottom dialog with an explanation text and a "知道了" button that closes it.
 */
public class TipDialogView extends Dialog {
    private TextView tvMessage;
    /**
     * iscancelable goes to setCancelable, which governs the back key. isBackCancelable, whatever
     * its name suggests, goes to setCanceledOnTouchOutside.
     */
    private boolean iscancelable, isBackCancelable;

    public TipDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        // Inflated here, so setTvMessage works before and after show().
        View inflate = View.inflate(context, R.layout.dialog_tip_view, null);
        getWindow().setContentView(inflate);
        tvMessage = inflate.findViewById(R.id.tv_message);
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // MATCH_PARENT width with the bottom gravity stretches the dialog across the bottom edge.
        // WRAP_CONTENT lets its height follow the message.
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    public void setTvMessage(String message) {
        tvMessage.setText(message);
    }
}
