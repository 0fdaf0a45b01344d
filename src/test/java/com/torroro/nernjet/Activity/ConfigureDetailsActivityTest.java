/*
 * Checks the battery details screen against readings that come over the Bluetooth client. The
 * first test connects from the home screen and waits for the count there. It then opens the
 * details by tapping the circle progress bar and checks each reading and what is stored. The
 * second test opens the details directly with a stored mac and pushes an unrequested reply into
 * the link before the percentage arrives.
 */
package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.inuker.bluetooth.library.utils.ByteUtils;
import com.torroro.R;
import com.torroro.nernjet.BatteryTestSupport;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.bluetooth.ClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConfigureDetailsActivityTest extends BatteryTestSupport {

    @Test
    public void theRingOpensTheReadingsOfTheBattery() throws Exception {
        loggedIn("13800000000");
        bluetooth(true);
        // Set before the home screen connects; the details screen is then expected to show this
        // value as 55%.
        System.setProperty("ble.percent", "55");
        MainActivity main = main();
        home(main, R.id.btn_connect).performClick();
        runUntil(() -> home(main, R.id.linear_infos).getVisibility() == View.VISIBLE);
        waitFor(() -> "4次".equals(((TextView) home(main, R.id.tvnums)).getText().toString()));
        home(main, R.id.circle_progress_bar).performClick();
        Activity details = next(main);
        assertTrue(details instanceof ConfigureDetailsActivity);
        // Waits on tv_connectnums before reading any field. The home screen showed 4 for its
        // count, while this screen is expected to show 5.
        runUntil(() -> details.findViewById(R.id.tv_connectnums).getVisibility() == View.VISIBLE);
        assertEquals("54.60 V", text(details, R.id.tv_dy));
        assertEquals("55%", text(details, R.id.tv_dcdl));
        assertEquals("25°C", text(details, R.id.tv_wd));
        assertEquals("1200 mA", text(details, R.id.tv_dl));
        assertEquals("12次", text(details, R.id.tv_synums));
        assertEquals("5次", text(details, R.id.tv_connectnums));
        // Voltage and current are also stored under dy and dliu as bare numbers, without the units
        // that the labels add.
        assertEquals("54.60", SPUtils.get("dy", ""));
        assertEquals("1200", SPUtils.get("dliu", ""));
        details.findViewById(R.id.iv_left).performClick();
        // The back arrow returns result code 4 and finishes the details screen.
        assertEquals(4, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
    }

    @Test
    public void aReplyThatMatchesNothingIsDroppedAndTheReadingsGoOn() throws Exception {
        loggedIn("13800000000");
        bluetooth(true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "mac", MAC1);
        // Opened without the home screen, the details reach the device through the mac stored just
        // above.
        Activity details = Robolectric.buildActivity(ConfigureDetailsActivity.class).setup().get();
        runUntil(() -> details.findViewById(R.id.tv_dy).getVisibility() == View.VISIBLE);
        // A device-info reply, which this screen does not ask for, comes before the percentage.
        ClientManager.getClient().write(MAC1, UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), ByteUtils.stringToBytes("A5030D0000000000"), code -> { });
        runUntil(() -> details.findViewById(R.id.tv_synums).getVisibility() == View.VISIBLE);
        // The percentage and the count still arrive after the unrequested reply, so that reply
        // neither stops the readings nor fills a field.
        assertEquals("80%", text(details, R.id.tv_dcdl));
        assertEquals("12次", text(details, R.id.tv_synums));
    }
}
