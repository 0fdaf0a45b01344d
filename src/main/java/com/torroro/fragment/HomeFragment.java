/*
 * Shows the user's default device on the home screen. It requests the device data for the stored
 * user id. Each response fills in the battery level, temperature, range, health grade and charge
 * count, or shows an empty state with a binding entry when no device data comes back. A request
 * goes out once in onCreateView, then every 10 seconds from mMessageHandler, and again on
 * "shuaxin" or "refresh" bus events. onNext converts the GPS position and starts an asynchronous
 * reverse geocode, and onRegeocodeSearched writes the answer into tvAddress. Taps open info
 * dialogs or other screens that receive the last parsed homeBean and that address text.
 */
package com.torroro.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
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
import com.torroro.activity.ConfigureDetailsActivity;
import com.torroro.activity.MapActivity;
import com.torroro.activity.BindingActivity;
import com.torroro.activity.TipActivity;
import com.torroro.api.DefaultDeviceInfoByUserIdApi;
import com.torroro.bean.HomeBean;
import com.torroro.nernjet.view.CircleProgress;
import com.torroro.view.TipDialogView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as its own HTTP, geocode and popup-dismiss listener, so HttpManager and GeocodeSearch call
 * back into the methods below.
 */
public class HomeFragment extends ImmersionFragment implements HttpOnNextListener,GeocodeSearch.OnGeocodeSearchListener,PopupWindow.OnDismissListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only usable between those two points.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_lianjie)
    TextView tvLianjie;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.horizon_view)
    HorizonView horizonView;
    @BindView(R.id.tv_yugu)
    TextView tvYugu;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.linear_contain2)
    LinearLayout linearContain2;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.tv_licheng)
    TextView tvLicheng;
    @BindView(R.id.tv_chongdiandes)
    TextView tvChongdiandes;
    @BindView(R.id.tv_pingfengdes)
    TextView tvPingfengdes;
    @BindView(R.id.circle_progress_bar)
    CircleProgress circleProgressBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.linear_youhua)
    LinearLayout linearYouhua;
    @BindView(R.id.linear_yugu)
    LinearLayout linearYugu;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.linear_scan)
    LinearLayout linearScan;
    @BindView(R.id.relative_weizhi)
    LinearLayout relativeWeizhi;
    /**
     * One request object is reused for every poll. setAll replaces its body each time, and onNext
     * matches responses against its method name.
     */
    private DefaultDeviceInfoByUserIdApi defaultDeviceInfoByUserIdApi;
    private Gson gson;
    private HttpManager manager;
    /**
     * Latest parsed response, null until the first onNext; the position and progress-circle clicks
     * read its data.
     */
    private HomeBean homeBean;

    /**
     * One shared dialog; each info tap shows it and then replaces its message.
     */
    private TipDialogView tipDialogView;

    /**
     * Bus listener for RxBusMapEvent (handled by action1); subscription2 listens for plain
     * RxBusEvent.
     */
    private Subscription subscription;
    private Subscription subscription2;
    private PopupWindow popupBigPhoto;
    /**
     * 逆地理编码对象
     */
    private GeocodeSearch geocodeSearch;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,container,false);
        defaultDeviceInfoByUserIdApi = new DefaultDeviceInfoByUserIdApi();
        gson = new Gson();
        // The cast needs the hosting activity to be an RxAppCompatActivity. Responses come back to
        // this fragment's onNext and onError.
        manager = new HttpManager(this,(RxAppCompatActivity)getActivity());
        // The message is queued rather than run now, so the first poll runs after onCreateView
        // returns and the views are bound. Together with the direct request below, two requests go
        // out at start.
        mMessageHandler.sendEmptyMessage(0);

         subscription=RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe(action1);

        tipDialogView=new TipDialogView(getActivity(),true,true);
        Map map = new HashMap();
        // The request body is the JSON object {"id": <stored user id>}.
        map.put("id", SPUtils.get("userid","").toString());
        defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
        manager.doHttpDeal(defaultDeviceInfoByUserIdApi);

        geocodeSearch = new GeocodeSearch(getActivity());
        // Reverse-geocode answers come back to onRegeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);
      // Binding happens after the field-independent setup, and before any callback that touches
      // views can run on the main thread.
      unbinder= ButterKnife.bind(this,view);
        subscription2=RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent event) {
                // Only "refresh" is handled here; action1 separately handles "refresh" and
                // "shuaxin" arriving as RxBusMapEvent.
                if(event.getId().equals("refresh")){
                    Map map = new HashMap();
                    map.put("id", SPUtils.get("userid","").toString());
                    defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(defaultDeviceInfoByUserIdApi);
                }
            }
        });
        View popView = getLayoutInflater().inflate(R.layout.view_pop, null);

        popupBigPhoto = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupBigPhoto.setOutsideTouchable(true);
        popupBigPhoto.setOnDismissListener(this);

        return view;
    }

    @OnClick({R.id.tv_pingfengdes,R.id.tv_yugu,R.id.tv_chongdiandes,R.id.relative_weizhi,R.id.linear_scan,R.id.linear_bottom,R.id.linear_youhua, R.id.linear_yugu,R.id.circle_progress_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chongdiandes:


                // The dialog is shown first and the text set afterwards, so the same dialog
                // instance carries whichever message was tapped last.
                tipDialogView.show();
                tipDialogView.setTvMessage("通过电池唯一识别号，记录当前电池充电次数。合理的减少设备的充电次数，可适当提供电池的使用寿命。");

            break;
            case R.id.tv_pingfengdes:
                tipDialogView.show();
                // The score bands in this text match the grading thresholds applied in onNext.
                tipDialogView.setTvMessage("通过电池唯一识别号，记录电池的正常使用衰老程度及不良使用行为，综合进行量化评估出电池健康分数。电池健康分数参考：优【90~100分】、良【80~90分】、中【70~80分】、差【70分以下】");
                break;

            case R.id.tv_yugu:
                tipDialogView.show();
                tipDialogView.setTvMessage("根据车辆载重、环境温度以及以往骑行习惯等数据分析，准确的预估续航里程");
                break;
            case R.id.circle_progress_bar:
                // Reads homeBean.getData(), so it needs a response with data. onNext makes this
                // view visible only in that case. "j" is the longitude field, "w" the latitude
                // field, and the device id is sent as a string.
                startActivity(new Intent(getActivity(), ConfigureDetailsActivity.class).putExtra("bean", homeBean.getData()).putExtra("tag","1").putExtra("add",tvAddress.getText().toString()).putExtra("j",homeBean.getData().getGpsJ()).putExtra("w", homeBean.getData().getGpsW()).putExtra("id",homeBean.getData().getDeviceId()+""));
                break;
            case R.id.linear_bottom:
                startActivity(new Intent(getActivity(), BindingActivity.class));

                break;
            case R.id.linear_scan:
                startActivity(new Intent(getActivity(), BindingActivity.class));
                break;
            case R.id.relative_weizhi:
                // Passes the address text with its "设备位置：" prefix, plus the same coordinates and
                // device id as the progress-circle click.
                startActivity(new Intent(getActivity(), MapActivity.class).putExtra("add",tvAddress.getText().toString()).putExtra("j",homeBean.getData().getGpsJ()).putExtra("w", homeBean.getData().getGpsW()).putExtra("id",homeBean.getData().getDeviceId()+""));
                break;
            case R.id.linear_youhua:
                startActivity(new Intent(getActivity(), BatteryBetterActivity.class));
                break;
            case R.id.linear_yugu:
                startActivity(new Intent(getActivity(), TipActivity.class));
                break;
            default:
                break;
        }
    }
    @SuppressLint("NewApi")
    private void showPopupWindow(View view, String msg){
        View popView = getLayoutInflater().inflate(R.layout.view_pop, null);

        popupBigPhoto = new PopupWindow(popView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupBigPhoto.setContentView(popView);
        TextView tv = popView.findViewById(R.id.text);
        tv.setText(msg);
        popupBigPhoto.showAsDropDown(view,-34,10,Gravity.BOTTOM);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unsubscribes both bus listeners so that events arriving after the view is gone do not
        // reach unbound views. The polling stops with the view; onCreateView starts it again.
        if(!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if(subscription2!=null&&!subscription2.isUnsubscribed()){
            subscription2.unsubscribe();
        }
        mMessageHandler.removeMessages(0);
    }

    private void showDialog(String msg){
        AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Created with the fragment, so it exists before onCreateView subscribes it.
     */
    Action1<RxBusMapEvent> action1=new Action1<RxBusMapEvent>() {
        @Override
        public void call(RxBusMapEvent event) {
            if(event.getId().equals("weizhi")){
                // Sets up weather for the event's "city" and shows its "dis" text as the location
                // label.
                HeWeatherConfig.init("YOUR_HEWEATHER_KEY", event.getMap().get("city"));
                tvDingwei.setText(event.getMap().get("dis"));
                // Styles the weather strip as right-aligned black temperature, icon and condition,
                // with no background or stroke.
                horizonView.setDefaultBack(false);
                horizonView.setStroke(0,Color.WHITE,0,Color.WHITE);
                horizonView.addTemp(14, Color.BLACK);
                horizonView.addWeatherIcon(14);
                horizonView.addCond(14, Color.BLACK);
                horizonView.setViewGravity("right");
                horizonView.setViewPadding(10,10,10,10);
                horizonView.show();

            }
            // "shuaxin" and "refresh" both resend the same device request; the response is handled
            // in onNext like a poll.
            if(event.getId().equals("shuaxin")){
                Map map = new HashMap();
                map.put("id", SPUtils.get("userid","").toString());
                defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
                manager.doHttpDeal(defaultDeviceInfoByUserIdApi);

            }
            if(event.getId().equals("refresh")){
                Map map = new HashMap();
                map.put("id", SPUtils.get("userid","").toString());
                defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
                manager.doHttpDeal(defaultDeviceInfoByUserIdApi);
            }
        }
    };
    @Override
    public void onError(ApiException e, String method) {

    }

    @Override
    public void onNext(String result, String method) {
        // Only the response for this request's method updates the screen, and only while its view
        // exists.
        if(getView()!=null&&method.equals(defaultDeviceInfoByUserIdApi.getMethod())){
            // Each response replaces homeBean, so clicks always use the newest data.
            homeBean = gson.fromJson(result, HomeBean.class);
            if(homeBean.getData()!=null){
                linearContain.setVisibility(View.VISIBLE);
                linearContain2.setVisibility(View.VISIBLE);
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.VISIBLE);
                relativeWeizhi.setVisibility(View.VISIBLE);
                linearEmpty.setVisibility(View.GONE);
                linearBottom.setVisibility(View.GONE);
                circleProgressBar.setVisibility(View.VISIBLE);
                // The (int) casts drop any fractional part, e.g. a level of 87.9 shows as 87.
                circleProgressBar.setValue((int)homeBean.getData().getElectricQuantity());
                circleProgressBar.setUnit(homeBean.getData().getTempBattery()+"°C");
                // Zero range after truncation shows "学习中" in green; a value such as 0.6 also
                // counts as zero. Any other value is shown in full, e.g. "12.5KM".
                if((int)homeBean.getData().getAvailableMileage()==0){
                    tvLicheng.setText("学习中");
                    tvLicheng.setTextColor(Color.parseColor("#20C468"));
                }else{
                    tvLicheng.setText(homeBean.getData().getAvailableMileage()+"KM");
                    tvLicheng.setTextColor(Color.parseColor("#262626"));
                    tvLicheng.setOnClickListener(null);
                }
                // Health grades: below 70 is 差, 70 up to 80 is 中, 80 up to 90 is 良, and 90 to 100
                // is 优. For example, 85 becomes 良. A value above 100 matches no branch and leaves
                // the previous text.
                if(homeBean.getData().getHealthyPercentage()<70){
                    tvPingfeng.setText("差");
                    tvPingfeng.setTextColor(Color.parseColor("#fe5b3b"));
                }else if(homeBean.getData().getHealthyPercentage()>=70&&homeBean.getData().getHealthyPercentage()<80){
                    tvPingfeng.setText("中");
                    tvPingfeng.setTextColor(Color.parseColor("#f89d3a"));
                }else if(homeBean.getData().getHealthyPercentage()>=80&&homeBean.getData().getHealthyPercentage()<90){
                    tvPingfeng.setText("良");
                    tvPingfeng.setTextColor(Color.parseColor("#f89d3a"));
                }else if(homeBean.getData().getHealthyPercentage()>=90&&homeBean.getData().getHealthyPercentage()<=100){
                    tvPingfeng.setText("优");
                    tvPingfeng.setTextColor(Color.parseColor("#20C468"));
                }
                // Shows the charge cycle count with the "次" suffix.
                tvLianjie.setText(homeBean.getData().getChargeCycle()+"次");

                // gpsW is used as latitude and gpsJ as longitude. The raw GPS fix is converted
                // into AMap's coordinate system before the lookup.
                LatLng latLng=new LatLng(homeBean.getData().getGpsW(),homeBean.getData().getGpsJ());
                CoordinateConverter converter  = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(latLng);
                LatLng desLatLng = converter.convert();
                LatLonPoint latLonPoint = new LatLonPoint(desLatLng.latitude,desLatLng.longitude);
                // Looks up an address within 500 metres of the converted point. The answer arrives
                // later in onRegeocodeSearched, so tvAddress may still hold an older address
                // meanwhile.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);


            }else{
                // No device data: hide every device panel and show the empty view and the bottom
                // entry that opens BindingActivity.
                linearContain.setVisibility(View.GONE);
                linearContain2.setVisibility(View.GONE);
                circleProgressBar.setVisibility(View.GONE);
                relativeWeizhi.setVisibility(View.GONE);
                vLine1.setVisibility(View.GONE);
                vLine2.setVisibility(View.GONE);
                linearEmpty.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);

            }


        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Runs asynchronously after each successful poll. The click handlers read this text back
        // with its "设备位置：" prefix included. A failed search (any code but 1000) has no result.
        if(i!=1000){
            return;
        }
        final String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        Log.e("tag","+++++++"+address);
        tvAddress.setText("设备位置："+address);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void initImmersionBar() {
        // The bound "view" field serves as the status-bar placeholder. The local "view" in
        // onCreateView is a different variable.
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment.
     */
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Clearing any pending poll first keeps a single 10-second chain, even if
                    // message 0 is sent again while one is queued.
                    removeMessages(0);
                    Map map = new HashMap();
                    map.put("id", SPUtils.get("userid","").toString());
                    defaultDeviceInfoByUserIdApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(defaultDeviceInfoByUserIdApi);
                    // Reschedules itself, so polling continues until message 0 is removed in
                    // onDestroyView or message 1 arrives.
                    sendEmptyMessageDelayed(0, 10*1000);
                    break;
                case 1:
                    // Message 1 cancels the pending poll and does not reschedule it.
                    removeMessages(0);
                    break;

            }
        }
    };
}
