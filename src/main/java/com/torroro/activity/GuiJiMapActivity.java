/*
 * Shows one recorded ride on an AMap map. Summary figures come from the launching intent, and the
 * track is fetched through HttpManager by ride id. onCreate fills the summary labels and sends the
 * request; onNext parses the reply into gpsForGuijiBean, sets the start, end and time labels,
 * places start and end markers and draws the polyline. The share button screenshots the map into
 * shareMapDialogView, whose share callback hands the picture to shareDialogView. The activity
 * forwards onCreate, onResume, onPause and onDestroy to the MapView.
 */
package com.torroro.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.api.GetRidingGpsHistoryApi;
import com.torroro.bean.GpsForGuijiBean;
import com.torroro.view.ShareDialogView;
import com.torroro.view.ShareMapDialogView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuiJiMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;

    private HttpManager manager;
    private GetRidingGpsHistoryApi getRidingGpsHistoryApi;
    private Gson gson;
    private GeocodeSearch geocodeSearch;
    private ShareMapDialogView shareMapDialogView;

    private ShareDialogView shareDialogView;
    private GpsForGuijiBean gpsForGuijiBean;

    /**
     * Track points in drawing order, appended in onNext and handed as a whole to addPolyline.
     */
    List<LatLng> latLngs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gui_ji_map);
        ButterKnife.bind(this);
        gson = new Gson();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        manager = new HttpManager(this, this);
        getRidingGpsHistoryApi = new GetRidingGpsHistoryApi();
        shareMapDialogView = new ShareMapDialogView(this, true, true);
        shareDialogView = new ShareDialogView(this, true, true);
        // A share tap on the map card passes its bitmap here, which opens the general share dialog
        // with it; this callback is the only link between the two dialogs.
        shareMapDialogView.setOnShareClick(new ShareMapDialogView.OnShareClick() {
            @Override
            public void onclick(Bitmap bitmap) {
                shareDialogView.setBitmap(bitmap);
                shareDialogView.show();
            }
        });
        map.getMap().getUiSettings().setZoomControlsEnabled(false);//隐藏放大缩小按钮
        // MapView needs the activity's lifecycle calls forwarded, starting with onCreate and the
        // saved state; onResume, onPause and onDestroy below complete the set.
        map.onCreate(savedInstanceState);
        // Intent extras are joined by string concatenation, so a missing date or week shows as the
        // text null, e.g. "null   null" for the date line; mileage and averageVelocity behave the
        // same.
        tvDate.setText(getIntent().getStringExtra("date") + "   " + getIntent().getStringExtra("week"));
        tvKm.setText(getIntent().getStringExtra("mileage") + "KM");
        tvShijian.setText(getIntent().getStringExtra("useTime"));
        tvSpeed.setText(getIntent().getStringExtra("averageVelocity") + "km/h");
        // This local HashMap shadows the MapView field named map for the rest of onCreate; Gson
        // turns it into a JSON object with one key, id, holding the id extra.
        Map map = new HashMap();
        map.put("id", getIntent().getStringExtra("id"));
        getRidingGpsHistoryApi.setAll(gson.toJson(map));
        manager.doHttpDeal(getRidingGpsHistoryApi);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Responses are told apart by method name; only the track request is handled here, and
        // anything else is left to super.onNext.
        if (method.equals(getRidingGpsHistoryApi.getMethod())) {
            gpsForGuijiBean = gson.fromJson(resulte, GpsForGuijiBean.class);
            // An empty track leaves the map and the start, end and time labels untouched, but
            // gpsForGuijiBean is already set, so the share button still opens the card.
            if (gpsForGuijiBean.getData().getGpsList().size() == 0) {
                return;
            }
            tvTime.setText(gpsForGuijiBean.getData().getTime());
            tvQidian.setText(gpsForGuijiBean.getData().getFirstGps());
            tvZhongdian.setText(gpsForGuijiBean.getData().getLastGps());
            //以第一个点为中心画地图
            LatLng latLng = new LatLng(gpsForGuijiBean.getData().getGpsList().get(0).getGPS_W(), gpsForGuijiBean.getData().getGpsList().get(0).getGPS_J());
            // getGPS_W goes in as latitude and getGPS_J as longitude, since LatLng takes
            // (latitude, longitude). latLng is the first point and latLngs2 the last; with a
            // single point they coincide.
            LatLng latLngs2 = new LatLng(gpsForGuijiBean.getData().getGpsList().get(gpsForGuijiBean.getData().getGpsList().size() - 1).getGPS_W(), gpsForGuijiBean.getData().getGpsList().get(gpsForGuijiBean.getData().getGpsList().size() - 1).getGPS_J());

            AMapOptions aMapOptions = new AMapOptions();
            aMapOptions.camera(new CameraPosition(latLng, 10, 0, 0));
            map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            //画起点和终点
            MarkerOptions markerOptions2 = new MarkerOptions();
            // The start marker uses the qidian image and the end marker below uses the zhongdian
            // image; both bitmaps are decoded from resources on each handled response.
            markerOptions2.position(latLng);
            markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.qidian)));
            map.getMap().addMarker(markerOptions2);

            //画起点和终点
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLngs2);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.zhongdian)));
            map.getMap().addMarker(markerOptions);

            // Every point, first to last, is appended to latLngs, so the line runs through both
            // markers.
            for (int i = 0; i < gpsForGuijiBean.getData().getGpsList().size(); i++) {
                LatLng latLng1 = new LatLng(gpsForGuijiBean.getData().getGpsList().get(i).getGPS_W(), gpsForGuijiBean.getData().getGpsList().get(i).getGPS_J());
                latLngs.add(latLng1);
            }

            // Line width is 10, and the colour is opaque, alpha 255 with RGB 29, 140, 255.
            map.getMap().addPolyline(new PolylineOptions()
                    .addAll(latLngs).width(10).color(Color.argb(255, 29, 140, 255)));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Replaces the start label set in onNext with the formatted address of the reverse-geocode
        // result.
        String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        tvQidian.setText(addressName);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // gpsForGuijiBean is assigned only in onNext, so the card waits for the track.
                if (gpsForGuijiBean == null) {
                    return;
                }
                // The screenshot arrives through a callback, so the dialog below is filled and
                // shown before any image is set. The two-argument callback calls setIM when the
                // bitmap comes back, and a null bitmap leaves the dialog without an image.
                map.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        if (null == bitmap) {
                            return;
                        }

                        shareMapDialogView.setIM(bitmap);
                    }

                });
                // The share data mixes intent extras with the time and power fields of the parsed
                // track, all under fixed string keys.
                Map data = new HashMap();
                data.put("date", getIntent().getStringExtra("date") );
                data.put("time", gpsForGuijiBean.getData().getTime());
                data.put("power", gpsForGuijiBean.getData().getPower());
                data.put("useTime", getIntent().getStringExtra("useTime"));
                data.put("mileage", getIntent().getStringExtra("mileage"));
                data.put("averageVelocity", getIntent().getStringExtra("averageVelocity"));
                shareMapDialogView.setData(data);
                shareMapDialogView.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }
}
