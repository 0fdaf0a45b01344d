/*
 * Robolectric tests of binding a battery over Bluetooth. The screen scans, lists the devices it
 * finds in a dialog, connects to the picked one and logs each step of the exchange in lv_list. A
 * bound battery is stored in SPUtils under mac, mcuid, dl and wd, and the screen then finishes.
 * The first test follows that result back to MainActivity's tabs and the server. pick() starts a
 * scan and chooses the second device, lines() reads the step log, and list() reaches the device
 * list in the latest dialog.
 */
package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.torroro.R;
import com.torroro.nernjet.BatteryTestSupport;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.fragment.EquipmentFragment;
import com.torroro.nernjet.view.CircleProgress;
import com.torroro.nernjet.view.PullToRefreshFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingBluetoothActivityTest extends BatteryTestSupport {

    @Test
    public void aPickedBatteryIsBoundAndShownOnTheTabs() throws Exception {
        loggedIn("13900000000");
        bluetooth(true);
        MainActivity main = main();
        main.findViewById(R.id.rl_task).performClick();
        page(main, EquipmentFragment.class, R.id.tv_bind).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BindingBluetoothActivity.class.getName(), started.getComponent().getClassName());
        // The binding screen is built from the intent the device tab started for a result, so
        // receiveResult below can answer that same request.
        ActivityController<BindingBluetoothActivity> screen = Robolectric.buildActivity(BindingBluetoothActivity.class, started).setup();
        Activity binding = screen.get();
        binding.findViewById(R.id.tv_binding).performClick();
        // The dialog is waited on until it lists 2 devices; the one at index 1 is bound and stored
        // as MAC1.
        runUntil(() -> list().getAdapter().getCount() == 2);
        list().getAdapter().getView(1, null, list()).performClick();
        runUntil(binding::isFinishing);
        ListView log = binding.findViewById(R.id.lv_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < log.getAdapter().getCount(); i++) {
            lines.add((String) log.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("开始连接设备", "连接成功", "开始打开设备通知权限", "获取通知权限成功", "获取设备信息",
                "获取设备信息成功", "开始获取电量", "获取电量成功", "电量：80%", "开始获取温度", "获取温度成功", "温度：25°C"), lines);
        // Result code 3 carries an empty dl extra, while the readings themselves, 80 and 25, are
        // kept in SPUtils.
        assertEquals(3, shadowOf(binding).getResultCode());
        assertEquals("", shadowOf(binding).getResultIntent().getStringExtra("dl"));
        assertEquals(MAC1, SPUtils.get("mac", ""));
        assertEquals("0A1B2C3D4E5F6A7B8C9D0001", SPUtils.get("mcuid", ""));
        assertEquals("80", SPUtils.get("dl", ""));
        assertEquals("25", SPUtils.get("wd", ""));
        // Back on the device tab: the home tab shows the bound battery and uploads it, which
        // fills the list.
        shadowOf(main).receiveResult(started, 3, shadowOf(binding).getResultIntent());
        screen.pause().stop().destroy();
        CircleProgress ring = home(main, R.id.circle_progress_bar);
        assertEquals(80, ring.getValue(), 0);
        assertEquals("25°C", ring.getUnit());
        JsonObject battery = stub.find("batteries", "mcuid", "0A1B2C3D4E5F6A7B8C9D0001");
        ListView devices = page(main, EquipmentFragment.class, R.id.pulllayout);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1);
        assertEquals(2, battery.get("appUserId").getAsInt());
        // The timed reconnect now follows it: its count, then a reading a minute later.
        waitFor(() -> "3次".equals(tvnums(main)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        runUntil(() -> "4次".equals(tvnums(main)));
    }

    @Test
    public void pickingTheBatteryAgainMidwayBindsIt() throws Exception {
        bluetooth(true);
        Activity binding = Robolectric.buildActivity(BindingBluetoothActivity.class).setup().get();
        // Picking the same battery again after the device info has arrived must not break the
        // binding: it still finishes with MAC1 stored.
        pick(binding);
        runUntil(() -> lines(binding).contains("获取设备信息成功"));
        pick(binding);
        runUntil(binding::isFinishing);
        assertEquals(MAC1, SPUtils.get("mac", ""));
    }

    @Test
    public void aReplyOfTheWrongLengthIsDroppedAndAskedForAgain() throws Exception {
        bluetooth(true);
        Activity binding = Robolectric.buildActivity(BindingBluetoothActivity.class).setup().get();
        pick(binding);
        runUntil(() -> lines(binding).contains("获取通知权限成功"));
        // A device-info reply one byte too long comes in before the request's own.
        Field notify = BindingBluetoothActivity.class.getDeclaredField("mNotifyRsp");
        notify.setAccessible(true);
        ((BleNotifyResponse) notify.get(binding)).onNotify(null, null,
                ByteUtils.stringToBytes("A5030D0A1B2C3D4E5F6A7B8C9D000120240000000124060100FF"));
        // The binding takes some 5 s; a buffer that is never cleared asks again on every piece.
        for (int i = 0; i < 100 && !binding.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(binding.isFinishing());
        assertEquals("0A1B2C3D4E5F6A7B8C9D0001", SPUtils.get("mcuid", ""));
    }

    /**
     * Starts a scan, waits until the dialog lists 2 entries, and taps the one at index 1.
     */
    private static void pick(Activity binding) throws Exception {
        binding.findViewById(R.id.tv_binding).performClick();
        runUntil(() -> list().getAdapter().getCount() == 2);
        list().getAdapter().getView(1, null, list()).performClick();
    }

    /**
     * Collects the step log of the binding screen in display order, so a test can wait for a given
     * step.
     */
    private static List<String> lines(Activity binding) {
        ListView log = binding.findViewById(R.id.lv_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < log.getAdapter().getCount(); i++) {
            lines.add((String) log.getAdapter().getItem(i));
        }
        return lines;
    }

    /**
     * The count label on the home tab that the timed reconnect updates.
     */
    private static String tvnums(MainActivity main) {
        return ((TextView) home(main, R.id.tvnums)).getText().toString();
    }

    private static ListView list() {
        return ((PullToRefreshFrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.pulllayout))
                .getPullToRefreshListView();
    }
}
