/*
 * Presents a bottom panel with four shortcut rows and a close icon; setData1 to setData4 fill the
 * rows from strings the caller supplies. A tap opens the talent list or the cycling statistics
 * screen, posts a track event on RxBus, or calls the listener for the location row, and every
 * handled tap then dismisses the dialog. onShow bounces the content container downward when the
 * dialog appears, provided this object is registered as its show listener.
 */
package com.torroro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.activity.CyclingStatisticsActivity;
import com.torroro.activity.ListOfTalentActivity;

public class HomeBottomDialogView extends Dialog implements DialogInterface.OnShowListener {
    private String flag;
    @BindView(R.id.tv_tongji)
    TextView tvTongji;
    @BindView(R.id.linear_tongji)
    LinearLayout linearTongji;
    @BindView(R.id.tv_guiji)
    TextView tvGuiji;
    @BindView(R.id.linear_guiji)
    LinearLayout linearGuiji;
    @BindView(R.id.tv_weizhi)
    TextView tvWeizhi;
    @BindView(R.id.linear_weizhi)
    LinearLayout linearWeizhi;
    @BindView(R.id.tv_paiming)
    TextView tvPaiming;
    @BindView(R.id.linear_daren)
    LinearLayout linearDaren;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.iv_diss)
    ImageView ivDiss;
    private Context context;
    private View view;
    /**
     * Applied only in onCreate, which runs on first show.
     */
    private boolean iscancelable, isBackCancelable;
    private TextView mTvTitle;
    public HomeBottomDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);

        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        View inflate = View.inflate(context, R.layout.dialog_bottom, null);
        getWindow().setContentView(inflate);
        ButterKnife.bind(this, inflate);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(iscancelable);//是否允许返回键关闭弹窗
        // setCanceledOnTouchOutside(true) also makes the dialog cancelable, overriding a false
        // first argument.
        setCanceledOnTouchOutside(isBackCancelable);//是否允许点击Dialog以外的区域关闭弹窗
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // Sets the enter and exit animation style before setAttributes applies the full-width
        // layout.
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setAttributes(layoutParams);

    }

    private void inView() {


    }
    @butterknife.OnClick({R.id.linear_daren, R.id.linear_weizhi, R.id.linear_tongji, R.id.linear_guiji, R.id.iv_diss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_diss:
                dismiss();
                break;
            case R.id.linear_daren:
                // Each branch starts its action first and then dismisses, so the activity is
                // launched from the dialog's context.
                context.startActivity(new Intent(context, ListOfTalentActivity.class));
                dismiss();
                break;
            case R.id.linear_weizhi:
                // Requires a listener set through setOnConnectDevice, which is used without a null
                // check; it receives an empty string.
                onClick.getMac("");
                dismiss();
                break;
            case R.id.linear_guiji:
                // Any RxBus subscriber listening for the tag guiji gets this event with empty
                // content.
                RxBus.getInstance().post(new RxBusEvent("guiji", ""));
                dismiss();
                break;
            case R.id.linear_tongji:
                context.startActivity(new Intent(context, CyclingStatisticsActivity.class));
                dismiss();
                break;
        }
    }


    //给弹出窗赋值
    public void setData1(String km) {

        // The unit text is fixed, e.g. km "12.5" shows 最近一个月：12.5KM.
        tvTongji.setText("最近一个月：" + km + "KM");
    }
    public void setData2(String km, String strip) {

        // strip comes before km, e.g. strip "3" and km "20" show 本月 ：3行程 20KM.
        tvGuiji.setText("本月 ："+strip +"行程"+" "+ km + "KM");
    }
    public void setData3(String location) {

        tvWeizhi.setText(location);
    }
    public void setData4(String ren) {

        // e.g. ren "5" shows No 5.
        tvPaiming.setText("No "+ ren);
    }

    public OnClick onClick;

    public interface OnClick {
        void getMac(String mac);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        // The arguments are fromX, toX, fromY and toY in pixels: the container moves from its
        // place to 100 px lower over 1500 ms, and the interpolator bounces it near the end.
        // Without fill-after, it jumps back to its laid-out position when the animation finishes.
        TranslateAnimation animation = new TranslateAnimation(0,0,0,100);
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(1500);
        linearContain.startAnimation(animation);

    }

    public void setOnConnectDevice(OnClick onClick) {
        this.onClick = onClick;
    }



}
