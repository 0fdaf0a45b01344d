/*
 * Offers a bottom dialog that starts directions to a stored destination in one of three map apps.
 * setData stores latitude, longitude and a description. A tap on one of the three buttons scans
 * the installed packages. If the matching app is present, it puts the coordinates and destination
 * into a map, turns that into the app's URI scheme and starts it. The dialog then closes whether
 * or not an app was launched, and each launcher swallows any exception, so a failed start shows
 * nothing.
 */
package com.torroro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.R;
import com.torroro.nernjet.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaohangDialogView extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_baidu)
    TextView tvBaidu;
    @BindView(R.id.tv_tengxun)
    TextView tvTengxun;
    //目的地纬度
    private double lat;
    //目的地经度
    private double lng;
    //目的地描述
    private String address;
    private Context context;
    private View view;
    private boolean iscancelable, isBackCancelable;
    private TextView mTvTitle;
    public DaohangDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);

        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        // Binding in the constructor wires all three buttons before the dialog is shown.
        View inflate = View.inflate(context, R.layout.dialog_daohang, null);
        getWindow().setContentView(inflate);
        ButterKnife.bind(this, inflate);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(iscancelable);//是否允许返回键关闭弹窗
        // setCanceledOnTouchOutside(true) forces the dialog to be cancelable, so the back key
        // closes it even if the second argument was false.
        setCanceledOnTouchOutside(isBackCancelable);//是否允许点击Dialog以外的区域关闭弹窗
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);

    }

    private void inView() {


    }

    /**
     * 高德地图坐标系
     */
    private static final String GCJO2_LAT ="gd_lat";
    /**
     * Keys shared by onViewClicked and the three launchers: the coordinates are stored as Double
     * values and the destination as a String.
     */
    private static final String GCJO2_LNG ="gd_lng";
    /**
     * 终点
     */
    private static final String DESTINATION ="destination";
    /**
     * 百度地图app包名
     */
    public static final  String BAIDUMAP_PACKAGENAME="com.baidu.BaiduMap";
    /**
     * 高德地图app包名
     */
    public static final  String AUTONAVI_PACKAGENAME="com.autonavi.minimap";
    /**
     * 腾讯地图
     */
    public static final  String QQMAP_PACKAGENAME="com.tencent.map";
    /**
     * 检测可用的地图是否安装
     */
    private static final String[] MAP_PACKAGES = {BAIDUMAP_PACKAGENAME, AUTONAVI_PACKAGENAME, QQMAP_PACKAGENAME};

    /**
     * 检查app是否安装
     */
    public List<String> checkInstalledPackage(String... packages) {
        // Gets every installed package, then for each requested name looks for installed packages
        // whose name contains it.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        // l is the number of names asked for; as soon as the result holds that many entries, the
        // scan returns early.
        int l = packages.length;
        List<String> availables = new ArrayList<>();
        if (installedPackages != null && installedPackages.size() > 0) {
            for (String infoPackage : packages) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    if (installedPackages.get(i).packageName.contains(infoPackage)) {
                        // A name is added each time it matches, so it can appear more than once if
                        // several installed package names contain it.
                        availables.add(infoPackage);
                        if (availables.size() == l) {
                            return availables;
                        }
                    }
                }
            }
        }
        // With no installed packages or no matches, this returns an empty list rather than null.
        return availables;
    }

    /**
     * 跳转到百度地图
     * @param context
     * @param params
     */
    private static void invokeBaiDuMap(Context context, Map params) {
        try {
            // The Double values concatenate in Java's decimal form, e.g. lat 39.9, lng 116.4 and
            // destination A give location=39.9,116.4&name=A. coord_type=gcj02 marks the
            // coordinates as GCJ-02.
            Uri uri = Uri.parse("baidumap://map/geocoder?location="+params.get(GCJO2_LAT)+","+params.get(GCJO2_LNG)+"&name="+params.get(DESTINATION)+"&coord_type=gcj02");
            Intent intent = new Intent();
            // Setting the package sends the intent only to that app.
            intent.setPackage(BAIDUMAP_PACKAGENAME);
            intent.setData(uri);
            // An exception here, such as no activity for the intent, is caught below and ignored.
            context.startActivity(intent); // 启动调用
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到高德地图导航
     * @param context
     * @param params
     */
    private static void invokeAuToNaveMap(Context context, Map params) {
        try {
            Uri uri = Uri.parse("androidamap://route?sourceApplication={你的应用名称}&dlat="+params.get(GCJO2_LAT)+"&dlon="+params.get(GCJO2_LNG)+"&dname="+params.get(DESTINATION)+"&dev=0&m=0&t=0");
            // A VIEW intent with the default category lets the system choose the handler for the
            // androidamap scheme; dlat and dlon carry the coordinates.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent); // 启动调用
        } catch (Exception e) {
        }
    }
    /**
     * 跳转腾讯地图导航
     * @param context
     * @param params
     */
    private static void invokeQQMap(Context context, Map params) {
        try {
            // Destination text comes first here and tocoord follows as lat,lng, e.g.
            // to=A&tocoord=39.9,116.4.
            Uri uri=Uri.parse("qqmap://map/routeplan?type=drive&to="+params.get(DESTINATION)+"&tocoord="+params.get(GCJO2_LAT)+","+params.get(GCJO2_LNG)+"&referer={你的应用名称}");
            Intent intent=new Intent();
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
    @butterknife.OnClick({R.id.tv_title, R.id.tv_baidu, R.id.tv_tengxun})
    public void onViewClicked(View view) {
        // Each button checks that the app it opens is installed, and asks for one when it is not.
        List<String> list = checkInstalledPackage(MAP_PACKAGES);
        switch (view.getId()) {
            // The tv_title view acts as the button for the autonavi package.
            case R.id.tv_title:
                if (!list.contains(AUTONAVI_PACKAGENAME)) {
                    Utils.showToast(context, "请安装地图应用");
                }else {
                    Map params = new HashMap();
                    params.put(GCJO2_LAT, lat);
                    params.put(GCJO2_LNG, lng);
                    params.put(DESTINATION, address);
                    invokeAuToNaveMap(context, params);
                }
                // Dismiss runs in both branches, so when the app is missing the user is left with
                // only the toast.
                dismiss();
                break;
            case R.id.tv_baidu:
                if (!list.contains(BAIDUMAP_PACKAGENAME)) {
                    Utils.showToast(context, "请安装地图应用");
                }else {
                    Map params1 = new HashMap();
                    params1.put(GCJO2_LAT, lat);
                    params1.put(GCJO2_LNG, lng);
                    params1.put(DESTINATION, address);
                    invokeBaiDuMap(context, params1);
                }
                dismiss();
                break;
            case R.id.tv_tengxun:
                if (!list.contains(QQMAP_PACKAGENAME)) {
                    Utils.showToast(context, "请安装地图应用");
                }else {
                    Map params2 = new HashMap();
                    params2.put(GCJO2_LAT, lat);
                    params2.put(GCJO2_LNG, lng);
                    params2.put(DESTINATION, address);
                    invokeQQMap(context, params2);
                }
                dismiss();
                break;
        }
    }

    /**
     * Must run before a tap. Otherwise lat and lng stay 0.0 and address stays null, which end up
     * in the URI as 0.0 and null.
     */
    public void setData(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public OnClick onClick;

    public interface OnClick {
        void getMac(String mac);
    }

    public void setOnConnectDevice(OnClick onClick) {
        this.onClick = onClick;
    }



}
