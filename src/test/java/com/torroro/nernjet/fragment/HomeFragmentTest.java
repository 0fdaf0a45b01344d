/*
 * Runs HomeFragment on the empty Host activity with Bluetooth on. A battery address, percentage,
 * temperature and time are already saved in SPUtils, so the page reads the battery as soon as it
 * is added. One case checks that tapping the binding text reads again, and that switching
 * Bluetooth on from the title's dialog starts the binding screen once. The other case detaches the
 * page mid-read and checks that the read stops. It then checks that, once the page is reattached,
 * an upload event reaches the server once.
 */
package com.torroro.nernjet.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.torroro.R;
import com.torroro.nernjet.Activity.BindingBluetoothActivity;
import com.torroro.nernjet.BatteryTestSupport;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

/** The program's first battery page, which no screen hosts now: here on a bare activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends BatteryTestSupport {
    /** A bare screen to hold the page. */
    public static class Host extends RxAppCompatActivity {
    }

    /**
     * Kept so the test can drain the intents that the page started through this activity.
     */
    private RxAppCompatActivity host;

    /** The page with a battery read before (50 %, 20 °C); it reads the battery at once. */
    private HomeFragment hosted() throws Exception {
        loggedIn("13800000000");
        bluetooth(true);
        // Saved before the page is created, so it starts from 50 % and 20 °C and reads the battery
        // at once.
        String[][] saved = {{"mac", MAC1}, {"dl", "50"}, {"wd", "20"}, {"time", "2024-05-18 19:42:10"}};
        for (String[] kv : saved) {
            SPUtils.put(RuntimeEnvironment.getApplication(), kv[0], kv[1]);
        }
        host = Robolectric.buildActivity(Host.class).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow adds the page synchronously, so its view exists when hosted returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void theBindingTextReadsAgainAndSwitchingBluetoothOnOpensBindingOnce() throws Exception {
        HomeFragment home = hosted();
        // 80% is what the first read reports, replacing the saved 50.
        runUntil(() -> "80%".equals(text(home, R.id.tv_binding)));
        // The next read must report 70, so the tap has to start a new read rather than show the
        // value already displayed.
        System.setProperty("ble.percent", "70");
        tap(home.getView().findViewById(R.id.tv_binding));
        runUntil(() -> "70%".equals(text(home, R.id.tv_binding)));
        bluetooth(false);
        tap(home.getView().findViewById(R.id.iv_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        int bindings = 0;
        // Drains every started intent, so a second start of the binding screen would make the
        // count 2.
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) {
            bindings += BindingBluetoothActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, bindings);
    }

    @Test
    public void leavingMidReadStopsItAndARecreatedViewUploadsOncePerEvent() throws Exception {
        HomeFragment home = hosted();
        // Task by task till the percentage is read, the temperature query still to come.
        for (int i = 0; i < 10000 && !"80".equals(SPUtils.get("dl", "")); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        FragmentManager fm = host.getSupportFragmentManager();
        // Detached after the percentage is read but before the temperature step.
        fm.beginTransaction().detach(home).commitNow();
        RxBus.getInstance().post(new RxBusEvent("bloothdetails", ""));
        // Past the temperature step, due 1 s after the percentage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The temperature still holds the saved 20, so the detached page did not finish the read.
        assertEquals("20", SPUtils.get("wd", ""));
        fm.beginTransaction().attach(home).commitNow();
        // The counter is installed only after the reattach, so it counts requests caused by the
        // next event alone.
        AtomicInteger uploads = counted("postBluetoothsave");
        RxBus.getInstance().post(new RxBusEvent("blooth", ""));
        waitFor(() -> uploads.get() > 0 && "80".equals(stub.find("batteries", "mcuid", "0A1B2C3D4E5F6A7B8C9D0001")
                .get("electricity").getAsString()));
        // Exactly one upload; a handler left over from the first view would make it 2.
        assertEquals(1, uploads.get());
    }

    /** Counts the requests to the endpoint from now on. */
    private AtomicInteger counted(String endpoint) throws Exception {
        AtomicInteger n = new AtomicInteger();
        StubServer.Endpoint[] real = {null};
        // Each request is counted and then forwarded to the endpoint that answers returned, so the
        // stub still stores the upload. The one-element array lets the lambda reach a value that
        // is assigned only after the lambda is created.
        real[0] = answers(endpoint, request -> {
            n.incrementAndGet();
            return real[0].handle(request);
        });
        return n;
    }
}
