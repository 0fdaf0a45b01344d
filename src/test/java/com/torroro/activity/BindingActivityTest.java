/*
 * Tests the device binding screen against the stub server. bind types a code, taps bind and waits
 * for a showing result dialog. The first test tries an unknown code, then a free one. It checks
 * each dialog's texts and the row written to oldbindings. It also checks that only the success
 * dialog's button posts a refresh event and closes the screen. The second test makes the bind
 * endpoint answer with an error page and expects a failure toast, no exception, and the screen
 * left open.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.AccountTestSupport;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.view.BindingDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest extends OlderTestSupport {

    /** Types the code, taps bind and returns the result dialog once the reply is handled. */
    private static Dialog bind(BindingActivity screen, String code) throws Exception {
        ((TextView) screen.findViewById(R.id.et_code)).setText(code);
        tap(screen, R.id.tv_binding);
        // Both checks are needed. In the second call the refused dialog is dismissed but still the
        // latest, so it fails isShowing until the new one appears.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindingDialogView
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFreeCodeIsBoundAndAnUnknownOneIsRefused() throws Exception {
        List<String> posted = new ArrayList<>();
        BindingActivity screen = open(BindingActivity.class, new Intent(), R.id.et_code);
        // Subscribed after opening, so only events caused by the taps below are collected.
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> posted.add(e.getId()));

        Dialog refused = bind(screen, "TR29990000");
        assertEquals(Arrays.asList("绑定失败", "设备编号不存在", "确定"), texts(refused.getWindow().getDecorView()));
        tap(refused.findViewById(R.id.tv_cancle));
        // Closing the refusal posts nothing and leaves the screen open.
        assertEquals(Collections.emptyList(), posted);
        assertFalse(screen.isFinishing());

        Dialog bound = bind(screen, "TR20240004");
        assertEquals(Arrays.asList("绑定成功", "恭喜您已成功绑定设备", "确定"), texts(bound.getWindow().getDecorView()));
        JsonObject row = stub.find("oldbindings", "deviceId", "TR20240004");
        assertEquals(1, row.get("userId").getAsInt());
        assertEquals(1, row.get("status").getAsInt());
        tap(bound.findViewById(R.id.tv_cancle));
        assertEquals(Arrays.asList("refresh"), posted);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anErrorPageIsAFailedRequest() throws Exception {
        answersErrorPage("app/postaddUserBindingDevice");
        BindingActivity screen = open(BindingActivity.class, new Intent(), R.id.et_code);
        ((TextView) screen.findViewById(R.id.et_code)).setText("TR20240004");
        // The expected empty list means the error page ended in the toast rather than an
        // exception.
        assertEquals(Collections.emptyList(), AccountTestSupport.thrown(() -> {
            tap(screen, R.id.tv_binding);
            waitFor(() -> "网络请求失败".equals(toast()));
        }));
        assertFalse(screen.isFinishing());
    }
}
