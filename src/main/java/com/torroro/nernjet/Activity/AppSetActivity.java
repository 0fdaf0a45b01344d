/*
 * Settings screen where the user picks one of six durations in a TimesDialog, stored under the
 * "timesdialog" preference, and can open the password reset screen. The stored value is a
 * millisecond count held as a string, and the screen converts it to and from the label shown in
 * tvTips. inData reads it when the screen starts, and the dialog callback writes it when a label
 * is chosen.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.R;
import com.torroro.nernjet.ResetPasswordActivity2;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.view.TimesDialog;

public class AppSetActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.linear_time)
    LinearLayout linearTime;
    @BindView(R.id.linear_resetps)
    LinearLayout linearResetps;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private TimesDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_set);
        ButterKnife.bind(this);
        inData();
        // The dialog is built once per screen and reused on each tap of the time row; tapping
        // outside it dismisses it.
        dialog = new TimesDialog(this, R.style.AppTheme_NoActionBarFullScreen);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCallBack(new TimesDialog.OnClickListener() {
            @Override
            public void onclick(String value) {
                // Each label maps to its length in milliseconds, minutes × 60 × 1000, so "5分钟"
                // gives 5 × 60000 = 300000. A label not in this list stores nothing but is still
                // shown in tvTips.
                if (value.equals("1分钟")) {
                    SPUtils.put(context, "timesdialog", "60000");
                } else if (value.equals("5分钟")) {
                    SPUtils.put(context, "timesdialog", "300000");
                } else if (value.equals("10分钟")) {
                    SPUtils.put(context, "timesdialog", "600000");
                } else if (value.equals("20分钟")) {
                    SPUtils.put(context, "timesdialog", "1200000");
                } else if (value.equals("30分钟")) {
                    SPUtils.put(context, "timesdialog", "1800000");
                } else if (value.equals("60分钟")) {
                    SPUtils.put(context, "timesdialog", "3600000");
                }
                tvTips.setText(value);
            }
        });
    }

    /**
     * Compares the stored string with the same six values the callback writes. A missing key
     * returns the given default, which matches none of them, and any unmatched value falls through
     * to the last branch.
     */
    private void inData() {

        if (String.valueOf(SPUtils.get("timesdialog", "")).equals("60000")) {
            tvTips.setText("1分钟");
        } else if (String.valueOf(SPUtils.get("timesdialog", "")).equals("300000")) {
            tvTips.setText("5分钟");
        } else if (String.valueOf(SPUtils.get("timesdialog", "")).equals("600000")) {
            tvTips.setText("10分钟");
        } else if (String.valueOf(SPUtils.get("timesdialog", "")).equals("1200000")) {
            tvTips.setText("20分钟");
        } else if (String.valueOf(SPUtils.get("timesdialog", "")).equals("1800000")) {
            tvTips.setText("30分钟");
        } else if (String.valueOf(SPUtils.get("timesdialog", "")).equals("3600000")) {
            tvTips.setText("60分钟");
        } else {
            tvTips.setText("未完善");
        }
    }

    @OnClick({R.id.iv_left, R.id.linear_time, R.id.linear_resetps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.linear_time:
                // Only shows the reused dialog; the choice is saved in its callback set up in
                // onCreate.
                dialog.show();
                break;
            case R.id.linear_resetps:
                startActivity(new Intent(this, ResetPasswordActivity2.class));
                break;
        }
    }
}
