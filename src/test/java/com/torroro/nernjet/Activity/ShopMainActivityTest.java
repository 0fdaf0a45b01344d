/*
 * Checks the shop screen's shell: three pager pages, a cart badge that must reach "1", page
 * changes from the tab rows and from two bus events, and closing through iv_left. The badge is
 * polled with waitFor because it may be filled in after setup.
 */
package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMainActivityTest extends ShopTestSupport {

    @Test
    public void shopShellSwitchesTabsShowsCartCountAndCloses() throws Exception {
        ShopMainActivity shop = openShop("13800000000");
        ViewPager pager = shop.findViewById(R.id.vp_main);
        assertEquals(3, pager.getAdapter().getCount());
        waitFor(() -> badge(shop.findViewById(R.id.rl_shop)).equals("1"));

        tap(shop.findViewById(R.id.rl_shop));
        assertEquals(1, pager.getCurrentItem());
        // Index 1 is the shop page, and its label must now carry the btn_org colour.
        assertEquals(shop.getResources().getColor(R.color.btn_org),
                ((android.widget.TextView) shop.findViewById(R.id.tv_shop)).getCurrentTextColor());
        tap(shop.findViewById(R.id.rl_mine));
        assertEquals(2, pager.getCurrentItem());
        tap(shop.findViewById(R.id.rl_home));
        assertEquals(0, pager.getCurrentItem());

        // No looper idle follows either post, so the page must change during the post itself.
        RxBus.getInstance().post(new RxBusEvent("shopmainselect", ""));
        assertEquals(1, pager.getCurrentItem());
        RxBus.getInstance().post(new RxBusEvent("shophome", ""));
        assertEquals(0, pager.getCurrentItem());

        tap(shop.findViewById(R.id.iv_left));
        assertTrue(shop.isFinishing());
    }
}
