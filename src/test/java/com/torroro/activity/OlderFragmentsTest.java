/*
 * Robolectric tests of the older HomeFragment, NewHomeFragment, EquipmentFragment, MyFragment and
 * TrackCyclingFragment, each added by show to a fresh AboutUsActivity. Before each test the IO
 * scheduler is made immediate, so a request is answered inside the call that sends it. Only
 * main-looper delivery stays queued, which answered runs. RxJava's error handler collects every
 * non-IO throwable into thrown, and tests assert it stays empty. leave and comeBack detach and
 * reattach the fragment, pull and more synthesize drags on the refresh layout, and pick drives a
 * month dialog. Setting the base URL property to OFFLINE makes later requests fail.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torroro.R;
import com.torroro.fragment.EquipmentFragment;
import com.torroro.fragment.HomeFragment;
import com.torroro.fragment.MyFragment;
import com.torroro.fragment.NewHomeFragment;
import com.torroro.fragment.TrackCyclingFragment;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.view.HomeBottomDialogView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.Schedulers;

/** The older version's fragments (no host in the program), each shown in an older screen. */
@RunWith(RobolectricTestRunner.class)
public class OlderFragmentsTest extends OlderTestSupport {
    /**
     * Base URL that tests switch to so later requests fail to connect; they then expect the
     * failure toast and the refresh header or footer hidden.
     */
    private static final String OFFLINE = "http://127.0.0.1:1/";
    /**
     * What a reply's handler threw: RxJava hands it to onError, so no crash shows it. Requests are
     * answered while they are sent, so a reply waits only for the main looper.
     */
    private final List<Throwable> thrown = new ArrayList<>();
    /**
     * Replaced by each call to show; leave and comeBack use its fragment manager, so they require
     * show to have run first.
     */
    private AboutUsActivity host;

    @Before
    public void reportHandlerErrors() {
        // Work subscribed on Schedulers.io() runs on the calling thread, so replies are ready as
        // soon as a request is sent.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // Reset first: RxJava 1 accepts one registered error handler per reset and throws
        // IllegalStateException on a second registration.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                // IOExceptions are expected once requests go to OFFLINE, so only other throwables
                // are recorded.
                if (!(e instanceof IOException)) {
                    thrown.add(e);
                }
            }
        });
    }

    @After
    public void resetHandlerErrors() {
        // Undoes both hooks so the immediate scheduler and the collecting handler do not carry
        // into later tests.
        RxJavaHooks.reset();
        RxJavaPlugins.getInstance().reset();
    }

    private <T extends Fragment> T show(T fragment) {
        // setup() creates, starts and resumes the host, so the fragment added next reaches the
        // resumed state.
        host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // commitNow runs synchronously, so the fragment's view exists when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Destroys the fragment's view and keeps the fragment, as leaving its tab does. */
    private void leave(Fragment fragment) {
        // detach destroys the view but keeps the instance and its fields, so polling can still
        // read mMessageHandler afterwards.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
    }

    private void comeBack(Fragment fragment) {
        // attach recreates the view; idling then runs what the fragment posted while coming back.
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(Fragment fragment, int id) {
        // Works only while the fragment is attached; after leave getView() is null.
        return fragment.getView().findViewById(id);
    }

    private static boolean polling(Fragment fragment) throws Exception {
        // Reads the private mMessageHandler by reflection; a pending message with what 0 is taken
        // as the fragment still polling.
        Field handler = fragment.getClass().getDeclaredField("mMessageHandler");
        handler.setAccessible(true);
        return ((Handler) handler.get(fragment)).hasMessages(0);
    }

    /** Handles the replies of the requests sent so far (they are answered as they are sent). */
    private static void answered() {
        // Runs only messages due at the current looper time; delayed ones stay queued until the
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the refresh layout's content by dy (down: reload, up: load more). */
    private static void pull(View refresh, int dy) {
        // All four events share one down time, so the layout sees a single gesture.
        long t = SystemClock.uptimeMillis();
        // A downward drag starts high on the screen and an upward one starts low, so both fit: dy
        // 300 gives y 100, 140, 400, 400, and dy -300 gives 500, 460, 200, 200.
        int from = dy > 0 ? 100 : 500;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, from + Integer.signum(dy) * 40},
                {MotionEvent.ACTION_MOVE, from + dy}, {MotionEvent.ACTION_UP, from + dy}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 240, e[1], 0));
        }
    }

    private static View child(View refresh, Class<?> type) {
        // Only direct children are searched; if none has the type, AssertionError names the class.
        for (int i = 0; i < ((ViewGroup) refresh).getChildCount(); i++) {
            if (type.isInstance(((ViewGroup) refresh).getChildAt(i))) {
                return ((ViewGroup) refresh).getChildAt(i);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void homeStopsPollingWithItsViewAndHidesTheCircleWithoutADevice() throws Exception {
        // Replies handled while the view is gone must not leave the poll message queued, and
        // reattaching must queue it again.
        HomeFragment home = show(new HomeFragment());
        leave(home);
        answered();
        assertFalse(polling(home));
        comeBack(home);
        assertTrue(polling(home));
        assertEquals(View.VISIBLE, view(home, R.id.circle_progress_bar).getVisibility());

        // With defaultDevice 0 on the seed binding row, the user has no default device; the
        // "refresh" bus event makes the fragment reload and show linear_empty instead of the
        // circle.
        stub.find("oldbindings", "id", 1).addProperty("defaultDevice", 0);
        RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        answered();
        assertEquals(View.VISIBLE, view(home, R.id.linear_empty).getVisibility());
        assertEquals(View.GONE, view(home, R.id.circle_progress_bar).getVisibility());
        // Drives the geocode callback directly with a null result; thrown stays empty only if this
        // path throws nothing.
        home.onRegeocodeSearched(null, 1802); // a search that failed, as offline
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void newHomeStopsPollingWithItsViewAndAConnectionWithoutADeviceShowsTheEmptyView() throws Exception {
        // Both endpoints answer an error page instead of their usual reply, and the screen must
        // still come up with nothing recorded in thrown.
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
        // Advancing the clock ten seconds runs delayed messages due in that span, so the reload
        // sees defaultDevice 0.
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
        // Checked before answered(): after a pull, the count the list view shows must already
        // equal its adapter's, so no stale rows stay on screen.
        pull(view(devices, R.id.refresh), 300);
        assertEquals("rows the list view shows", list.getAdapter().getCount(), list.getCount());
        answered();
        // After the reply, the list holds the seed user's 2 devices.
        assertEquals(2, list.getCount());

        // From here requests fail; the pull must still end with the header hidden and the failure
        // toast shown.
        System.setProperty(RxRetrofitApp.BASE_URL_PROPERTY, OFFLINE);
        pull(view(devices, R.id.refresh), 300);
        answered();
        assertEquals(View.GONE, child(view(devices, R.id.refresh), ClassicsHeader.class).getVisibility());
        assertEquals("网络请求失败", toast());
    }

    @Test
    public void profileTappedBeforeItsReplyOpensNothingAndALateReplyIsDropped() throws Exception {
        MyFragment my = show(new MyFragment());
        // The tap happens before the reply is handled and the view is gone when it arrives, so no
        // activity may start and nothing may be thrown.
        view(my, R.id.linear_person).performClick();
        leave(my);
        answered();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("[]", thrown.toString());
    }

    private void ride(int id, String date) {
        // Copying ride 1 gives the new row every field, and id, deviceId and date are then
        // overridden; all added rides belong to TR20249999.
        JsonObject ride = stub.find("rides", "id", 1).deepCopy();
        ride.addProperty("id", id);
        ride.addProperty("deviceId", "TR20249999");
        ride.addProperty("date", date);
        stub.table("rides").add(ride);
    }

    /** Drags the rides up from their last row, as a user asks for more. */
    private static void more(ExpandableListView days, View refresh) {
        // Selecting the last group and idling 20 ms lets the list reach its end before the upward
        // drag.
        days.setSelection(days.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        pull(refresh, -300);
    }

    @Test
    public void ridesPageByTwentyInTheShownMonthAndReloadInPlace() throws Exception {
        // Makes TR20249999 the default device, so only the rides added below are listed.
        SPUtils.put(RuntimeEnvironment.getApplication(), "did", "TR20249999");
        // 25 rides on days 1 to 25 of the current month make 25 day groups: 20 on the first page
        // and 5 on the second; the three 2025-03 rides appear only after picking that month.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (int day = 1; day <= 25; day++) {
            ride(100 + day, String.format("%s-%02d", month, day));
        }
        for (int day = 1; day <= 3; day++) {
            ride(200 + day, "2025-03-0" + day);
        }
        TrackCyclingFragment rides = show(new TrackCyclingFragment());
        ExpandableListView days = (ExpandableListView) view(rides, R.id.expand);
        View refresh = view(rides, R.id.refresh);
        answered();
        // Each ride is on its own day, so group counts equal ride counts.
        assertEquals(20, days.getExpandableListAdapter().getGroupCount());
        more(days, refresh);
        answered();
        assertEquals(25, days.getExpandableListAdapter().getGroupCount());
        RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        answered();
        // Refresh reloads from the first page in place: 20 groups, not 25 plus 20.
        assertEquals(20, days.getExpandableListAdapter().getGroupCount());

        // The load-more fails: the footer hides and the failure toast shows.
        System.setProperty(RxRetrofitApp.BASE_URL_PROPERTY, OFFLINE);
        more(days, refresh);
        answered();
        assertEquals(View.GONE, child(refresh, ClassicsFooter.class).getVisibility());
        assertEquals("网络请求失败", toast());
        System.setProperty(RxRetrofitApp.BASE_URL_PROPERTY, stub.getBaseUrl());
        more(days, refresh);
        answered();
        // After the base URL is restored, the next load-more still fetches page two (20 + 5 = 25),
        // so the failed attempt did not advance the page.
        assertEquals("the second page", 25, days.getExpandableListAdapter().getGroupCount());

        // tv_date opens the month dialog; picking 2025-03 reloads with 3 days, and load-more then
        // adds nothing.
        view(rides, R.id.tv_date).performClick();
        pick(ShadowDialog.getLatestDialog(), 2025, 3);
        answered();
        assertEquals(3, days.getExpandableListAdapter().getGroupCount());
        more(days, refresh);
        answered();
        assertEquals(3, days.getExpandableListAdapter().getGroupCount());
        assertEquals("2025-03", text(rides, R.id.tv_date));

        // The reply to this refresh arrives after the view is destroyed and must not throw.
        RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        leave(rides);
        answered();
        assertEquals("[]", thrown.toString());
    }

    /** Sets the month picker's year and month wheels (its first two) and confirms. */
    private static void pick(Dialog picker, int year, int month) {
        // The first NumberPicker's parent holds the wheels; children 0 and 2 are set and child 1
        // is left as is.
        ViewGroup wheels = (ViewGroup) wheel(picker.getWindow().getDecorView()).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(2)).setValue(month);
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its text "确定".
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    private static View wheel(View view) {
        // Depth-first search returning the first NumberPicker in the tree, or null.
        if (view instanceof NumberPicker) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
