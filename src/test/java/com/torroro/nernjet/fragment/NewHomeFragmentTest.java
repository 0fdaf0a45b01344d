/*
 * Drives the main screen's home tab against a simulated Bluetooth battery. The number of batteries
 * found and the percentage read are set through the system properties ble.batteries and
 * ble.percent. The tests cover connecting with Bluetooth off, one or several found batteries, and
 * a search that finds none. They also cover a saved battery that is shown at once and read again
 * on a timer, and leaving the screen at various points of a search, connect or read. leaveWhen
 * steps the main looper task by task to stop at a chosen moment. It then destroys the activity and
 * checks that the battery at MAC1 was released.
 */
package com.torroro.nernjet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.BatteryTestSupport;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.bluetooth.ClientManager;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.view.BluetoothlistDialogView;
import com.torroro.nernjet.view.ButtomDialogView;
import com.torroro.nernjet.view.CircleProgress;
import com.torroro.nernjet.view.PullToRefreshFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest extends BatteryTestSupport {

    /**
     * The home tab's use-count text, such as "4次".
     */
    private static String tvnums(MainActivity main) {
        return ((TextView) home(main, R.id.tvnums)).getText().toString();
    }

    @Test
    public void withBluetoothOffConnectAsksToSwitchItOn() throws Exception {
        loggedIn("13800000000");
        MainActivity main = main();
        home(main, R.id.btn_connect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ButtomDialogView && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("蓝牙未打开，是否打开蓝牙？"));
        // No search starts while Bluetooth is off.
        assertEquals(View.GONE, home(main, R.id.linear_search).getVisibility());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneBatteryIsConnectedReadAndUploaded() throws Exception {
        loggedIn("13800000000");
        bluetooth(true);
        MainActivity main = main();
        home(main, R.id.btn_connect).performClick();
        runUntil(() -> home(main, R.id.linear_infos).getVisibility() == View.VISIBLE);
        CircleProgress ring = home(main, R.id.circle_progress_bar);
        // The ring shows the percentage as its value and the temperature as its unit.
        assertEquals(80, ring.getValue(), 0);
        assertEquals("25°C", ring.getUnit());
        assertEquals("当前电池状态", ring.getHint());
        assertEquals(MAC1, SPUtils.get("mac", ""));
        assertEquals("0A1B2C3D4E5F6A7B8C9D0001", SPUtils.get("mcuid", ""));
        assertEquals("202400000001", SPUtils.get("xl", ""));
        assertEquals("240601", SPUtils.get("ph", ""));
        assertEquals("80", SPUtils.get("dl", ""));
        assertEquals("25", SPUtils.get("wd", ""));
        // Every value read is stored in SPUtils, which is where the saved-battery tests seed them
        // from.
        assertEquals("12", SPUtils.get("num", ""));
        // The seed's battery of this user is the simulated one: its count goes 3 -> 4.
        waitFor(() -> "4次".equals(tvnums(main)));
        JsonObject battery = stub.find("batteries", "mcuid", "0A1B2C3D4E5F6A7B8C9D0001");
        // The upload stores the percentage and the count on the server's battery row.
        waitFor(() -> "80".equals(battery.get("electricity").getAsString()));
        assertEquals("12", battery.get("chargeTimes").getAsString());
        // The upload reloads the device tab's list.
        waitFor(() -> texts(page(main, EquipmentFragment.class, R.id.pulllayout)).toString().contains("电量：80%"));
    }

    @Test
    public void severalBatteriesArePickedFromTheList() throws Exception {
        // With two simulated batteries the page lists them instead of connecting to one directly.
        System.setProperty("ble.batteries", "2");
        loggedIn("13800000000");
        bluetooth(true);
        MainActivity main = main();
        home(main, R.id.btn_connect).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof BluetoothlistDialogView
                && ((PullToRefreshFrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.pulllayout))
                .getPullToRefreshListView().getAdapter().getCount() == 3);
        ListView list = ((PullToRefreshFrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.pulllayout))
                .getPullToRefreshListView();
        // With two batteries the adapter reports three positions, and position 2 holds the row
        // with the second address.
        View second = list.getAdapter().getView(2, null, list);
        assertTrue(texts(second).contains("C0:00:00:00:00:02"));
        second.performClick();
        runUntil(() -> home(main, R.id.linear_infos).getVisibility() == View.VISIBLE);
        assertEquals("C0:00:00:00:00:02", SPUtils.get("mac", ""));
        assertEquals("0A1B2C3D4E5F6A7B8C9D0002", SPUtils.get("mcuid", ""));
        // A battery the server did not know yet: stored for this user with its first count.
        waitFor(() -> "1次".equals(tvnums(main)));
        waitFor(() -> stub.find("batteries", "mcuid", "0A1B2C3D4E5F6A7B8C9D0002") != null);
        // The new server row belongs to appUserId 1.
        assertEquals(1, stub.find("batteries", "mcuid", "0A1B2C3D4E5F6A7B8C9D0002").get("appUserId").getAsInt());
    }

    @Test
    public void noBatteryFoundShowsTheFailureThenRetrySearchesAgain() throws Exception {
        System.setProperty("ble.batteries", "0");
        loggedIn("13800000000");
        bluetooth(true);
        MainActivity main = main();
        home(main, R.id.btn_connect).performClick();
        runUntil(() -> home(main, R.id.linear_search).getVisibility() == View.VISIBLE);
        // The 30 s failure timer, run now.
        Field f = NewHomeFragment.class.getDeclaredField("mTimerTask");
        f.setAccessible(true);
        TimerTask timeout = null;
        for (Object page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewHomeFragment) {
                timeout = (TimerTask) f.get(page);
            }
        }
        timeout.cancel();
        timeout.run();
        runUntil(() -> home(main, R.id.linear_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home(main, R.id.linear_search).getVisibility());
        assertTrue(texts(main.getWindow().getDecorView()).contains("未找到电池，请确认电池已开启并靠近手机"));
        // One battery from now on, so the retry search finds MAC1.
        System.setProperty("ble.batteries", "1");
        home(main, R.id.btn_serch).performClick();
        assertEquals(View.GONE, home(main, R.id.linear_fail).getVisibility());
        runUntil(() -> home(main, R.id.linear_infos).getVisibility() == View.VISIBLE);
        assertEquals(MAC1, SPUtils.get("mac", ""));
    }

    /** A battery read five minutes ago (11 uses then), as the home tab saves it. */
    private static void savedBattery() {
        String[][] saved = {{"mac", MAC1}, {"mcuid", "0A1B2C3D4E5F6A7B8C9D0001"}, {"xl", "202400000001"},
                {"ph", "240601"}, {"dl", "50"}, {"wd", "20"}, {"num", "11"}, {"time", new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(new Date().getTime() - 5 * 60000))}};
        for (String[] kv : saved) {
            SPUtils.put(RuntimeEnvironment.getApplication(), kv[0], kv[1]);
        }
    }

    @Test
    public void aSavedBatteryShowsAtOnceAndIsReadAgainOnTime() throws Exception {
        loggedIn("13800000000");
        savedBattery();
        System.setProperty("ble.percent", "70");
        MainActivity main = main();
        CircleProgress ring = home(main, R.id.circle_progress_bar);
        // Shown straight from the saved values: 50 and 20°C, with the connect button hidden.
        assertEquals(View.VISIBLE, home(main, R.id.linear_infos).getVisibility());
        assertEquals(View.GONE, home(main, R.id.btn_connect).getVisibility());
        assertEquals(50, ring.getValue(), 0);
        assertEquals("20°C", ring.getUnit());
        assertEquals("5分前的电池状态", ring.getHint());
        // 3次 comes from the server's count for this battery, not from the saved 11.
        waitFor(() -> "3次".equals(tvnums(main)));
        // Bluetooth was off for the reconnect at once; the timed one: 0D, 10, 04 and 03 answered.
        bluetooth(true);
        // The timed read reports 70 and a count of 12, and the server's count goes from 3 to 4.
        runUntil(() -> "4次".equals(tvnums(main)) && ring.getValue() == 70);
        assertEquals("当前电池状态", ring.getHint());
        assertEquals("70", SPUtils.get("dl", ""));
        assertEquals("12", SPUtils.get("num", ""));
        // And again a minute later.
        System.setProperty("ble.percent", "60");
        // idleFor advances the looper clock by one minute, the re-read interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        runUntil(() -> "5次".equals(tvnums(main)) && ring.getValue() == 60);
        waitFor(() -> "60".equals(stub.find("batteries", "mcuid", "0A1B2C3D4E5F6A7B8C9D0001").get("electricity").getAsString()));
    }

    @Test
    public void theTimedReadsStopWhenLogoutEndsTheMainScreen() throws Exception {
        loggedIn("13800000000");
        bluetooth(true);
        savedBattery();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The hint changes to the current-state text once a read has completed.
        runUntil(() -> "当前电池状态".equals(((CircleProgress) home(main, R.id.circle_progress_bar)).getHint()));
        tap(page(main, PersonalFragment.class, R.id.btn_loginout));
        // The read's save may end in a device-list reload whose progress dialog shows after this one.
        Dialog confirm = null;
        // The last showing ButtomDialogView is kept, which skips any progress dialog of another
        // type.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ButtomDialogView && d.isShowing()) {
                confirm = d;
            }
        }
        tap(confirm.findViewById(R.id.btn_sure));
        assertTrue(main.isFinishing());
        // Nothing is asserted after this, so the test fails only if the timed work raises during
        // the two idle minutes.
        controller.pause().stop().destroy();
        // Past the next tick of the hint (60 s) and of the re-read (the 60 s interval).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    }

    @Test
    public void leavingInTheMiddleOfAReadStopsIt() throws Exception {
        loggedIn("13800000000");
        savedBattery();
        ActivityController<MainActivity> controller = openedWithBluetoothOff();
        // The timed read a minute on, task by task till the device info is read; the idle after
        // leaving runs past the battery step, due 1.5 s after the device info.
        TextView tips = home(controller.get(), R.id.tv_tips);
        leaveWhen(controller, () -> "获取设备信息中".equals(tips.getText().toString()));
        // 50 is the saved percentage, so the read interrupted after the device-info step stored
        // nothing.
        assertEquals("50", SPUtils.get("dl", ""));
    }

    @Test
    public void leavingDuringTheSearchStopsItAndLetsTheFoundBatteryGo() throws Exception {
        loggedIn("13800000000");
        bluetooth(true);
        // Left after the battery was found, before its connect step 3 s on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView tips = home(controller.get(), R.id.tv_tips);
        tap(home(controller.get(), R.id.btn_connect));
        runUntil(() -> "搜索完成".equals(tips.getText().toString()));
        controller.pause().stop().destroy();
        // Sleeps 3.5 s of real time and then idles 5 s of looper time; both pass the 3 s connect
        // step.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Left as the search starts, task by task, before the battery is found.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        View searching = home(again.get(), R.id.linear_search);
        home(again.get(), R.id.btn_connect).performClick();
        leaveWhen(again, () -> searching.getVisibility() == View.VISIBLE);
        // Left as it connects to the found battery, 3 s after the find.
        ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class).setup();
        TextView tips3 = home(third.get(), R.id.tv_tips);
        tap(home(third.get(), R.id.btn_connect));
        runUntil(() -> "搜索完成".equals(tips3.getText().toString()));
        leaveWhen(third, () -> {
            // The 1 ms sleep lets work timed by the real clock advance between single looper
            // tasks.
            Thread.sleep(1);
            return "开始连接".equals(tips3.getText().toString());
        });
    }

    private static long reconnects() {
        // Counts the log lines under the tag "tag" with this message; each one is written when a
        // reconnect asks to connect.
        return ShadowLog.getLogsForTag("tag").stream().filter(l -> "鏈接了幾次".equals(l.msg)).count();
    }

    /** The main screen opened with Bluetooth off, which is then switched on. */
    private static ActivityController<MainActivity> openedWithBluetoothOff() {
        // Bluetooth is off while the screen starts, so the immediate reconnect cannot connect and
        // only the timed one goes on.
        bluetooth(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        bluetooth(true);
        return controller;
    }

    /** Runs the main looper task by task till the condition holds, then leaves the screen. */
    private static void leaveWhen(ActivityController<MainActivity> controller, Callable<Boolean> condition) throws Exception {
        // Capped at 100000 tasks; the assertTrue after the loop fails if the cap ran out before
        // the condition held.
        for (int i = 0; i < 100000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(condition.call());
        controller.pause().stop().destroy();
        // The 5 s idle runs any step still scheduled after destroy, before the connection status
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The battery is let go.
        assertEquals(0, ClientManager.getClient().getConnectStatus(MAC1));
    }

    @Test
    public void leavingWhileTheSavedBatteryConnectsLetsItGo() throws Exception {
        loggedIn("13800000000");
        savedBattery();
        // The timed reconnect each second.
        SPUtils.put(RuntimeEnvironment.getApplication(), "timesdialog", "1000");
        // Left when the reconnect has asked to connect.
        ActivityController<MainActivity> first = openedWithBluetoothOff();
        // The count before the screen runs, so the condition waits for a new connect request.
        long asked = reconnects();
        leaveWhen(first, () -> reconnects() > asked);
        // Left when it has connected, before notifications are on.
        ActivityController<MainActivity> second = openedWithBluetoothOff();
        TextView tips = home(second.get(), R.id.tv_tips);
        // A fresh screen, again started with Bluetooth off and then switched on, left once the
        // tips show a successful connect.
        leaveWhen(second, () -> "连接成功".equals(tips.getText().toString()));
    }
}
