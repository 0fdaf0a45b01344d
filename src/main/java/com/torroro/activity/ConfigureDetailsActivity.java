/*
 * Shows a device's detail screen with available mileage, voltage, temperature, charge cycles,
 * charge percentage, current and health score. The "tag" intent extra picks where the data comes
 * from. With "1", onCreate reads a HomeBean.DataBean straight from the intent. With any other
 * value, onCreate sends a device-info request through HttpManager, and onNext fills the same views
 * once the JSON reply is parsed. Both paths then fade and lift seven icons by fractions of the
 * screen height, hide the charge progress bar and start the wave animation.
 */
package com.torroro.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.api.GetDeviceInfoByDeviceIdApi;
import com.torroro.bean.HomeBean;
import com.torroro.nernjet.view.MyWaveView;
import com.torroro.nernjet.view.WaveView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ConfigureDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.pro_dcdl)
    ProgressBar proDcdl;
    @BindView(R.id.pro_dy)
    ProgressBar proDy;
    @BindView(R.id.pro_dl)
    ProgressBar proDl;
    @BindView(R.id.pro_wd)
    ProgressBar proWd;
    @BindView(R.id.pro_synums)
    ProgressBar proSynums;
    @BindView(R.id.mywaveview)
    MyWaveView mywaveview;
    @BindView(R.id.iv_left1)
    ImageView ivLeft1;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;
    @BindView(R.id.iv_left4)
    ImageView ivLeft4;
    @BindView(R.id.iv_left5)
    ImageView ivLeft5;
    @BindView(R.id.iv_left6)
    ImageView ivLeft6;
    @BindView(R.id.iv_left7)
    ImageView ivLeft7;
    @BindView(R.id.pro_connectnums)
    ProgressBar proConnectnums;
    @BindView(R.id.tv_connectnums)
    TextView tvConnectnums;
    @BindView(R.id.waveview1)
    WaveView waveview1;
    @BindView(R.id.waveview2)
    WaveView waveview2;
    @BindView(R.id.tv_licheng)
    TextView tvLicheng;
    @BindView(R.id.tv_haodian)
    TextView tvHaodian;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.tv_dcdldes)
    TextView tvDcdldes;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    private BluetoothDevice mDevice;
    private UUID mService;
    private UUID mCharacter;
    private boolean mConnected;
    Timer mTimer;
    Timer mTimer2;
    Timer mTimer3;
    Timer mTimer4;
    Timer mTimer5;
    Timer mTimer6;
    private TimerTask mTimerTask;
    private TimerTask mTimerTask2;
    private TimerTask mTimerTask3;
    private TimerTask mTimerTask4;
    private TimerTask mTimerTask5;
    private TimerTask mTimerTask6;
    StringBuffer stringBuffer1;
    private int flag = 0;
    List<String> infos = new ArrayList<>();
    List<String> dl = new ArrayList<>();
    List<String> dy = new ArrayList<>();
    int nums = 0;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_dcdl)
    TextView tvDcdl;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.tv_synums)
    TextView tvSynums;
    private GetDeviceInfoByDeviceIdApi getDeviceInfoByDeviceIdApi;
    private Gson gson;
    private Gson gsons;
    /**
     * Data being shown. In the tag "1" path it comes from the intent extra "bean"; otherwise it
     * comes from the parsed reply in onNext.
     */
    private HomeBean.DataBean bean;
    private HttpManager manager;
    private String wd, dliu, usenums;
    /**
     * Screen size in pixels, read once in onCreate; only height is used, to scale how far each
     * icon rises.
     */
    private int width, height;
    private HomeBean homeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_details);
        ButterKnife.bind(this);
        getDeviceInfoByDeviceIdApi = new GetDeviceInfoByDeviceIdApi();
        gson = new Gson();
        manager = new HttpManager(this, this);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        stringBuffer1 = new StringBuffer();
        gson = new Gson();

        // Tag "1" means the caller already passes the data, so no request is made; any other value
        // looks the device up by its id.
        if (getIntent().getStringExtra("tag").equals("1")) {
            ivLeft1.setVisibility(View.VISIBLE);
            ivLeft2.setVisibility(View.VISIBLE);
            ivLeft3.setVisibility(View.VISIBLE);
            ivLeft4.setVisibility(View.VISIBLE);
            ivLeft5.setVisibility(View.VISIBLE);
            ivLeft6.setVisibility(View.VISIBLE);
            ivLeft7.setVisibility(View.VISIBLE);
            // Each icon rises by its own fraction of the screen height: on a 1920-pixel screen
            // ivLeft1 moves 384 pixels up (0.2) and ivLeft3 moves 614.4 (0.32).
            float t1 = height;
            showAnimator(ivLeft1, t1 * 0.2f);
            showAnimator(ivLeft2, t1 * 0.3f);
            showAnimator(ivLeft3, t1 * 0.32f);
            showAnimator(ivLeft4, t1 * 0.25f);
            showAnimator(ivLeft5, t1 * 0.27f);
            showAnimator(ivLeft6, t1 * 0.31f);
            showAnimator(ivLeft7, t1 * 0.15f);
            // Hiding the progress bar and showing tvDcdl and tvDcdldes swaps the loading indicator
            // for the real values.
            proDcdl.setVisibility(View.GONE);
            mywaveview.startAnim();
            bean = getIntent().getParcelableExtra("bean");
            tvDcdl.setVisibility(View.VISIBLE);
            tvDcdldes.setVisibility(View.VISIBLE);
            tvLicheng.setText((bean.getAvailableMileage()) + "KM");
            tvDy.setText((bean.getVoltage()) + "V");
            tvWd.setText((bean.getTempBattery()) + "℃");
            tvSynums.setText(bean.getChargeCycle() + "");
            // The cast to int drops any fraction, so a value of 87.6 shows as "87%".
            tvDcdldes.setText((int) (bean.getElectricQuantity()) + "%");
            tvDl.setText((bean.getCurRealtime()) + "A");
            tvPingfeng.setText((bean.getHealthyPercentage()) + "分");
        } else {
            // The request body is the JSON of this map: the device id from the intent and the
            // saved user id, with "" passed as the default when reading it.
            Map map = new HashMap();
            map.put("deviceId", getIntent().getStringExtra("id"));
            map.put("id", SPUtils.get("userid", "").toString());
            getDeviceInfoByDeviceIdApi.setAll(gson.toJson(map));
            // The reply returns through onNext below, where it is matched by this api's method
            // name.
            manager.doHttpDeal(getDeviceInfoByDeviceIdApi);
        }

    }

    /**
     * Fades the view from opaque to invisible while moving it v pixels upward, both over 2
     * seconds. Because the set plays them together, the view ends transparent at its raised
     * position.
     */
    private void showAnimator(View view, float v) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        ObjectAnimator animator1 = new ObjectAnimator();
        animator1 = ObjectAnimator.ofFloat(view, "translationY", -v);
        AnimatorSet animatorSet = new AnimatorSet();

        // Setting the duration on the set applies it to both child animators, overriding their
        // own.
        animatorSet.setDuration(2000);

        animatorSet.play(animator).with(animator1);
        animatorSet.start();
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(getDeviceInfoByDeviceIdApi.getMethod())) {
            homeBean = gson.fromJson(resulte, HomeBean.class);
            bean = homeBean.getData();
            // A refused lookup (e.g. a device the user has not bound) carries no data.
            if (bean == null) {
                return;
            }
            // These steps repeat the tag "1" branch of onCreate, so a change to the display must
            // be made in both places.
            ivLeft1.setVisibility(View.VISIBLE);
            ivLeft2.setVisibility(View.VISIBLE);
            ivLeft3.setVisibility(View.VISIBLE);
            ivLeft4.setVisibility(View.VISIBLE);
            ivLeft5.setVisibility(View.VISIBLE);
            ivLeft6.setVisibility(View.VISIBLE);
            ivLeft7.setVisibility(View.VISIBLE);
            float t1 = height;
            showAnimator(ivLeft1, t1 * 0.2f);
            showAnimator(ivLeft2, t1 * 0.3f);
            showAnimator(ivLeft3, t1 * 0.32f);
            showAnimator(ivLeft4, t1 * 0.25f);
            showAnimator(ivLeft5, t1 * 0.27f);
            showAnimator(ivLeft6, t1 * 0.31f);
            showAnimator(ivLeft7, t1 * 0.15f);
            proDcdl.setVisibility(View.GONE);
            mywaveview.startAnim();
            tvDcdl.setVisibility(View.VISIBLE);
            tvDcdldes.setVisibility(View.VISIBLE);
            tvLicheng.setText((bean.getAvailableMileage()) + "KM");
            tvDy.setText((bean.getVoltage()) + "V");
            tvWd.setText((bean.getTempBattery()) + "℃");
            tvSynums.setText(bean.getChargeCycle() + "");
            tvDcdldes.setText((int) (bean.getElectricQuantity()) + "%");
            tvDl.setText((bean.getCurRealtime()) + "A");
            tvPingfeng.setText((bean.getHealthyPercentage()) + "分");
        }
    }

    @OnClick({R.id.iv_left, R.id.linear_contain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // A caller that used startActivityForResult receives result code 4 when this
                // screen closes.
                setResult(4);
                finish();
                break;
            case R.id.linear_contain:
                // Forwards the "add" extra, the j and w coordinates (0.0 when absent) and the
                // device id to MapActivity. Appending "" turns a missing id into the text "null".
                startActivity(new Intent(this, MapActivity.class).putExtra("add", getIntent().getStringExtra("add")).putExtra("j", getIntent().getDoubleExtra("j", 0.0))
                        .putExtra("w", getIntent().getDoubleExtra("w", 0.0)).putExtra("id", getIntent().getStringExtra("id") + ""));
                break;
        }
    }

}
