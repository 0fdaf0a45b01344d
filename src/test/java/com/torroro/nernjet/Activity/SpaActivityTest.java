/*
 * Checks where the splash routes. It builds SpaActivity, polls until it has started another
 * screen, then builds that screen. With no stored login it must land on LoginActivity with the
 * phone field shown. After loggedIn it must land on MainActivity with three pages and its three
 * tab labels.
 */
package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.torroro.R;
import com.torroro.nernjet.AppTestSupport;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpaActivityTest extends AppTestSupport {

    private Activity startThroughSplash() throws Exception {
        SpaActivity splash = Robolectric.buildActivity(SpaActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so next() can still consume it with
        // getNextStartedActivity and build that screen.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    @Test
    public void loggedOutSplashOpensTheLoginForm() throws Exception {
        Activity screen = startThroughSplash();
        assertTrue(screen instanceof LoginActivity);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("登录"));
        assertTrue(screen.findViewById(R.id.et_phone).isShown());
    }

    @Test
    public void loggedInSplashOpensTheMainTabs() throws Exception {
        // The stored apptoken, phone and logintag="1" are the only difference from the logged-out
        // test.
        loggedIn("13800000000");
        Activity screen = startThroughSplash();
        assertTrue(screen instanceof MainActivity);
        ViewPager pager = screen.findViewById(R.id.vp_main);
        assertEquals(3, pager.getAdapter().getCount());
        // texts() skips views that are not VISIBLE, so all three labels must be on screen.
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("首页", "设备", "我的")));
    }
}
