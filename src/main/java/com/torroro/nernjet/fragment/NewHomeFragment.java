/*
 * Drives a home screen that finds a nearby BLE battery advertising the name iBattery, reads its
 * data through a fixed chain of commands, then shows and uploads the results. A tap on connect, or
 * a "resume" event, starts a scan. Matches lead to a connect, or to a picker when several are
 * found, and a successful notify subscription starts the chain. `handler` runs the chain: each
 * step writes one command and arms a timed resend or fallback, while `mNotifyRsp` parses the
 * buffered replies, stores the fields in SPUtils and posts the next step. `handler2` switches the
 * panels for search, connect, failure and the final fallback, and two looping runnables reconnect
 * to the saved address and refresh the age hint.
 */
package com.torroro.nernjet.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.torroro.R;
import com.torroro.nernjet.Activity.ConfigureDetailsActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.TimeUtil;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.UpdataBean;
import com.torroro.nernjet.bluetooth.ClientManager;
import com.torroro.nernjet.fragment.dialog.FragmentDialog_tips;
import com.torroro.nernjet.view.BluetoothlistDialogView;
import com.torroro.nernjet.view.ButtomDialogView;
import com.torroro.nernjet.view.CircleProgress;
import com.torroro.nernjet.view.MyView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

public class NewHomeFragment extends BaseFragment  implements HttpOnNextListener {

    /**
     * Views bound by ButterKnife in onCreateView and released by unbind in onDestroyView. Connect
     * callbacks that arrive later check getView() before touching them.
     */
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.btn_serch)
    Button btnSerch;
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.tv_searchfail)
    TextView tvSearchfail;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.myview)
    MyView myview;
    @BindView(R.id.circle_progress_bar)
    CircleProgress circleProgressBar;
    @BindView(R.id.linear_infos)
    LinearLayout linearInfos;
    @BindView(R.id.iv_fail)
    ImageView ivFail;
    @BindView(R.id.linear_fail)
    LinearLayout linearFail;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.tvnums)
    TextView tvnums;
    @BindView(R.id.iv_circular)
    ImageView ivCircular;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    Unbinder unbinder;
    private View view;
    private PopupWindow popupWindow;
    private Subscription rxSbscription;
    /**
     * Device that every write, notify, clearRequest and disconnect in the read chain addresses. It
     * is set by the search result, the picker dialog or the reconnect loop before each connect.
     */
    private BluetoothDevice mDevice;
    /**
     * Matching search results collected for the current scan. They are cleared on a "resume"
     * event, and their count at message 66 decides between a direct connect and the picker.
     */
    private List<SearchResult> mDevices;
    private UUID mService;
    private UUID mCharacter;
    /**
     * Accumulates notification chunks until they form one recognised reply. The notify callback
     * clears it after each reply it handles, and the connect paths clear it before a new
     * connection so leftover text cannot prefix the next reply.
     */
    private StringBuffer stringBuffer1;
    private Animation mAnimation;
    /**
     * Each chain step schedules its resend on its own Timer: mTimer for step 9, mTimer2 for 10,
     * mTimer3 for 11, mTimer5 for the fallback of 19 and mTimer6 for 22. mTimerforfail holds the
     * 30 s failure task and the search settle tasks.
     */
    private Timer mTimer;
    private TimerTask mTimerTask11,mTimerTask;
    private Timer mTimer2;
    private TimerTask mTimerTask22;
    private Timer mTimer3;
    private TimerTask mTimerTask33,mTimerTaskthree;
    private TimerTask mTimerTask44;
    private Timer mTimer5,mTimerforfail;
    private Timer mTimer6;
    private TimerTask mTimerTask66;
    private TimerTask mTimerTask55;
    private BluetoothlistDialogView bluetoothlistDialogView;
    private ButtomDialogView buttomDialogView;
    private FragmentDialog_tips fragmentDialog_tips;
    private int width;
    private int height;

    private Gson gson;
    private UpdataBean updataBean;
    CombinApi apis ;
    /**
     * Two separate handlers, so that the reconnect loop r and the hint loop r2 can be removed
     * independently with removeCallbacks.
     */
    Handler mHandler = new Handler();
    Handler mHandler2 = new Handler();
     Runnable r2 = new Runnable() {//循環調用顯示當前電池狀態信息
        @Override
        public void run() {
            // With no stored time the refresh does nothing, but it still reposts itself below, so
            // the loop keeps ticking once a time is saved.
            if(!SPUtils.get("time","").equals("")){
                String status = TimeUtil.getTimeDifference(String.valueOf(SPUtils.get("time","")),Utils.getNowtime());
                if(!status.equals("")) {
                    // The literal "0分" returned by TimeUtil is treated as no elapsed time, so the
                    // plain current-state hint is shown instead of an age.
                    if(status.equals("0分")){
                        circleProgressBar.setHint("当前电池状态");
                    }else {
                        // The gauge is reset before the stored charge and temperature are set
                        // again, so the hint, value and unit are redrawn together.
                        circleProgressBar.reset();
                        circleProgressBar.setHint(status+"前的电池状态");
                        circleProgressBar.setValue(Float.parseFloat(String.valueOf(SPUtils.get("dl","test"))));
                        circleProgressBar.setUnit(SPUtils.get("wd","")+"°C");
                    }
                }
            }
            // Reposts itself every 60000 ms (one minute). Calling run() directly, as inData does,
            // both refreshes at once and starts the loop.
            mHandler2.postDelayed(this, 60000);
        }
    };
     Runnable r = new Runnable() {//循環重連設備 重連後會更新畫面中的狀態信息
        @Override
        public void run() {

            // Reconnects only when the saved address reports a status other than 1. A successful
            // reconnect runs the same notify and read chain through connectDevice2.
            if(ClientManager.getClient().getConnectStatus(String.valueOf(SPUtils.get("mac",""))) != 1){
                mDevice = BluetoothUtils.getRemoteDevice(String.valueOf(SPUtils.get("mac","")));
                connectDevice2(String.valueOf(SPUtils.get("mac","")));
            }
            // The interval is read from the "timesdialog" preference on every tick, so a changed
            // value applies from the next round. It must be integer text; the default "60000"
            // gives one minute.
            mHandler.postDelayed(this,Integer.parseInt(String.valueOf(SPUtils.get("timesdialog","60000"))));
        }
    };


    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            // Puts the screen back into search mode and restarts the scan, like the connect button
            // but without its slide-out animation. Earlier results are cleared and any scan or
            // connection is dropped first.
            if(rxBusEvent.getId().equals("resume")){
                myview.setVisibility(View.GONE);
                btnConnect.setVisibility(View.GONE);
                linearInfos.setVisibility(View.GONE);
                linearFail.setVisibility(View.GONE);
                btnSerch.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
                mDevices.clear();
                ClientManager.getClient().stopSearch();
                if(mDevice != null){
                    ClientManager.getClient().disconnect(mDevice.getAddress());
                }
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler2.sendEmptyMessage(88);
                    }
                };
                // Arms the 30 s failure task; message 88 shows the failure panel unless the final
                // read step cancels it first. Message 0 then starts the scan after 500 ms.
                mTimerforfail.schedule(mTimerTask, 30000);
                handler2.sendEmptyMessageDelayed(0, 500);
            }
            // "blooth": a battery was bound on the device tab. Its saved values are shown and
            // uploaded (the upload reloads the device list), and the timed reconnect follows it.
            if(rxBusEvent.getId().equals("blooth")){
                // inData runs r and r2 directly, and both repost themselves. Removing the pending
                // callbacks first keeps a second copy of each loop from starting.
                mHandler.removeCallbacks(r);
                mHandler2.removeCallbacks(r2);
                inData();
                Map<String,String> m=new HashMap<>();
                m.put("batchNo",String.valueOf(SPUtils.get("ph","")));
                m.put("serialnumber",String.valueOf(SPUtils.get("xl","")));
                m.put("mcuid",String.valueOf(SPUtils.get("mcuid","")));
                m.put("bluetoothNumber",String.valueOf(SPUtils.get("mac","")));
                m.put("electricity",String.valueOf(SPUtils.get("dl","")));
                m.put("temperature",String.valueOf(SPUtils.get("wd","")));
                apis.postBluetoothsave(gson.toJson(m));
            }
        }
    };

    Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 0 shows the search panel with the spinning ring and starts the scan.
            if(msg.what == 0){
                myview.setVisibility(View.GONE);
                btnConnect.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
                // This local Animation hides the field of the same name, so the field keeps the
                // balloon-scale animation that the failure branch plays on ivFail.
                Animation mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
                mAnimation.setInterpolator(new LinearInterpolator());
                ivCircular.startAnimation(mAnimation);
                startAnimation();
                searchDevice();
            }else if(msg.what == 88){
                linearFail.setVisibility(View.VISIBLE);
                linearInfos.setVisibility(View.GONE);
                linearContain.setVisibility(View.GONE);
                ivFail.startAnimation(mAnimation);
                linearSearch.setVisibility(View.GONE);
                btnSerch.setVisibility(View.VISIBLE);
                ClientManager.getClient().stopSearch();
                if(mDevice != null){
                    ClientManager.getClient().disconnect(mDevice.getAddress());
                }
            }
            if(msg.what == 66){//確保搜索完成以後開始連接設備，當搜索狀態為設備為1時直接連接，因為倒計時結束一定會發送消息給handler，所以不用在搜索為設備為0時做處理，
                if(mDevices.size() == 1){
                    tvTips.setText("开始连接");
                    startAnimation();
                    // The device is rebuilt from the found address so that mDevice serves as the
                    // address source for the whole read chain.
                    mDevice = BluetoothUtils.getRemoteDevice(mDevices.get(0).getAddress());
                    ClientManager.getClient().stopSearch();
                    connectDevice();
                }else if(mDevices.size()>1){

                    // A choice in this dialog reaches the getMac callback set in onCreateView,
                    // which connects to the chosen address.
                    bluetoothlistDialogView.show();
                }

            }
            // Message 3 is the fallback of step 19, posted 3000 ms after that command when its
            // reply has not cancelled the task. It finishes like the "03" reply branch, but leaves
            // the stored "num" unchanged and sends it with a default of "0".
            if(msg.what == 3){//断开连接后更新屏幕信息
                mTimerTask55.cancel();
                if(mTimerTask != null){
                    mTimerTask.cancel();
                }
                // Saving the address makes it the bound device, which the reconnect loop r and
                // inData look for on later runs.
                SPUtils.put(getActivity(), "mac", mDevice.getAddress());
                ClientManager.getClient().disconnect(String.valueOf(SPUtils.get("mac","")));
                // The time is stamped now, just before the age is computed from it, so the hint
                // measures from this read.
                SPUtils.put(getActivity(), "time", Utils.getNowtime());
                linearSearch.setVisibility(View.GONE);
                linearInfos.setVisibility(View.VISIBLE);
                circleProgressBar.reset();
                circleProgressBar.setValue(Float.parseFloat(String.valueOf(SPUtils.get("dl","test"))));
                circleProgressBar.setUnit(SPUtils.get("wd","")+"°C");
                if(!SPUtils.get("time","").equals("")){
                    String status = TimeUtil.getTimeDifference(String.valueOf(SPUtils.get("time","")),Utils.getNowtime());
                    if(!status.equals("")) {
                        if(status.equals("0分")){
                            circleProgressBar.setHint("当前电池状态");
                        }else {
                            circleProgressBar.setHint(status+"前的电池状态");
                            Log.e("tag",status+"前的电池状态2");
                        }
                    }
                }
                // The full record is sent to the server; a successful save is handled in onNext
                // under "postBluetoothsave".
                Map<String,String> m=new HashMap<>();//上傳電池信息到服務器
                m.put("batchNo",String.valueOf(SPUtils.get("ph","")));
                m.put("serialnumber",String.valueOf(SPUtils.get("xl","")));
                m.put("mcuid",String.valueOf(SPUtils.get("mcuid","")));
                m.put("bluetoothNumber",String.valueOf(SPUtils.get("mac","")));
                m.put("electricity",String.valueOf(SPUtils.get("dl","")));
                m.put("temperature",String.valueOf(SPUtils.get("wd","")));
                m.put("chargeTimes",String.valueOf(SPUtils.get("num","0")));
                Log.e("TAG",""+SPUtils.get("mac","")+SPUtils.get("dl","")+SPUtils.get("wd",""));
                Map<String,String> m2=new HashMap<>();//更新重連次數
                m2.put("batchNo",String.valueOf(SPUtils.get("ph","")));
                m2.put("serialnumber",String.valueOf(SPUtils.get("xl","")));
                m2.put("mcuid",String.valueOf(SPUtils.get("mcuid","")));
                apis.postupdateBatteryReconnections(gson.toJson(m2));

                apis.postBluetoothsave(gson.toJson(m));

            }
        }
    };

    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            // The state text is cleared so that charge or temperature from a previous read are not
            // shown during the new search.
            tvTips.setText("开始搜索");
            tvState.setText("");

        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            BluetoothLog.w("MainActivity.onDeviceFounded " + device.device.getAddress());
            // A result that is already in the list is skipped, so repeated advertisements from one
            // device during the scan add it once.
            if (!mDevices.contains(device)) {
                // Only devices advertising exactly this name are collected. Each new match
                // schedules its own message 66 after 3000 ms, on the search's timer, which
                // onDestroyView cancels.
                if(device.getName().equals("iBattery")){
                    tvTips.setText("搜索完成");
                    startAnimation();
                    mDevices.add(device);
                    Log.e("TAG", "onDeviceFounded: "+mDevices.size() );
                    Timer timer=mTimerforfail;
                    TimerTask mTimerTaskth = new TimerTask() {
                        @Override
                        public void run() {
                            handler2.sendEmptyMessage(66);
                        }
                    };
                    timer.schedule(mTimerTaskth, 3000);
                    Log.e("TAG","sss"+mDevices.size() );
                }
            }
        }

        @Override
        public void onSearchStopped() {
            BluetoothLog.w("MainActivity.onSearchStopped");

        }

        @Override
        public void onSearchCanceled() {
            BluetoothLog.w("MainActivity.onSearchCanceled");

        }
    };
//接收通知回調函數，并根據對應返回命令編寫代碼
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            // Chunks from the device arrive as separate notifications. Each is appended as text,
            // and a reply is recognised only by the total buffer length and the type code at
            // characters 4 to 5.
            Log.e("tag", ByteUtils.byteToString(value));
            stringBuffer1.append(ByteUtils.byteToString(value));
            // When the whole buffer equals this exact string, only the disconnect tip is shown;
            // the buffer is left as is.
            if (stringBuffer1.toString().equals("FE0006E8FB00B9001E")) {
                tvTips.setText("蓝牙连接断开");
                startAnimation();

            }
            // Replies checked here are the 50- and 54-character ones, and the 12- and 14-character
            // ones are checked in the else branch. A 50-character reply arriving as 20, 20 and 10
            // characters stays in the else branch at 40 and is matched here once it reaches 50.
            if (stringBuffer1.length() > 40) {
                if (stringBuffer1.length() > 6) {
                    // The type code "0D" with exactly 50 characters is the reply to step 9. Any
                    // other length over 40 only logs, and the buffer is kept for further chunks.
                    if (stringBuffer1.substring(4, 6).equals("0D")) {
                        if (stringBuffer1.length() != 50) {
                            Log.e("TAG", "重新获取设备信息");
                        } else {
                            tvTips.setText("获取设备信息中");
                            startAnimation();
                            // The three fields are parsed from the buffer before it is cleared
                            // below; in the other order they would read an empty buffer.
                            SPUtils.put(getActivity(), "mcuid", Utils.getMcuid(stringBuffer1));
                            SPUtils.put(getActivity(), "xl", Utils.getXl(stringBuffer1));
                            SPUtils.put(getActivity(), "ph", Utils.getPh(stringBuffer1));
                            stringBuffer1.delete(0, stringBuffer1.length());
                            // Cancelling the step 9 resend before posting step 10 keeps the old
                            // command from being written again once the chain has moved on.
                            mTimerTask11.cancel();
                            handler.sendEmptyMessageDelayed(10, 1500);
                        }
                    }
                    // After a handled "0D" reply the buffer has just been cleared, so this check
                    // sees it empty. The type code "10" with exactly 54 characters is the reply to
                    // step 10.
                    if (stringBuffer1.length() > 6 && stringBuffer1.substring(4, 6).equals("10")) {
                        if (stringBuffer1.length() == 54) {
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("电量：" + Utils.getDL(stringBuffer1)  +"%" );
                            startHAnimation();
                            mTimerTask22.cancel();
                            // The stored charge is later read back with Float.parseFloat for the
                            // gauge, so it has to be numeric text.
                            SPUtils.put(getActivity(), "dl", Utils.getDL(stringBuffer1));
                            handler.sendEmptyMessageDelayed(11, 1500);
                            stringBuffer1.delete(0, stringBuffer1.length());


                        } else {
                            Log.e("TAG", "重新获取电量信息");
                        }
                    }
                }
            } else {

                if (stringBuffer1.length() > 6) {
                    // The type code "04" with exactly 12 characters is the reply to step 11. Its
                    // temperature is shown, stored and time-stamped, and step 19 follows after
                    // 1500 ms.
                    if (stringBuffer1.substring(4, 6).equals("04")) {
                        if (stringBuffer1.length() == 12) {
                            mTimerTask33.cancel();
                            tvState.setText("温度：" + Utils.getTemperature(stringBuffer1) + "°C");
                            startHAnimation();
                            SPUtils.put(getActivity(), "wd", Utils.getTemperature(stringBuffer1));
                            Intent i = new Intent();
                            i.putExtra("dl", "");
                            SPUtils.put(getActivity(), "time", Utils.getNowtime());
                            stringBuffer1.delete(0, stringBuffer1.length());
                            handler.sendEmptyMessageDelayed(19,1500);
                        } else {
                            Log.e("TAG", "重新获取温度信息");
                        }
                    }
                }
                // The type code "03" with exactly 14 characters is the reply to step 19 and ends
                // the chain. Cancelling the step 19 fallback keeps message 3 from repeating this
                // work, and cancelling the failure task keeps the failure panel away.
                if (stringBuffer1.length() == 14) {
                    if (stringBuffer1.substring(4, 6).equals("03")) {
                        mTimerTask55.cancel();
                        if (mTimerTask != null) {
                            mTimerTask.cancel();
                        }
                        SPUtils.put(getActivity(), "mac", mDevice.getAddress());
                        // The count parsed from this reply is stored under "num" and sent as
                        // "chargeTimes" below.
                        SPUtils.put(getActivity(), "num", Utils.getUseNums(stringBuffer1));
                        // The connection is dropped once the data is read. Its status then no
                        // longer matches 1, so the reconnect loop r connects again at its next
                        // interval.
                        ClientManager.getClient().disconnect(String.valueOf(SPUtils.get("mac", "")));
                        SPUtils.put(getActivity(), "time", Utils.getNowtime());
                        stringBuffer1.delete(0, stringBuffer1.length());
                        linearSearch.setVisibility(View.GONE);
                        linearInfos.setVisibility(View.VISIBLE);
                        circleProgressBar.reset();
                        // The gauge shows the stored charge and temperature read in steps 10 and
                        // 11 of this run.
                        circleProgressBar.setValue(Float.parseFloat(String.valueOf(SPUtils.get("dl","test"))));
                        circleProgressBar.setUnit(SPUtils.get("wd","")+"°C");
                        if(!SPUtils.get("time","").equals("")){
                            String  status = TimeUtil.getTimeDifference(String.valueOf(SPUtils.get("time","")),Utils.getNowtime());
                            if(!status.equals("")) {
                                if(status.equals("0分")){
                                    circleProgressBar.setHint("当前电池状态");
                                }else{
                                    circleProgressBar.setHint(status+"前的电池状态");
                                    Log.e("tag",status+"前的电池状态");

                                }

                            }
                        }
                        // Unlike the message 3 path, this upload carries the count just parsed
                        // from the reply.
                        Map<String,String> m=new HashMap<>();
                        m.put("batchNo",String.valueOf(SPUtils.get("ph","")));
                        m.put("serialnumber",String.valueOf(SPUtils.get("xl","")));
                        m.put("mcuid",String.valueOf(SPUtils.get("mcuid","")));
                        m.put("bluetoothNumber",String.valueOf(SPUtils.get("mac","")));
                        m.put("electricity",String.valueOf(SPUtils.get("dl","")));
                        m.put("temperature",String.valueOf(SPUtils.get("wd","")));
                        m.put("chargeTimes",String.valueOf(SPUtils.get("num","")));
                        apis.postBluetoothsave(gson.toJson(m));
                        // A second request, keyed by batch number, serial number and MCU id,
                        // updates the battery's reconnection count on the server.
                        Map<String,String> m2=new HashMap<>();
                        m2.put("batchNo",String.valueOf(SPUtils.get("ph","")));
                        m2.put("serialnumber",String.valueOf(SPUtils.get("xl","")));
                        m2.put("mcuid",String.valueOf(SPUtils.get("mcuid","")));
                        apis.postupdateBatteryReconnections(gson.toJson(m2));
                        Log.e("sss","sss: "+SPUtils.get("dl","test"));
                    }
                }
            }
        }
        @Override
        public void onResponse(int code) {
            Log.e("TAG", "通知状态：" + code);
            // The read chain starts 1500 ms after the notify subscription succeeds. A failed
            // subscription is only logged, and the 30 s failure task covers that case on the
            // search path.
            if (code == REQUEST_SUCCESS) {
                handler.sendEmptyMessageDelayed(9, 1500);
            }
        }
    };
    /**
     * Write results are only logged; a lost command is retried through the timed resend that each
     * step arms, not from here.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            Log.e("TAG", "写入状态：" + code);
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each step writes one command now and schedules a single resend 4000 ms later, which
            // first clears the device's queued requests. A schedule call with one delay runs the
            // task once, so each command is resent at most once. The notify callback cancels that
            // task when the matching reply arrives.
            switch (msg.what) {
                case 9:
                    Log.e("TAG", "獲取設備");
                    mTimerTask11 = new TimerTask() {
                        @Override
                        public void run() {
                            // 清空所有请求
                            ClientManager.getClient().clearRequest(mDevice.getAddress(), 0);
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030D0000000000"), mWriteRsp);
                        }
                    };
                    mTimer.schedule(mTimerTask11, 4000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030D0000000000"), mWriteRsp);
                    break;
                // Step 10 is posted 1500 ms after the "0D" reply of step 9 has been stored.
                case 10:
                    Log.e("TAG", "獲取電量");
                    mTimerTask22 = new TimerTask() {
                        @Override
                        public void run() {
                            // 清空所有请求
                            ClientManager.getClient().clearRequest(mDevice.getAddress(), 0);
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503100000000000"), mWriteRsp);
                        }
                    };
                    mTimer2.schedule(mTimerTask22, 4000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503100000000000"), mWriteRsp);
                    break;
                // Step 11 is posted 1500 ms after the charge reply of step 10.
                case 11:
                    mTimerTask33 = new TimerTask() {
                        @Override
                        public void run() {
                            // 清空所有请求
                            ClientManager.getClient().clearRequest(mDevice.getAddress(), 0);
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503040000000000"), mWriteRsp);
                        }
                    };
                    mTimer3.schedule(mTimerTask33, 4000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503040000000000"), mWriteRsp);
                    break;
                // Step 19 does not resend. After 3000 ms it clears the device's queued requests
                // and hands over to handler2 message 3, which finishes with the stored values.
                case 19:
                    mTimerTask55 = new TimerTask() {
                        @Override
                        public void run() {
                            // 清空所有请求
                            ClientManager.getClient().clearRequest(mDevice.getAddress(), 0);
                            handler2.sendEmptyMessage(3);
                        }
                    };
                    mTimer5.schedule(mTimerTask55, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A503030000000000"), mWriteRsp);
                    break;
                case 22:
                    mTimerTask66 = new TimerTask() {
                        @Override
                        public void run() {
                            // 清空所有请求
                            ClientManager.getClient().clearRequest(mDevice.getAddress(), 0);
                            ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030E0000000000"), mWriteRsp);
                        }
                    };
                    mTimer6.schedule(mTimerTask66, 3000);
                    ClientManager.getClient().write(mDevice.getAddress(), mService, mCharacter, ByteUtils.stringToBytes("A5030E0000000000"), mWriteRsp);
                    break;

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment returns the view and the container attaches it.
        View view = inflater.inflate(R.layout.fragment_newhome, null);
        gson = new Gson();
        // `this` is passed as the listener, so the results of the API calls arrive in onNext.
        apis = new CombinApi(this, (RxAppCompatActivity) getActivity());
        unbinder = ButterKnife.bind(this, view);
        buttomDialogView = new ButtomDialogView(getActivity(), View.inflate(getActivity(), R.layout.dialog_isopenbluetooth, null), true, true);
        bluetoothlistDialogView = new BluetoothlistDialogView(getActivity(), true, true);
        fragmentDialog_tips = new FragmentDialog_tips();
        // The buffer is cleared before switching devices so that leftover chunks cannot prefix the
        // first reply from the chosen one. The address is disconnected first, then connected
        // through connectDevice.
        bluetoothlistDialogView.setOnConnectDevice(new BluetoothlistDialogView.OnConnectDevice() {
            @Override
            public void getMac(String mac) {
                stringBuffer1.delete(0, stringBuffer1.length());
                ClientManager.getClient().disconnect(mac);
                mDevice = BluetoothUtils.getRemoteDevice(mac);
                connectDevice();
            }
        });
        // The screen width sets the slide distance in startHAnimation.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        mDevices = new ArrayList<SearchResult>();
        // The service and characteristic used for every command write and for the notify
        // subscription.
        mService = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
        mCharacter = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
        mTimer = new Timer();
        mTimer2 = new Timer();
        mTimer3 = new Timer();
        mTimer5 = new Timer();
        mTimer6 = new Timer();
        mTimerforfail = new Timer();
        // The balloon-scale animation is played on ivFail whenever the failure panel is shown.
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.balloonscale);
        mAnimation.setInterpolator(new LinearInterpolator());
        stringBuffer1 = new StringBuffer();
        // Starting at 0 makes the gauge show zero when no battery is bound; inData overrides this
        // from storage when an address is saved.
        circleProgressBar.setValue(0);//设置默认为0
        init();
        inData();
        // The subscription is kept so that onDestroyView can unsubscribe it before the views it
        // updates are unbound.
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);//rxbus訂閱事件 用於更新數據

        mTimerTaskthree = new TimerTask() {
            @Override
            public void run() {
                handler2.sendEmptyMessage(66);
            }
        };
        return view;
             
    }
    //顯示popwindow
    private void showPopupWindow(View parent) {
        // The popup is inflated once and reused; later calls only reapply its settings and show it
        // again under the given view.
        if (popupWindow == null) {
            view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tip, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent);
    }
    //刚进入的时候不显示视图
    private void init() {
        linearInfos.setVisibility(View.GONE);
        linearFail.setVisibility(View.GONE);
        linearSearch.setVisibility(View.GONE);
    }
        //部分接口回调判断
    @Override
    public void onNext(String resulte, String method) {
        // Results are told apart by method name. Both reconnection queries show the count from the
        // data object followed by "次".
        if(method.equals("postupdate")){
            updataBean=gson.fromJson(resulte,UpdataBean.class);
            tvnums.setText(updataBean.getData().getReconnections()+"次");
        }
        if(method.equals("postqueryByMcuid")){
            UpdataBean updataBean=gson.fromJson(resulte,UpdataBean.class);
            tvnums.setText(updataBean.getData().getReconnections()+"次");
        }
        if(method.equals("postBluetoothsave")){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A body that fails to parse leaves jsonObject null and counts as a failure. optString
            // also turns a boolean true into the text "true", so either form passes.
            boolean isSucess = jsonObject != null && jsonObject.optString("success").equals("true");
            if(isSucess){
               RxBus.getInstance().post(new RxBusEvent("sbrefersh",""));
            }
        }
    }

    private void inData(){//檢測本地儲存里面是否有綁定過設備，如果有則自動連接更新手機屏幕信息
        // With a saved address, both loops start at once, the info panel shows the stored values,
        // and the server is asked for the reconnection count. Without one, only the age hint below
        // is updated.
        if(!SPUtils.get("mac","").equals("")){
            r.run();
            r2.run();
            linearInfos.setVisibility(View.VISIBLE);
            myview.setVisibility(View.GONE);
            btnConnect.setVisibility(View.GONE);
            // The charge must be numeric text for Float.parseFloat; with no stored value the
            // default "0" shows an empty gauge.
            circleProgressBar.setValue(Float.parseFloat(String.valueOf(SPUtils.get("dl","0"))));
            circleProgressBar.setUnit(SPUtils.get("wd","")+"°C");
            Map<String,String> m2=new HashMap<>();
            m2.put("batchNo",String.valueOf(SPUtils.get("ph","")));
            m2.put("serialnumber",String.valueOf(SPUtils.get("xl","")));
            m2.put("mcuid",String.valueOf(SPUtils.get("mcuid","")));
            apis.postqueryByMcuid(gson.toJson(m2));
        }
        if(!SPUtils.get("time","").equals("")){
            String status = TimeUtil.getTimeDifference(String.valueOf(SPUtils.get("time","")),Utils.getNowtime());
            if(!status.equals("")) {
                if(status.equals("0分")){
                    circleProgressBar.setHint("当前电池状态");
                }else {
                    circleProgressBar.setHint(status+"前的电池状态");
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unsubscribing stops RxBus events from reaching views that are about to be unbound.
        if(!rxSbscription.isUnsubscribed()){
            rxSbscription.unsubscribe();
        }
        // The timed re-read and the hint's refresh stop with the views they update, and so do the
        // read chain's timers and pending steps (onCreateView makes new timers), the search and
        // the connection.
        ClientManager.getClient().stopSearch();
        if (mDevice != null) {
            ClientManager.getClient().disconnect(mDevice.getAddress());
        }
        mHandler.removeCallbacks(r);
        mHandler2.removeCallbacks(r2);
        mTimer.cancel();
        mTimer2.cancel();
        mTimer3.cancel();
        mTimer5.cancel();
        mTimer6.cancel();
        mTimerforfail.cancel();
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
    }
    /**
     * Builds a new full-width popup on every call, with a dark translucent background, shown at
     * the bottom of the window 200 px above the edge and anchored via the floating button's
     * window.
     */
    private void showPopwindow(){
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tip, null);
        PopupWindow window = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);//实例化一个窗体对象
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        window.setBackgroundDrawable(dw);//设置窗体颜色
        window.showAtLocation((View) getActivity().findViewById(R.id.fab), Gravity.BOTTOM, 0, 200);//弹出窗体
    }

    @OnClick({R.id.circle_progress_bar, R.id.btn_serch, R.id.fab, R.id.btn_connect, R.id.tvnums, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the gauge opens the details screen.
            case R.id.circle_progress_bar:
                startActivity(new Intent(getActivity(), ConfigureDetailsActivity.class));
                break;

            // A retry from the failure panel: the search panel and the 30 s failure task are
            // restored and the scan starts at once, without the 500 ms delay or the ring spin of
            // message 0.
            case R.id.btn_serch:
                linearSearch.setVisibility(View.VISIBLE);
                linearFail.setVisibility(View.GONE);
                btnSerch.setVisibility(View.GONE);
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler2.sendEmptyMessage(88);
                    }
                };
                mTimerforfail.schedule(mTimerTask, 30000);
                searchDevice();
                break;
            case R.id.btn_connect:
                // With Bluetooth off, only the dialog is shown; its button turns Bluetooth on, and
                // the user taps connect again to start the search.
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
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            handler2.sendEmptyMessage(88);
                        }
                    };
                    mTimerforfail.schedule(mTimerTask, 30000);
                    myview.startD();
                    // The intro panel slides 600 px right while fading out over 800 ms; message 0
                    // swaps in the search panel after 500 ms, while the slide is still running.
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(linearContain, "translationX", 0.0f, 600);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(linearContain, "alpha", 1.0f, 0.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(translationX).with(alpha);
                    set.setDuration(800);
                    set.start();
                    handler2.sendEmptyMessageDelayed(0, 500);
                }
                break;
        }
    }


    /**
     * 搜索蓝牙设备
     */
    private void searchDevice() {
        // Any running scan is stopped first so that two searches never overlap. The builder takes
        // 3000 and 9 as the length in ms of one low-energy scan and the number of times it is
        // repeated.
        ClientManager.getClient().stopSearch();
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 9).build();

        ClientManager.getClient().search(request, mSearchResponse);

    }
    /**
     * 连接蓝牙
     */
    private void connectDevice() {
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)//									重连次数
                .setConnectTimeout(10000)//									连接超时时间
                .setServiceDiscoverRetry(3)//								发现服务重试次数
                .setServiceDiscoverTimeout(10000)//        发现服务超时时间
                .build();

        // The connection retries up to 3 times with 10 s timeouts for the connect and for service
        // discovery. The result decides between starting the read chain and showing the failure
        // panel.
        ClientManager.getClient().connect(mDevice.getAddress(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                BluetoothLog.v(String.format("profile:\n%s", profile));
                // A reply after onDestroyView finds no views; the connection is let go.
                if (getView() == null) {
                    ClientManager.getClient().disconnect(mDevice.getAddress());
                    return;
                }
                // Success only subscribes to notifications; the chain continues in
                // mNotifyRsp.onResponse. Failure shows the failure panel at once rather than
                // waiting for the 30 s task.
                if (code == REQUEST_SUCCESS) {
                    tvTips.setText("连接成功");
                    startAnimation();
                    ClientManager.getClient().notify(mDevice.getAddress(), mService, mCharacter, mNotifyRsp);
                } else {
                    tvTips.setText("连接失败");
                    startAnimation();
                    linearSearch.setVisibility(View.GONE);
                    linearInfos.setVisibility(View.GONE);
                    linearContain.setVisibility(View.GONE);
                    linearFail.setVisibility(View.VISIBLE);
                    ivFail.startAnimation(mAnimation);
                    btnSerch.setVisibility(View.VISIBLE);
                    ClientManager.getClient().stopSearch();
                    if (mDevice != null) {
                        ClientManager.getClient().disconnect(mDevice.getAddress());
                    }

                }
            }
        });
    }
    /**
     * The reconnect variant used by loop r. It takes the saved address, clears the reply buffer
     * first, and clears queued requests before subscribing. A failed reconnect changes no views,
     * so the next loop tick simply tries again.
     */
    private void connectDevice2(final String mac) {
        Log.e("tag","鏈接了幾次");
        stringBuffer1.delete(0, stringBuffer1.length());
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)//									重连次数
                .setConnectTimeout(10000)//									连接超时时间
                .setServiceDiscoverRetry(3)//								发现服务重试次数
                .setServiceDiscoverTimeout(10000)//        发现服务超时时间
                .build();
        ClientManager.getClient().connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                BluetoothLog.v(String.format("profile:\n%s", profile));
                // A reply after onDestroyView finds no views; the connection is let go.
                if (getView() == null) {
                    ClientManager.getClient().disconnect(mac);
                    return;
                }
                if (code == REQUEST_SUCCESS) {
                    tvTips.setText("连接成功");
                    startAnimation();
                    // 清空所有请求
                    ClientManager.getClient().clearRequest(mac, 0);
                    ClientManager.getClient().notify(mac, mService, mCharacter, mNotifyRsp);
                }

            }
        });
    }

    //動畫效果集合
    private void startAnimation() {
        // The tip text rises 50 px and fades in from 0.2 over 500 ms. The explicit start values
        // restart it from the same place on every call.
        tvTips.clearAnimation();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tvTips, "translationY", 0.0f, -50);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tvTips, "alpha", 0.2f, 1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.play(translationY).with(alpha);
        set.start();

    }
    //動畫效果集合
    private void startHAnimation() {
        tvState.clearAnimation();
        // The state text slides left by 9.6% of the screen width; on a 1080 px screen that is 1080
        // × 0.096 = 103.68 px.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(tvState, "translationX", 0.0f, -width*0.096f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tvState, "alpha", 0.2f, 1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.play(translationX).with(alpha);
        set.start();

    }

}
