/*
 * Opens the battery state screen with fixed readings in the intent extras. It checks how each
 * reading is shown, the state label and animation views for states 0, 1 and -1, and the range
 * estimate. estimate taps the estimate row, sets the dialog's three wheels and reads the km text
 * from the dialog. Each wheel's change listener is fired by hand, because NumberPicker.setValue
 * does not notify it.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.torroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** O7 battery state: the readings, riding/charging/resting, and the range estimate picker. */
@RunWith(RobolectricTestRunner.class)
public class DianChiStateActivityTest extends OlderTestSupport {

    private static Activity state(int state, String voltage) {
        // dl 78.5 appears as 78%, so its fraction is dropped. Only state and the voltage differ
        // between tests.
        return open(DianChiStateActivity.class, new Intent().putExtra("dl", 78.5).putExtra("wd", "27")
                .putExtra("cs", "35").putExtra("dianliu", "3.2").putExtra("dianya", voltage)
                .putExtra("pingfeng", "86").putExtra("dianliang", "42.6").putExtra("state", state),
                R.id.rela_yugulicheng);
    }

    /** Opens the picker and turns its wheels to weight, column 2 and temperature rows. */
    private static String estimate(Activity screen, int... rows) {
        tap(screen, R.id.rela_yugulicheng);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = picker.findViewById(ids[i]);
            int old = wheel.getValue();
            wheel.setValue(rows[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, rows[i]);
        }
        return ((android.widget.TextView) picker.findViewById(R.id.tv_gongli)).getText().toString();
    }

    @Test
    public void readingsAndTheRangeEstimate() {
        Activity screen = state(-1, "50.2");
        assertEquals("78%", text(screen, R.id.tv_dianliang));
        assertEquals("27℃", text(screen, R.id.tv_wendu));
        assertEquals("35次", text(screen, R.id.tv_chongdian));
        assertEquals("3.2A", text(screen, R.id.tv_dianliu));
        assertEquals("50.2V", text(screen, R.id.tv_dianya));
        assertEquals("86", text(screen, R.id.tv_pingfeng));
        assertEquals("42.6", text(screen, R.id.tv_haodian));
        // 70kg, 2, 20℃ under 60 V: (140 - 2×5 - 1×7) km × 0.78
        assertEquals("95.94", estimate(screen, 2, 1, 2));
        // The picked estimate is also copied to the screen's own field.
        assertEquals("95.94", text(screen, R.id.tv_yugulicheng));
    }

    @Test
    public void theEstimateWhereTheLocaleWritesADecimalComma() {
        Locale locale = Locale.getDefault();
        // German defaults write a decimal comma. The finally restores the locale so later tests
        // see the dot again.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("95,94", estimate(state(-1, "50.2"), 2, 1, 2));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void eachStateAndTheHigherVoltageRule() {
        Activity riding = state(0, "50.2");
        assertEquals("骑行中", text(riding, R.id.tv_state));
        // Riding shows gif and hides the home background. Charging swaps gif for gif2, and resting
        // shows only the background.
        assertEquals(View.VISIBLE, riding.findViewById(R.id.gif).getVisibility());
        assertEquals(View.GONE, riding.findViewById(R.id.iv_homebg).getVisibility());
        Activity charging = state(1, "50.2");
        assertEquals("充电中", text(charging, R.id.tv_state));
        assertEquals(View.GONE, charging.findViewById(R.id.gif).getVisibility());
        assertEquals(View.VISIBLE, charging.findViewById(R.id.gif2).getVisibility());
        // 70.0 V is the higher-voltage case whose estimate is checked at the end.
        Activity resting = state(-1, "70.0");
        assertEquals("休息中", text(resting, R.id.tv_state));
        assertEquals(View.VISIBLE, resting.findViewById(R.id.iv_homebg).getVisibility());
        assertEquals(View.GONE, resting.findViewById(R.id.gif2).getVisibility());
        // 64 V after taking 6 off: (160 - 2×5 - 1×7) km × 0.78
        assertEquals("111.54", estimate(resting, 2, 1, 2));
    }
}
