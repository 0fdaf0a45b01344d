/*
 * Tests the mine tab of ShopMainActivity. mine taps the tab button and takes the parent of the
 * linear_person row as the tab's content, which the tests search for texts and rows. started reads
 * starts through the application's shadow, so an intent started from any context of the app is
 * seen. The tests cover the profile texts, the orders, addresses and hotline rows, the toast when
 * no dialer exists, a reload after the nickname changes and a refresh across a recreated view.
 */
package com.torroro.nernjet.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torroro.R;
import com.torroro.nernjet.Activity.AddresslistActivity;
import com.torroro.nernjet.Activity.MyOrderInfoActivity;
import com.torroro.nernjet.Activity.ShopMainActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopPersonalFragmentTest extends ShopTestSupport {

    private ShopMainActivity shop;

    private View mine() {
        tap(shop.findViewById(R.id.rl_mine));
        // The row's parent serves as the root of the tab's content for the text searches and row
        // lookups that follow.
        return ((View) shop.findViewById(R.id.linear_person).getParent());
    }

    private Intent started() {
        // Null when nothing was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheProfileAndOpensOrdersAddressesAndTheHotline() throws Exception {
        shop = openShop("13800000000");
        View mine = mine();
        waitFor(() -> texts(mine).containsAll(java.util.Arrays.asList("小电", "骑行每一天")));

        tap(mine.findViewById(R.id.linear_person));
        assertEquals(MyOrderInfoActivity.class.getName(), started().getComponent().getClassName());
        tap(mine.findViewById(R.id.linear_system));
        Intent addresses = started();
        assertEquals(AddresslistActivity.class.getName(), addresses.getComponent().getClassName());
        // The address list is opened with the extra tag set to "0".
        assertEquals("0", addresses.getStringExtra("tag"));
        tap(mine.findViewById(R.id.linear_shop));
        Intent dial = started();
        // Action and data are joined into one string so a single assertion checks both the dial
        // action and the number.
        assertEquals(Intent.ACTION_DIAL + " tel:01234567890", dial.getAction() + " " + dial.getData());

        // With checkActivities(true), Robolectric makes startActivity throw
        // ActivityNotFoundException when no activity matches, so the app's no-dialer toast is
        // reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no dialer installed
        tap(mine.findViewById(R.id.linear_shop));
        assertEquals("没有拨打电话的app", toast());

        // The nickname is changed in the stub's users record; the personrefresh event then makes
        // the tab load the profile again and show the new name.
        stub.find("users", "name", "13800000000").addProperty("nickname", "电电");
        RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
        waitFor(() -> texts(mine).contains("电电"));
    }

    @Test
    public void anUnfilledSignatureReadsNotFilledIn() throws Exception {
        shop = openShop("13900000000");
        View mine = mine();
        waitFor(() -> texts(mine).containsAll(java.util.Arrays.asList("阿新", "没有填写")));
    }

    @Test
    public void aDestroyedViewTakesNoRefreshAndAnErrorPageChangesNothing() throws Exception {
        shop = openShop("13800000000");
        View mine = mine();
        waitFor(() -> texts(mine).contains("小电"));
        // get throws NoSuchElementException if no ShopPersonalFragment is attached.
        Fragment tab = shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopPersonalFragment).findFirst().get();
        assertEquals(Arrays.asList(), refreshedAcrossANewView(shop.getSupportFragmentManager(), tab));
        assertEquals("网络请求失败", toast());
        assertEquals("小电", text(tab, R.id.tv_name));
    }
}
