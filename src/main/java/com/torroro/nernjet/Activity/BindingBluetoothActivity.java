/*
 * Pairs with a BLE device picked from a list dialog, then walks it through three request/reply
 * steps and stores the results. Picking an address in BluetoothlistDialogView connects and enables
 * notifications on service ffe0 / characteristic ffe1. From there, handler messages 9, 10 and 11
 * write the device-info, battery and temperature requests in that order. mNotifyRsp collects each
 * reply as hex text in stringBuffer1, saves its fields through SPUtils and posts the next message,
 * while a wrong-length reply re-posts the same one. After the temperature reply the activity
 * disconnects, saves the time and address, returns result code 3 and finishes, with progress shown
 * as lines appended to tipslist.
 */
package com.torroro.nernjet.Activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.torroro.R;
import com.torroro.nernjet.Adapter.TipsListAdapter;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.bluetooth.ClientManager;
import com.torroro.nernjet.view.BluetoothlistDialogView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;

public class BindingBluetoothActivity extends RxAppCompatActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fra_contains)
    FrameLayout fraContains;
    @BindView(R.id.iv_yuan)
    ImageView ivYuan;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    @BindView(R.id.pbar)
    ProgressBar pbar;
    @BindView(R.id.tv_tiponpen)
    TextView tvTiponpen;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    private ProgressBar mPbar;
    private BluetoothlistDialogView bluetoothlistDialogView;
    TipsListAdapter adapter;
    /**
     * Request code passed to requestPermissions in onCreate and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    private String wd;
    /**
     * Hex text of the notifications received since the last handled reply. It is created in
     * onCreate and cleared on each new device pick, so it exists before any notification can
     * arrive.
     */
    StringBuffer stringBuffer1;
    int nums = 0;
    private HashMap<String, String> m = new HashMap<>();
    private int flag = 0;
    private UUID mService, mCharacter;
    List<String> infos = new ArrayList<>();
    List<String> dl = new ArrayList<>();
    List<String> tipslist = new ArrayList<>();
    private BluetoothDevice mDevice;
    private byte[] info;
    /**
     * One retry timer per step (info, battery, temperature). Each is replaced in the handler
     * rather than reused, because a cancelled java.util.Timer throws IllegalStateException on
     * schedule.
     */
    Timer mTimer, mTimer2, mTimer3;
    /**
     * Written by mConnectStatusListener and read only by connectDeviceIfNeeded.
     */
    private boolean mConnected;
    /**
     * Address chosen in the dialog. It is saved as "mac" when the last step finishes and is used
     * for listener registration in onResume and onPause.
     */
    private String mMac;

    // Accumulates notification data and dispatches by the command byte at positions 4-6
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            Log.e("tag", ByteUtils.byteToString(value));
            // Notifications are appended as hex text, and the buffer is emptied once a reply has
            // been handled or has come out at the wrong length, so a reply may build up over
            // several notifications.
            stringBuffer1.append(ByteUtils.byteToString(value));

            // An exact match only happens when this is the whole buffer, that is, the first
            // notification since the last clear. The buffer is not cleared here.
            if (stringBuffer1.toString().equals("FE0006E8FB00B9001E")) {
                tipslist.add("蓝牙连接断开");
                adapter.notifyDataSetChanged();
            }

            // Buffers longer than 40 hex characters (20 bytes) are checked for the info and
            // battery replies, and shorter ones only for the temperature reply. A "0D" buffer of
            // 40 or fewer characters is left untouched, so later notifications can complete it.
            if (stringBuffer1.length() > 40) {
                // Characters 4-5 of the hex text are the third byte. Inside this branch the length
                // > 6 test always holds.
                if (stringBuffer1.length() > 6 && stringBuffer1.substring(4, 6).equals("0D")) {
                    // Any other length sends the device-info request again after 1 s, and what is
                    // already buffered is dropped.
                    if (stringBuffer1.length() != 50) {
                        Log.e("TAG", "重新获取设备信息");
                        handler.sendEmptyMessageDelayed(9, 1000);
                        stringBuffer1.delete(0, stringBuffer1.length());
                    } else {
                        // 50 hex characters is 25 bytes. Utils reads the fields out of the buffer,
                        // so the clear below must stay after these SPUtils calls.
                        tipslist.add("获取设备信息成功");
                        adapter.notifyDataSetChanged();
                        SPUtils.put(BindingBluetoothActivity.this, "mcuid", Utils.getMcuid(stringBuffer1));
                        SPUtils.put(BindingBluetoothActivity.this, "xl", Utils.getXl(stringBuffer1));
                        SPUtils.put(BindingBluetoothActivity.this, "ph", Utils.getPh(stringBuffer1));
                        // This stops the 3 s retry.
                        mTimer.cancel();
                        // Next step: the battery request, 1.5 s later.
                        handler.sendEmptyMessageDelayed(10, 1500);
                        stringBuffer1.delete(0, stringBuffer1.length());
                    }
                }

                // Runs after the "0D" check. If that check just cleared the buffer, its length is
                // 0 here, so one buffer is never handled by both branches.
                if (stringBuffer1.length() > 6 && stringBuffer1.substring(4, 6).equals("10")) {
                    // 54 hex characters is 27 bytes. Since the length is already over 40, any
                    // other length (41-53 or 55 and up) retries the battery request after 1 s and
                    // drops the buffer.
                    if (stringBuffer1.length() == 54) {
                        tipslist.add("获取电量成功");
                        tipslist.add("电量：" + Utils.getDL(stringBuffer1) + "%");
                        adapter.notifyDataSetChanged();
                        mTimer2.cancel();
                        SPUtils.put(BindingBluetoothActivity.this, "dl", Utils.getDL(stringBuffer1));
                        handler.sendEmptyMessageDelayed(11, 1500);
                        stringBuffer1.delete(0, stringBuffer1.length());
                    } else {
                        Log.e("TAG", "重新获取电量信息");
                        handler.sendEmptyMessageDelayed(10, 1000);
                        stringBuffer1.delete(0, stringBuffer1.length());
                    }
                }
            } else {
                // The temperature reply must be exactly 12 hex characters (6 bytes). A "04" buffer
                // of 7-11 or 13-40 characters is dropped and the request is retried after 1 s.
                if (stringBuffer1.length() > 6 && stringBuffer1.substring(4, 6).equals("04")) {
                    if (stringBuffer1.length() == 12) {
                        mTimer3.cancel();
                        tipslist.add("获取温度成功");
                        tipslist.add("温度：" + Utils.getTemperature(stringBuffer1) + "°C");
                        adapter.notifyDataSetChanged();
                        // Reads "mac" from SPUtils before mMac is written to that key below, so
                        // the address disconnected here is the one stored by an earlier binding,
                        // if any.
                        ClientManager.getClient().disconnect(String.valueOf(SPUtils.get("mac", "")));
                        {
                            SPUtils.put(BindingBluetoothActivity.this, "wd", Utils.getTemperature(stringBuffer1));
                            Intent mIntent = new Intent();
                            mIntent.putExtra("dl", "");
                            SPUtils.put(BindingBluetoothActivity.this, "time", Utils.getNowtime());
                            SPUtils.put(BindingBluetoothActivity.this, "mac", mMac);

                            // Result code 3 carries an empty "dl" extra. The measured values reach
                            // the caller through SPUtils, not through the Intent.
                            BindingBluetoothActivity.this.setResult(3, mIntent);
                            finish();
                        }
                    } else {
                        Log.e("TAG", "重新获取温度信息");
                        handler.sendEmptyMessageDelayed(11, 1000);
                        stringBuffer1.delete(0, stringBuffer1.length());
                    }
                }
            }
        }

        @Override
        public void onResponse(int code) {
            Log.e("TAG", "通知状态：" + code);
            // Notifications are now on, so the first step (device info) is posted 1.5 s later.
            if (code == REQUEST_SUCCESS) {
                handler.sendEmptyMessageDelayed(9, 1500);
                tipslist.add("获取通知权限成功");
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Write results are only logged. Retries depend on the timers and the reply checks, not on
     * this status.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            Log.e("TAG", "写入状态：" + code);
        }
    };
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread creating the
     * activity, the main thread. Messages 9, 10 and 11 are the info, battery and temperature
     * steps.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    // Each step writes its request now and once more 3 s later from the timer
                    // thread, unless a matching reply cancels that timer first. A reply cancels
                    // the timer for good, so each request takes a new one.
                    TimerTask mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread. mDevice is already set, because
                            // message 9 is posted only after a connection to a picked device.
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030D0000000000"), mWriteRsp);
                        }
                    };
                    // Drops any retry still pending from an earlier request of this step before
                    // scheduling a fresh one.
                    mTimer.cancel();
                    mTimer = new Timer();
                    mTimer.schedule(mTimerTask, 3000);

                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030D0000000000"), mWriteRsp);
                    tipslist.add("获取设备信息");
                    adapter.notifyDataSetChanged();
                    break;
                // Battery step, following the same pattern as 9 with its own timer mTimer2. Its
                // success reply posts message 11.
                case 10:
                    TimerTask mTimerTask2 = new TimerTask() {
                        @Override
                        public void run() {
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503100000000000"), mWriteRsp);
                        }
                    };
                    mTimer2.cancel();
                    mTimer2 = new Timer();
                    mTimer2.schedule(mTimerTask2, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503100000000000"), mWriteRsp);
                    tipslist.add("开始获取电量");
                    adapter.notifyDataSetChanged();
                    break;
                // Temperature step with mTimer3. Its success reply ends the activity instead of
                // posting another message.
                case 11:
                    TimerTask mTimerTask3 = new TimerTask() {
                        @Override
                        public void run() {
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503040000000000"), mWriteRsp);
                        }
                    };
                    mTimer3.cancel();
                    mTimer3 = new Timer();
                    mTimer3.schedule(mTimerTask3, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503040000000000"), mWriteRsp);
                    tipslist.add("开始获取温度");
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };


    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            BluetoothLog.v(String.format("DeviceDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
            // Any status other than STATUS_CONNECTED counts as disconnected.
            mConnected = (status == STATUS_CONNECTED);
            Log.e("TAG", "蓝牙状态" + mConnected);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bluetooth);
        ButterKnife.bind(this);
        // Coarse location is requested at runtime only on API 23 and later. A denial is not acted
        // on anywhere in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }
        bluetoothlistDialogView = new BluetoothlistDialogView(this, true, true);
        stringBuffer1 = new StringBuffer();
        // 16-bit UUIDs ffe0 and ffe1 on the Bluetooth base UUID. Every write and the single notify
        // use this service/characteristic pair.
        mService = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
        mCharacter = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
        // Started empty so that the first cancel() in each handler case has a timer to act on.
        mTimer = new Timer();
        mTimer2 = new Timer();
        mTimer3 = new Timer();

        tvTiponpen = (TextView) findViewById(R.id.tv_tiponpen);
        tvWork = (TextView) findViewById(R.id.tv_work);
        tvSearch = (TextView) this.findViewById(R.id.tv_search);
        tvSelect = (TextView) this.findViewById(R.id.tv_select);
        tvConnect = (TextView) this.findViewById(R.id.tv_connect);
        tvSuccess = (TextView) this.findViewById(R.id.tv_success);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);//设置匀速转动动画
        ivYuan.startAnimation(animation);

        adapter = new TipsListAdapter(this, tipslist);
        lv_list.setAdapter(adapter);
        bluetoothlistDialogView.setOnConnectDevice(new BluetoothlistDialogView.OnConnectDevice() {
            @Override
            public void getMac(String mac) {
                // Drops bytes left over from a previous device. Disconnecting the same address
                // first makes the connect start from a closed link.
                stringBuffer1.delete(0, stringBuffer1.length());
                mMac = mac;
                ClientManager.getClient().disconnect(mac);
                mDevice = BluetoothUtils.getRemoteDevice(mac);
                ClientManager.getClient().registerConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
                connectDevice();
                tipslist.clear();
                adapter.notifyDataSetChanged();
                tipslist.add("开始连接设备");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION:
                // An empty grantResults array, as with a cancelled request, is treated like a
                // denial: nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.showTs("获取权限成功");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The back arrow finishes the activity. The search icon and the bind label both open the
     * device dialog and reset the three status texts in the same way.
     */
    @OnClick({R.id.iv_left, R.id.iv_search, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                bluetoothlistDialogView.show();
                tvTiponpen.setVisibility(View.VISIBLE);
                tvConnect.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.GONE);
                break;
            case R.id.tv_binding:
                bluetoothlistDialogView.show();
                tvTiponpen.setVisibility(View.VISIBLE);
                tvConnect.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.GONE);
                break;
        }
    }

    // 连接设备
    private void connectDevice() {

        // 蓝牙连接机制封装
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();

        // 连接配置
        ClientManager.getClient().connect(mDevice.getAddress(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                BluetoothLog.v(String.format("profile:\n%s", profile));
                // On success, notifications are enabled with mNotifyRsp, whose onResponse starts
                // the step chain. On failure only a tip is added and no new connect is started
                // here.
                if (code == REQUEST_SUCCESS) {
                    tipslist.add("连接成功");
                    adapter.notifyDataSetChanged();
                    ClientManager.getClient().notify(mDevice.getAddress(), mService, mCharacter, mNotifyRsp);
                    tipslist.add("开始打开设备通知权限");
                    adapter.notifyDataSetChanged();
                } else {
                    tipslist.add("连接失败");
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Connects only when the status listener has not reported a connection; mConnected starts
     * false.
     */
    private void connectDeviceIfNeeded() {
        if (!mConnected)
            connectDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mMac stays null until a device is picked in the dialog.
        ClientManager.getClient().registerConnectStatusListener(mMac, mConnectStatusListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ClientManager.getClient().unregisterConnectStatusListener(mMac, mConnectStatusListener);
    }

    @Override
    protected void onDestroy() {
        // mDevice is set only once a device has been picked, so without one no disconnect or
        // unregister call is made.
        if (mDevice != null) {
            ClientManager.getClient().disconnect(mDevice.getAddress());
            ClientManager.getClient().unregisterConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
        }
        super.onDestroy();
    }

}
