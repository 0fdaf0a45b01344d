package com.torroro.nernjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.bluetooth.ClientManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Base of the tests: the stand-in server (one per test JVM, reset for each test, the app's server
 * setting pointing at it), waiting for replies, and reading screens. After each test the statics
 * that a new process would start without (LeakCanary's installed watcher, the Bluetooth client,
 * the event bus, ButterKnife's click switch) are reset, since Robolectric runs every test in one
 * process.
 */
public abstract class AppTestSupport {
    private static StubServer server;
    protected StubServer stub;

    private final List<Object[]> replaced = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        stub = server();
        signed();
    }

    /**
     * Has the server answer the endpoint (open or authed, as its name is registered) with the given
     * one till the test ends; the endpoint it had.
     */
    protected StubServer.Endpoint answers(String endpoint, StubServer.Endpoint with) throws Exception {
        StubServer.Endpoint had = null;
        for (String table : new String[]{"open", "authed"}) {
            Field f = StubServer.class.getDeclaredField(table);
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, StubServer.Endpoint> map = (Map<String, StubServer.Endpoint>) f.get(stub);
            if (map.containsKey(endpoint)) {
                had = map.get(endpoint);
                replaced.add(new Object[]{map, endpoint, had});
                map.put(endpoint, with);
            }
        }
        return had;
    }

    /** Has the server answer the endpoint with an error page, which is text and no JSON object. */
    protected void answersErrorPage(String endpoint) throws Exception {
        answers(endpoint, request -> "<html><body>502 Bad Gateway</body></html>");
    }

    /** Gives the app's package a signing certificate, as an installed app has (MainActivity logs its SHA-1). */
    public static void signed() {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name)
                .signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
    }

    @After
    public void clearProcessStatics() throws Exception {
        for (Object[] r : replaced) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) r[0];
            map.put((String) r[1], r[2]);
        }
        LeakCanaryInternals.installedRefWatcher = null;
        clear(ClientManager.class, "mClient");
        clear(RxBus.class, "instance");
        // ButterKnife ignores clicks until a frame after the last one; a test that ends on a click
        // leaves that switch off.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    private static void clear(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The running stand-in server, reset to its seed. */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        System.setProperty(RxRetrofitApp.BASE_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Logs the seed user in through the server and stores what the login screen stores. */
    public static void loggedIn(String phone) throws Exception {
        String token = "t-" + phone;
        server.tokens.put(token, server.find("users", "name", phone).get("appUserId").getAsInt());
        SPUtils.put(RuntimeEnvironment.getApplication(), "apptoken", token);
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", phone);
        SPUtils.put(RuntimeEnvironment.getApplication(), "logintag", "1");
    }

    /** The activity that the given one started last, created and resumed. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view as a user does, then lets the main looper run (ButterKnife takes the next tap after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The text of a TextView of an activity or a fragment. */
    public static String text(Object screen, int id) {
        return ((TextView) (screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : ((Fragment) screen).getView().findViewById(id))).getText().toString();
    }

    /** Waits until the request just sent has been answered and handled (its progress dialog closed). */
    public static void replied() throws Exception {
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** How many requests have shown their progress dialog so far. */
    public static int requests() {
        return ShadowDialog.getShownDialogs().size();
    }

    /**
     * Posts "personrefresh" to a tab as its view is destroyed, and while it is gone, then with a
     * new view (one request), then with an error page for the profile; what its handlers threw.
     */
    protected List<Throwable> refreshedAcrossANewView(FragmentManager fragments, Fragment tab) throws Exception {
        return AccountTestSupport.thrown(() -> {
            RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
            fragments.beginTransaction().detach(tab).commitNow();
            replied();
            int shown = requests();
            RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
            assertEquals("no request for a destroyed view", shown, requests());
            fragments.beginTransaction().attach(tab).commitNow();
            replied();
            shown = requests();
            RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
            assertEquals("one request per refresh", shown + 1, requests());
            replied();
            answersErrorPage("postqueryByAppUserId");
            RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
            replied();
        });
    }

    /** The last toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
