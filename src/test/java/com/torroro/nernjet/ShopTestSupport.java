package com.torroro.nernjet;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jauker.widget.BadgeView;
import com.torroro.R;
import com.torroro.nernjet.Activity.ShopMainActivity;


import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the shop's tests: the shop opened by a seed user, views found by class, rows, pulls. */
public abstract class ShopTestSupport extends AppTestSupport {

    /** The shop as the user opens it, its goods list and cart loaded. */
    protected ShopMainActivity openShop(String phone) throws Exception {
        loggedIn(phone);
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        ListView goods = shop.findViewById(R.id.lv_list);
        waitFor(() -> goods.getAdapter() != null && goods.getChildCount() > 0
                && ((ListView) shop.findViewById(R.id.list_shopping_cart)).getAdapter() != null
                && find(shop.findViewById(R.id.linear_contain), ViewPager.class).getAdapter() != null);
        return shop;
    }

    /** The views of that class under root, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View root, Class<T> c) {
        List<T> out = new ArrayList<>();
        if (c.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), c));
            }
        }
        return out;
    }

    public static <T extends View> T find(View root, Class<T> c) {
        List<T> found = all(root, c);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text of the one badge in the area ("" when hidden or when there is more than one). */
    public static String badge(View area) {
        List<BadgeView> badges = all(area, BadgeView.class);
        return badges.size() == 1 && badges.get(0).isShown() ? badges.get(0).getText().toString() : "";
    }

    /** The row of the list that shows text. */
    public static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        assertNotNull("no row " + text, null);
        return null;
    }

    /** Taps the row of the list that shows text. */
    public static void tapRow(ListView list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The texts of the list's rows, one string a row. */
    public static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /**
     * A finger drag of dy pixels on the view (down: pull to refresh; up: load more), starting at
     * y 250, below the shop's banner (whose pager, never drawn here, stays settling and keeps the touch).
     */
    public static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 250;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Picks a region in the province and city lists that the from screen has just opened. */
    public static void pickRegion(android.app.Activity from, String province, String city) throws Exception {
        android.app.Activity p = next(from);
        ListView provinces = p.findViewById(R.id.lv_p);
        waitFor(() -> provinces.getChildCount() > 0);
        tapRow(provinces, province);
        android.app.Activity c = next(p);
        ListView cities = c.findViewById(R.id.lv_p);
        waitFor(() -> cities.getChildCount() > 0);
        tapRow(cities, city);
    }
}
