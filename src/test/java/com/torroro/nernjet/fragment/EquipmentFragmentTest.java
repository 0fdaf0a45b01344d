/*
 * Tests the device tab of the main screen for two seed users. For the user with a stored battery,
 * the row and the details screen are checked; the user with none sees the empty view. Another case
 * follows the search icon in the tab's title back to the home page's Bluetooth search. The last
 * case posts a refresh event on RxBus while the page's view is detached. It checks that no failure
 * toast appears and that, after the view returns, one event still shows the same number of dialogs
 * as before.
 */
package com.torroro.nernjet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.torroro.R;
import com.torroro.nernjet.Activity.EquipmentDetailsActivity;
import com.torroro.nernjet.BatteryTestSupport;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.view.ButtomDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EquipmentFragmentTest extends BatteryTestSupport {

    @Test
    public void theStoredBatteriesAreListedAndARowShowsItsModel() throws Exception {
        loggedIn("13800000000");
        MainActivity main = main();
        // rl_task switches to the device tab; page then looks up views inside the
        // EquipmentFragment.
        main.findViewById(R.id.rl_task).performClick();
        ListView list = page(main, EquipmentFragment.class, R.id.pulllayout);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so its texts are checked without depending
        // on what the list has laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList("详情", "型号：TR-4820", "序列号：202400000001", "电量：86%  温度：25°C  2024-05-18 19:42:10"),
                texts(row));
        row.findViewById(R.id.btn_details).performClick();
        Activity details = next(main);
        assertTrue(details instanceof EquipmentDetailsActivity);
        // The details load asynchronously, so the test waits until ≤5.0A appears, then checks the
        // other reference values in one containsAll.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("≤5.0A"));
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(
                "参考参数", "TR-4820", "48.0V", "≤1000.0W", "20.0Ah", "2.0年", "6.5kg")));
    }

    @Test
    public void aUserWithoutBatteriesSeesTheEmptyView() throws Exception {
        loggedIn("13900000000");
        MainActivity main = main();
        // This user has no battery, so the list container is hidden and only the empty text shows.
        waitFor(() -> page(main, EquipmentFragment.class, R.id.linear_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(main, EquipmentFragment.class, R.id.pulllayout).getVisibility());
        // No dead link: binding is the 绑定电池 button below.
        assertEquals(Arrays.asList("还没有绑定过电池"), texts(page(main, EquipmentFragment.class, R.id.linear_empty)));
    }

    @Test
    public void searchGoesBackHomeWithANewSearch() throws Exception {
        loggedIn("13800000000");
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.vp_main);
        main.findViewById(R.id.rl_task).performClick();
        page(main, EquipmentFragment.class, R.id.iv_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ButtomDialogView && dialog.isShowing());
        // Confirming the dialog switches Bluetooth on.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The battery read earlier in this session is dropped for a new search.
        SPUtils.put(RuntimeEnvironment.getApplication(), "mac", MAC1);
        shadowOf(Looper.getMainLooper()).idle();
        // With Bluetooth on, the same icon now moves the pager to the home page at index 0 and
        // clears the stored mac before searching.
        page(main, EquipmentFragment.class, R.id.iv_right).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("", SPUtils.get("mac", ""));
        runUntil(() -> home(main, R.id.linear_search).getVisibility() == View.VISIBLE);
        runUntil(() -> home(main, R.id.linear_infos).getVisibility() == View.VISIBLE);
        // The search finds the simulated battery and stores its address MAC1 again.
        assertEquals(MAC1, SPUtils.get("mac", ""));
    }

    @Test
    public void aReplyAfterTheViewIsGoneIsDroppedAndANewViewReloadsOncePerEvent() throws Exception {
        loggedIn("13800000000");
        MainActivity main = main();
        ListView list = page(main, EquipmentFragment.class, R.id.pulllayout);
        waitFor(() -> list.getAdapter() != null);
        // perEvent is the number of dialogs one sbrefersh event shows while the view is attached;
        // it is the baseline checked after the reattach.
        int shown = ShadowDialog.getShownDialogs().size();
        RxBus.getInstance().post(new RxBusEvent("sbrefersh", ""));
        int perEvent = ShadowDialog.getShownDialogs().size() - shown;
        EquipmentFragment page = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EquipmentFragment) {
                page = (EquipmentFragment) f;
            }
        }
        FragmentManager fm = main.getSupportFragmentManager();
        // Detaching removes the view while the event's request can still be pending, so its reply
        // arrives with no view to update.
        fm.beginTransaction().detach(page).commitNow();
        replied();
        // The network-failure toast must not appear for the reply that came after the view was
        // gone.
        assertNotEquals("网络请求失败", toast());
        fm.beginTransaction().attach(page).commitNow();
        replied();
        shown = ShadowDialog.getShownDialogs().size();
        RxBus.getInstance().post(new RxBusEvent("sbrefersh", ""));
        // Equal counts mean the reattached view did not add a second reload for the same event.
        assertEquals(perEvent, ShadowDialog.getShownDialogs().size() - shown);
        replied();
    }
}
