package com.torroro.nernjet.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.torroro.nernjet.AppTestSupport;
import com.torroro.nernjet.Utils.SPUtils;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Helpers of the checkout, payment, order and address tests. */
public abstract class CheckoutTestSupport extends AppTestSupport {

    @After
    public void unpaid() throws Exception {
        setPaid(false);
    }

    /** Makes the Alipay stand-in answer paid (true) or unpaid. */
    static void setPaid(boolean paid) throws Exception {
        Field f = PayTask.class.getDeclaredField("testPaid");
        f.setAccessible(true);
        f.set(null, paid);
    }

    /** The checkout screen as the cart opens it: extra "resulte" = the server's ToPay reply for the cart rows. */
    SettlementActivity checkout(int... cartIds) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (int id : cartIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(stub.getBaseUrl() + "api/postshoppingCartToPay").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("apptoken", String.valueOf(SPUtils.get("apptoken", "")));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"shoppingcartIds\":[" + ids + "]}").getBytes(StandardCharsets.UTF_8));
        }
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return Robolectric.buildActivity(SettlementActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SettlementActivity.class).putExtra("resulte", reply)).setup().get();
    }

    /** Waits until a payment's outcome has been logged by the screen (resultStatus, e.g. "6001"). */
    static void payResult(String status) throws Exception {
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.equals("状态ma:" + status)));
        ShadowLog.clear();
    }

    /** Lays the screen out on a 480x800 window, as it is drawn. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at position of a laid-out list. */
    static View row(Activity activity, ListView list, int position) {
        layout(activity);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a list row as a user does. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** The intent of the activity this one started last, without taking it off the list. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
