/*
 * Robolectric tests of the checkout screen SettlementActivity and of what follows a payment.
 * checkout() posts the cart ids to the stub's ToPay API and opens the screen with the reply, as
 * the cart does; the tests then tap pay and read the new order back from the stub's orders table.
 * Alipay outcomes are set with setPaid() and awaited with payResult(), which matches the status
 * the screen logs. WeChat outcomes are given by wechatAnswers(), which hands a PayResp to
 * WXPayEntryActivity. PayCallBackActivity shows success or failure and can retry, and the last
 * test checks which checkout receives WeChat results.
 */
package com.torroro.nernjet.Activity;

import static com.torroro.nernjet.AccountTestSupport.thrown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torroro.R;
import com.torroro.nernjet.MyApplication;
import com.torroro.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J28 checkout, the Alipay and WeChat payment paths, J29 payment result and retry, the orphan PayActivity. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivitiesTest extends CheckoutTestSupport {

    /**
     * Builds the payment entry screen and passes it a response with the given errCode; the screen
     * must finish afterwards. The tests use 0 for paid and -1 and -2 for failures, which lead to
     * result tags "1" and "0".
     */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void checkoutShowsAddressGoodsAmountsAndChannels() throws Exception {
        loggedIn("13800000000");
        // Cart row 1 gives price 199.0, plus service 10.0 and delivery 15.0, for a total of 224.0
        // (199 + 10 + 15 = 224). The breakdown is hidden until rela_dropdown is tapped and hides
        // again on a second tap.
        SettlementActivity screen = checkout(1);
        List<String> texts = texts(screen.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("张三  13800000000", "广东省 深圳市 南山区科技园1号",
                "智能充电器 48V", "￥199.0", "x1", "应付金额：224.0元")));
        // The two channels must be listed Alipay first and WeChat right after it; row 0 is checked
        // by default.
        assertTrue(texts.indexOf("支付宝") >= 0 && texts.indexOf("支付宝") + 1 == texts.indexOf("微信"));
        assertFalse(texts.contains("合计费用：224.0"));
        tap(screen, R.id.rela_dropdown);
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(
                "商品价格：199.0", "服务费用：10.0", "快递费用：15.0", "合计费用：224.0")));
        tap(screen, R.id.rela_dropdown);
        assertFalse(screen.findViewById(R.id.tv_totalPrice).isShown());

        ListView channels = screen.findViewById(R.id.lv_paytype);
        assertEquals(0, channels.getCheckedItemPosition());
        tapRow(channels, 1);
        assertEquals(1, channels.getCheckedItemPosition());
    }

    @Test
    public void alipayMakesAnUnpaidOrderAndShowsTheFailure() throws Exception {
        loggedIn("13800000000");
        SettlementActivity screen = checkout(1);
        tap(screen, R.id.btn_zhifu);
        waitFor(() -> started(screen) != null);

        // User 1 already has 2 orders, so index 2 is the one just made. It is unpaid, on channel
        // 1, for 224.0, and cart row 1 is gone.
        JsonObject order = stub.rows("orders", "appuserId", 1).get(2);
        assertEquals("待付款", order.get("orderStatusId").getAsString());
        assertEquals(1, order.get("paymentChannelId").getAsInt());
        assertEquals(224.0, order.get("totalPrice").getAsDouble(), 0);
        assertNull(stub.find("cart", "shoppingcartId", 1));
        // The result screen is started with tag "0", the channel as paytype and the order number.
        // With setPaid left false, it shows the failure text.
        Intent result = started(screen);
        assertEquals("0", result.getStringExtra("tag"));
        assertEquals("1", result.getStringExtra("paytype"));
        assertEquals(order.get("orderNo").getAsString(), result.getStringExtra("orderno"));
        PayCallBackActivity failure = (PayCallBackActivity) next(screen);
        assertEquals("很遗憾,支付失败！", text(failure, R.id.tv_tips));
    }

    @Test
    public void checkoutWithoutAddressLetsOneBePicked() throws Exception {
        loggedIn("13800000000");
        JsonObject address = stub.find("addresses", "receivingId", 1);
        // The only address is taken out before the checkout opens and put back before picking, so
        // the list has a row to choose.
        stub.table("addresses").remove(address);
        SettlementActivity screen = checkout(1);
        assertFalse(screen.findViewById(R.id.rel_address).isShown());
        assertTrue(texts(screen.findViewById(R.id.rel_empty)).contains("请选择收货地址"));
        tap(screen, R.id.btn_zhifu);
        assertEquals("请选择收货地址", toast());
        // Paying without an address is refused with a toast and makes no order: the count stays at
        // 2.
        assertEquals(2, stub.rows("orders", "appuserId", 1).size());

        stub.table("addresses").add(address);
        tap(screen, R.id.rel_empty);
        // The picker is the address list with tag "1". Tapping a row sets result code 2 and
        // finishes the list, and that result is handed back to the checkout.
        Intent pick = started(screen);
        assertEquals("1", pick.getStringExtra("tag"));
        AddresslistActivity list = (AddresslistActivity) next(screen);
        replied();
        tapRow(list.findViewById(R.id.lv_addresslist), 0);
        assertEquals(2, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        shadowOf(screen).receiveResult(pick, 2, shadowOf(list).getResultIntent());
        assertEquals("张三 13800000000", text(screen, R.id.tv_name));
        assertTrue(screen.findViewById(R.id.rel_address).isShown());
        tap(screen, R.id.btn_zhifu);
        waitFor(() -> started(screen) != null);
        assertEquals("张三", stub.rows("orders", "appuserId", 1).get(2).get("receiveName").getAsString());
    }

    @Test
    public void checkoutWithoutChannelsShowsTheEmptyView() throws Exception {
        loggedIn("13800000000");
        // Index 1 goes first; removing 0 first would leave the remaining row at index 0, and
        // remove(1) would then point past it.
        stub.table("paymentChannels").remove(1);
        stub.table("paymentChannels").remove(0);
        SettlementActivity screen = checkout(1);
        assertTrue(screen.findViewById(R.id.linear_empty).isShown());
        assertFalse(screen.findViewById(R.id.linear_contain).isShown());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("暂无可用的支付方式"));
    }

    @Test
    public void wechatMakesAnUnpaidOrderAndTheResultFollowsWeChatsAnswer() throws Exception {
        loggedIn("13800000000");
        SettlementActivity screen = checkout(1);
        tapRow(screen.findViewById(R.id.lv_paytype), 1);
        tap(screen, R.id.btn_zhifu);
        replied();
        // No WeChat app here: sendReq answers false and the checkout stays as it is.
        JsonObject order = stub.rows("orders", "appuserId", 1).get(2);
        assertEquals("待付款", order.get("orderStatusId").getAsString());
        assertEquals(2, order.get("paymentChannelId").getAsInt());
        assertNull(started(screen));

        wechatAnswers(-1);
        Intent result = started(screen);
        assertEquals("0", result.getStringExtra("tag"));
        assertEquals("2", result.getStringExtra("paytype"));
        assertEquals(order.get("orderNo").getAsString(), result.getStringExtra("orderno"));
        // Clearing after each answer makes started() return the intent that answer caused, not an
        // earlier one. Only errCode 0 also finishes the checkout.
        shadowOf(screen).clearNextStartedActivities();
        wechatAnswers(-2);
        assertEquals("0", started(screen).getStringExtra("tag"));
        shadowOf(screen).clearNextStartedActivities();
        wechatAnswers(0);
        assertEquals("1", started(screen).getStringExtra("tag"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resultScreenRetriesAndShowsTheOutcome() throws Exception {
        loggedIn("13800000000");
        // A result screen opened directly for an unpaid Alipay order. btn_right (去支付) pays again,
        // and status 6001 leaves the failure text and the order still unpaid.
        PayCallBackActivity screen = Robolectric.buildActivity(PayCallBackActivity.class, new Intent()
                .putExtra("tag", "0").putExtra("orderno", "202405180815300002").putExtra("paytype", "1")).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("很遗憾,支付失败！", "去支付")));
        tap(screen, R.id.btn_right);
        payResult("6001");
        assertEquals("很遗憾,支付失败！", text(screen, R.id.tv_tips));
        assertEquals("待付款", stub.find("orders", "orderNo", "202405180815300002").get("orderStatusId").getAsString());

        // With setPaid(true) the retry logs 9000 and the screen switches to success; btn_right,
        // now 返回商城, closes it.
        setPaid(true);
        tap(screen, R.id.btn_right);
        payResult("9000");
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("恭喜支付成功!", "返回商城")));
        tap(screen, R.id.btn_right);
        assertTrue(screen.isFinishing());

        // WeChat: the retry's request goes nowhere here; WeChat's answer decides what shows.
        stub.find("orders", "orderNo", "202405180815300002").addProperty("paymentChannelId", 2);
        ShadowToast.reset();
        screen = Robolectric.buildActivity(PayCallBackActivity.class, new Intent()
                .putExtra("tag", "0").putExtra("orderno", "202405180815300002").putExtra("paytype", "2")).setup().get();
        tap(screen, R.id.btn_right);
        replied();
        assertNull(toast());
        wechatAnswers(-2);
        assertEquals("很遗憾,支付失败！", text(screen, R.id.tv_tips));
        wechatAnswers(0);
        assertEquals("恭喜支付成功!", text(screen, R.id.tv_tips));

        // btn_left opens the order details and closes the result screen.
        tap(screen, R.id.btn_left);
        assertEquals(MyOrderInfoActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payActivityGetsTheOrderStringAndPaysUnpaid() throws Exception {
        loggedIn("13800000000");
        // replied() comes before the button is read and tapped, since the screen first gets its
        // order string from the server. With setPaid false, the payment ends with 6001.
        PayActivity screen = Robolectric.buildActivity(PayActivity.class).setup().get();
        replied();
        assertEquals("支付", ((Button) screen.findViewById(R.id.button)).getText().toString());
        tap(screen, R.id.button);
        payResult("6001");
    }

    @Test
    public void anErrorPageLeavesTheCheckoutOpen() throws Exception {
        // ChoosePay is answered with an error page: the tap must throw nothing, start nothing and
        // leave the checkout open.
        answersErrorPage("postshoppingCartChoosePay");
        loggedIn("13800000000");
        SettlementActivity screen = checkout(1);
        assertEquals(Arrays.asList(), thrown(() -> {
            tap(screen, R.id.btn_zhifu);
            replied();
        }));
        assertNull(started(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aClosedCheckoutLeavesPayResultsToTheNewerOne() throws Exception {
        loggedIn("13800000000");
        Intent intent = checkout(1).getIntent();
        // Two checkouts are built from one intent. Destroying the older one must not take the
        // newer one's place as weChatPayCallback away.
        ActivityController<SettlementActivity> older = Robolectric.buildActivity(SettlementActivity.class, intent).setup();
        SettlementActivity newer = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        older.pause().stop().destroy();
        assertSame(newer, MyApplication.getInstance().weChatPayCallback);
    }
}
