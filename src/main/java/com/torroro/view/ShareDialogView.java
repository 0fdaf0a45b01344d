/*
 * Shows a bitmap in a full-width dialog at the bottom of the screen. On the share button it writes
 * the bitmap to a cache file and opens a system chooser for sending it. The bitmap must be given
 * through setBitmap before share is tapped, and the cancel flags passed to the constructor are
 * applied in onCreate on first show.
 */
package com.torroro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torroro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bottom dialog showing the picture to share. 分享 saves it as share.png in the cache folder and
 * offers it, as a content Uri that the receiver may read, to the apps that take an ACTION_SEND
 * image; 取消 closes the dialog.
 */
public class ShareDialogView extends Dialog implements View.OnClickListener {
    /**
     * Kept for the cache folder, the FileProvider lookup and startActivity.
     */
    private Context context;
    private ImageView ivImg;
    private Bitmap bitmap;
    private boolean iscancelable, isBackCancelable;

    public ShareDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        View inflate = View.inflate(context, R.layout.dialog_share, null);
        getWindow().setContentView(inflate);
        ivImg = inflate.findViewById(R.id.iv_img);
        inflate.findViewById(R.id.tv_share).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(this);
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

    public void setBitmap(Bitmap bitmap) {
        // Stored for the later write as well as shown, so the shared file matches the picture on
        // screen.
        this.bitmap = bitmap;
        ivImg.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.tv_share) {
            // The same name is used every time, so each share overwrites the previous file.
            File file = new File(context.getCacheDir(), "share.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect;
                // try-with-resources closes the stream either way.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // On a write error nothing is sent, and the dialog is already dismissed.
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            // The authority must match a FileProvider declared for this package with the cache
            // folder among its paths; otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
