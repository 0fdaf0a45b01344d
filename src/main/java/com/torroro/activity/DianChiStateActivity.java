/*
 * Shows a battery status screen filled from values in the starting intent, and offers a picker
 * that estimates range. onCreate fills the labels from intent extras and builds the three-column
 * picker. It then sets the status label and which images are visible from the "state" extra.
 * Moving any picker wheel calls getKm with the three wheel indexes, scales the result by the
 * charge percentage kept in dianliang, and writes it into both the dialog label and tvYugulicheng.
 * getKm reads the "dianya" extra again on every call, so the intent must still carry it whenever
 * the picker is used.
 */
package com.torroro.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.view.WeelViewDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class DianChiStateActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_qixing)
    ImageView ivQixing;
    @BindView(R.id.tv_dianliang)
    TextView tvDianliang;
    @BindView(R.id.tv_wendu)
    TextView tvWendu;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_yugulicheng)
    TextView tvYugulicheng;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_haodian)
    TextView tvHaodian;
    @BindView(R.id.iv_chongdian)
    ImageView ivChongdian;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.tv_chongdian)
    TextView tvChongdian;
    @BindView(R.id.iv_dianliu)
    ImageView ivDianliu;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.tv_dianliu)
    TextView tvDianliu;
    @BindView(R.id.iv_dianya)
    ImageView ivDianya;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.tv_dianya)
    TextView tvDianya;
    @BindView(R.id.rela_yugulicheng)
    RelativeLayout relaYugulicheng;
    @BindView(R.id.rela_pingfeng)
    RelativeLayout relaPingfeng;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.gif2)
    GifImageView ivCir;
    ImageView ivHaodian;
    @BindView(R.id.iv_homebg)
    ImageView ivHomebg;
    private WeelViewDialog weelViewDialog;
    private OptionsPickerView pvCustomOptions;
    /**
     * Label inside the picker's custom layout. It is assigned in the customLayout callback and
     * then written by both picker listeners.
     */
    TextView tv_gongli;
    /**
     * Entries for the first picker column. The selected index is the options argument, which getKm
     * multiplies by 5.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Entries for the second column. The selected index is option2, which getKm multiplies by 7.
     */
    private List<String> list2 = new ArrayList<>();
    /**
     * Entries for the third column. The selected index, 0 to 3, picks the base distance in getKm.
     */
    private List<String> list3 = new ArrayList<>();
    /**
     * Charge percentage as a whole number, read once in onCreate and used as the scaling factor
     * for every estimate.
     */
    private int dianliang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_chi_state);
        ButterKnife.bind(this);
        list.add("50kg");
        list.add("60kg");
        list.add("70kg");
        list.add("80kg");
        list2.add("1");
        list2.add("2");
        list2.add("3");
        list3.add("0℃");
        list3.add("10℃");
        list3.add("20℃");
        list3.add("30℃");
        // The "dl" extra is a double and the cast drops the fraction, so 57.9 becomes 57. A
        // missing extra gives 0, which makes every estimate 0.
        dianliang = (int) getIntent().getDoubleExtra("dl", 0);
        tvDianliang.setText((int) getIntent().getDoubleExtra("dl", 0) + "%");
        // String extras are joined to their units as they are, so a missing extra shows as the
        // text "null" followed by the unit.
        tvWendu.setText(getIntent().getStringExtra("wd") + "℃");
        tvChongdian.setText(getIntent().getStringExtra("cs") + "次");
        tvDianliu.setText(getIntent().getStringExtra("dianliu") + "A");
        tvDianya.setText(getIntent().getStringExtra("dianya") + "V");
        tvPingfeng.setText(getIntent().getStringExtra("pingfeng"));
        tvHaodian.setText(getIntent().getStringExtra("dianliang"));
        weelViewDialog = new WeelViewDialog(this, true, true);

        // The picker must exist before any click on rela_yugulicheng, because onViewClicked calls
        // show on it directly.
        initCustomOptionPicker();
        // A missing "state" extra reads as -1 and takes the third branch. Any value other than 0,
        // 1 or -1 leaves the label and the four views as the layout defines them.
        if (getIntent().getIntExtra("state", -1) == 0) {
            tvState.setText("骑行中");
            // In state 0 only the gif view is shown. States 1 and -1 hide it and show the
            // background and ivQixing instead, and only state 1 also shows ivCir.
            gif.setVisibility(View.VISIBLE);
            ivHomebg.setVisibility(View.GONE);
            ivQixing.setVisibility(View.GONE);
            ivCir.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("state", -1) == 1) {
            tvState.setText("充电中");
            gif.setVisibility(View.GONE);
            ivHomebg.setVisibility(View.VISIBLE);
            ivQixing.setVisibility(View.VISIBLE);
            ivCir.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("state", -1) == -1) {
            tvState.setText("休息中");
            gif.setVisibility(View.GONE);
            ivHomebg.setVisibility(View.VISIBLE);
            ivQixing.setVisibility(View.VISIBLE);
            ivCir.setVisibility(View.GONE);
        }
    }

    /**
     * 尺寸动画效果
     */
    private void setAnim2() {
        ScaleAnimation scaleAnimation;
        AlphaAnimation alphaAnimation;
        //参数1：x轴的初始值；
        //参数2：x轴收缩后的值；
        //参数3：y轴的初始值；
        //参数4：y轴收缩后的值；
        //参数5：确定缩放中心，以自己为中心
        //参数6：缩放中心x轴坐标的位置
        //参数7：确定缩放中心，以自己为中心
        //参数8：缩放中心y轴下的位置
        scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale grows from 0.8 to full size around the view's centre while opacity falls from
        // 0.5 to 0.1, so the view pulses outward as it fades.
        alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation.setDuration(1000);
        //重复次数 （动画执行一次为一次重复）
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // An AnimationSet ignores its own repeat count, so each child is set to repeat by itself.
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // Passing true makes both children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        //持续时间
        set.setDuration(1000);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        ivCir.startAnimation(set);
    }

    /**
     * 初始化预估里程选择器
     */
    private void initCustomOptionPicker() {
        // The confirm listener writes the chosen first-column entry, such as "70kg", into
        // tv_gongli, replacing the estimate the change listener showed there. setCyclic below lets
        // each of the three wheels wrap from its last entry back to its first.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options, int cTwo, int three, View v) {
                String s = list.get(options);
                tv_gongli.setText(s);
            }
        }).setLayoutRes(R.layout.dialog_wheelview, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // tv_gongli is looked up inside the layout the picker inflates, so it is the
                // dialog's own label and not a view of the activity.
                tv_gongli = v.findViewById(R.id.tv_gongli);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options, int option2, int options3) {
                DecimalFormat df = new DecimalFormat("0.00");
                // The charge fraction is rounded to two decimals before use, with a point whatever
                // the locale. For example, dianliang 57 gives "0.57", and a base of 123 km gives 70.11.
                String baifenbi = String.format(Locale.US, "%.2f", dianliang / 100f);
                // The same product is computed for both labels, and the "0.00" pattern always
                // shows two decimals. For example, a base of 200 with dianliang 50 shows 100.00.
                tv_gongli.setText(df.format(getKm(options, option2, options3) * Double.parseDouble(baifenbi)) + "");
                tvYugulicheng.setText(df.format(getKm(options, option2, options3) * Double.parseDouble(baifenbi)) + "");
            }
        })
                .isDialog(true)
                .isCenterLabel(true)
                .setCyclic(true, true, true)
                .setOutSideCancelable(true)
                .build();
        // Binds the three lists to the three wheels in order, which fixes the index ranges getKm
        // receives: 0 to 3, 0 to 2 and 0 to 3.
        pvCustomOptions.setNPicker(list, list2, list3);
    }

    /**
     * Picks a base distance with the third index from one of two tables, then subtracts 5 per step
     * of the first index and 7 per step of the second. Rule 1 bases are 100, 120, 140 and 180, and
     * rule 2 bases are 120, 140, 160 and 200. The "dianya" extra chooses the table.
     */
    private int getKm(int options, int option2, int options3) {
        // The value is parsed as a double and then truncated, so "66.9" becomes 66. Parsing throws
        // if the extra is absent or not a number.
        int dianya = (int) Double.parseDouble(getIntent().getStringExtra("dianya"));
        //电压在60到72之间时先减6再判断，仍高于60或不低于72则用规则2
        boolean comput = true;
        // Voltages of 60 or less keep rule 1 and 72 or more take rule 2. Values in between are
        // lowered by 6 first: 66 becomes 60 and stays on rule 1, while 70 becomes 64 and moves to
        // rule 2.
        if (dianya > 60) {
            if (dianya >= 72) {
                comput = false;
            } else {
                dianya = dianya - 6;
                if (dianya > 60) {
                    comput = false;
                }
            }
        }
        // km stays 0 for an options3 outside 0 to 3, which the four-entry third column does not
        // produce.
        int km = 0;
        if (comput) {
            //规则1
            switch (options3) {
                case 0:
                    // Example: options 2, option2 1 and options3 0 under rule 1 give 100 - 10 - 7
                    // = 83.
                    km = 100 - options * 5 - option2 * 7;
                    break;
                case 1:
                    km = 120 - options * 5 - option2 * 7;
                    break;
                case 2:
                    km = 140 - options * 5 - option2 * 7;
                    break;
                case 3:
                    km = 180 - options * 5 - option2 * 7;
                    break;
            }
        } else {
            //规则2
            switch (options3) {
                case 0:
                    // Each base here is 20 more than the matching rule 1 base, so the same wheel
                    // positions give 20 km more at 70 volts than at 66.
                    km = 120 - options * 5 - option2 * 7;
                    break;
                case 1:
                    km = 140 - options * 5 - option2 * 7;
                    break;
                case 2:
                    km = 160 - options * 5 - option2 * 7;
                    break;
                case 3:
                    km = 200 - options * 5 - option2 * 7;
                    break;
            }
        }
        // The smallest result is the base minus 15 and minus 14, for example 71 for a base of 100.
        return km;
    }

    @OnClick({R.id.iv_left, R.id.rela_yugulicheng, R.id.rela_pingfeng})
    public void onViewClicked(View view) {
        // The back icon closes the screen, and rela_yugulicheng opens the picker built in
        // onCreate.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rela_yugulicheng:
                pvCustomOptions.show();
                break;
            case R.id.rela_pingfeng:
                break;
        }
    }
}
