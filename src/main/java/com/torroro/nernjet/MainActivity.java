/*
 * Hosts the app's three-page main screen and, at start-up, gets one location fix and uploads it.
 * onCreate wires the bottom tabs and a ViewPager and subscribes to RxBus events. It then either
 * asks for location and phone-state permissions or starts the fix directly. A successful fix is
 * sent as JSON through CombinApi, whose responses come back to onNext. Tab taps move the pager,
 * and the pager's page-change callback recolors the tabs, so the highlight follows both taps and
 * swipes. updateDiy runs a version check against the update server and shows a dialog when the
 * server's version is higher.
 */
package com.torroro.nernjet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.http.OkGoUpdateHttpUtil;
import com.torroro.nernjet.Adapter.MyFragmentPagerAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.CProgressDialogUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.UpdateBean;
import com.torroro.nernjet.fragment.EquipmentFragment;
import com.torroro.nernjet.fragment.NewHomeFragment;
import com.torroro.nernjet.fragment.PersonalFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the click listener for the three tab containers and as the HttpOnNextListener that
 * CombinApi reports results to.
 */
public class MainActivity extends RxAppCompatActivity implements View.OnClickListener,HttpOnNextListener {
    private RelativeLayout rl_home;
    private RelativeLayout rl_task;
    private RelativeLayout rl_mine;
    private TextView tv_home;
    private TextView tv_equipment;
    private TextView tv_personalcenter;
    private ImageView iv_home;
    private ImageView iv_task;
    private ImageView iv_mine;
    private ArrayList<Fragment> fragmentList;
    private ViewPager viewPager;
    private Subscription rxSbscription;
    /**
     * Set to this activity in onCreate; tabSwitch reads resources through it and updateDiy casts
     * it to Activity for the update and progress dialogs.
     */
    private Context context;
    /**
     * Created in onCreate with this activity as both context and result listener, so its responses
     * arrive in onNext and onError.
     */
    private CombinApi api;
    /**
     * Assigned in onCreate before any fix is requested; the location listener and the update JSON
     * parser both use it, so it must be set by the time either runs.
     */
    private Gson gson;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    // Request code for the location / phone state permission request
    private final static int BAIDU_READ_PHONE_STATE =100;

    /**
     * Receives the fix started by getdingwei; on success it posts longitude as locationX and
     * latitude as locationY, and it logs the error code whether or not the fix succeeded.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener(){


        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation){
                // Error code 0 means the location fix succeeded
                if(amapLocation.getErrorCode() == 0){
                    // Values become strings by concatenation, so a longitude of 121.47 is stored
                    // as "121.47" and the map serializes to a JSON object with two string fields.
                    Map<String, String> m =new HashMap<>();

                    m.put("locationX", amapLocation.getLongitude()+"");
                    m.put("locationY", amapLocation.getLatitude()+"");


                    // The upload goes through the api field, so onCreate must create api before a
                    // fix can arrive.
                    api.postlocationSave(gson.toJson(m));
                    Log.e("TAG","\u7ecf\u5ea6\uff1a"+amapLocation.getLongitude()+"\u7ef4\u5ea6"+amapLocation.getLatitude()+"\u5730\u5740\uff1a"+amapLocation.getAddress());



                }
                Log.e("TAG", "\u5b9a\u4f4d\u9519\u8bef\u7801\uff1a" + amapLocation.getErrorCode());

            }
        }
    };

    /**
     * Lets other screens post an RxBus event with id "resume2" to bring the pager back to the
     * first page.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("resume2")) {
                viewPager.setCurrentItem(0);
            }
        }
    };
    /**
     * Time in ms of the last back press that showed the exit prompt; 0 means there has been none
     * yet.
     */
    private long exitTime = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        api = new CombinApi(this, this);
        initView();
        InitViewPager();
        // The subscription is kept so onDestroy can release it; otherwise action1 would keep
        // calling into this activity's pager after it is gone.
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
        gson = new Gson();

        // From API 23 on, showContacts starts the fix when the permissions are already granted,
        // else asks for them and the fix starts from onRequestPermissionsResult. Below 23, it
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        }else {
            getdingwei();

        }
        // isOpen is false only when both the GPS and network providers are off.
        boolean isOpen = isGpsEnable(this);
        if (!isOpen) {
            // Open the system location settings
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Uses request code 1; onActivityResult only calls super, so returning from settings
            // does not restart the fix.
            startActivityForResult(intent, 1);
        }


        // Logs the signing-certificate fingerprint built by sHA1, which is null if it could not be
        // computed.
        Log.e("TAG", "onCreate: "+sHA1(MainActivity.this) );

    }
    /**
     * Returns true when either provider is enabled. For example, GPS off and network on gives
     * true, and only both off gives false.
     */
    public static final boolean isGpsEnable(Context context) {
        LocationManager locationManager =((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void initLocation(){
        locationClient = new AMapLocationClient(getApplicationContext());

        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();

    }

    // Requests a single high-accuracy location fix; the result is uploaded by mAMapLocationListener
    private void getdingwei() {

        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode makes the client deliver a single fix, so each call leads to at most one
        // upload.
        mOption.setOnceLocation(true);

        // Each call makes a new client, kept only in this local variable.
        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());

        mLocationClient.setLocationOption(mOption);

        mLocationClient.setLocationListener(mAMapLocationListener);

        mLocationClient.startLocation();

    }

    /**
     * Builds the SHA-1 fingerprint of the app's first signing certificate as uppercase hex pairs
     * joined by colons. It returns null if the package lookup or the digest algorithm lookup
     * fails.
     */
    public static String sHA1(Context context) {

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit values. For example, byte 0x0A gives "a", which is uppercased
                // to "A" and padded to "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon. A 20-byte digest gives 20 pairs and 19 colons, 59
            // characters in all.
            return result.substring(0, result.length()-1);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a high-accuracy, single-fix option with a 30000 ms network timeout, a 2000 ms
     * interval, address lookup and cached results allowed.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is called on the class rather than on mOption, so the protocol is
        // not part of the returned option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * Starts the fix when coarse location, fine location and phone state are all granted. If any
     * one is missing, it shows a toast and requests all three under BAIDU_READ_PHONE_STATE. The
     * fix then waits for onRequestPermissionsResult.
     */
    public void showContacts() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED||ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "\u6ca1\u6709\u6743\u9650,\u8bf7\u624b\u52a8\u5f00\u542f\u5b9a\u4f4d\u6743\u9650", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);

        } else {
            getdingwei();
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // grantResults follows the request order, so the first entry is coarse location
                // and it alone decides whether the fix starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getdingwei();

                } else {
                    // Permission Denied
                    Toast.makeText(getApplicationContext(), "\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5f00\u542f", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the update server by POST with an empty parameter map. The library calls onBefore and
     * onAfter around the request to show and hide a progress dialog, parseJson to read the reply,
     * and hasNewApp to show the update dialog.
     */
    public void updateDiy() {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, String> params = new HashMap<>();

        new UpdateAppManager
                .Builder()
                .setActivity((Activity) context)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setUpdateUrl("https://api.example/edition/queryNewEdition")
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setThemeColor(getResources().getColor(R.color.circolor1))
                .setPost(true)
                .setParams(params)
                .setTopPic(R.mipmap.top_3)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {

                    /**
                     * Parses the server response into an {@link UpdateAppBean}.
                     *
                     * @param json response from the server
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {

                        Log.e("Tag", "parseJson: " + json);
                        UpdateBean bean = new UpdateBean();
                        UpdateBean.DataBean listbean =new UpdateBean.DataBean();
                        // The reply is read as a data list whose entries carry system,
                        // versionName, number and url.
                        bean = gson.fromJson(json, UpdateBean.class);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        JSONObject jsonObject = null;
                        try {

                            jsonObject = new JSONObject(json);
                            // If several entries have system "Android", the last one wins.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bean.getData().get(i).getSystem().equals("Android")) {
                                    listbean = bean.getData().get(i);
                                }
                            }

                            // An update is offered when the server's version is newer than the installed one
                            String isFlag;
                            // versionName is parsed as an integer and compared with the installed
                            // version code. With installed 5, server "6" gives "Yes" and server
                            // "5" gives "No".
                            if (Utils.getVersionCode(context) < Integer.valueOf(listbean.getVersionName().toString())) {
                                isFlag = "Yes";
                            } else {
                                isFlag = "No";
                            }

                            Utils.getVersionCode(context);
                            // number is passed as the new version and url as the APK file address.
                            updateAppBean
                                    .setUpdate(isFlag)
                                    .setNewVersion(listbean.getNumber())
                                    .setApkFileUrl(listbean.getUrl().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {
                        CProgressDialogUtils.showProgressDialog((Activity) context);
                    }

                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog((Activity) context);
                    }

                    @Override
                    public void noNewApp(String error) {

                    }
                });
    }

    /**
     * Looks up the three tab containers, labels and icons; the containers get this activity as
     * click listener, handled in onClick.
     */
    private void initView() {
        rl_home = (RelativeLayout) findViewById(R.id.rl_home);
        rl_task = (RelativeLayout) findViewById(R.id.rl_task);
        rl_mine = (RelativeLayout) findViewById(R.id.rl_mine);

        rl_home.setOnClickListener(this);
        rl_task.setOnClickListener(this);
        rl_mine.setOnClickListener(this);

        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_equipment = (TextView) findViewById(R.id.tv_equipment);
        tv_personalcenter = (TextView) findViewById(R.id.tv_personalcenter);

        iv_home = (ImageView) findViewById(R.id.iv_home);
        iv_task = (ImageView) findViewById(R.id.iv_task);
        iv_mine = (ImageView) findViewById(R.id.iv_mine);
    }

    /**
     * The order of fragmentList sets the page indices: 0 home, 1 equipment, 2 personal. tabSwitch
     * and onClick both depend on this order.
     */
    private void InitViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        fragmentList = new ArrayList<>();

        NewHomeFragment homeFragment = new NewHomeFragment();
        EquipmentFragment equipmentpageFragment = new EquipmentFragment();
        PersonalFragment personalFragment = new PersonalFragment();

        fragmentList.add(homeFragment);
        fragmentList.add(equipmentpageFragment);
        fragmentList.add(personalFragment);

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The selected page drives tabSwitch, so swipes and tab taps both update the highlight.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabSwitch(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive while
        // paging.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Highlights the bottom tab for the selected page.
     */
    @SuppressLint("ResourceAsColor")
    private void tabSwitch(int position) {
        // Each case sets one label blue and its icon to the selected image, and the others grey
        // and normal. Backgrounds stay white in every case, and a position other than 0 to 2
        // changes nothing.
        switch (position) {
            case 0:
                rl_home.setBackgroundResource(R.color.white);
                rl_task.setBackgroundResource(R.color.white);
                rl_mine.setBackgroundResource(R.color.white);

                tv_home.setTextColor(context.getResources().getColor(R.color.textcolor_blue));
                tv_equipment.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_personalcenter.setTextColor(context.getResources().getColor(R.color.textcolor_grey));

                iv_home.setImageResource(R.mipmap.home_selected);
                // The home icon changes through setImageResource while the other two change their
                // background, so each icon must keep the same setter across all cases.
                iv_task.setBackgroundResource(R.mipmap.equipment_normal);
                iv_mine.setBackgroundResource(R.mipmap.personalcenter_normal);

                break;
            case 1:
                rl_home.setBackgroundResource(R.color.white);
                rl_task.setBackgroundResource(R.color.white);
                rl_mine.setBackgroundResource(R.color.white);

                tv_home.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_equipment.setTextColor(context.getResources().getColor(R.color.textcolor_blue));
                tv_personalcenter.setTextColor(context.getResources().getColor(R.color.textcolor_grey));

                iv_home.setImageResource(R.mipmap.home_normal);
                iv_task.setBackgroundResource(R.mipmap.equipment_selected);
                iv_mine.setBackgroundResource(R.mipmap.personalcenter_normal);


                break;
            case 2:
                rl_home.setBackgroundResource(R.color.white);
                rl_task.setBackgroundResource(R.color.white);
                rl_mine.setBackgroundResource(R.color.white);

                tv_home.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_equipment.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_personalcenter.setTextColor(context.getResources().getColor(R.color.textcolor_blue));

                iv_home.setImageResource(R.mipmap.home_normal);
                iv_task.setBackgroundResource(R.mipmap.equipment_normal);
                iv_mine.setBackgroundResource(R.mipmap.personalcenter_selected);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only changes the pager page; the highlight updates through the page-change listener.
        switch (v.getId()) {
            case R.id.rl_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_task:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_mine:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Exits only when back is pressed twice within 2 seconds.
     */
    public void onBackPressed() {
        // Example: with exitTime 0, a press at 10000 ms shows the prompt and stores 10000. A
        // second press at 11500 ms differs by 1500, so the activity finishes and the process
        // exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Utils.showTs("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process after finish, not only this activity.
            System.exit(0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with no enter animation (0) and activity_close for
        // the leaving screen.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rxSbscription is set in onCreate, so it is non-null here; unsubscribing stops RxBus from
        // delivering to action1 after destroy.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    /**
     * Handles only "postnoPasswordLogin" replies, showing msg when success is not "true". A reply
     * that fails to parse leaves jsonObject null and shows nothing. Replies for other methods,
     * including the location upload, are ignored.
     */
    @Override
    public void onNext(String resulte, String method) {
        if (method.equals("postnoPasswordLogin")) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null && !jsonObject.optString("success").equals("true")) {
                Utils.showTs(jsonObject.optString("msg"));
                return;
            }

        }
    }

    @Override
    public void onError(ApiException e, String method) {
    }
}
