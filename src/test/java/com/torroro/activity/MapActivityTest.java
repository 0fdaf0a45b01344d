/*
 * Tests the device map screen, opened with an address, the longitude in "j", the latitude in "w"
 * and the device id. It shows one marker at those coordinates with the address as its snippet. 导航
 * opens a dialog listing three map apps; a chosen app's route is opened only when its package is
 * installed, and otherwise a toast asks for a map app. navigate drives the dialog through its Amap
 * row.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.torroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** O6 the device's place: the marker with its address, and navigation in an installed map app. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends OlderTestSupport {

    /** Taps 导航 and then the dialog's Amap row. */
    private static Dialog navigate(Activity map) {
        tap(map, R.id.tv_daohang);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog lists the three map apps in this order.
        assertEquals("[高德地图, 百度地图, 腾讯地图]", texts(dialog.getWindow().getDecorView()).toString());
        // The tv_title row is the Amap entry.
        tap(dialog.findViewById(R.id.tv_title));
        // The dialog closes after a choice whether or not the app is installed.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void markerAtThePlaceAndNavigationOpensAnInstalledMapApp() throws Exception {
        Activity map = open(MapActivity.class, new Intent().putExtra("add", "深圳市南山区科技园")
                .putExtra("j", 113.9347).putExtra("w", 22.5405).putExtra("id", DEVICE), R.id.map);
        assertEquals("深圳市南山区科技园", text(map, R.id.tv_address));
        List<Marker> shown = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, shown.size());
        // A delta of zero means the marker keeps the passed coordinates exactly.
        assertEquals(22.5405, shown.get(0).getPosition().latitude, 0);
        assertEquals(113.9347, shown.get(0).getPosition().longitude, 0);
        assertEquals("深圳市南山区科技园", shown.get(0).getSnippet());

        // No map app installed: the dialog asks for one and closes.
        navigate(map);
        assertEquals("请安装地图应用", toast());
        // Without the app nothing is started.
        assertNull(shadowOf(map).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under Amap's name is enough for the screen to treat Amap as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        navigate(map);
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route Uri carries the destination latitude, longitude and address name.
        assertEquals("androidamap://route?sourceApplication={你的应用名称}&dlat=22.5405&dlon=113.9347"
                + "&dname=深圳市南山区科技园&dev=0&m=0&t=0", route.getData().toString());

        // Baidu's map is not installed: its row asks for it as well.
        ShadowToast.reset();
        tap(map, R.id.tv_daohang);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu));
        assertEquals("请安装地图应用", toast());
        assertNull(shadowOf(map).getNextStartedActivity());
    }
}
