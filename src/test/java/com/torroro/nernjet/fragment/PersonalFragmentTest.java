/*
 * Tests MainActivity's personal tab under Robolectric. personalTab logs a phone number in, builds
 * MainActivity, moves its pager to page 2, picks out the PersonalFragment and waits until the name
 * field has text, so each test starts from a loaded profile. The tests then check the profile
 * texts for two users, the screens the rows start, the update check against the stub's versions
 * table, the logout confirm, the expired-token restart and a refresh across a recreated view.
 * started and back read and replay what the Robolectric activity shadow recorded.
 */
package com.torroro.nernjet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.Activity.AppSetActivity;
import com.torroro.nernjet.Activity.PersonInfoActivity;
import com.torroro.nernjet.Activity.ShopMainActivity;
import com.torroro.nernjet.Activity.SpaActivity;
import com.torroro.nernjet.AppTestSupport;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J17 personal tab, J18 update check, J19 logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest extends AppTestSupport {

    /** MainActivity of a logged-in user on the personal tab, with the profile shown. */
    public static PersonalFragment personalTab(String phone) throws Exception {
        loggedIn(phone);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2, false);
        PersonalFragment tab = null;
        // Every fragment is scanned and the last PersonalFragment found is kept; if there is none,
        // tab stays null and the next line throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                tab = (PersonalFragment) f;
            }
        }
        TextView name = tab.getView().findViewById(R.id.tv_name);
        // The profile arrives after setup, so the tab only counts as ready once the name field is
        // non-empty.
        waitFor(() -> name.length() > 0);
        return tab;
    }

    /** Hands a finished screen's result to the screen that started it. */
    public static void back(Activity child, Activity parent) {
        // The parent gets the child's own starting intent, result code and result intent through
        // onActivityResult, so this is only meaningful after the child has set its result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String started(Activity from) {
        // getNextStartedActivity removes and returns the oldest unread start, so consecutive calls
        // walk the starts in order; if nothing was started it is null and getComponent throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsProfileVersionAndOpensEachRow() throws Exception {
        PersonalFragment tab = personalTab("13800000000");
        assertEquals("小电", text(tab, R.id.tv_name));
        assertEquals("骑行每一天", text(tab, R.id.tv_dis));
        // A complete profile leaves the tips field empty; the second user below shows what an
        // incomplete one gives.
        assertEquals("", text(tab, R.id.tv_tips));
        assertEquals("V1.0", text(tab, R.id.tv_versionname));
        Activity main = tab.getActivity();
        // Starts queued during setup are dropped, so the next read is the intent from the tap that
        // follows.
        shadowOf(main).clearNextStartedActivities();
        tap(tab.getView().findViewById(R.id.linear_person));
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen gets the profile as a string extra named data, which must contain the
        // nickname.
        assertTrue(info.getStringExtra("data").contains("小电"));
        tap(tab.getView().findViewById(R.id.linear_shop));
        assertEquals(ShopMainActivity.class.getName(), started(main));
        tap(tab.getView().findViewById(R.id.linear_set));
        assertEquals(AppSetActivity.class.getName(), started(main));

        // A second user whose signature is unset gets placeholders: a fixed text for the signature
        // and a notice in the tips field.
        PersonalFragment bare = personalTab("13900000000");
        assertEquals("阿新", text(bare, R.id.tv_name));
        assertEquals("没有填写", text(bare, R.id.tv_dis));
        assertEquals("尚未完善", text(bare, R.id.tv_tips));
    }

    @Test
    public void updateCheckComparesTheServersVersionRecord() throws Exception {
        PersonalFragment tab = personalTab("13800000000");
        tap(tab.getView().findViewById(R.id.linear_system));
        waitFor(() -> "没有新版本".equals(toast()));
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // With the stub's version record untouched, only the toast appears; the latest alert
        // dialog may be null if none was ever made.
        assertTrue(last == null || !last.isShowing());

        // Editing the first record of the stub's versions table makes the server report a newer
        // version, and the title below shows its number field.
        JsonObject record = stub.table("versions").get(0).getAsJsonObject();
        record.addProperty("versionName", "2");
        record.addProperty("number", "2.0");
        tap(tab.getView().findViewById(R.id.linear_system));
        // During the check the latest alert is the ProgressDialog, so waiting until it is
        // something else waits for the reply's dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("是否升级到2.0版本？", shadowOf(update).getTitle().toString());
    }

    @Test
    public void logoutConfirmClearsTheLoginAndOpensLogin() throws Exception {
        PersonalFragment tab = personalTab("13800000000");
        Activity main = tab.getActivity();
        // The home tab's Bluetooth dialog (Bluetooth is off) sets the shared dialog callback first.
        tap(main.findViewById(R.id.btn_connect));
        // Canceling it leaves the logout confirm as the latest dialog after the next tap.
        ShadowDialog.getLatestDialog().cancel();
        tap(tab.getView().findViewById(R.id.btn_loginout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.btn_sure));
        // Confirming clears the stored logintag to an empty string, finishes MainActivity, starts
        // LoginActivity and leaves Bluetooth disabled.
        assertEquals("", SPUtils.get("logintag", ""));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(main));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void expiredTokenRestartsFromTheSplashOnce() throws Exception {
        PersonalFragment tab = personalTab("13800000000");
        Activity main = tab.getActivity();
        shadowOf(main).clearNextStartedActivities();
        // Emptying the stub's tokens makes the stored token invalid; resetting the toasts lets the
        // count below start from zero.
        stub.tokens.clear();
        ShadowToast.reset();
        // The personrefresh event on the bus makes the tab request the profile again, which now
        // meets the rejected token.
        RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
        waitFor(main::isFinishing);
        // Exactly one toast and, after SpaActivity, no second start, which is what once in the
        // test name means.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("", SPUtils.get("logintag", ""));
        assertEquals(SpaActivity.class.getName(), started(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aDestroyedViewTakesNoRefreshAndAnErrorPageChangesNothing() throws Exception {
        PersonalFragment tab = personalTab("13800000000");
        // The helper's result must be an empty list, and the error toast must leave the shown name
        // as it was.
        assertEquals(Arrays.asList(), refreshedAcrossANewView(tab.getFragmentManager(), tab));
        assertEquals("网络请求失败", toast());
        assertEquals("小电", text(tab, R.id.tv_name));
    }
}
