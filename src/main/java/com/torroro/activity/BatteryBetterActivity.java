/*
 * Runs a timed optimisation sequence for one device and lists that device's optimisation history
 * from the server. onCreate requests page 1 of the history and wires load-more to request later
 * pages. onNext routes each response by comparing its method name with each API object's
 * getMethod(). The text on tvYouhua doubles as the state of the sequence: onViewClicked branches
 * on its exact text, startAnimator runs the counter, the scan line and a 500 ms tick timer, the
 * handler's fifth tick posts the save request, and a successful save clears the list and reloads
 * page 1.
 */
package com.torroro.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.adapter.YoiHuaListAdapter;
import com.torroro.api.DeviceOptimizeHistoryPageApi;
import com.torroro.api.SaveOptimizeApi;
import com.torroro.bean.BatteryBetterBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryBetterActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.scan_line)
    ImageView scanLine;
    @BindView(R.id.tv_shuzi)
    TextView tvShuzi;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.linear_success)
    LinearLayout linearSuccess;
    @BindView(R.id.tv_youhua)
    TextView tvYouhua;
    @BindView(R.id.linear_begin)
    LinearLayout linearBegin;
    @BindView(R.id.linear_fail)
    LinearLayout linearFail;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    private HttpManager manager;
    private SaveOptimizeApi saveOptimizeApi;
    private Gson gson;
    /**
     * Looked up again by the same id as scanLine, so both fields refer to one view; startAnimator
     * animates it through this field.
     */
    private ImageView mQrLineView;
    /**
     * Number of 500 ms timer ticks in the current pass; values 1 to 4 each pick a status text, and
     * 5 or more ends the pass.
     */
    private int step;
    private DeviceOptimizeHistoryPageApi deviceOptimizeHistoryPageApi;
    /**
     * The single list object the adapter reads; history responses append to it and a successful
     * save clears it, so reassigning it would detach it from the adapter.
     */
    private List<BatteryBetterBean.DataBean.ListBean> list;
    private YoiHuaListAdapter yoiHuaListAdapter;
    private BatteryBetterBean batteryBetterBean;
    /**
     * Last history page requested, counted from 1; load-more raises it before asking, and a
     * successful save sets it back to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_better);
        ButterKnife.bind(this);
        saveOptimizeApi = new SaveOptimizeApi();
        gson = new Gson();
        manager = new HttpManager(this, this);
        deviceOptimizeHistoryPageApi = new DeviceOptimizeHistoryPageApi();
        list = new ArrayList<>();

        mQrLineView = (ImageView) findViewById(R.id.scan_line);

        // Pull-down refresh is turned off, so the only list gesture is pulling up to load the next
        // page through the footer.
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableRefresh(false);
        // The score comes in the "fen" intent extra; if the extra is absent, getStringExtra
        // returns null and string concatenation shows the word null before the suffix.
        tvFen.setText(getIntent().getStringExtra("fen") + "分");

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is raised before the request, so the first load-more after onCreate
                // asks for page 2, with a JSON body holding deviceId, currentPage and pageSize 20.
                page++;
                Map<String, Object> map = new HashMap<>();
                // The device id falls back to an empty string when no "did" preference is stored.
                map.put("deviceId", SPUtils.get("did", ""));
                map.put("currentPage", page);
                map.put("pageSize", 20);
                deviceOptimizeHistoryPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(deviceOptimizeHistoryPageApi);
            }
        });

        // First page request; page is still 1 at this point.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", SPUtils.get("did", ""));
        map.put("currentPage", page);
        map.put("pageSize", 20);
        deviceOptimizeHistoryPageApi.setAll(gson.toJson(map));
        manager.doHttpDeal(deviceOptimizeHistoryPageApi);


        // The adapter is built over the shared list, which stays empty until the first history
        // response appends to it.
        yoiHuaListAdapter = new YoiHuaListAdapter(this, list);
        listview.setAdapter(yoiHuaListAdapter);
    }

    /**
     * Created anew by each startAnimator call and cancelled either by the handler's final branch
     * or by the stop branch of onViewClicked.
     */
    Timer timer;

    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);

        if (mothead.equals(saveOptimizeApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                // A save reply that is not valid JSON goes to onError with code -1 and ends
                // handling of that response.
                onError(new ApiException(e, -1, e.getMessage()), mothead);
                return;
            }

            // Only code "0" resets and reloads; any other code leaves the list, page and views as
            // they are.
            if (object.optString("code").equals("0")) {
                list.clear();
                page = 1;
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", SPUtils.get("did", ""));
                // Page 1 is written literally, matching the reset just above, so the next
                // load-more asks for page 2.
                map.put("currentPage", 1);
                map.put("pageSize", 20);
                deviceOptimizeHistoryPageApi.setAll(gson.toJson(map));
                manager.doHttpDeal(deviceOptimizeHistoryPageApi);
            }
        }

        if (mothead.equals(deviceOptimizeHistoryPageApi.getMethod())){
            // The load-more footer is released on every history response, before parsing, so it
            // stops loading even when the page turns out empty.
            refresh.finishLoadMore();
            batteryBetterBean = gson.fromJson(resulte, BatteryBetterBean.class);
            // An empty page returns without touching the list, while page keeps its raised value,
            // so the next load-more asks for the page after it.
            if (batteryBetterBean.getData().getList().size()==0){
                return;
            }
            // Rows are appended rather than replaced, so pages build up in the order they arrive.
            list.addAll(batteryBetterBean.getData().getList());
            yoiHuaListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs on the thread that created it, the main thread for an activity field, because the
     * TimerTask fires on the Timer's own background thread and must not touch views. Ticks at 0,
     * 500, 1000 and 1500 ms set steps 1 to 4, and the tick at 2000 ms reaches the final branch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // step counts the ticks of the current pass; startAnimator resets it.
                step++;
                if (step == 1) {
                    tvTip.setText("正在请求云端数据");
                } else if (step == 2) {
                    tvTip.setText("扫描电池阵列");
                } else if (step == 3) {
                    tvTip.setText("自检控制器健康状态");
                } else if (step == 4) {
                    tvTip.setText("清理产生的多余数据");
                } else {
                    tvTip.setText("云端备份成功");
                    // Cancelling stops further ticks from being scheduled; the save request body
                    // carries only the deviceId.
                    timer.cancel();
                    Map<String, Object> map = new HashMap<>();
                    map.put("deviceId", SPUtils.get("did", ""));
                    saveOptimizeApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(saveOptimizeApi);
                }

            }


            super.handleMessage(msg);
        }
    };

    /**
     * Starts one pass: the scan line sweep, a counter from 0 to 100 over 3000 ms, the 500 ms tick
     * timer, and the success panel after 3100 ms. Each call creates a new Timer and a new
     * ValueAnimator.
     */
    private void startAnimator() {
        step = 0;
        AnimationSet animationSet = new AnimationSet(true);
        // X stays fixed (absolute 0 to 0) while Y runs from the top to 90% of the parent's height;
        // with REVERSE and 999 repeats, each 1000 ms leg goes down and then back up.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(999);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);

        // Fades out on the way down and back in on the way up, keeping pace with the sweep because
        // both use the same duration, repeat count and mode.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(999);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(alphaAnimation);
        mQrLineView.setAnimation(animationSet);

        // With a 3000 ms duration the counter shows 100 before showSuccessRunnable runs at 3100
        // ms; no interpolator is set, so the animator's default applies.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                tvShuzi.setText(animation.getAnimatedValue().toString());
                float animatedFraction = animation.getAnimatedFraction();
            }
        });
        valueAnimator.start();


        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick fires at once, and the rest follow every 500 ms.
        timer.schedule(timerTask, 0, 500);


        // 3100 ms is 100 ms past the end of the counter, so the success panel appears after the
        // count reaches 100.
        mHandler2.postDelayed(showSuccessRunnable, 3100);

    }

    /**
     * Carries only the delayed success runnable, so the stop branch can withdraw it with
     * removeCallbacks.
     */
    Handler mHandler2 = new Handler();
    Runnable showSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing while the label reads "继续优化", the stopped state, so the success panel
            // never replaces the fail panel.
            if (!tvYouhua.getText().toString().equals("继续优化")) {
                // Slides the panel up from 40% of the parent's height below its place to its place
                // in 1000 ms; with a repeat count of 0 the REVERSE mode has no effect.
                TranslateAnimation mHiddenAction = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT,
                        0.0f);

                mHiddenAction.setDuration(1000);
                mHiddenAction.setRepeatCount(0);
                mHiddenAction.setRepeatMode(Animation.REVERSE);
                linearBegin.setVisibility(View.GONE);
                linearSuccess.setVisibility(View.VISIBLE);
                linearSuccess.startAnimation(mHiddenAction);
                // After this label, the next tap on tvYouhua takes the branch that finishes the
                // activity.
                tvYouhua.setText("确定");
            }
        }
    };


    /**
     * The label text is the state machine: "开始优化" or "继续优化" start a pass and become "停止优化", "停止优化"
     * stops the pass and becomes "继续优化", and "确定" closes the screen. Every string must match the
     * ones set here and in showSuccessRunnable exactly, or a tap falls through all the branches.
     */
    @OnClick({R.id.iv_left, R.id.tv_youhua})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_youhua:
                //确定
                if (tvYouhua.getText().toString().equals("确定")) {
                    finish();
                }//停止优化
                else if (tvYouhua.getText().toString().equals("停止优化")) {
                    // The step timer and the pending success panel stop. The counter and scan line
                    // keep running.
                    timer.cancel();
                    mHandler2.removeCallbacks(showSuccessRunnable);
                    tvYouhua.setText("继续优化");
                    tvYouhua.setTextColor(Color.parseColor("#ED9523"));
                    tvYouhua.setBackgroundColor(Color.parseColor("#FFF2E0"));

                    // The container and title bar take the same orange as the label text to mark
                    // the stopped state; both resume branches set them back to blue.
                    linearContain.setBackgroundColor(Color.parseColor("#ED9523"));
                    relativeTitle.setBackgroundColor(Color.parseColor("#ED9523"));
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                            TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                            TranslateAnimation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT,
                            0.0f);

                    mHiddenAction.setDuration(1000);
                    mHiddenAction.setRepeatCount(0);
                    mHiddenAction.setRepeatMode(Animation.REVERSE);
                    // The fail panel gets the same 40% upward slide that showSuccessRunnable gives
                    // the success panel.
                    linearBegin.setVisibility(View.GONE);
                    linearFail.setVisibility(View.VISIBLE);
                    linearFail.startAnimation(mHiddenAction);


                }//继续优化
                else if (tvYouhua.getText().toString().equals("继续优化")) {
                    tvYouhua.setText("停止优化");
                    tvYouhua.setTextColor(Color.parseColor("#1D8CFF"));
                    tvYouhua.setBackgroundColor(Color.parseColor("#D5E9FF"));

                    linearContain.setBackgroundColor(Color.parseColor("#1D8CFF"));
                    relativeTitle.setBackgroundColor(Color.parseColor("#1D8CFF"));
                    // Unlike the start branch, this one leaves the visibility of linearSuccess
                    // unchanged.
                    linearBegin.setVisibility(View.VISIBLE);
                    linearFail.setVisibility(View.GONE);
                    // startAnimator resets step and creates a fresh timer in place of the one the
                    // stop branch cancelled.
                    startAnimator();
                } else if (tvYouhua.getText().toString().equals("开始优化")) {
                    tvYouhua.setText("停止优化");
                    tvYouhua.setTextColor(Color.parseColor("#1D8CFF"));
                    tvYouhua.setBackgroundColor(Color.parseColor("#D5E9FF"));

                    linearContain.setBackgroundColor(Color.parseColor("#1D8CFF"));
                    relativeTitle.setBackgroundColor(Color.parseColor("#1D8CFF"));

                    linearBegin.setVisibility(View.VISIBLE);
                    linearSuccess.setVisibility(View.GONE);
                    linearFail.setVisibility(View.GONE);
                    startAnimator();
                }
                break;
        }
    }


}
