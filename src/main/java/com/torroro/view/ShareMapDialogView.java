/*
 * Fills a card view with a map picture and ride figures and shows it in a full-width dialog at the
 * bottom of the screen. On share it renders that card into a new ARGB_8888 bitmap and passes it to
 * OnShareClick. setIM and setData feed the card, and the cancel flags from the constructor are
 * applied in onCreate.
 */
package com.torroro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroro.R;

import java.util.Map;

/**
 * Bottom dialog showing a ride card: the map picture and the ride figures. Share draws the card
 * into a Bitmap, closes the dialog and hands the Bitmap to OnShareClick.
 */
public class ShareMapDialogView extends Dialog {
    /**
     * The view whose current drawing becomes the shared bitmap.
     */
    private View linearCard;
    private ImageView ivMap;
    private TextView tvDate, tvTime, tvPower, tvUseTime, tvMileage, tvSpeed;
    private boolean iscancelable, isBackCancelable;

    public ShareMapDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        View inflate = View.inflate(context, R.layout.dialog_share_map, null);
        getWindow().setContentView(inflate);
        linearCard = inflate.findViewById(R.id.linear_card);
        ivMap = inflate.findViewById(R.id.iv_map);
        tvDate = inflate.findViewById(R.id.tv_date);
        tvTime = inflate.findViewById(R.id.tv_time);
        tvPower = inflate.findViewById(R.id.tv_power);
        tvUseTime = inflate.findViewById(R.id.tv_use_time);
        tvMileage = inflate.findViewById(R.id.tv_mileage);
        tvSpeed = inflate.findViewById(R.id.tv_speed);
        inflate.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the card's laid-out size, so it works only once the dialog has been shown
                // and measured; createBitmap throws on a zero width or height. A 600×900 card
                // gives a 600×900 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(linearCard.getWidth(), linearCard.getHeight(), Bitmap.Config.ARGB_8888);
                // draw renders the card and its children into the bitmap synchronously, so the
                // bitmap is complete before dismiss and before the callback.
                linearCard.draw(new Canvas(bitmap));
                dismiss();
                // onShareClick must be set first, since it is called without a null check.
                onShareClick.onclick(bitmap);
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
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    public void setIM(Bitmap bitmap) {
        ivMap.setImageBitmap(bitmap);
    }

    /**
     * Keys date, time, power, useTime, mileage and averageVelocity; a missing key shows "null".
     */
    public void setData(Map data) {
        tvDate.setText(String.valueOf(data.get("date")));
        tvTime.setText(String.valueOf(data.get("time")));
        // Values go in unformatted: a mileage of 12.5 shows as 12.5KM, and an averageVelocity of
        // 20 shows the speed label followed by 20km/h.
        tvPower.setText("耗电：" + data.get("power"));
        tvUseTime.setText("骑行时长：" + data.get("useTime"));
        tvMileage.setText(data.get("mileage") + "KM");
        tvSpeed.setText("平均速度：" + data.get("averageVelocity") + "km/h");
    }

    /**
     * Public, so it may be assigned directly instead of through setOnShareClick.
     */
    public OnShareClick onShareClick;

    public interface OnShareClick {
        void onclick(Bitmap bitmap);
    }

    public void setOnShareClick(OnShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }
}
