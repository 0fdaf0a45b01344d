/*
 * Robolectric tests drive the equipment detail screen against the test server stub, opened with a
 * binding id and a device code. The first test checks the loaded specification and the state
 * button, which starts ConfigureDetailsActivity. It then checks that unbinding needs a confirmed
 * dialog, and that success posts a "refresh" event on RxBus, finishes the screen and leaves the
 * binding row with status -1. The second test checks that the state button starts nothing when the
 * details reply has no data or is an error page.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.view.JieBangDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EquipmentDetailActivityTest extends OlderTestSupport {

    @Test
    public void theSpecShowsAndAConfirmedUnbindingUnbindsTheDevice() throws Exception {
        // As EquipmentFragment:130 builds it: the binding's id and the device code.
        Intent intent = new Intent().putExtra("id", "2").putExtra("did", "TR20240002");
        EquipmentDetailActivity screen = open(EquipmentDetailActivity.class, intent, R.id.btn_jiebang);
        // The model field showing the device code marks the detail reply as applied, so the spec
        // fields are read only after this wait.
        waitFor(() -> text(screen, R.id.tv_xinghao).equals("TR20240002"));
        // Each of the six values is shown with one decimal place and its unit appended.
        assertEquals(Arrays.asList("60.0V", "24.0Ah", "1500.0W", "3.0年", "8.2Kg", "6.0A"),
                Arrays.asList(text(screen, R.id.tv_dianya), text(screen, R.id.tv_rongliang), text(screen, R.id.tv_gonglv),
                        text(screen, R.id.tv_zhibao), text(screen, R.id.tv_zhongliang), text(screen, R.id.tv_dianliu)));
        tap(screen, R.id.btn_state);
        Activity state = next(screen);
        assertTrue(state instanceof ConfigureDetailsActivity);
        // The extras are turned round on the way on: the binding id travels as "tag" and the
        // device code as "id".
        assertEquals("2", state.getIntent().getStringExtra("tag"));
        assertEquals("TR20240002", state.getIntent().getStringExtra("id"));

        List<String> posted = new ArrayList<>();
        // The subscription is made before the unbind tap, so the event posted on success lands in
        // posted.
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> posted.add(e.getId()));
        tap(screen, R.id.btn_jiebang);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof JieBangDialogView && confirm.isShowing());
        // Cancelling only closes the dialog; the binding is untouched and nothing is posted.
        tap(confirm.findViewById(R.id.tv_cancle));
        assertFalse(confirm.isShowing());
        tap(screen, R.id.btn_jiebang);
        // The same dialog instance is shown again by the second tap, so its confirm button is
        // still reachable through confirm.
        tap(confirm.findViewById(R.id.tv_sure));
        replied();
        assertEquals("解绑成功", toast());
        assertEquals(Arrays.asList("refresh"), posted);
        assertTrue(screen.isFinishing());
        // Unbinding does not delete the stub's row; it leaves it with status -1.
        assertEquals(-1, stub.find("oldbindings", "id", 2).get("status").getAsInt());
    }

    @Test
    public void theStateButtonWaitsForTheDetails() throws Exception {
        // A device the server does not know: the reply has no data.
        EquipmentDetailActivity unknown = open(EquipmentDetailActivity.class,
                new Intent().putExtra("id", "2").putExtra("did", "TR29990000"), R.id.btn_jiebang);
        replied();
        // A reply without data shows no toast.
        assertNull(toast());
        tap(unknown, R.id.btn_state);
        // With no details loaded, the state button has nothing to pass on and starts no activity.
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // From here on the stub answers the details endpoint with an error page, so a failed reply
        // must leave the button inert as well.
        answersErrorPage("app/postgetDeviceInfoByDeviceId");
        EquipmentDetailActivity failed = open(EquipmentDetailActivity.class,
                new Intent().putExtra("id", "2").putExtra("did", "TR20240002"), R.id.btn_jiebang);
        replied();
        tap(failed, R.id.btn_state);
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
