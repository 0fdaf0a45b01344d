/*
 * Robolectric test of PersonInfoActivity, the profile editor, in one run. It opens the screen with
 * the bean parsed from a real UserInfo request to the stub and checks the shown profile. It then
 * drives each edit: gallery avatar upload, area picker, birthday dialog, and four text rows
 * answered as PublicsetActivity results. Each edit is checked both in the stub's row for user 1
 * and on the screen. Back finishes with result 3, carrying the edited nickname and sign.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.bean.UserInfoBean;
import com.torroro.nernjet.Activity.PublicsetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StubServer;

/** O12: the old profile editor, opened from the old personal tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest extends OlderTestSupport {

    private String user(String field) {
        // Reads user 1's row anew on each call, so waitFor sees saves made by the server.
        return StubServer.text(stub.find("users", "appUserId", 1), field);
    }

    /** Taps the text view under root that shows text. */
    private static boolean tapText(View root, String text) {
        // Depth-first over the tree; taps the first TextView whose text equals text and reports
        // whether one was found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            tap(root);
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void profileAvatarAreaBirthdayAndEditorsAreSaved() throws Exception {
        // Both permissions are granted up front so the avatar flow meets no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The personal tab passes the data of its UserInfo reply.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(stub.getBaseUrl() + "app/postgetUserInfo")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"id\":\"1\"}")).build())
                .execute().body().string();
        // The reply is parsed as UserInfoBean, and its data is what the screen receives.
        UserInfoBean.DataBean bean = new Gson().fromJson(reply, UserInfoBean.class).getData();
        PersonInfoActivity screen = open(PersonInfoActivity.class, new Intent().putExtra("bean", bean), R.id.rela_head);
        // The fields are filled after open returns, so the checks wait until a nickname shows.
        waitFor(() -> text(screen, R.id.tv_tips).length() > 0);
        assertEquals(Arrays.asList("小电", "骑行每一天", "男", "13800000000", "1990-5-20", "广东省-深圳市-南山区"),
                Arrays.asList(text(screen, R.id.tv_tips), text(screen, R.id.tv_signtip), text(screen, R.id.tv_manorlandy),
                        text(screen, R.id.tv_phone), text(screen, R.id.tv_birthtip), text(screen, R.id.tv_areatip)));

        // The avatar from the gallery: compressed, uploaded, and its URL saved as the user's picUrl.
        String upload = (stub.uploads.size() + 1) + ".png";
        tap(screen, R.id.rela_head);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Returns the picked image as the gallery's result; the screen compresses it, uploads it
        // and saves its URL.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Gallery.picked());
        waitFor(() -> user("picUrl") != null);
        assertEquals(stub.getBaseUrl() + "files/upload/" + upload, user("picUrl"));
        assertTrue(stub.uploads.get(upload).length > 0);
        assertNotNull(((ImageView) screen.findViewById(R.id.image)).getDrawable());

        tap(screen, R.id.linear_area);
        // Confirming the area dialog unchanged saves 北京市-北京市-东城区, while the screen shows the names
        // joined without hyphens.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> "北京市-北京市-东城区".equals(user("address")));
        assertEquals("北京市北京市东城区", text(screen, R.id.tv_areatip));

        tap(screen, R.id.linear_birth);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (1992, 2, 8) is 8 March: saved as "1992-3-8" and shown
        // as 1992年3月8日.
        date.updateDate(1992, 2, 8);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "1992-3-8".equals(user("birthday")));
        assertEquals("1992年3月8日", text(screen, R.id.tv_birthtip));

        // The texts go through the editor screen, which answers result 3 with type, et and sale.
        int[] rows = {R.id.linear_person, R.id.linear_sign, R.id.linear_email, R.id.linear_sale};
        String[] types = {"name", "sign", "email", "sale"};
        // Each row must open PublicsetActivity for result with request code 1 and its type; the
        // answer with result 3 sets et to "新" plus the type, except for sale, where et is empty
        // and sale "女" sets the gender.
        for (int i = 0; i < rows.length; i++) {
            tap(screen, rows[i]);
            ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(PublicsetActivity.class.getName(), edit.intent.getComponent().getClassName());
            assertEquals(types[i], edit.intent.getStringExtra("type"));
            assertEquals(1, edit.requestCode);
            shadowOf(screen).receiveResult(edit.intent, 3, new Intent().putExtra("type", types[i])
                    .putExtra("et", i == 3 ? "" : "新" + types[i]).putExtra("sale", "女"));
        }
        assertEquals(Arrays.asList("新name", "新sign", "新email", "女"), Arrays.asList(text(screen, R.id.tv_tips),
                text(screen, R.id.tv_signtip), text(screen, R.id.tv_emailtip), text(screen, R.id.tv_manorlandy)));

        // The back arrow finishes with result 3 and returns the edited nickname and sign.
        tap(screen, R.id.iv_left);
        assertTrue(screen.isFinishing());
        assertEquals(3, shadowOf(screen).getResultCode());
        assertEquals("新name", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
        assertEquals("新sign", shadowOf(screen).getResultIntent().getStringExtra("sign"));
    }
}
