/*
 * Walks the two-step region picker. The province list opens a city list for the tapped province.
 * Tapping a city posts one map event on RxBus with the names and ids of both, then closes both
 * screens.
 */
package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PActivityTest extends ShopTestSupport {

    @Test
    public void provinceThenCityPostsTheRegionAndClosesBoth() throws Exception {
        List<Map<String, String>> picked = new ArrayList<>();
        // Subscribed before the picker opens, so the event posted by the final tap lands in
        // picked.
        RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe(e -> picked.add(e.getMap()));
        PActivity p = Robolectric.buildActivity(PActivity.class).setup().get();
        ListView provinces = p.findViewById(R.id.lv_p);
        waitFor(() -> provinces.getChildCount() > 0);
        assertEquals(Arrays.asList("北京市", "浙江省", "广东省", "西藏自治区"), rows(provinces));

        tapRow(provinces, "广东省");
        Activity c = next(p);
        // The city screen receives the tapped province's id as its provinceid extra.
        assertEquals("440000", c.getIntent().getStringExtra("provinceid"));
        ListView cities = c.findViewById(R.id.lv_p);
        waitFor(() -> cities.getChildCount() > 0);
        assertEquals(Arrays.asList("广州市", "深圳市", "东莞市"), rows(cities));

        tapRow(cities, "深圳市");
        assertTrue(p.isFinishing() && c.isFinishing());
        // Only the first collected event is read; it must carry all four keys.
        assertEquals("广东省 440000 深圳市 440300", picked.get(0).get("province") + " " + picked.get(0).get("provinceid")
                + " " + picked.get(0).get("city") + " " + picked.get(0).get("cityid"));
    }
}
