/*
 * Tests the shop's home page under Robolectric: an auto-turning banner, a goods list that grows by
 * pull-up pages and resets by pull-down, search, adding to the cart, a recreated view and a failed
 * first page. later advances the main looper's clock, so posts due within that time, such as a
 * banner turn, run without real waiting. Requests are counted with the support class's requests,
 * so a test can prove that a pull asked for a page, or that it asked for none.
 */
package com.torroro.nernjet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.Activity.ShopMainActivity;
import com.torroro.nernjet.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShophomeFragmentTest extends ShopTestSupport {

    private static void later(int ms) {
        // idleFor runs every main-looper task that falls due within the given simulated time, in
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bannerTurnsAndGoodsPageOnUntilAnEmptyPage() throws Exception {
        ShopMainActivity shop = openShop("13800000000");
        ViewPager banner = find(shop.findViewById(R.id.linear_contain), ViewPager.class);
        assertEquals(4, banner.getAdapter().getCount()); // two images, padded as last, A, B, first
        // Item 1 is the first real image, since item 0 is the padding copy of the last one; a turn
        // to item 2 must come within 2.1 s.
        assertEquals(1, banner.getCurrentItem());
        later(2100);
        assertEquals(2, banner.getCurrentItem());

        ListView list = shop.findViewById(R.id.lv_list);
        // The first page holds 4 goods; the pull-up below adds 3 more, giving 7.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(rows(list).get(0).contains("锂电池 48V 20Ah"));
        View refresh = shop.findViewById(R.id.refreshLayout);
        ScrollView scroll = shop.findViewById(R.id.scrollview);
        scroll.scrollTo(0, 100000); // the user scrolls to the end and pulls up
        drag(refresh, -200);
        waitFor(() -> list.getAdapter().getCount() == 7);
        // Work due within 2.1 s runs before the next pull, so a pull is not made while the
        // previous one is still pending.
        later(2100);
        scroll.scrollTo(0, 100000);
        int sent = requests();
        drag(refresh, -200); // page 3 is empty: the list stays
        // The pull for page 3 still sends exactly one request; only its empty answer stops later
        // pages.
        assertEquals(++sent, requests());
        replied();
        later(2100);
        assertEquals(7, list.getAdapter().getCount());
        scroll.scrollTo(0, 100000);
        drag(refresh, -200); // after an empty page no further page is asked for
        // The count is unchanged: no request went out.
        assertEquals(sent, requests());
        later(2100);

        scroll.scrollTo(0, 0);
        drag(refresh, 200);
        // Pulling down from the top reloads the first page, so the list drops back from 7 rows to
        // 4.
        waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void oneBannerImageShowsWithoutTurning() throws Exception {
        stub.table("banners").remove(1);
        ShopMainActivity shop = openShop("13800000000");
        ViewPager banner = find(shop.findViewById(R.id.linear_contain), ViewPager.class);
        // With one image the banner has 3 pages, the image padded on each side, and it stays on
        // item 1 through 4.1 s, which is two turn periods of the test above.
        assertEquals(3, banner.getAdapter().getCount());
        later(4100);
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void searchFindsGoodsByTextOrNone() throws Exception {
        ShopMainActivity shop = openShop("13800000000");
        ListView list = shop.findViewById(R.id.lv_list);
        EditText search = shop.findViewById(R.id.et_right);
        search.setText("充电器");
        // Typing alone hides the banner area; the search is sent only on the editor action below,
        // and clearing the text brings the banner area back.
        assertEquals(View.GONE, shop.findViewById(R.id.linear_contain).getVisibility());
        search.onEditorAction(EditorInfo.IME_NULL);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Both chargers match, in this order: 48V first, then 60V.
        assertTrue(rows(list).get(0).contains("智能充电器 48V") && rows(list).get(1).contains("智能充电器 60V"));

        search.setText("飞机");
        search.onEditorAction(EditorInfo.IME_NULL);
        // A text matching no goods empties the list rather than keeping the previous results.
        waitFor(() -> list.getAdapter().getCount() == 0);
        search.setText("");
        assertEquals(View.VISIBLE, shop.findViewById(R.id.linear_contain).getVisibility());
    }

    @Test
    public void rowButtonAddsToCartAndShowsTheServersMessageOnce() throws Exception {
        ShopMainActivity shop = openShop("13800000000");
        ListView list = shop.findViewById(R.id.lv_list);
        tap(row(list, "锂电池 48V 20Ah").findViewById(R.id.btn_add));
        waitFor(() -> "加入购物车成功".equals(toast()));
        JsonObject added = stub.find("cart", "commodityId", 1);
        assertEquals(1, added.get("appUserId").getAsInt());
        // The new cart record ties commodity 1 to user 1 with a count of 1.
        assertEquals(1, added.get("num").getAsInt());
        waitFor(() -> badge(shop.findViewById(R.id.rl_shop)).equals("2")); // the cart reloads

        stub.table("goods").remove(1); // delisted meanwhile
        int toasts = ShadowToast.shownToastCount();
        tap(row(list, "锂电池 60V 24Ah").findViewById(R.id.btn_add));
        waitFor(() -> "商品不存在".equals(toast()));
        // The server's message is shown exactly once: the toast count rises by one.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aRecreatedViewShowsTheBannerOnce() throws Exception {
        ShopMainActivity shop = openShop("13800000000");
        FragmentManager fm = shop.getSupportFragmentManager();
        Fragment home = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShophomeFragment) {
                home = f;
            }
        }
        fm.beginTransaction().detach(home).commitNow();
        // Detaching and attaching with commitNow recreates the fragment's view at once; the banner
        // adapter is then set again.
        fm.beginTransaction().attach(home).commitNow();
        ViewPager banner = find(home.getView().findViewById(R.id.linear_contain), ViewPager.class);
        waitFor(() -> banner.getAdapter() != null);
        // A count of 4, as on the first open, shows the two images were not added a second time.
        assertEquals(4, banner.getAdapter().getCount());
    }

    @Test
    public void pullingUpWhenTheFirstPageFailedAsksForNothing() throws Exception {
        answersErrorPage("getCommodityquery");
        loggedIn("13800000000");
        // The activity is built directly after logging in, and the test waits only for the error
        // toast from the failed goods query.
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        waitFor(() -> "网络请求失败".equals(toast()));
        int sent = requests();
        drag(shop.findViewById(R.id.refreshLayout), -200);
        // With the first page failed, the pull-up sends no request at all.
        assertEquals(sent, requests());
    }
}
