/*
 * Exercises LoginActivity against the test server in four ways: password login with its local
 * checks, code login with its resend countdown, the saved-number dropdown, and endpoints answering
 * an error page. Each tap idles the main looper, so a toast or view state can be asserted right
 * after it. A successful login is judged by the token, phone and logintag it stores and by the
 * screen it opens.
 */
package com.torroro.nernjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.sql.RecordsDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestSupport {

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Going to code mode and back must leave et_password masked once more.
        tap(login, R.id.tv_unpass);
        tap(login, R.id.tv_registertips);
        assertTrue("masked again", ((TextView) login.findViewById(R.id.et_password)).getTransformationMethod()
                instanceof PasswordTransformationMethod);
        // The empty-phone check and then the short-password check (5 characters, under the minimum
        // of 6) both refuse before any request, which the null latest dialog proves.
        tap(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "12345");
        tap(login, R.id.btn_login);
        assertEquals("密码不能小于6位", toast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        // A wrong password must leave the server's message toasted exactly once.
        assertFalse(passwordLogin(login, "13800000000", "1234567"));
        assertEquals("密码错误", toast());
        assertEquals("the server's msg once", 1, ShadowToast.shownToastCount());

        assertTrue(passwordLogin(login, "13800000000", "123456"));
        assertTrue(login.isFinishing());
        // The stored token must be one the server issued, and the number is saved in RecordsDao
        // for the dropdown.
        assertTrue(stub.tokens.containsKey(sp("apptoken")));
        assertEquals("13800000000", sp("phone"));
        assertEquals("1", sp("logintag"));
        assertEquals(Arrays.asList("13800000000"), new RecordsDao(login).getRecordsList());
    }

    @Test
    public void codeLoginSendsACodeCountsDownAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_unpass);
        TextView getCode = login.findViewById(R.id.tv_forgetpass);
        assertTrue(getCode.isShown());
        assertEquals("验证码", text(login, R.id.tv_passwordtips));

        // "123" is refused with a single toast, and the get-code button stays enabled, so no
        // countdown starts.
        type(login, R.id.et_phone, "123");
        tap(login, R.id.tv_forgetpass);
        toasted("请输入正确的手机号");
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue("a refused send leaves the button", getCode.isEnabled());

        type(login, R.id.et_phone, "13800000000");
        String code = requestCode(login, R.id.tv_forgetpass, "13800000000");
        assertFalse(getCode.isEnabled());
        // The label may read 39 or 40 after 20 s of looper time, depending on how the first tick
        // lines up. The further 41 s (61 s in all) runs past the end, which restores the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(getCode.getText().toString().matches("(39|40)秒后重发"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // In code mode et_password holds the code, and "0" must be refused before the real code
        // logs in.
        type(login, R.id.et_password, "0");
        tap(login, R.id.btn_login);
        toasted("验证码错误");
        type(login, R.id.et_password, code);
        tap(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(stub.tokens.containsKey(sp("apptoken")));
        assertEquals("13800000000", sp("phone"));
        assertEquals("1", sp("logintag"));
    }

    @Test
    public void tappingThePhoneFieldOffersTheSavedNumbers() throws Exception {
        // Records are seeded before the screen starts. The popup lists the newest first, so
        // 13900000000 comes before 13800000000.
        RecordsDao records = new RecordsDao(RuntimeEnvironment.getApplication());
        records.addRecords("13800000000");
        records.addRecords("13900000000");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.et_phone);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = pop.getContentView().findViewById(R.id.listView);
        assertEquals(Arrays.asList("13900000000", "13800000000"), texts(list));

        // Position 1 is the older number. Picking it fills et_phone and dismisses the popup.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("13800000000", text(login, R.id.et_phone));
        assertFalse(pop.isShowing());
    }

    @Test
    public void errorPagesLeaveTheLoginScreenAsItWas() throws Exception {
        // Each endpoint that the three attempts use answers a non-JSON page. The empty list from
        // thrown means no handler threw. The screen stays open, and the get-code button is enabled
        // again after its failed send.
        answersErrorPage("postUerLogin");
        answersErrorPage("postSmscode");
        answersErrorPage("postnoPasswordLogin");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000000");
        assertEquals(Arrays.asList(), thrown(() -> {
            type(login, R.id.et_password, "123456");
            tap(login, R.id.btn_login);
            replied();
            tap(login, R.id.tv_unpass);
            tap(login, R.id.tv_forgetpass);
            replied();
            type(login, R.id.et_password, "1234");
            tap(login, R.id.btn_login);
            replied();
        }));
        assertEquals("网络请求失败，请重试", toast());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.tv_forgetpass).isEnabled());
    }
}
