/*
 * Shows the stored battery level, temperature and reading age on the home screen and, when a
 * device address is stored, reads fresh values from that device over Bluetooth LE. onCreateView
 * connects twice, and the second successful connect turns on notifications. After that, mNotifyRsp
 * and handler take turns: each recognised reply is stored in SPUtils and schedules the next query,
 * until the last reply ends the link and inData redraws the views. RxBus events and results from
 * the binding screen also redraw the views from SPUtils and post the stored readings through
 * api.postBluetoothsave. onNext then either broadcasts a refresh or, on a session code, sends the
 * user back to SpaActivity.
 */
package com.torroro.nernjet.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.torroro.R;
import com.torroro.nernjet.Activity.BindingBluetoothActivity;
import com.torroro.nernjet.Activity.SpaActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.TimeUtil;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bluetooth.ClientManager;
import com.torroro.nernjet.view.ButtomDialogView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.btn_battery)
    Button btnBattery;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bind)
    ImageView ivBind;
    @BindView(R.id.iv_yuan2)
    ImageView ivYuan2;
    @BindView(R.id.iv_yuan)
    ImageView ivYuan;
    @BindView(R.id.tv_timetips)
    TextView tvTimetips;
    Unbinder unbinder;
    private CombinApi api;
    private Gson gson;
    ButtomDialogView buttomDialogView;
    /**
     * GATT service and characteristic that every query is written to and notified on; they are
     * assigned just before each connect, and handler uses them later.
     */
    private UUID mService, mCharacter;
    /**
     * Never set to true in this class, so connectDeviceIfNeeded always issues a second connect
     * request.
     */
    private boolean mConnected;
    private BluetoothDevice mDevice;
    private Subscription rxSbscription;
    private BluetoothStateListener mBluetoothStateListener;
    private String wd;
    /**
     * Collects notification chunks until a whole reply is there; it is created in onCreateView and
     * cleared before some reconnects and after each recognised reply.
     */
    private StringBuffer stringBuffer;
    private int flag = 0; //连接成功次数计数
    int nums = 0;
    List<String> infos = new ArrayList<>();
    List<String> dl = new ArrayList<>();
    /**
     * 查询状态监听
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Each chunk is appended in text form, so a reply split over several notifications is
            // joined back together; the length checks below decide when a whole reply has arrived.
            stringBuffer.append(ByteUtils.byteToString(value));
            // A reply is recognised by its total length and by characters 4–5, which match
            // characters 4–5 of the query that asked for it (for "A5030D0000000000" that is "0D").
            // Only a recognised reply clears the buffer; any other content stays and the next
            // chunk is added to it.
            if (stringBuffer.length() > 40) {
                Log.e("bind", "value：" + stringBuffer.substring(4, 6));
                if (stringBuffer.length() == 50) {
                    if (stringBuffer.substring(4, 6).equals("0D")) {
                        SPUtils.put(getActivity(), "mcuid", Utils.getMcuid(stringBuffer));
                        SPUtils.put(getActivity(), "xl", Utils.getXl(stringBuffer));
                        SPUtils.put(getActivity(), "ph", Utils.getPh(stringBuffer));
                        // A 50-character 0D reply stores three identity values, and half a second
                        // later handler case 10 sends the 10 query.
                        handler.sendEmptyMessageDelayed(10, 500);
                        stringBuffer.delete(0, stringBuffer.length());
                    }
                }

                // A 54-character 10 reply stores dl; a second later case 11 sends the 04 query.
                if (stringBuffer.length() == 54) {
                    if (stringBuffer.substring(4, 6).equals("10")) {
                        SPUtils.put(getActivity(), "dl", Utils.getDL(stringBuffer));
                        stringBuffer.delete(0, stringBuffer.length());
                        handler.sendEmptyMessageDelayed(11, 1000);
                    }
                }
            } else {
                // A 12-character 04 reply ends the sequence: the link to the stored address is
                // dropped, wd and the current time are stored, and inData redraws the labels and
                // the time tip from them.
                if (stringBuffer.length() == 12) {
                    if (stringBuffer.substring(4, 6).equals("04")) {
                        ClientManager.getClient().disconnect(SPUtils.get("mac", "")+"");
                        SPUtils.put(getActivity(), "wd", Utils.getTemperature(stringBuffer));
                        SPUtils.put(getActivity(), "time", Utils.getNowtime());
                        stringBuffer.delete(0, stringBuffer.length());
                        inData();
                    }
                }
            }
        }

        @Override
        public void onResponse(int code) {
            // Notifications being turned on starts the sequence: one second later case 9 writes
            // the 0D query.
            if (code == REQUEST_SUCCESS) {
                handler.sendEmptyMessageDelayed(9, 1000);
            }
        }
    };
    /**
     * 写入监听
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        // Write results are ignored; the query sequence moves forward only through notifications.
        @Override
        public void onResponse(int code) {

        }
    };
    /**
     * Each case writes one fixed query to mDevice on mService/mCharacter. The cases are reached
     * only through delayed messages from mNotifyRsp, in the order 9, 10, 11, so the fields are
     * already set by the connect that came before.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030D0000000000"), mWriteRsp);

                    break;
                case 10:
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503100000000000"), mWriteRsp);
                    break;
                case 11:
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503040000000000"), mWriteRsp);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        // Must exist before any connect, because mNotifyRsp appends to it.
        stringBuffer = new StringBuffer();
        buttomDialogView = new ButtomDialogView(getActivity(), View.inflate(getActivity(), R.layout.dialog_isopenbluetooth, null), true, true);
        //旋转动画
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate2);
        Animation operatingAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        ivYuan2.startAnimation(operatingAnim2);
        ivYuan.startAnimation(operatingAnim);
        // Draws the stored values right away, before any fresh reading arrives.
        inData();
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // "blooth" shows the stored dl and wd and posts all six fields, with empty stored
                // values sent as empty strings.
                if (rxBusEvent.getId().equals("blooth")) {
                    tvBinding.setText(SPUtils.get("dl", "") + "%");
                    tvWd.setText(SPUtils.get("wd", "") + "°C");
                    tvWd.setVisibility(View.VISIBLE);
                    tvTimetips.setVisibility(View.VISIBLE);
                    Map<String, String> m = new HashMap<>();
                    m.put("batchNo", String.valueOf(SPUtils.get("ph", "")));
                    m.put("serialnumber", String.valueOf(SPUtils.get("xl", "")));
                    m.put("mcuid", String.valueOf(SPUtils.get("mcuid", "")));
                    m.put("bluetoothNumber", String.valueOf(SPUtils.get("mac", "")));
                    m.put("electricity", String.valueOf(SPUtils.get("dl", "")));
                    m.put("temperature", String.valueOf(SPUtils.get("wd", "")));
                    api.postBluetoothsave(gson.toJson(m));
                }
                // "bloothdetails" adds each reading (dl, wd, dy, dliu) only when its stored value
                // is not empty, and redraws only the labels it has values for; the identity fields
                // and mac are always sent.
                if (rxBusEvent.getId().equals("bloothdetails")) {
                    Map<String, String> m = new HashMap<>();
                    if (!"".equals(SPUtils.get("dl", "") + "")) {
                        m.put("electricity", String.valueOf(SPUtils.get("dl", "")));
                        tvBinding.setText(SPUtils.get("dl", "") + "%");
                    }
                    if (!"".equals(SPUtils.get("wd", "") + "")) {
                        m.put("temperature", String.valueOf(SPUtils.get("wd", "")));
                        tvWd.setText(SPUtils.get("wd", "") + "°C");
                    }
                    if (!"".equals(SPUtils.get("dy", "") + "")) {
                        m.put("voltage", String.valueOf(SPUtils.get("dy", "")));
                    }
                    if (!"".equals(SPUtils.get("dliu", "") + "")) {
                        m.put("ampere", String.valueOf(SPUtils.get("dliu", "")));
                    }
                    m.put("batchNo", String.valueOf(SPUtils.get("ph", "")));
                    m.put("serialnumber", String.valueOf(SPUtils.get("xl", "")));
                    m.put("mcuid", String.valueOf(SPUtils.get("mcuid", "")));
                    m.put("bluetoothNumber", String.valueOf(SPUtils.get("mac", "")));
                    api.postBluetoothsave(gson.toJson(m));
                }
            }
        });
        // With a bound address, a fresh reading starts on every view creation. The buffer is
        // emptied first so that a part of an earlier reply cannot shift the length checks.
        if (!SPUtils.get("mac", "").equals("")) {
            stringBuffer.delete(0, stringBuffer.length());
            ClientManager.getClient().openBluetooth();
            mService = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
            mCharacter = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
            mDevice = BluetoothUtils.getRemoteDevice(SPUtils.get("mac", "") + "");
            // Two connect requests go out, one through each call; flag makes only the second
            // success turn on notifications.
            connectDevice();
            connectDeviceIfNeeded();
        }
        return view;
    }

    /**
     * 蓝牙连接
     */
    private void connectDevice() {
        // Up to 3 connect attempts of 20 s each and 3 service discoveries of 10 s each are allowed
        // before the response reports failure.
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
                    // With two requests per reconnect, the first success brings flag to 1 and the
                    // second to 2, which turns on notifications and resets flag to 0. If one
                    // request fails, flag stays at 1, and the first success of the next reconnect
                    // turns on notifications.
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

    private void connectDeviceIfNeeded() {
        if (!mConnected) {
            connectDevice();
        }
    }

    private void inData() {
        // Labels are filled only when a device address is stored; the values come straight from
        // SPUtils, so a missing reading shows as "%" or "°C" alone.
        if (!SPUtils.get("mac", "").equals("")) {
            tvBinding.setText(SPUtils.get("dl", "") + "%");
            tvWd.setText(SPUtils.get("wd", "") + "°C");
            tvWd.setVisibility(View.VISIBLE);
        }
        if (!SPUtils.get("time", "").equals("")) {
            tvTimetips.setVisibility(View.VISIBLE);
            // The tip shows the battery status for dl when the difference is empty or "0分", and
            // otherwise shows the age, for example "5分" gives "5分前的电池状态".
            String status = TimeUtil.getTimeDifference(SPUtils.get("time", "") + "", Utils.getNowtime());
            if (status.equals("")) {
                tvTimetips.setText(Utils.getDLstatus(String.valueOf(SPUtils.get("dl", ""))));
            } else if (status.equals("0分")) {
                tvTimetips.setText(Utils.getDLstatus(String.valueOf(SPUtils.get("dl", ""))));
            } else {
                tvTimetips.setText(status + "前的电池状态");
            }
        }
        // Opening Bluetooth sends the user to the binding screen. Each inData call replaces the
        // listener of the call before.
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
        mBluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if (openOrClosed) {
                    startActivity(new Intent(getActivity(), BindingBluetoothActivity.class));
                }
            }

        };
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Events, Bluetooth state changes, replies and pending queries stop reaching the views
        // with them; onCreateView subscribes, registers and connects again.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
        // Clearing the handler stops a query step that is still pending from writing after the
        // views are gone.
        handler.removeCallbacksAndMessages(null);
        if (mDevice != null) {
            ClientManager.getClient().disconnect(mDevice.getAddress());
        }
        if (buttomDialogView.isShowing()) {
            buttomDialogView.dismiss();
        }
        // Set to null, so onCreateView must create a new dialog before the click handlers use it
        // again.
        buttomDialogView = null;
    }

    /**
     * fra_battery is bound here but has no case in the switch, so its clicks do nothing.
     */
    @OnClick({R.id.iv_right, R.id.tv_binding, R.id.iv_bind, R.id.fra_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                //蓝牙状态
                if (!ClientManager.getClient().isBluetoothOpened()) {
                    buttomDialogView.show();
                    // The callback is set on the dialog class rather than on this instance, and
                    // each click replaces the one before; confirming opens Bluetooth, and the
                    // listener from inData then starts the binding screen.
                    ButtomDialogView.setCallBack(new ButtomDialogView.CallBack() {
                        @Override
                        public void loginout(View v) {
                            ClientManager.getClient().openBluetooth();
                            buttomDialogView.cancel();
                        }
                    });
                } else {
                    startActivityForResult(new Intent(getActivity(), BindingBluetoothActivity.class), 1);
                }
                break;
            case R.id.tv_binding:
                //蓝牙状态
                if (!ClientManager.getClient().isBluetoothOpened()) {
                    buttomDialogView.show();
                    ButtomDialogView.setCallBack(new ButtomDialogView.CallBack() {
                        @Override
                        public void loginout(View v) {
                            ClientManager.getClient().openBluetooth();
                            buttomDialogView.cancel();
                        }
                    });
                } else {
                    // While the label still shows the prompt text, the binding screen opens for a
                    // result; otherwise the stored device is connected again without clearing the
                    // buffer.
                    if (tvBinding.getText().toString().equals("请绑定设备")) {
                        startActivityForResult(new Intent(getActivity(), BindingBluetoothActivity.class), 1);
                    } else {
                        ClientManager.getClient().openBluetooth();
                        mService = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
                        mCharacter = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
                        mDevice = BluetoothUtils.getRemoteDevice(SPUtils.get("mac", "") + "");
                        connectDevice();
                        connectDeviceIfNeeded();
                    }
                }
                break;
            case R.id.iv_bind:
                //蓝牙状态
                if (!ClientManager.getClient().isBluetoothOpened()) {
                    buttomDialogView.show();
                    ButtomDialogView.setCallBack(new ButtomDialogView.CallBack() {
                        @Override
                        public void loginout(View v) {
                            ClientManager.getClient().openBluetooth();
                            buttomDialogView.cancel();
                        }
                    });
                } else {
                    if (tvBinding.getText().toString().equals("请绑定设备")) {
                        startActivityForResult(new Intent(getActivity(), BindingBluetoothActivity.class), 1);
                    } else {
                        // Unlike tv_binding, this path clears the buffer before reconnecting, so
                        // the length checks start from an empty reply.
                        stringBuffer.delete(0, stringBuffer.length());
                        ClientManager.getClient().openBluetooth();
                        mService = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
                        mCharacter = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
                        mDevice = BluetoothUtils.getRemoteDevice(SPUtils.get("mac", "") + "");
                        connectDevice();
                        connectDeviceIfNeeded();
                    }

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked; any request code with result 3 and non-null data is handled.
        switch (resultCode) {
            case 3:
                if (data != null) {
                    String wd = data.getStringExtra("wd");
                    String dl = data.getStringExtra("dl");
                    // The labels and the uploaded values are read from SPUtils, not from the
                    // extras read just above.
                    tvBinding.setText(SPUtils.get("dl", "") + "%");
                    tvWd.setText(SPUtils.get("wd", "") + "°C");
                    tvWd.setVisibility(View.VISIBLE);
                    tvTimetips.setVisibility(View.VISIBLE);
                    tvTimetips.setText(Utils.getDLstatus(String.valueOf(SPUtils.get("dl", ""))));
                    Map<String, String> m = new HashMap<>();
                    m.put("batchNo", String.valueOf(SPUtils.get("ph", "")));
                    m.put("serialnumber", String.valueOf(SPUtils.get("xl", "")));
                    m.put("mcuid", String.valueOf(SPUtils.get("mcuid", "")));
                    m.put("bluetoothNumber", String.valueOf(SPUtils.get("mac", "")));
                    m.put("electricity", String.valueOf(SPUtils.get("dl", "")));
                    m.put("temperature", String.valueOf(SPUtils.get("wd", "")));
                    api.postBluetoothsave(gson.toJson(m));
                }
                break;
        }
    }

    @Override
    public void onError(ApiException e, String method) {

    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Only postBluetoothsave replies are handled; text that does not parse as JSON is logged
        // and dropped.
        if (method.equals("postBluetoothsave")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            // The success field is compared as text, so only "true" counts; success broadcasts
            // "sbrefersh" on RxBus.
            if (jsonObject.optString("success").equals("true")) {
                //刷新设备
                RxBus.getInstance().post(new RxBusEvent("sbrefersh", ""));
            } else {
                Utils.showTs(jsonObject.optString("msg"));
                // Code "40001" stores the apptoken from the reply, removes logintag, and replaces
                // the hosting activity with SpaActivity.
                if (jsonObject.optString("code").equals("40001")) {
                    SPUtils.put(getActivity(), "apptoken", jsonObject.optString("apptoken"));
                    SPUtils.remove(getActivity(), "logintag");
                    getActivity().finish();
                    getActivity().startActivity(new Intent(getActivity(), SpaActivity.class));
                }
            }
        }

    }
}
