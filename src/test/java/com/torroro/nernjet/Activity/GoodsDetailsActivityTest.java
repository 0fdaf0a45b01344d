/*
 * Checks the goods detail screen against the stubbed server: its texts, images and pager, adding
 * to the cart, greying out add for regions outside delivery, and buying. open goes through the
 * shop's list so the detail screen gets its id the way a user would reach it. The last two tests
 * build the screen directly and turn chosen requests into error pages. They check that a failing
 * detail, count or region reply leaves add and the badge as they were.
 */
package com.torroro.nernjet.Activity;

import static com.torroro.nernjet.AccountTestSupport.thrown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.torroro.R;
import com.torroro.nernjet.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest extends ShopTestSupport {

    /**
     * Kept by open so that the first test can check the shop's pager after the details close.
     */
    private ShopMainActivity shop;

    /** The detail screen of the goods tapped in the shop's list. */
    private GoodsDetailsActivity open(String name) throws Exception {
        shop = openShop("13800000000");
        tapRow(shop.findViewById(R.id.lv_list), name);
        GoodsDetailsActivity details = (GoodsDetailsActivity) next(shop);
        // Returns only once the name and the cart badge both have text, so callers can assert on
        // either.
        waitFor(() -> text(details, R.id.tv_name).length() > 0 && badge(bar(details)).length() > 0);
        return details;
    }

    private static View bar(GoodsDetailsActivity details) {
        // The add button's parent is the bar that holds the cart badge read by badge.
        return (View) details.findViewById(R.id.btn_add).getParent();
    }

    @Test
    public void detailShowsTheGoodsAndAddsItToTheCart() throws Exception {
        GoodsDetailsActivity details = open("锂电池 48V 20Ah");
        assertEquals("1", details.getIntent().getStringExtra("id"));
        assertEquals("三元锂电芯，续航约60公里", text(details, R.id.tv_des));
        assertEquals("￥1499.0", text(details, R.id.tv_price));
        assertEquals(1, ((LinearLayout) details.findViewById(R.id.linear_image)).getChildCount());
        // linear_image holds one image, while the pager holds four pages.
        assertEquals(4, find(details.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount());
        assertEquals("1", badge(bar(details)));

        tap(details.findViewById(R.id.btn_add));
        waitFor(() -> "2".equals(badge(bar(details)))); // one badge, its count updated
        assertEquals("加入购物车成功", toast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, stub.find("cart", "commodityId", 1).get("num").getAsInt());
        // Removing the goods from the stub makes the second add fail. The toast count going from 1
        // to 2 shows that the failure message appears once.
        stub.table("goods").remove(0); // delisted meanwhile: the server's message, once
        tap(details.findViewById(R.id.btn_add));
        waitFor(() -> "商品不存在".equals(toast()));
        assertEquals(2, ShadowToast.shownToastCount());

        tap(details.findViewById(R.id.iv_buy));
        assertTrue(details.isFinishing());
        // Buy closes the details and leaves the shop's pager on page 1.
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void aRegionOutsideDeliveryGreysOutAdd() throws Exception {
        GoodsDetailsActivity details = open("锂电池 48V 20Ah");
        View add = details.findViewById(R.id.btn_add);
        tap(details.findViewById(R.id.tv_address));
        pickRegion(details, "西藏自治区", "拉萨市");
        // A region on the stub's no-delivery list disables add and shows a toast. The label still
        // takes the picked province and city, separated by a space.
        waitFor(() -> !add.isEnabled());
        assertEquals("不在配送范围", toast());
        assertEquals("西藏自治区 拉萨市", text(details, R.id.tv_address));

        tap(details.findViewById(R.id.tv_address));
        pickRegion(details, "广东省", "深圳市");
        // Picking a deliverable region enables add again.
        waitFor(add::isEnabled);
        assertEquals("广东省 深圳市", text(details, R.id.tv_address));
    }

    @Test
    public void addDoesNothingWhileTheDetailsAreMissing() throws Exception {
        // The goods-detail request gets an error page, so the screen opens with no goods and only
        // the failure toast.
        answersErrorPage("getqueryByCommodityId");
        loggedIn("13800000000");
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> "网络请求失败".equals(toast()));
        tap(details.findViewById(R.id.btn_add));
        // Add creates no cart row, and picking a region afterwards does not close the screen.
        assertNull(stub.find("cart", "commodityId", 1));
        tap(details.findViewById(R.id.tv_address));
        pickRegion(details, "广东省", "深圳市");
        assertFalse(details.isFinishing());
    }

    @Test
    public void errorPagesForTheCountAndTheRegionChangeNothing() throws Exception {
        loggedIn("13800000000");
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> text(details, R.id.tv_name).length() > 0 && badge(bar(details)).length() > 0);
        // Both error pages are set only after the first load, so the screen starts with a badge of
        // 1 and add enabled.
        answersErrorPage("queryCountByappuserId");
        answersErrorPage("postmobileQueryBlackCityByCommodityType");
        assertEquals(Arrays.asList(), thrown(() -> {
            tap(details.findViewById(R.id.btn_add));
            waitFor(() -> ShadowToast.showedToast("加入购物车成功"));
            replied();
            tap(details.findViewById(R.id.tv_address));
            pickRegion(details, "西藏自治区", "拉萨市");
            replied();
        }));
        // The count and region replies fail, yet add still succeeds. The badge keeps its old
        // count, and picking 西藏自治区 does not disable add.
        assertTrue(details.findViewById(R.id.btn_add).isEnabled());
        assertEquals("1", badge(bar(details)));
    }
}
