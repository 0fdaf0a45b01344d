/*
 * Robolectric tests of the older RegisterActivity against the stub server. The main test requests
 * an SMS code and reads it from the stub's smscodes table, then checks a password mismatch and a
 * wrong code. It ends with a register that opens MainActivity, stores phone, logintag and userid
 * in SPUtils, and lets LoginActivity log in with the new password. Other tests cover a refused
 * code request, an error page answering register, and the agreement and login links. type fills
 * the three fields and clears recorded toasts before tapping register, so each step's toast check
 * sees only its own message.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.AccountTestSupport;
import com.torroro.nernjet.Activity.XieyiWebActivity;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.Utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OlderRegisterActivityTest extends OlderTestSupport {
    /**
     * Unlike 13800000000, which the code request refuses as already registered, this number gets a
     * code and can register.
     */
    private static final String PHONE = "13700000000";

    private static void type(RegisterActivity screen, String code, String password, String again) {
        ((TextView) screen.findViewById(R.id.et_code)).setText(code);
        ((TextView) screen.findViewById(R.id.et_password)).setText(password);
        ((TextView) screen.findViewById(R.id.et_passwordsure)).setText(again);
        // Clearing here keeps earlier toasts out of the checks that follow this submit.
        ShadowToast.reset();
        tap(screen, R.id.btn_register);
    }

    @Test
    public void theSentCodeRegistersAUserWhoCanThenLogIn() throws Exception {
        RegisterActivity screen = open(RegisterActivity.class, new Intent(), R.id.btn_register);
        ((TextView) screen.findViewById(R.id.et_phone)).setText(PHONE);
        tap(screen, R.id.tv_getcode);
        AccountTestSupport.toasted("短信发送成功");
        // After a successful send the code button stays disabled.
        assertFalse(screen.findViewById(R.id.tv_getcode).isEnabled());
        // The code the stub stored for this phone is the one that registers.
        String code = stub.find("smscodes", "mobile", PHONE).get("code").getAsString();

        // toast() is read with no wait for a reply, so the mismatch is rejected on the screen
        // itself.
        type(screen, code, "abcdef", "abcdeg");
        assertEquals("两次输入密码不一致", toast());
        // A code sure to differ from the sent one: 111111 when the sent code is 000000, else
        // 000000; no user row may appear.
        type(screen, code.equals("000000") ? "111111" : "000000", "abcdef", "abcdef");
        AccountTestSupport.toasted("验证码错误");
        assertEquals(null, stub.find("users", "name", PHONE));

        // With the sent code the screen starts MainActivity and finishes.
        type(screen, code, "abcdef", "abcdef");
        assertEquals(MainActivity.class.getName(), AccountTestSupport.started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        String id = stub.find("users", "name", PHONE).get("appUserId").getAsString();
        // The three saved values are joined with spaces so one assertion checks them all; logintag
        // must be 1.
        assertEquals(PHONE + " 1 " + id, SPUtils.get("phone", "") + " " + SPUtils.get("logintag", "") + " "
                + SPUtils.get("userid", ""));
        // The new account logs in through the login screen with its password.
        assertTrue(AccountTestSupport.passwordLogin(AccountTestSupport.start(LoginActivity.class), PHONE, "abcdef"));
    }

    @Test
    public void aRefusedCodeRequestSaysWhyAndCanBeRepeated() throws Exception {
        RegisterActivity screen = open(RegisterActivity.class, new Intent(), R.id.btn_register);
        ((TextView) screen.findViewById(R.id.et_phone)).setText("13800000000");
        // The refusal's message is toasted, no success toast appears, and the button stays enabled
        // so the code can be asked for again.
        tap(screen, R.id.tv_getcode);
        AccountTestSupport.toasted("该手机号已注册");
        assertFalse(ShadowToast.showedToast("短信发送成功"));
        assertTrue(screen.findViewById(R.id.tv_getcode).isEnabled());
    }

    @Test
    public void anErrorPageForTheRegisterLeavesTheForm() throws Exception {
        // The register endpoint answers an error page; its reply handler must throw nothing, and
        // the form stays open.
        answersErrorPage("app/postregister");
        RegisterActivity screen = open(RegisterActivity.class, new Intent(), R.id.btn_register);
        ((TextView) screen.findViewById(R.id.et_phone)).setText(PHONE);
        assertEquals(Collections.emptyList(), AccountTestSupport.thrown(() -> {
            type(screen, "123456", "abcdef", "abcdef");
            replied();
        }));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theAgreementAndTheLoginLinksOpenTheirScreens() throws Exception {
        RegisterActivity screen = open(RegisterActivity.class, new Intent(), R.id.btn_register);
        TextView agreement = screen.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span of the agreement text opens XieyiWebActivity with the page URL
        // under "content" in the "bundle" extra.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(XieyiWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/static/html/service-agreement.html",
                page.getBundleExtra("bundle").getString("content"));
        // The login link opens LoginActivity and finishes the register screen.
        tap(screen, R.id.tv_login);
        assertTrue(next(screen) instanceof LoginActivity);
        assertTrue(screen.isFinishing());
    }
}
