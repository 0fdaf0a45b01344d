/*
 * Checks MainActivity's tabs, its location upload and its exit on back. Each tab tap must select
 * its fragment page and tint only that tab's label blue. The GPS fix must reach the logged-in
 * user's record on the server, either after the permission result or at once when the permissions
 * were granted beforehand. The fix comes from a real AMapLocationClient fed simulated GPS
 * locations through the shadow LocationManager. The upload is seen by polling the server's user
 * object for locationX and locationY.
 */
package com.torroro.nernjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.fragment.EquipmentFragment;
import com.torroro.nernjet.fragment.NewHomeFragment;
import com.torroro.nernjet.fragment.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BatteryTestSupport {

    @Test
    public void eachTabShowsItsPageAndIsHighlighted() throws Exception {
        loggedIn("13800000000");
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.vp_main);
        int blue = main.getResources().getColor(R.color.textcolor_blue);
        int[] tabs = {R.id.rl_task, R.id.rl_mine, R.id.rl_home};
        int[] labels = {R.id.tv_equipment, R.id.tv_personalcenter, R.id.tv_home};
        Class<?>[] pages = {EquipmentFragment.class, PersonalFragment.class, NewHomeFragment.class};
        // Tabs are visited in the order equipment, personal, home. On each step the current page
        // must match, and exactly the label at the same index must be blue.
        for (int i = 0; i < 3; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass());
            for (int label : labels) {
                assertEquals(label == labels[i], ((TextView) main.findViewById(label)).getCurrentTextColor() == blue);
            }
        }
    }

    @Test
    public void theLocationFixIsUploadedOnceGranted() throws Exception {
        loggedIn("13800000000");
        MainActivity main = main();
        // The test grants exactly the permissions the screen asked for. It then reports three
        // grants, one per requested permission.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The fix is taken before the callback, so the screen's one-shot request can be answered
        // from a GPS fix under 5 s old.
        AMapLocation fix = gpsFix();
        main.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        JsonObject user = stub.find("users", "name", "13800000000");
        // The upload happens off the main thread, so the test polls the server's user object until
        // the field appears.
        waitFor(() -> user.has("locationX"));
        // locationX holds the longitude and locationY the latitude, compared within 1e-9.
        assertEquals(fix.getLongitude(), user.get("locationX").getAsDouble(), 1e-9);
        assertEquals(fix.getLatitude(), user.get("locationY").getAsDouble(), 1e-9);
    }

    @Test
    public void withThePermissionsGrantedBeforeTheFixIsUploadedAtOnce() throws Exception {
        loggedIn("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The phone has run a while (AMap takes no fix in its first seconds).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AMapLocation fix = gpsFix();
        MainActivity main = main();
        // With everything granted beforehand, the screen asks for nothing and uploads without a
        // permission callback.
        assertNull(shadowOf(main).getLastRequestedPermission());
        JsonObject user = stub.find("users", "name", "13800000000");
        waitFor(() -> user.has("locationX"));
        assertEquals(fix.getLongitude(), user.get("locationX").getAsDouble(), 1e-9);
    }

    /**
     * The phone has a GPS fix: AMap answers a high-accuracy one-shot request from its last GPS
     * fix when that is under 5 s old (its network attempt has no Wi-Fi or cell data here).
     */
    private static AMapLocation gpsFix() throws Exception {
        // Device_Sensors mode with a one-shot request. The listener writes into a one-element
        // array so the lambda can set it.
        AMapLocationClient gps = new AMapLocationClient(RuntimeEnvironment.getApplication());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setOnceLocation(true);
        gps.setLocationOption(option);
        AMapLocation[] fixed = {null};
        gps.setLocationListener(l -> fixed[0] = l);
        gps.startLocation();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Up to 50 simulated GPS locations 200 ms apart, about 10 s in all, until the listener
        // fires. Each fix's elapsed time is i seconds later than the first.
        for (int i = 0; i < 50 && fixed[0] == null; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.28);
            fix.setLongitude(120.15);
            fix.setAltitude(12);
            fix.setAccuracy(5);
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8);
            fix.setExtras(extras);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + i * 1000000000L);
            shadowOf(lm).simulateLocation(fix);
            Thread.sleep(200);
            // Idling the main looper lets the client's callback run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, fixed[0].getErrorCode());
        // The client is destroyed so it stops listening before the screen creates its own.
        gps.onDestroy();
        return fixed[0];
    }

    @Test
    public void backTwiceExits() throws Exception {
        loggedIn("13800000000");
        MainActivity main = main();
        // The first press only toasts and must not finish the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // A second press within 2 s finishes and ends the process; the test refuses the exit.
        SecurityManager before = System.getSecurityManager();
        // The security manager permits everything except exit, which it turns into an exception
        // carrying the status. This lets the test see exit(0) without ending the JVM. The finally
        // block restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish must have run before the exit call.
        assertTrue(main.isFinishing());
    }
}
