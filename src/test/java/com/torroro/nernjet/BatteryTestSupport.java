package com.torroro.nernjet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torroro.nernjet.fragment.NewHomeFragment;


import org.junit.After;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Helpers of the battery screens' tests: the simulated batteries (BluetoothClient's settings),
 * the main screen and its pages, and running the main looper's clock on.
 */
public abstract class BatteryTestSupport extends AppTestSupport {
    protected static final String MAC1 = "C0:00:00:00:00:01";

    @After
    public void clearBatteries() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("ble.batteries");
        System.clearProperty("ble.percent");
    }

    protected static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view with that id on the main screen's page of the given class. */
    protected static <T extends View> T page(MainActivity main, Class<? extends Fragment> c, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + c.getSimpleName());
    }

    protected static <T extends View> T home(MainActivity main, int id) {
        return page(main, NewHomeFragment.class, id);
    }

    /**
     * Runs the main looper on, 100 ms of its clock at a time (the screens' Handler delays and the
     * simulated battery's answers), until the condition holds; Timer tasks and replies come from
     * other threads meanwhile.
     */
    protected static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }
}
