package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.AccountTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/** O8 battery optimisation: the animated pass saved on the server, its history page by page, stop and continue. */
@RunWith(RobolectricTestRunner.class)
public class BatteryBetterActivityTest extends OlderTestSupport {

    /**
     * Opened as the new home screen opens it; the history loads without a progress dialog. The
     * 3 s counter animation ends at once (as with animations off), for the same reason as in pass.
     */
    private static Activity screen() {
        ValueAnimator.setDurationScale(0);
        return open(BatteryBetterActivity.class, new Intent().putExtra("fen", "86"), R.id.scan_line);
    }

    @After
    public void animationsOn() {
        ValueAnimator.setDurationScale(1);
    }

    private static ListView rows(Activity screen) {
        return screen.findViewById(R.id.listview);
    }

    /** Drags the history up from its last row, as a user asks for more. */
    private static void pullUp(Activity screen) throws Exception {
        rows(screen).setSelection(rows(screen).getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View refresh = screen.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 260},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 240, e[1], 0));
        }
    }

    /**
     * Taps 开始优化 or 继续优化. The scan line's sweep (999 s of frames, each moving the test's clock)
     * is taken off, so the clock stays short of the success panel's 3.1 s while the step timer
     * ticks on real time.
     */
    private static void pass(Activity screen) {
        screen.findViewById(R.id.tv_youhua).performClick();
        screen.findViewById(R.id.scan_line).clearAnimation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("停止优化", label(screen));
    }

    private static String label(Activity screen) {
        return text(screen, R.id.tv_youhua);
    }

    private int saved() {
        return stub.rows("optimizes", "deviceId", DEVICE).size();
    }

    @Test
    public void optimisationIsSavedAndTheHistoryComesPageByPage() throws Exception {
        for (int i = 1; i <= 25; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", i);
            row.addProperty("deviceId", DEVICE);
            row.addProperty("createTime", "2026-01-01 08:" + (10 + i) + ":00");
            row.addProperty("healthyPercentage", 80);
            stub.table("optimizes").add(row);
        }
        Activity screen = screen();
        assertEquals("86分", text(screen, R.id.tv_fen));
        waitFor(() -> rows(screen).getCount() == 20);
        pullUp(screen);
        waitFor(() -> rows(screen).getCount() == 25);

        pass(screen);
        waitFor(() -> saved() == 26 && rows(screen).getCount() == 20);
        assertEquals("云端备份成功", text(screen, R.id.tv_tip));
        assertEquals(88, stub.find("olddevices", "deviceId", DEVICE).get("healthyPercentage").getAsInt());
        assertTrue(texts(rows(screen).getAdapter().getView(0, null, rows(screen))).contains("88分"));
        pullUp(screen);
        waitFor(() -> rows(screen).getCount() == 26);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(screen.findViewById(R.id.linear_success).isShown());
        assertEquals("确定", label(screen));
        assertTrue(screen.findViewById(R.id.tv_youhua).isShown());
        tap(screen, R.id.tv_youhua);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStoppedPassContinuesWithItsStepsFromTheStart() throws Exception {
        Activity screen = screen();
        pass(screen);
        waitFor(() -> saved() == 1);
        tap(screen, R.id.tv_youhua);
        assertEquals("继续优化", label(screen));
        assertTrue(screen.findViewById(R.id.linear_fail).isShown());
        assertTrue(screen.findViewById(R.id.tv_youhua).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        pass(screen);
        assertTrue(screen.findViewById(R.id.linear_begin).isShown());
        waitFor(() -> text(screen, R.id.tv_tip).equals("正在请求云端数据"));
        assertEquals(1, saved());
        // The stopped pass's panel time (3.1 s after the first start) shows nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertEquals(View.GONE, screen.findViewById(R.id.linear_success).getVisibility());
        assertEquals("停止优化", label(screen));
        waitFor(() -> saved() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("确定", label(screen));
    }

    @Test
    public void anErrorPageForTheSaveIsAFailedRequest() throws Exception {
        answersErrorPage("app/postsaveOptimize");
        Activity screen = screen();
        assertEquals(Collections.emptyList(), AccountTestSupport.thrown(() -> {
            pass(screen);
            waitFor(() -> "网络请求失败".equals(toast()));
        }));
    }
}
