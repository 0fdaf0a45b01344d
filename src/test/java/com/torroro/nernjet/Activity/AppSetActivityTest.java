/*
 * Tests the settings screen: picking an interval from its dialog stores it in milliseconds under
 * "timesdialog" and shows it, and the password row opens ResetPasswordActivity2.
 */
package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torroro.R;
import com.torroro.nernjet.AppTestSupport;
import com.torroro.nernjet.ResetPasswordActivity2;
import com.torroro.nernjet.Utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J22 settings: the reconnect interval and the way to change the password. */
@RunWith(RobolectricTestRunner.class)
public class AppSetActivityTest extends AppTestSupport {

    @Test
    public void intervalIsStoredInMsAndPasswordChangeOpens() throws Exception {
        loggedIn("13800000000");
        AppSetActivity set = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        // With no interval stored yet, the label reads 未完善.
        assertEquals("未完善", text(set, R.id.tv_tips));
        tap(set.findViewById(R.id.linear_time));
        Dialog times = ShadowDialog.getLatestDialog();
        ListView list = (ListView) ((ViewGroup) times.findViewById(android.R.id.content)).getChildAt(0);
        // Item 1 of the dialog list is the 5-minute choice, stored as 300000 ms (5 × 60 × 1000). A
        // newly built screen reads the stored value back and shows the same label.
        shadowOf(list).performItemClick(1);
        assertFalse(times.isShowing());
        assertEquals("300000", SPUtils.get("timesdialog", ""));
        assertEquals("5分钟", text(set, R.id.tv_tips));
        assertEquals("5分钟", text(Robolectric.buildActivity(AppSetActivity.class).setup().get(), R.id.tv_tips));

        tap(set.findViewById(R.id.linear_resetps));
        assertEquals(ResetPasswordActivity2.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
}
