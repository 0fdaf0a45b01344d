/*
 * Tests the device list screen against the stub's oldbindings table. It covers the row texts, the
 * details and add entries, making a device default by a row tap or its switch, reloads by pull,
 * and reloads after refused or failed default changes. rows waits until the adapter holds the
 * wanted count. row builds a fresh view from the adapter, so it reflects the adapter's current
 * data. drag sends a down, move, up gesture on the refresh view, and pullDown also waits for the
 * reply. events subscribes to the bus when called, so it only collects events posted afterwards.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.AccountTestSupport;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EquipmentActivityTest extends OlderTestSupport {

    private static ListView rows(Activity screen, int count) throws Exception {
        ListView list = screen.findViewById(R.id.pulllayout);
        // Waits rather than checks once, since the list fills from server replies.
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Drags the list down from its top, as a user asks for a reload, and waits for the reply. */
    private static void pullDown(Activity screen) throws Exception {
        drag(screen);
        replied();
    }

    private static void drag(Activity screen) {
        View refresh = screen.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // The finger's y goes 100, 140, 400, a downward pull starting near the top.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 140},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 240, e[1], 0));
        }
    }

    private static List<String> events() {
        List<String> ids = new ArrayList<>();
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> ids.add(e.getId()));
        return ids;
    }

    @Test
    public void aTappedRowBecomesTheDefaultAndTheEntriesOpenTheirScreens() throws Exception {
        EquipmentActivity screen = open(EquipmentActivity.class, new Intent(), R.id.pulllayout);
        ListView list = rows(screen, 2);
        assertEquals(Arrays.asList("电池昵称：我的电池", "电池编号:TR20240002", "重新连接", "详情"), texts(row(list, 1)));
        row(list, 1).findViewById(R.id.btn_details).performClick();
        Intent details = next(screen).getIntent();
        assertEquals(EquipmentDetailActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the binding row's id and the device number, both as string
        // extras.
        assertEquals("2", details.getStringExtra("id"));
        assertEquals("TR20240002", details.getStringExtra("did"));
        // Each of the three add entries must open BindingActivity.
        for (int entry : new int[]{R.id.iv_right, R.id.tv_add, R.id.tv_tianjia}) {
            tap(screen, entry);
            assertTrue(next(screen) instanceof BindingActivity);
        }

        // Without deepCopy, the id and deviceId set below would overwrite row 2 itself.
        JsonObject added = stub.find("oldbindings", "id", 2).deepCopy();
        added.addProperty("id", 4);
        added.addProperty("deviceId", "TR20240004");
        stub.table("oldbindings").add(added);
        pullDown(screen);
        // The third row appears only if the pull really reloaded from the stub.
        rows(screen, 3);

        List<String> posted = events();
        // A row tap sets that device as default, and the screen then closes.
        list.performItemClick(row(list, 1), 1, 1);
        replied();
        assertEquals("设置成功", toast());
        assertEquals(Arrays.asList("refresh"), posted);
        assertTrue(screen.isFinishing());
        assertEquals(0, stub.find("oldbindings", "id", 1).get("defaultDevice").getAsInt());
        assertEquals(1, stub.find("oldbindings", "id", 2).get("defaultDevice").getAsInt());
    }

    @Test
    public void theMarkerAndTheSwitchShowTheDefaultAndTheSwitchMakesOne() throws Exception {
        EquipmentActivity screen = open(EquipmentActivity.class, new Intent(), R.id.pulllayout);
        ListView list = rows(screen, 2);
        View first = row(list, 0);
        View second = row(list, 1);
        CompoundButton switchOfFirst = first.findViewById(R.id.switch1);
        CompoundButton switchOfSecond = second.findViewById(R.id.switch1);
        assertEquals(View.VISIBLE + " true", first.findViewById(R.id.iv_moren).getVisibility() + " " + switchOfFirst.isChecked());
        assertEquals(View.GONE + " false", second.findViewById(R.id.iv_moren).getVisibility() + " " + switchOfSecond.isChecked());

        List<String> posted = events();
        switchOfFirst.setChecked(false);
        // The screen reverts an attempt to uncheck the default device's switch.
        assertTrue("the default stays on", switchOfFirst.isChecked());
        switchOfSecond.setChecked(true);
        replied();
        // Both events come only after the second switch is turned on and the reply is handled.
        assertEquals(Arrays.asList("shuaxin", "refresh"), posted);
        assertEquals(1, stub.find("oldbindings", "id", 2).get("defaultDevice").getAsInt());
    }

    @Test
    public void aPullEmptiesTheShownListAndAFailedDefaultChangeLoadsItAgain() throws Exception {
        EquipmentActivity screen = open(EquipmentActivity.class, new Intent(), R.id.pulllayout);
        ListView list = rows(screen, 2);
        drag(screen);
        // A ListView keeps its own count until its adapter notifies it. Equal counts mean that
        // emptying the adapter for the pull was announced to the list.
        assertEquals("rows the list view shows", list.getAdapter().getCount(), list.getCount());
        replied();
        rows(screen, 2);

        // The second device was unbound elsewhere: its switch is refused and the list reloads.
        stub.find("oldbindings", "id", 2).addProperty("status", -1);
        ((CompoundButton) row(list, 1).findViewById(R.id.switch1)).setChecked(true);
        // The same check while the refused switch's request is in flight.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        replied();
        assertEquals("设备不存在", toast());
        // Only one row remains, because row 2 now has status -1.
        rows(screen, 1);

        // A reply that is no JSON is a failed change: it closes nothing and also reloads the list.
        answersErrorPage("app/postupdateDefultDevice");
        // The error-page reply must not throw, and must end in a reload that still shows the one
        // remaining row.
        assertEquals(Collections.emptyList(), AccountTestSupport.thrown(() -> {
            list.performItemClick(row(list, 0), 0, 0);
            replied();
        }));
        rows(screen, 1);
        assertEquals(1, list.getCount());
    }

    @Test
    public void aUserWithoutDevicesSeesTheEmptyView() throws Exception {
        // Row 3 is marked status -1 and the userid preference is switched to 2 before opening, so
        // the list this user loads is empty.
        stub.find("oldbindings", "id", 3).addProperty("status", -1);
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "2");
        EquipmentActivity screen = open(EquipmentActivity.class, new Intent(), R.id.pulllayout);
        waitFor(() -> screen.findViewById(R.id.linear_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.refresh).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_add).getVisibility());
    }
}
