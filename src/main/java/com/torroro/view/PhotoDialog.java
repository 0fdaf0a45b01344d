/*
 * Inflates the caller's layout into a dialog anchored to the bottom of the screen at full width,
 * with its height wrapped to the content. Taps go to the dialog's own onClick, which reports the
 * chosen source to the PhotoListener and closes the dialog.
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

import com.torroro.Interface.PhotoListener;
import com.torroro.R;

/**
 * Bottom dialog for choosing a picture source. The layout must hold tv_xiangce, tv_paizhao and
 * tv_cancle: the gallery answers confirm(true), the camera confirm(false), and every button
 * closes the dialog.
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    private PhotoListener photoListener;

    /**
     * themeRes styles the dialog, and layoutRes is its content, inflated with no parent.
     */
    public PhotoDialog(Context context, int themeRes, int layoutRes) {
        super(context, themeRes);
        View inflate = View.inflate(context, layoutRes, null);
        getWindow().setContentView(inflate);
        inflate.findViewById(R.id.tv_xiangce).setOnClickListener(this);
        inflate.findViewById(R.id.tv_paizhao).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are set here, in onCreate, which runs when the dialog is first shown.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Requires setOnPhotoListener to have run first, since photoListener is called without a
        // null check; the listener runs before dismiss.
        if (view.getId() == R.id.tv_xiangce) {
            photoListener.confirm(true);
        } else if (view.getId() == R.id.tv_paizhao) {
            photoListener.confirm(false);
        }
        dismiss();
    }

    public void setOnPhotoListener(PhotoListener photoListener) {
        this.photoListener = photoListener;
    }
}
