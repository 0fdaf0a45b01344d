package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torroro.R;
import com.torroro.fragment.EquipmentFragment;
import com.torroro.fragment.HomeFragment;
import com.torroro.fragment.MyFragment;
import com.torroro.fragment.NewHomeFragment;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.view.HomeBottomDialogView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.Schedulers;

/** The older version's fragments (no host in the program), each shown in an older screen. */
@RunWith(RobolectricTestRunner.class)
public class OlderFragmentsTest extends OlderTestSupport {
    private static final String OFFLINE = "http://127.0.0.1:1/";
    /**
     * What a reply's handler threw: RxJava hands it to onError, so no crash shows it. Requests are
     * answered while they are sent, so a reply waits only for the main looper.
     */
    private final List<Throwable> thrown = new ArrayList<>();
    private AboutUsActivity host;

    @Before
    public void reportHandlerErrors() {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                if (!(e instanceof IOException)) {
                    thrown.add(e);
                }
            }
        });
    }

    @After
    public void resetHandlerErrors() {
        RxJavaHooks.reset();
        RxJavaPlugins.getInstance().reset();
    }

    private <T extends Fragment> T show(T fragment) {
        host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Destroys the fragment's view and keeps the fragment, as leaving its tab does. */
    private void leave(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
    }

    private void comeBack(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static boolean polling(Fragment fragment) throws Exception {
        Field handler = fragment.getClass().getDeclaredField("mMessageHandler");
        handler.setAccessible(true);
        return ((Handler) handler.get(fragment)).hasMessages(0);
    }

    /** Handles the replies of the requests sent so far (they are answered as they are sent). */
    private static void answered() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the refresh layout's content by dy (down: reload, up: load more). */
    private static void pull(View refresh, int dy) {
        long t = SystemClock.uptimeMillis();
        int from = dy > 0 ? 100 : 500;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, from + Integer.signum(dy) * 40},
                {MotionEvent.ACTION_MOVE, from + dy}, {MotionEvent.ACTION_UP, from + dy}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 240, e[1], 0));
        }
    }

    private static View child(View refresh, Class<?> type) {
        for (int i = 0; i < ((ViewGroup) refresh).getChildCount(); i++) {
            if (type.isInstance(((ViewGroup) refresh).getChildAt(i))) {
                return ((ViewGroup) refresh).getChildAt(i);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void homeStopsPollingWithItsViewAndHidesTheCircleWithoutADevice() throws Exception {
        HomeFragment home = show(new HomeFragment());
        leave(home);
        answered();
        assertFalse(polling(home));
        comeBack(home);
        assertTrue(polling(home));
        assertEquals(View.VISIBLE, view(home, R.id.circle_progress_bar).getVisibility());

        stub.find("oldbindings", "id", 1).addProperty("defaultDevice", 0);
        RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        answered();
        assertEquals(View.VISIBLE, view(home, R.id.linear_empty).getVisibility());
        assertEquals(View.GONE, view(home, R.id.circle_progress_bar).getVisibility());
        home.onRegeocodeSearched(null, 1802); // a search that failed, as offline
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void newHomeStopsPollingWithItsViewAndAConnectionWithoutADeviceShowsTheEmptyView() throws Exception {
        answersErrorPage("app/postgetCyclingExpertByMonth");
        answersErrorPage("app/postgetRiding");
        NewHomeFragment home = show(new NewHomeFragment());
        leave(home);
        answered();
        assertFalse(polling(home));
        comeBack(home);
        assertTrue(polling(home));
        assertEquals(View.VISIBLE, view(home, R.id.scrollView).getVisibility());

        Field bottom = NewHomeFragment.class.getDeclaredField("homeBottomDialogView");
        bottom.setAccessible(true);
        ((HomeBottomDialogView) bottom.get(home)).onClick.getMac("");
        stub.find("oldbindings", "id", 1).addProperty("defaultDevice", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        answered();
        assertEquals(View.VISIBLE, view(home, R.id.linear_empty).getVisibility());
        home.onRegeocodeSearched(null, 1802);
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void devicesPullEmptiesTheShownListAndAFailedPullEnds() throws Exception {
        EquipmentFragment devices = show(new EquipmentFragment());
        ListView list = (ListView) view(devices, R.id.pulllayout);
        answered();
        pull(view(devices, R.id.refresh), 300);
        assertEquals("rows the list view shows", list.getAdapter().getCount(), list.getCount());
        answered();
        assertEquals(2, list.getCount());

        System.setProperty(RxRetrofitApp.BASE_URL_PROPERTY, OFFLINE);
        pull(view(devices, R.id.refresh), 300);
        answered();
        assertEquals(View.GONE, child(view(devices, R.id.refresh), ClassicsHeader.class).getVisibility());
        assertEquals("网络请求失败", toast());
    }

    @Test
    public void profileTappedBeforeItsReplyOpensNothingAndALateReplyIsDropped() throws Exception {
        MyFragment my = show(new MyFragment());
        view(my, R.id.linear_person).performClick();
        leave(my);
        answered();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("[]", thrown.toString());
    }
}
