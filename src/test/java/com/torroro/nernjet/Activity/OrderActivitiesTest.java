/*
 * Checks the order list, the order detail and the logistics screen against the stubbed server's
 * orders table. Each test logs in and builds the list through orders, which lets the first reply
 * arrive before returning. It then reaches the detail by tapping a row, or other screens through a
 * row's right button. pullUp fakes the user's drag so that the list loads more, and the paging
 * tests copy the unpaid order into extra rows so the orders span pages. The stub's rows are edited
 * in place, so a change applies to every screen built after it.
 */
package com.torroro.nernjet.Activity;

import static com.torroro.nernjet.AccountTestSupport.thrown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.MyApplication;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** J30 my orders, J31 order detail, J32 logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivitiesTest extends CheckoutTestSupport {
    /**
     * Order numbers of the first user's unpaid and shipped orders, which the tests read as rows 0
     * and 1.
     */
    private static final String SHIPPED = "202405101930120001";
    private static final String UNPAID = "202405180815300002";

    private MyOrderInfoActivity orders() throws Exception {
        MyOrderInfoActivity screen = Robolectric.buildActivity(MyOrderInfoActivity.class).setup().get();
        // Lets the first page's reply arrive so the list has rows when callers read it.
        replied();
        return screen;
    }

    private static ListView rows(MyOrderInfoActivity screen) {
        return screen.findViewById(R.id.lv_order);
    }

    /** Drags the order list up from its bottom, as a user asks for more. */
    private static void pullUp(MyOrderInfoActivity screen) throws Exception {
        ListView list = rows(screen);
        // Selects the last row and lays the screen out first, so the drag starts with the list at
        // its bottom.
        list.setSelection(list.getCount() - 1);
        layout(screen);
        View refresh = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A press at y 600, moves to 560 and 400, and a release at 400, all at x 240. Together
        // they make a 200-pixel upward drag on the refresh layout, with one timestamp for all four
        // events.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 560},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 240, e[1], 0));
        }
        // Lets the load-more reply arrive before the caller counts rows.
        replied();
    }

    @Test
    public void ordersComePageByPageOrTheEmptyView() throws Exception {
        loggedIn("13800000000");
        // Five copies of the unpaid order get ids 11 to 15, their own numbers and earlier dates,
        // giving this user seven orders.
        for (int i = 1; i <= 5; i++) {
            JsonObject older = stub.find("orders", "orderNo", UNPAID).deepCopy();
            older.addProperty("orderId", 10 + i);
            older.addProperty("orderNo", "20240401000000001" + i);
            older.addProperty("orderDate", "2024-04-0" + i + " 10:00:00");
            stub.table("orders").add(older);
        }
        MyOrderInfoActivity screen = orders();
        // With the -1 used in every count check, five order rows means the first page.
        assertEquals(5, rows(screen).getAdapter().getCount() - 1);
        List<String> first = texts(row(screen, rows(screen), 0));
        assertTrue(first.containsAll(Arrays.asList("订单号：" + UNPAID, "待付款", "共3件  合计：￥303.8", "立即支付")));
        assertTrue(texts(row(screen, rows(screen), 1)).containsAll(Arrays.asList("已发货", "查看物流")));

        pullUp(screen);
        // One pull-up brings in the remaining two, for seven. After two seconds of looper time, a
        // further pull-up finds nothing, shows the no-more toast and keeps the seven.
        assertEquals(7, rows(screen).getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pullUp(screen);
        assertEquals("没有更多了", toast());
        assertEquals(7, rows(screen).getAdapter().getCount() - 1);

        // The second user has no orders, so the empty view shows instead of the list.
        loggedIn("13900000000");
        screen = orders();
        assertTrue(screen.findViewById(R.id.linear_empty).isShown());
        assertFalse(rows(screen).isShown());
    }

    @Test
    public void eachRowsActionFollowsItsStatus() throws Exception {
        loggedIn("13800000000");
        MyOrderInfoActivity screen = orders();
        row(screen, rows(screen), 1).findViewById(R.id.btn_right).performClick();
        Intent wuliu = started(screen);
        assertEquals(WuliuActivity.class.getName(), wuliu.getComponent().getClassName());
        assertEquals(SHIPPED, wuliu.getStringExtra("orderno"));
        // Cleared so that the next started intent read is the pay screen's, not the logistics
        // screen's.
        shadowOf(screen).clearNextStartedActivities();

        row(screen, rows(screen), 0).findViewById(R.id.btn_right).performClick();
        // The unpaid row's button starts the pay result screen only after a reply, hence the wait.
        // Tag 0 and paytype 1 travel with the order number.
        waitFor(() -> started(screen) != null);
        Intent result = started(screen);
        assertEquals(PayCallBackActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("tag"));
        assertEquals(UNPAID, result.getStringExtra("orderno"));
        assertEquals("1", result.getStringExtra("paytype"));

        // Marking the shipped order received gives that row logistics plus buy again. Buying again
        // puts commodity 1 in the cart and closes the list.
        stub.find("orders", "orderNo", SHIPPED).addProperty("orderStatusId", "已收货");
        MyOrderInfoActivity again = orders();
        View received = row(again, rows(again), 1);
        assertTrue(texts(received).containsAll(Arrays.asList("已收货", "查看物流", "再次购买")));
        received.findViewById(R.id.btn_right).performClick();
        replied();
        assertEquals("已加入购物车", toast());
        assertNotNull(stub.find("cart", "commodityId", 1));
        assertTrue(again.isFinishing());
    }

    @Test
    public void orderDetailShowsLinesAmountsAndItsActions() throws Exception {
        loggedIn("13800000000");
        MyOrderInfoActivity screen = orders();
        tapRow(rows(screen), 0);
        OrderInfoDetailsActivity unpaid = (OrderInfoDetailsActivity) next(screen);
        List<String> texts = texts(unpaid.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("待付款", "张三", "广东省 深圳市 南山区科技园1号", "智能充电器 48V",
                "电池保护套", "x2", "商品总价：278.8", "实付金额：303.8", UNPAID, "2024-05-18 08:15:30", "立即支付")));
        // An unpaid order's logistics row is disabled, while its pay button leads to the same tag
        // 0 pay screen.
        assertFalse(unpaid.findViewById(R.id.rela_wuliu).isEnabled());
        tap(unpaid, R.id.btn_right);
        waitFor(() -> started(unpaid) != null);
        assertEquals("0", started(unpaid).getStringExtra("tag"));

        tapRow(rows(screen), 1);
        OrderInfoDetailsActivity shipped = (OrderInfoDetailsActivity) next(screen);
        assertTrue(texts(shipped.getWindow().getDecorView()).containsAll(Arrays.asList("已发货", "查看物流详情")));
        // A shipped order has no pay button, and its logistics row passes the order number on.
        assertFalse(shipped.findViewById(R.id.btn_right).isShown());
        tap(shipped, R.id.rela_wuliu);
        assertEquals(SHIPPED, started(shipped).getStringExtra("orderno"));
    }

    @Test
    public void logisticsShowsTheTracesOrNone() throws Exception {
        loggedIn("13800000000");
        WuliuActivity screen = Robolectric.buildActivity(WuliuActivity.class,
                new Intent().putExtra("orderno", SHIPPED)).setup().get();
        replied();
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("物流公司：顺丰速运",
                "物流状态：运输中", "运单编号：SF1400000001", "【深圳市南山区】快件派送中", "2024-05-11 18:00:00")));
        // The shipped order has three traces. The unpaid one has none, so its screen toasts and
        // shows linear_contain in place of linear_contain2, and tv_home there closes it.
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_list)).getAdapter().getCount());

        WuliuActivity none = Robolectric.buildActivity(WuliuActivity.class,
                new Intent().putExtra("orderno", UNPAID)).setup().get();
        replied();
        assertEquals("暂无物流信息", toast());
        assertTrue(none.findViewById(R.id.linear_contain).isShown());
        assertFalse(none.findViewById(R.id.linear_contain2).isShown());
        tap(none, R.id.tv_home);
        assertTrue(none.isFinishing());
    }

    @Test
    public void errorPagesLeaveTheOrderScreensAsTheyWere() throws Exception {
        // Pay again and buy again both get error pages. The shipped order is marked received so
        // that row 1 offers buy again.
        answersErrorPage("postpayAgain");
        answersErrorPage("postbuyAgain");
        loggedIn("13800000000");
        stub.find("orders", "orderNo", SHIPPED).addProperty("orderStatusId", "已收货");
        MyOrderInfoActivity screen = orders();
        tapRow(rows(screen), 0);
        OrderInfoDetailsActivity detail = (OrderInfoDetailsActivity) next(screen);
        assertEquals(Arrays.asList(), thrown(() -> {
            row(screen, rows(screen), 0).findViewById(R.id.btn_right).performClick();
            replied();
            row(screen, rows(screen), 1).findViewById(R.id.btn_right).performClick();
            replied();
            tap(detail, R.id.btn_right);
            replied();
        }));
        // Neither failed reply starts a screen or closes the list.
        assertNull(started(screen));
        assertFalse(screen.isFinishing());
    }

    /** Adds orders of the first user dated in the given month, so they list after the ones before. */
    private void olderOrders(int count, int month) {
        for (int i = 1; i <= count; i++) {
            JsonObject older = stub.find("orders", "orderNo", UNPAID).deepCopy();
            // Ids are 20 + month * 10 + i, so month 4 gives 61 to 68 and month 3 gives 51 and 52.
            // These stay clear of each other and of the 11 to 15 used by the first paging test.
            older.addProperty("orderId", 20 + month * 10 + i);
            older.addProperty("orderNo", "202400000000000" + month + i);
            older.addProperty("orderDate", "2024-0" + month + "-0" + i + " 10:00:00");
            stub.table("orders").add(older);
        }
    }

    @Test
    public void aFailedOrEmptyLoadMoreAsksForTheSamePageAgain() throws Exception {
        loggedIn("13800000000");
        olderOrders(8, 4);
        MyOrderInfoActivity screen = orders();
        // For one pull-up the client's base URL points at a closed local port, so the load-more
        // request fails. The finally restores the stub's URL even if the drag throws.
        System.setProperty(RxRetrofitApp.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            pullUp(screen);
        } finally {
            System.setProperty(RxRetrofitApp.BASE_URL_PROPERTY, stub.getBaseUrl());
        }
        assertEquals("网络请求失败", toast());
        pullUp(screen);
        // The retry reaches 10, which is the eight added plus the user's two. This shows the
        // failed page was asked for again rather than skipped.
        assertEquals(10, rows(screen).getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pullUp(screen);
        assertEquals("没有更多了", toast());
        // After the no-more toast, two more orders dated earlier still load on the next pull-up.
        // So the page that came back empty is asked for again too, bringing the list to 12.
        olderOrders(2, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pullUp(screen);
        assertEquals(12, rows(screen).getAdapter().getCount() - 1);
    }

    @Test
    public void aClosedScreenLeavesPayResultsToTheNewerOne() throws Exception {
        loggedIn("13800000000");
        ActivityController<MyOrderInfoActivity> list = Robolectric.buildActivity(MyOrderInfoActivity.class).setup();
        replied();
        tapRow(rows(list.get()), 0);
        ActivityController<OrderInfoDetailsActivity> detail = Robolectric.buildActivity(OrderInfoDetailsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        // Destroying the list while the detail is open leaves the detail as the app's pay
        // callback.
        list.pause().stop().destroy();
        assertSame(detail.get(), MyApplication.getInstance().weChatPayCallback);
        MyOrderInfoActivity newer = orders();
        // Destroying the detail after a newer list has registered leaves the newer list as the
        // callback rather than clearing it.
        detail.pause().stop().destroy();
        assertSame(newer, MyApplication.getInstance().weChatPayCallback);
    }
}
