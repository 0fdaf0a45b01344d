/*
 * Shows the home dashboard for the signed-in user's default device and keeps it current.
 * onCreateView builds the request objects, starts a 10 s polling loop through mMessageHandler,
 * registers the push alias unless an earlier attempt succeeded, and subscribes to two RxBus
 * streams. A "weizhi" map event supplies coordinates, city and a distance text, and a "refresh"
 * event re-requests device info and monthly rank. Successful HTTP replies arrive in onNext, keyed
 * by method name; a device-info reply fills the battery panel, chains the device-by-type and
 * riding requests, and starts a reverse geocode whose address lands in onRegeocodeSearched. The
 * bottom dialog collects mileage, riding, distance and rank through its setData methods and opens
 * on an upward swipe, while homeBean, jing, wei and flag are shared between these callbacks.
 */
package com.torroro.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.heweather.plugin.view.HeWeatherConfig;
import com.heweather.plugin.view.HorizonView;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.activity.BatteryBetterActivity;
import com.torroro.activity.CyclingStatisticsActivity;
import com.torroro.activity.EquipmentDetailActivity;
import com.torroro.activity.EquipmentActivity;
import com.torroro.activity.GuiJiMapActivity;
import com.torroro.activity.ListOfTalentActivity;
import com.torroro.activity.MapActivity;
import com.torroro.activity.BindingActivity;
import com.torroro.api.DefaultDeviceInfoByUserIdApi;
import com.torroro.api.GetCyclingExpertByMonthApi;
import com.torroro.api.GetDeviceByTypeApi;
import com.torroro.api.GetRidingApi;
import com.torroro.bean.CyclingexperBean;
import com.torroro.bean.DeviceByTypeBean;
import com.torroro.bean.HomeBean;
import com.torroro.jpush.ExampleUtil;
import com.torroro.view.HomeBottomDialogView;
import com.torroro.view.TipDialogView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;
import rx.functions.Action1;

public class NewHomeFragment extends ImmersionFragment implements HttpOnNextListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; bound views must not be
     * touched after that.
     */
    Unbinder unbinder;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.tv_dianliang)
    TextView tvDianliang;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_chongdiandes)
    TextView tvChongdiandes;
    @BindView(R.id.tv_lianjie)
    TextView tvLianjie;
    @BindView(R.id.tv_licheng)
    TextView tvLicheng;
    @BindView(R.id.tv_yugu)
    TextView tvYugu;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.tv_paiming)
    TextView tvPaiming;
    @BindView(R.id.tv_pingfengdes)
    TextView tvPingfengdes;
    @BindView(R.id.rela_youhua)
    RelativeLayout relaYouhua;
    @BindView(R.id.tip1)
    ImageView tip1;
    @BindView(R.id.rela_dingwei)
    RelativeLayout relaDingwei;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.gif2)
    GifImageView ivCir;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.linear_tongji)
    LinearLayout linearTongji;
    @BindView(R.id.linear_guiji)
    LinearLayout linearGuiji;
    @BindView(R.id.linear_daren)
    LinearLayout linearDaren;
    @BindView(R.id.linear_yugu)
    LinearLayout linearYugu;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_weizhidetails)
    TextView tvWeizhidetails;
    @BindView(R.id.tv_weizhi)
    TextView tvWeizhi;
    @BindView(R.id.linear_weizhi)
    LinearLayout linearWeizhi;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_homebg)
    ImageView ivHomebg;
    @BindView(R.id.iv_qixing)
    ImageView ivQixing;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.linear_zhe)
    LinearLayout linearZhe;
    @BindView(R.id.horizon_view)
    HorizonView horizonView;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.linear_detail)
    LinearLayout linearDetail;
    /**
     * Last ACTION_MOVE coordinates of the current scroll-view gesture, compared with the down
     * position on ACTION_UP.
     */
    float mCurPosX;
    float mCurPosY;
    /**
     * Coordinates at ACTION_DOWN, the start point of the swipe test.
     */
    float mPosX;
    float mPosY;
    /**
     * One request object is reused for every device-info call; each caller overwrites its JSON
     * body with setAll before sending.
     */
    private DefaultDeviceInfoByUserIdApi defaultDeviceInfoByUserIdApi;
    private GeocodeSearch geocodeSearch;
    private HttpManager manager;
    private Gson gson;
    /**
     * Latest parsed device-info reply; null until the first one arrives, and read by the click
     * handlers that open the map, battery and detail screens.
     */
    private HomeBean homeBean;
    private Subscription subscription;
    private Subscription subscription2;//刷新
    private TipDialogView tipDialogView;
    /**
     * Longitude (jing, sent as gpsJ) and latitude (wei, sent as gpsW) strings from the last
     * "weizhi" event; null before one arrives, and put as they are into each device-info body.
     */
    private String jing, wei;
    private GetDeviceByTypeApi getDeviceByTypeApi;
    private DeviceByTypeBean deviceByTypeBean;
    private GetRidingApi getRidingApi;
    private GetCyclingExpertByMonthApi getCyclingExpertByMonthApi;
    private CyclingexperBean cyclingexperBean;
    /**
     * 0 after a refresh event, 1 once the bottom dialog reports a connected device, 2 after the
     * map screen has been opened for that connection; onNext reads it.
     */
    private int flag;
    /**
     * Bottom sheet opened by an upward swipe; onNext and the location event push values into it.
     */
    private HomeBottomDialogView homeBottomDialogView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        defaultDeviceInfoByUserIdApi = new DefaultDeviceInfoByUserIdApi();
        gson = new Gson();
        getDeviceByTypeApi = new GetDeviceByTypeApi();
        getRidingApi = new GetRidingApi();
        getCyclingExpertByMonthApi = new GetCyclingExpertByMonthApi();
        // The message is handled only after onCreateView returns, on this thread's looper, so
        // manager, created a few lines below, is already set when the first poll runs.
        mMessageHandler.sendEmptyMessage(0);
        // The alias callback stores "success" = "1" on success, so the alias is only sent again
        // while that key is still empty.
        if (SPUtils.get("success", "").equals("")) {
            setAlias();
        }
        // The host activity must be an RxAppCompatActivity or the cast throws; replies are
        // delivered to this fragment's onNext and onError.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        homeBottomDialogView = new HomeBottomDialogView(getActivity(), true, true);
        // The MAC passed in is not used; setting flag to 1 makes the next device-info reply with
        // data open the map screen, and the "dingwei" event goes out to other RxBus subscribers.
        homeBottomDialogView.setOnConnectDevice(new HomeBottomDialogView.OnClick() {
            @Override
            public void getMac(String mac) {
                flag = 1;
                RxBus.getInstance().post(new RxBusEvent("dingwei", ""));

            }
        });
        linearZhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Tag", "111");
            }
        });
        // action1 handles location events for the life of the view and is unsubscribed in
        // onDestroyView.
        subscription = RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe(action1);
        tipDialogView = new TipDialogView(getActivity(), true, true);
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(NewHomeFragment.this);

        subscription2 = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        // Only the "refresh" id is acted on here; other ids on this stream are
                        // ignored.
                        if (rxBusEvent.getId().equals("refresh")) {
                            if (SPUtils.get("success", "").equals("")) {
                                setAlias();
                            }
                            // Clearing flag drops a pending map launch from an earlier connection,
                            // so the refreshed reply only redraws the dashboard.
                            flag = 0;
                            Map map = new HashMap();
                            map.put("id", SPUtils.get("userid", "").toString());
                            map.put("gpsJ", jing);
                            map.put("gpsW", wei);
                            // Same body as the polling loop: user id plus the last known
                            // coordinates.
                            defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
                            defaultDeviceInfoByUserIdApi.setShowProgress(false);
                            manager.doHttpDeal(defaultDeviceInfoByUserIdApi);

                            Map map2 = new HashMap<>();
                            map2.put("userId", SPUtils.get("userid", "").toString());
                            getCyclingExpertByMonthApi.setAll(gson.toJson(map2));
                            manager.doHttpDeal(getCyclingExpertByMonthApi);
                        }
                    }
                });
        setGestureListener();
        // Monthly rank is requested once here and again on each refresh; the polling loop does not
        // repeat it.
        Map map2 = new HashMap<>();
        map2.put("userId", SPUtils.get("userid", "").toString());
        getCyclingExpertByMonthApi.setAll(gson.toJson(map2));
        manager.doHttpDeal(getCyclingExpertByMonthApi);
        return view;
    }

    /**
     * 动画
     */
    private void setAnim2() {
        // The set's 1000 ms duration applies to both children. Scale grows from 0.8 to 1 around
        // the view centre while alpha fades from 0.5 to 0.1. The INFINITE repeat count repeats
        // without end.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation sb = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,          //x轴为自己的一半
                Animation.RELATIVE_TO_SELF, 0.5f);         //y轴为自己的一半

        AlphaAnimation ab = new AlphaAnimation(0.5f, 0.1f);

        sb.setDuration(1000);     //设置时间长度
        sb.setRepeatCount(Animation.INFINITE);    //设置无限循环
        ab.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(1000);       //设置循环动画动作1秒

        animationSet.addAnimation(sb);
        animationSet.addAnimation(ab);
        ivCir.startAnimation(animationSet);
    }

    /**
     * 用用户id设置推送别名
     */
    private void setAlias() {
        // Nothing is sent without a stored user id or when JPush's validity check rejects it;
        // otherwise the request goes through mHandler, the same path the delayed retry uses.
        String user = SPUtils.get("userid", "").toString();
        if (TextUtils.isEmpty(user)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(user)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, user));
    }

    /**
     * Message code on mHandler for alias registration.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 marks success in preferences; code 6002 (timeout) re-queues the same alias on
     * mHandler after 1000 * 60 = 60 000 ms; any other code is only reported. A toast with the
     * result is shown in every case.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    SPUtils.put(getActivity(), "success", "1");
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            ExampleUtil.showToast(logs, getActivity());
        }

    };
    /**
     * Runs alias registration with null tags, both for the first attempt from setAlias and for
     * timeout retries.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getActivity(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };
    /**
     * Drives device-info polling: message 0 sends one request and re-posts itself for 10 s later;
     * message 1 cancels the pending poll.
     */
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Clearing queued 0 messages first keeps a single chain; if 0 were posted
                    // twice, each run would otherwise schedule its own follow-up. Example: started
                    // at t = 0, requests go out at 0 s, 10 s, 20 s until onDestroyView removes
                    // message 0.
                    this.removeMessages(0);
                    Map map = new HashMap();
                    map.put("id", SPUtils.get("userid", "").toString());
                    map.put("gpsJ", jing);
                    map.put("gpsW", wei);
                    defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
                    defaultDeviceInfoByUserIdApi.setShowProgress(false);
                    manager.doHttpDeal(defaultDeviceInfoByUserIdApi);
                    // 1000 * 10 = 10 000 ms between requests.
                    sendEmptyMessageDelayed(0, 1000 * 10);
                    break;
                case 1:
                    this.removeMessages(0);
                    break;
            }
        }
    };

    private void startAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Animation a1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        Animation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        a1.setDuration(1500);
        a2.setDuration(2000);

        a1.setRepeatCount(Animation.INFINITE);
        a2.setRepeatCount(Animation.INFINITE);

        animationSet.addAnimation(a1);
        animationSet.addAnimation(a2);

        a1.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Watches vertical swipes on the scroll view to open the bottom dialog.
     */
    private void setGestureListener() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true below consumes every event, so the ScrollView's own touch
                // handling does not receive them.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();  //取得按下时的坐标
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();//移动时的坐标
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // An upward swipe lowers y. Example: down at y = 600 and last move at y =
                        // 560 gives −40; its size exceeds 25, so the dialog shows. A 20 px upward
                        // move or any downward swipe does nothing.
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {

                        } else if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            //向上滑动超过25像素时弹出底部面板
                            homeBottomDialogView.show();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Both RxBus subscriptions and the polling are dropped with the view, so later events
        // and polls no longer touch unbound views. onCreateView starts the polling again.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            subscription2.unsubscribe();
        }
        mMessageHandler.removeMessages(0);
    }

    /**
     * Location events: only the "weizhi" id is used, and its map is read for "j", "w", "city" and
     * "dis".
     */
    Action1<RxBusMapEvent> action1 = new Action1<RxBusMapEvent>() {
        @Override
        public void call(RxBusMapEvent rxBusMapEvent) {
            if (rxBusMapEvent.getId().equals("weizhi")) {
                // The stored coordinates are reused by the polling loop and the refresh path, so
                // later device-info bodies carry this position.
                jing = rxBusMapEvent.getMap().get("j");
                wei = rxBusMapEvent.getMap().get("w");
                Map map = new HashMap();
                map.put("id", SPUtils.get("userid", "").toString());
                map.put("gpsJ", jing);
                map.put("gpsW", wei);
                defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
                manager.doHttpDeal(defaultDeviceInfoByUserIdApi);
                String city = rxBusMapEvent.getMap().get("city");
                // The weather widget is configured for the reported city before horizonView.show()
                // draws it.
                HeWeatherConfig.init("YOUR_HEWEATHER_KEY", city);
                // The same distance text goes to the header and to the bottom dialog.
                tvDingwei.setText(rxBusMapEvent.getMap().get("dis"));
                homeBottomDialogView.setData3(rxBusMapEvent.getMap().get("dis"));
                // Widget style: no default background, zero-width white stroke, size-14
                // temperature, icon and condition in black, right-aligned with 10 padding; show()
                // applies it.
                horizonView.setDefaultBack(false);
                horizonView.setStroke(0, Color.WHITE, 0, Color.WHITE);
                horizonView.addTemp(14, Color.BLACK);
                horizonView.addWeatherIcon(14);
                horizonView.addCond(14, Color.BLACK);
                horizonView.setViewGravity("right");
                horizonView.setViewPadding(10, 10, 10, 10);
                horizonView.show();
            }
        }
    };

    /**
     * Dark status-bar icons on a white status bar, with content laid out to fit the system
     * windows.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * One handler for the listed views, dispatched by view id. The battery, map and detail cases
     * read homeBean, so they need a device-info reply to have arrived first.
     */
    @OnClick({2131230930, 2131230922, 2131231076, 2131230929, 2131230980, 2131231081, 2131230956, 2131230978,
            2131230976, 2131230963, 2131231307, 2131231264, 2131231195, 2131230949, 2131230957, 2131230845})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The scan icon and the bottom bar both open the binding screen.
            case R.id.iv_right:
                startActivity(new Intent(getActivity(), BindingActivity.class));
                break;
            case R.id.linear_bottom:
                startActivity(new Intent(getActivity(), BindingActivity.class));
                break;
            case R.id.linear_tongji:
                ////骑行统计
                startActivity(new Intent(getActivity(), CyclingStatisticsActivity.class));
                break;
            case R.id.linear_guiji://轨迹
                startActivity(new Intent(getActivity(), GuiJiMapActivity.class));//轨迹
                break;
            case R.id.linear_daren://达人
                startActivity(new Intent(getActivity(), ListOfTalentActivity.class));
                break;
            // The three info texts share one tip dialog; each case shows it and then sets its
            // message.
            case R.id.tv_chongdiandes:
                tipDialogView.show();
                tipDialogView.setTvMessage("通过电池唯一识别号，记录当前电池充电次数。合理的减少设备的充电次数，可适当提供电池的使用寿命。");
                break;
            case R.id.tv_pingfengdes:
                tipDialogView.show();
                tipDialogView.setTvMessage("通过电池唯一识别号，记录电池的正常使用衰老程度及不良使用行为，综合进行量化评估出电池健康分数。电池健康分数参考：优【90~100分】、良【80~90分】、中【70~80分】、差【70分以下");
                break;
            case R.id.tv_yugu:
                tipDialogView.show();
                tipDialogView.setTvMessage("根据车辆载重、环境温度以及以往骑行习惯等数据分析，准确的预估续航里程");
                break;
            case R.id.rela_youhua:
                // The health score is passed as a string extra "fen".
                startActivity(new Intent(getActivity(), BatteryBetterActivity.class).putExtra("fen", "" + homeBean.getData().getHealthyPercentage()));
                break;
            case R.id.rela_dingwei:
            case R.id.linear_weizhi:
                // The map screen gets the displayed address text, raw GPS longitude "j" and
                // latitude "w", and the device id as a string; the same extras as the automatic
                // launch in onNext.
                startActivity(new Intent(getActivity(), MapActivity.class).putExtra("add", tvWeizhidetails.getText().toString()).
                        putExtra("j", homeBean.getData().getGpsJ()).putExtra("w", homeBean.getData().getGpsW()).putExtra("id", homeBean.getData().getDeviceId() + ""));

                break;
            case R.id.gif: //正在骑行的详情
            case R.id.iv_qixing:
            case R.id.linear_detail:
                // Detail screen keys: "did" is the device id, "id" the record id, "state" the
                // battery status.
                startActivity(new Intent(getActivity(), EquipmentDetailActivity.class)
                        .putExtra("did", homeBean.getData().getDeviceId() + "")
                        .putExtra("id", homeBean.getData().getId() + "")
                        .putExtra("state", homeBean.getData().getBatteryStatus()));
                break;
            case R.id.iv_more:
                //设备详情
                startActivity(new Intent(getActivity(), EquipmentActivity.class));
                break;
        }
    }

    /**
     * Replies are matched by comparing the method name with each request object in turn; the
     * checks are independent ifs.
     */
    @Override
    public void onNext(String resulte, String method) {
        // A reply that arrives after the view is gone has nothing to update.
        if (getView() == null) {
            return;
        }
        // The rank reply needs a "data" object. The "暂无排名" text is shown as it is, any other value
        // gets the monthly-rank label, e.g. "3" becomes "当月排名： 3"; the raw value also goes to the
        // dialog.
        if (method.equals(getCyclingExpertByMonthApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONObject jsonObject = object.optJSONObject("data");
            if (jsonObject.optString("rank").equals("暂无排名")) {
                tvPaiming.setText(jsonObject.optString("rank"));

            } else {
                tvPaiming.setText("当月排名： " + jsonObject.optString("rank"));
            }
            homeBottomDialogView.setData4(jsonObject.optString("rank"));
        }
        // Riding reply: total mileage and time from "data" fill the dialog.
        if (method.equals(getRidingApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONObject jsonObject = object.optJSONObject("data");//骑行记录
            homeBottomDialogView.setData2(jsonObject.optString("allMileage"), jsonObject.optString("time"));
        }
        // Device-by-type reply, parsed with Gson; its total mileage goes to the dialog as text.
        if (method.equals(getDeviceByTypeApi.getMethod())) {
            ////按照类型查询设备信息（里程和寿命）返回
            deviceByTypeBean = gson.fromJson(resulte, DeviceByTypeBean.class);
            homeBottomDialogView.setData1(deviceByTypeBean.getData().getAllMileage() + "");
        }
        if (method.equals(defaultDeviceInfoByUserIdApi.getMethod())) {
            homeBean = gson.fromJson(resulte, HomeBean.class);
            // Right after a device is connected, the first device-info reply with data opens the
            // map once. Setting 2 keeps later 10 s polls from opening it again.
            if (flag == 1 && homeBean.getData() != null) {
                startActivity(new Intent(getActivity(), MapActivity.class).putExtra("add", tvWeizhidetails.getText().toString()).
                        putExtra("j", homeBean.getData().getGpsJ()).putExtra("w", homeBean.getData().getGpsW()).putExtra("id", homeBean.getData().getDeviceId() + ""));
                flag = 2;
            }
            // A reply without data means there is no default device, and the else branch shows the
            // empty state.
            if (homeBean.getData() != null) {
                linearEmpty.setVisibility(View.GONE);
                linearBottom.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // The (int) cast truncates, e.g. 87.9 shows as "87%".
                tvDianliang.setText((int) homeBean.getData().getElectricQuantity() + "%");

                // Status 0 (riding) shows only the animated gif; 1 (charging) shows the static
                // image, riding icon and pulse ring ivCir; −1 (resting) shows the static images
                // without the ring. Any other status keeps the text and visibility from the
                // previous reply.
                if (homeBean.getData().getBatteryStatus() == 0) {
                    tvState.setText("正在骑行中...");
                    gif.setVisibility(View.VISIBLE);
                    ivHomebg.setVisibility(View.GONE);
                    ivQixing.setVisibility(View.GONE);
                    ivCir.setVisibility(View.GONE);
                } else if (homeBean.getData().getBatteryStatus() == 1) {
                    tvState.setText("正在充电中...");
                    gif.setVisibility(View.GONE);
                    ivHomebg.setVisibility(View.VISIBLE);
                    ivQixing.setVisibility(View.VISIBLE);
                    ivCir.setVisibility(View.VISIBLE);
                } else if (homeBean.getData().getBatteryStatus() == -1) {
                    tvState.setText("正在休息中...");
                    gif.setVisibility(View.GONE);
                    ivHomebg.setVisibility(View.VISIBLE);
                    ivQixing.setVisibility(View.VISIBLE);
                    ivCir.setVisibility(View.GONE);
                }
                // The stored device id "did" is removed again when a reply has no data.
                SPUtils.put(getActivity(), "did", homeBean.getData().getDeviceId());

                // The same {deviceId, type 3} body serves both follow-up requests; since each poll
                // reaches this branch, they repeat every 10 s while a device exists.
                Map map = new HashMap();
                map.put("deviceId", homeBean.getData().getDeviceId());
                map.put("type", 3);
                getDeviceByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getDeviceByTypeApi);

                getRidingApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getRidingApi);

                // The int cast counts any value below 1 as zero, e.g. 0.6 shows the learning text;
                // otherwise the raw value is shown with "KM".
                if ((int) homeBean.getData().getAvailableMileage() == 0) {
                    tvLicheng.setText("学习中");
                    tvLicheng.setTextColor(Color.parseColor("#193F6E"));
                } else {
                    tvLicheng.setText(homeBean.getData().getAvailableMileage() + "KM");
                    tvLicheng.setTextColor(Color.parseColor("#193F6E"));
                    tvLicheng.setOnClickListener(null);
                }
                tvPingfeng.setTextColor(Color.parseColor("#193F6E"));
                tvPingfeng.setText(homeBean.getData().getHealthyPercentage() + "分");
                // Battery temperature with a °C suffix.
                tvLianjie.setText(homeBean.getData().getTempBattery() + "°C");
                // LatLng takes latitude first, so gpsW is latitude and gpsJ longitude; the raw GPS
                // point is converted into AMap's coordinate system before the lookup.
                LatLng ll = new LatLng(homeBean.getData().getGpsW(), homeBean.getData().getGpsJ());
                CoordinateConverter converter = new CoordinateConverter();
// CoordType.GPS 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(ll);
                LatLng desLatLng = converter.convert();            //执行坐标转换
                LatLonPoint x = new LatLonPoint(desLatLng.latitude, desLatLng.longitude);
                // Reverse geocode within 500 m of the converted point; the result arrives
                // asynchronously in onRegeocodeSearched.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(x, 500, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
            } else {
                // No device: the stored id is dropped and the empty layout with the binding bar is
                // shown.
                SPUtils.remove(getActivity(), "did");
                scrollView.setVisibility(View.GONE);
                linearEmpty.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(ApiException e, String msg) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed search (any code but 1000) has no result.
        if (i != 1000) {
            return;
        }
        // The formatted address shown here is also the "add" extra passed to the map screen.
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        Log.e("tag", "+++++++" + formatAddress);
        tvWeizhidetails.setText("位置：" + formatAddress);
    }

    /**
     * Only reverse lookups are started from this fragment, so forward-geocode results need no
     * handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
