/*
 * Reads a series of values from a Bluetooth LE device and shows them on screen, each beside its
 * own spinner. The device address comes from the "mac" preference. On the second successful
 * connect callback the activity subscribes to notifications, and handler messages 10, 11, 12, 13
 * and 15 then send one query each, in that order. Each reply is parsed in onNotify, which shows
 * and stores the value and posts the next message. After the last reply the activity disconnects,
 * uploads the stored values and asks the server for a reconnection count, which onNext displays.
 */
package com.torroro.nernjet.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.api.ReconnectionsApi;
import com.torroro.nernjet.bean.UpdataBean2;
import com.torroro.nernjet.bluetooth.ClientManager;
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

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

public class ConfigureDetailsActivity extends BaseActivity {
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.waveview1)
    WaveView waveview1;
    @BindView(R.id.waveview2)
    WaveView waveview2;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.mywaveview)
    MyWaveView mywaveview;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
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
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.tv_connectnums)
    TextView tvConnectnums;
    @BindView(R.id.pro_wd)
    ProgressBar proWd;
    @BindView(R.id.pro_dy)
    ProgressBar proDy;
    @BindView(R.id.pro_dl)
    ProgressBar proDl;
    @BindView(R.id.pro_connectnums)
    ProgressBar proConnectnums;
    @BindView(R.id.tv_dcdl)
    TextView tvDcdl;
    @BindView(R.id.pro_dcdl)
    ProgressBar proDcdl;
    @BindView(R.id.tv_synums)
    TextView tvSynums;
    @BindView(R.id.pro_synums)
    ProgressBar proSynums;
    /**
     * Screen size in pixels from the default display; height scales how far the floating icons
     * travel in showAnimator.
     */
    private int width;
    private int height;
    /**
     * Each query step has its own Timer and TimerTask pair. The task resends that step's query
     * once, 3 s after the first send, unless onNotify cancels it because the reply has already
     * arrived.
     */
    private TimerTask mTimerTask;
    Timer mTimer;
    private TimerTask mTimerTask2;
    Timer mTimer2;
    private TimerTask mTimerTask3;
    Timer mTimer3;
    private TimerTask mTimerTask4;
    private TimerTask mTimerTask5;
    Timer mTimer4;
    Timer mTimer5;
    private TimerTask mTimerTask6;
    Timer mTimer6;
    /**
     * The service and characteristic are used both for writing queries and for the notification
     * subscription, so replies arrive on the same characteristic the queries go to.
     */
    private UUID mService;
    private UUID mCharacter;
    private BluetoothDevice mDevice;
    private boolean mConnected;
    /**
     * Counts successful connect callbacks. The subscription is made only when it reaches 2, and
     * then it is reset to 0.
     */
    private int flag = 0;
    private CombinApi apis;
    private ReconnectionsApi reconnectionsApi;
    private HttpManager manager;
    private String dliu;
    private String usenums;
    private String wd;
    List<String> infos = new ArrayList<>();
    List<String> dl = new ArrayList<>();
    List<String> dy = new ArrayList<>();
    int nums = 0;
    StringBuffer stringBuffer1;
    private Gson gsons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_details);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        apis = new CombinApi(this, this);
        reconnectionsApi = new ReconnectionsApi();
        manager = new HttpManager(this, this);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        mTimer = new Timer();
        mTimer2 = new Timer();
        mTimer3 = new Timer();
        mTimer4 = new Timer();
        mTimer5 = new Timer();
        mTimer6 = new Timer();
        mService = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
        mCharacter = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
        // If no "mac" preference was stored, an empty address is passed to getRemoteDevice.
        mDevice = BluetoothUtils.getRemoteDevice(String.valueOf(SPUtils.get("mac", "")));
        stringBuffer1 = new StringBuffer();
        gsons = new Gson();
        // connectDevice runs here and again through connectDeviceIfNeeded while mConnected is
        // false, so two connect callbacks can arrive; the flag count of two in the connect
        // callback pairs with this.
        connectDevice();
        connectDeviceIfNeeded();
    }

    /**
     * Fades the view from opaque to transparent while moving it up by v pixels, with both
     * animations run together over 2000 ms.
     */
    private void showAnimator(View view, float v) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        ObjectAnimator animator = new ObjectAnimator();
        // With one value, ofFloat animates translationY from the view's current value to -v.
        animator = ObjectAnimator.ofFloat(view, "translationY", -v);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(2000);
        animatorSet.play(animator1).with(animator);
        animatorSet.start();
    }

    private void connectDevice() {
        // The connect is tried up to 3 times with a 20 s timeout, and service discovery up to 3
        // times with a 10 s timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();

        ClientManager.getClient().connect(mDevice.getAddress(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                BluetoothLog.v(String.format("profile:\n%s", profile));

                if (code == REQUEST_SUCCESS) {
                    Utils.showTs("连接成功");
                    // A failed callback leaves flag unchanged, so the subscription waits for two
                    // successful responses.
                    flag++;
                    if (flag == 2) {
                        ClientManager.getClient().notify(mDevice.getAddress(), mService, mCharacter, mNotifyRsp);
                        flag = 0;
                    }
                } else {
                    Utils.showTs("连接失败");
                }
            }
        });
    }

    /**
     * Replies come in as notification chunks. Their hex text collects in stringBuffer1 until a
     * whole frame matches one of the patterns below. A matched frame clears the buffer, and so does
     * one that matches none, unless it is the start of a percentage reply.
     * Chars 4-6 are the third byte, which echoes the third byte of the query, e.g. query A5030E...
     * is answered with 0E there.
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Chunks are appended as hex text, two characters per byte, so a 54-character frame is
            // 27 bytes.
            stringBuffer1.append(ByteUtils.byteToString(value));
            // Only the 10 reply is expected above 40 characters. Any other long buffer falls
            // through to the cleanup check below.
            if (stringBuffer1.length() > 40) {
                if (stringBuffer1.length() == 54 && stringBuffer1.substring(4, 6).equals("10")) {
                    // Cancelling stops the 3 s resend if it has not run yet. The value is read
                    // from the buffer before the buffer is cleared.
                    mTimerTask2.cancel();
                    proDcdl.setVisibility(View.GONE);
                    tvDcdl.setVisibility(View.VISIBLE);
                    tvDcdl.setText(Utils.getDL(stringBuffer1) + "%");
                    SPUtils.put(ConfigureDetailsActivity.this, "dl", Utils.getDL(stringBuffer1));
                    stringBuffer1.delete(0, stringBuffer1.length());
                    mywaveview.startAnim();
                    ivLeft1.setVisibility(View.VISIBLE);
                    ivLeft2.setVisibility(View.VISIBLE);
                    ivLeft3.setVisibility(View.VISIBLE);
                    ivLeft4.setVisibility(View.VISIBLE);
                    ivLeft5.setVisibility(View.VISIBLE);
                    ivLeft6.setVisibility(View.VISIBLE);
                    ivLeft7.setVisibility(View.VISIBLE);
                    // The offsets scale with screen height; for example, with a height of 1920 px
                    // this icon rises 384 px.
                    showAnimator(ivLeft1, height * (0.2f));
                    showAnimator(ivLeft2, height * (0.3f));
                    showAnimator(ivLeft3, height * (0.32f));
                    showAnimator(ivLeft4, height * (0.25f));
                    showAnimator(ivLeft5, height * (0.27f));
                    showAnimator(ivLeft6, height * (0.31f));
                    showAnimator(ivLeft7, height * (0.15f));
                    // Message 12 starts the 04 query, 300 ms after this reply.
                    handler.sendEmptyMessageDelayed(12, 300);
                }
            } else {
                // This check tests chars 4 to 6 without a length test. A match clears the buffer,
                // so the checks after it see an empty buffer and their length tests fail.
                if (stringBuffer1.substring(4, 6).equals("0E")) {
                    proDy.setVisibility(View.GONE);
                    mTimerTask.cancel();
                    tvDy.setVisibility(View.VISIBLE);
                    tvDy.setText(Utils.getDY(stringBuffer1) + " V");
                    SPUtils.put(ConfigureDetailsActivity.this, "dy", Utils.getDY(stringBuffer1));
                    stringBuffer1.delete(0, stringBuffer1.length());
                    // Message 11 starts the 10 query after 1.5 s.
                    handler.sendEmptyMessageDelayed(11, 1500);
                }
                // A 12-character (6-byte) frame with 04 at chars 4 to 6 gives the temperature.
                // Message 13 then starts the 02 query.
                if (stringBuffer1.length() == 12 && stringBuffer1.substring(4, 6).equals("04")) {
                    mTimerTask3.cancel();
                    proWd.setVisibility(View.GONE);
                    tvWd.setVisibility(View.VISIBLE);
                    tvWd.setText(Utils.getTemperature(stringBuffer1) + "°C");
                    SPUtils.put(ConfigureDetailsActivity.this, "wd", Utils.getTemperature(stringBuffer1));
                    stringBuffer1.delete(0, stringBuffer1.length());
                    handler.sendEmptyMessageDelayed(13, 300);
                } else if (stringBuffer1.length() == 14 && stringBuffer1.substring(4, 6).equals("02")) {
                    mTimerTask4.cancel();
                    proDl.setVisibility(View.GONE);
                    tvDl.setVisibility(View.VISIBLE);
                    tvDl.setText(Utils.getDLiu(stringBuffer1) + " mA");
                    SPUtils.put(ConfigureDetailsActivity.this, "dliu", Utils.getDLiu(stringBuffer1));
                    stringBuffer1.delete(0, stringBuffer1.length());
                    handler.sendEmptyMessageDelayed(15, 300);
                } else if (stringBuffer1.length() == 14 && stringBuffer1.substring(4, 6).equals("03")) {
                    mTimerTask5.cancel();
                    proSynums.setVisibility(View.GONE);
                    tvSynums.setVisibility(View.VISIBLE);
                    tvSynums.setText(Utils.getUseNums(stringBuffer1) + "次");
                    SPUtils.put(ConfigureDetailsActivity.this, "num", Utils.getUseNums(stringBuffer1));
                    ClientManager.getClient().disconnect(SPUtils.get("mac", "") + "");
                    RxBus.getInstance().post(new RxBusEvent("bloothdetails", ""));
                    Map<String, String> m = new HashMap<>();
                    // The upload reads "ph", "xl" and "mcuid" as stored elsewhere, plus the "mac",
                    // "dl", "wd" and "num" values. "chargeTimes" defaults to "0" and the rest
                    // default to an empty string.
                    m.put("batchNo", String.valueOf(SPUtils.get("ph", "")));
                    m.put("serialnumber", String.valueOf(SPUtils.get("xl", "")));
                    m.put("mcuid", String.valueOf(SPUtils.get("mcuid", "")));
                    m.put("bluetoothNumber", String.valueOf(SPUtils.get("mac", "")));
                    m.put("electricity", String.valueOf(SPUtils.get("dl", "")));
                    m.put("temperature", String.valueOf(SPUtils.get("wd", "")));
                    m.put("chargeTimes", String.valueOf(SPUtils.get("num", "0")));
                    apis.postBluetoothsave(gson.toJson(m));
                    Map<String, String> m2 = new HashMap<>();
                    m2.put("batchNo", String.valueOf(SPUtils.get("ph", "")));
                    m2.put("serialnumber", String.valueOf(SPUtils.get("xl", "")));
                    m2.put("mcuid", String.valueOf(SPUtils.get("mcuid", "")));
                    // The second request sends only the three identifiers. Its reply is routed to
                    // onNext by the method name.
                    reconnectionsApi.setAll(gson.toJson(m2));
                    manager.doHttpDeal(reconnectionsApi);
                }
            }
            if (stringBuffer1.length() > 0 && !(stringBuffer1.length() < 54 && stringBuffer1.substring(4, 6).equals("10"))) {
                stringBuffer1.delete(0, stringBuffer1.length());
            }

            Log.e("tag", ByteUtils.byteToString(value));
        }

        @Override
        public void onResponse(int code) {
            // Once the subscription succeeds, message 10 starts the 0E query 1 s later. Replies
            // cannot be received before this point.
            if (code == REQUEST_SUCCESS) {
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };
    /**
     * Write results are not inspected; the 3 s resend in each step is the only retry.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {

        }
    };
    /**
     * Created while the activity is constructed, so messages are handled on the main thread and
     * the view updates in onNotify's follow-ups run there. The TimerTask resends run on each
     * Timer's own background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    // The task is created anew for each step, so onNotify must cancel the field
                    // only after this case has run. Here the first send happens at once and the
                    // task repeats it once after 3 s.
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030E0000000000"), mWriteRsp);
                        }
                    };
                    //延迟3S后执行1次run方法
                    mTimer.schedule(mTimerTask, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030E0000000000"), mWriteRsp);
                    break;
                case 11:
                    mTimerTask2 = new TimerTask() {
                        @Override
                        public void run() {
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503100000000000"), mWriteRsp);
                        }
                    };
                    //延迟3S后执行1次run方法
                    mTimer2.schedule(mTimerTask2, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503100000000000"), mWriteRsp);
                    break;
                case 12:
                    mTimerTask3 = new TimerTask() {
                        @Override
                        public void run() {
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503040000000000"), mWriteRsp);
                        }
                    };
                    //延迟3S后执行1次run方法
                    mTimer3.schedule(mTimerTask3, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503040000000000"), mWriteRsp);
                    break;
                case 13:
                    mTimerTask4 = new TimerTask() {
                        @Override
                        public void run() {
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503020000000000"), mWriteRsp);
                        }
                    };
                    //延迟3S后执行1次run方法
                    mTimer4.schedule(mTimerTask4, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503020000000000"), mWriteRsp);
                    break;
                case 15:
                    mTimerTask5 = new TimerTask() {
                        @Override
                        public void run() {
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503030000000000"), mWriteRsp);
                        }
                    };
                    //延迟3S后执行1次run方法
                    mTimer5.schedule(mTimerTask5, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503030000000000"), mWriteRsp);
                    break;
                // Message 1 removes pending messages with code 0 and posts the same
                // "bloothdetails" event as the end of the sequence.
                case 1:
                    Log.e("tag", "走了2");
                    handler.removeMessages(0);
                    RxBus.getInstance().post(new RxBusEvent("bloothdetails", ""));
                    break;
            }
        }
    };

    /**
     * mConnected is only read here, so while it stays false this issues another connect.
     */
    private void connectDeviceIfNeeded() {
        if (!mConnected) {
            connectDevice();
        }
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        // Result code 4 is returned to the calling activity before closing.
        this.setResult(4);
        finish();
    }

    @Override
    public void onNext(String resulte, String method) {
        // Only the response whose method name matches the reconnection request is handled. Its
        // reconnections count replaces the spinner, with "次" appended.
        if (method.equals(reconnectionsApi.getMethod())) {
            UpdataBean2 updataBean = gsons.fromJson(resulte, UpdataBean2.class);
            proConnectnums.setVisibility(View.GONE);
            tvConnectnums.setVisibility(View.VISIBLE);
            tvConnectnums.setText(updataBean.getData().getReconnections() + "次");
        }
    }
}
