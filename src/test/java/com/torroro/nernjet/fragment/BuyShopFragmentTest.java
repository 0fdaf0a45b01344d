/*
 * Checks the shop's cart tab against a stub server. openCart adds a second cart row to the stub's
 * cart table before the shop loads, so the tab shows two rows. The tests tap checkboxes, quantity
 * buttons, settle and delete, then read the bottom bar, toasts, the stub's tables and the started
 * intent. bottom joins the price and settle-button texts, so one string checks the total and the
 * selected count together.
 */
package com.torroro.nernjet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torroro.R;
import com.torroro.nernjet.Activity.SettlementActivity;
import com.torroro.nernjet.Activity.ShopMainActivity;
import com.torroro.nernjet.ShopTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyShopFragmentTest extends ShopTestSupport {

    /**
     * Set by openCart, which every test calls first.
     */
    private ShopMainActivity shop;
    private ListView cart;

    /** The cart tab with the seed row (智能充电器 48V, 199 × 1) and 电池保护套 39.9 × 2. */
    private void openCart() throws Exception {
        // Added before openShop so the cart request already returns both rows; num 2 on commodity
        // 5 gives the second row its quantity.
        stub.table("cart").add(server.StubServer.GSON.fromJson("{\"shoppingcartId\":2,\"appUserId\":1,"
                + "\"commodityId\":5,\"num\":2,\"orderTypeId\":1,\"installmentPeriods\":0}", com.google.gson.JsonObject.class));
        shop = openShop("13800000000");
        tap(shop.findViewById(R.id.rl_shop));
        cart = shop.findViewById(R.id.list_shopping_cart);
        waitFor(() -> cart.getChildCount() == 2);
    }

    /**
     * Finds a child by id inside the row whose texts contain goods; row fails the test if no such
     * row is shown.
     */
    private View in(String goods, int id) {
        return row(cart, goods).findViewById(id);
    }

    private String bottom() {
        return text(shop, R.id.tv_show_price) + " " + text(shop, R.id.tv_settlement);
    }

    @Test
    public void selectionGivesTotalAndCountAndQuantityChanges() throws Exception {
        openCart();
        // With nothing selected there is no amount, the count is 0, and the delete button is
        // hidden.
        assertEquals("合计 结算(0)", bottom());
        assertEquals(View.GONE, shop.findViewById(R.id.tv_delete).getVisibility());

        tap(in("智能充电器 48V", R.id.ck_choose));
        assertEquals("合计:199.00 结算(1)", bottom());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_delete).getVisibility());

        tap(in("智能充电器 48V", R.id.tv_add));
        // The wait is on the stub's row 1, so the new quantity is stored server-side before the
        // total is read: 199 × 2 = 398.00.
        waitFor(() -> stub.find("cart", "shoppingcartId", 1).get("num").getAsInt() == 2);
        assertEquals("合计:398.00 结算(1)", bottom());
        tap(in("智能充电器 48V", R.id.tv_reduce));
        waitFor(() -> stub.find("cart", "shoppingcartId", 1).get("num").getAsInt() == 1);
        replied();
        // sent is read after replied(), so the later comparison counts only requests made by the
        // next tap.
        int sent = requests();
        tap(in("智能充电器 48V", R.id.tv_reduce)); // at 1: not below 1, nothing sent
        assertEquals("最小数量不能为0", toast());
        assertEquals(sent, requests());
        assertEquals("1", ((android.widget.TextView) in("智能充电器 48V", R.id.tv_num)).getText().toString());

        CheckBox all = shop.findViewById(R.id.ck_all);
        tap(all);
        // All selected: 199 × 1 + 39.9 × 2 = 199 + 79.80 = 278.80 over 2 rows.
        assertEquals("合计:278.80 结算(2)", bottom());
        tap(in("电池保护套", R.id.ck_choose));
        // Unchecking one row clears the select-all box and leaves only the charger's 199.00.
        assertEquals(false, all.isChecked());
        assertEquals("合计:199.00 结算(1)", bottom());
    }

    @Test
    public void settleNeedsASelectionAndOpensSettlementWithTheReply() throws Exception {
        openCart();
        tap(shop.findViewById(R.id.tv_settlement));
        assertEquals("请选择要结算的商品", toast());

        tap(in("电池保护套", R.id.ck_choose));
        tap(shop.findViewById(R.id.tv_settlement));
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent settle = shadowOf(shop).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        // The intent carries the server reply as a JSON string under the key resulte; its data
        // lists only the selected row, shoppingcartId 2.
        JSONObject reply = new JSONObject(settle.getStringExtra("resulte"));
        assertTrue(reply.getBoolean("success"));
        assertEquals(2, reply.getJSONObject("data").getJSONArray("commodityIds").getJSONObject(0).getInt("shoppingcartId"));
        assertEquals(1, reply.getJSONObject("data").getJSONArray("commodityIds").length());
    }

    @Test
    public void deletingTheSelectionEmptiesTheCart() throws Exception {
        openCart();
        tap(shop.findViewById(R.id.ck_all));
        tap(shop.findViewById(R.id.tv_delete));
        waitFor(() -> shop.findViewById(R.id.linear_empty).isShown());
        assertEquals("删除成功", toast());
        // Both rows were selected and deleted, so the stub's cart table is empty and the badge on
        // the shop tab goes away.
        assertEquals(0, stub.table("cart").size());
        waitFor(() -> badge(shop.findViewById(R.id.rl_shop)).isEmpty());
        assertEquals(View.GONE, shop.findViewById(R.id.rl_bottom).getVisibility());

        // The empty view sits beside the list in its parent, so the button is found through the
        // parent; tapping it puts the main pager on page 0.
        tap(((View) cart.getParent()).findViewById(R.id.tv_home)); // "去逛逛"
        assertEquals(0, ((ViewPager) shop.findViewById(R.id.vp_main)).getCurrentItem());
    }
}
