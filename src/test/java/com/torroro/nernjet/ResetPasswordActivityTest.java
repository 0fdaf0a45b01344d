/*
 * Drives the two password-reset screens through Robolectric. One screen is opened from the login
 * screen's forgotten-password link. The other is opened from settings and starts with the stored
 * phone filled in. Each case types into the fields, taps the submit button and checks the toast.
 * The shared reset helper then follows the success path back to the login screen, where password
 * logins show that the old password fails and the new one works. A third case serves error pages
 * for both the code and reset requests and requires that neither screen throws or closes.
 */
package com.torroro.nernjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torroro.R;
import com.torroro.nernjet.Activity.AppSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends AccountTestSupport {

    /** Sets a new password on a reset screen, which then opens the login screen. */
    private LoginActivity reset(Activity screen, String phone, String password) throws Exception {
        // The code is the one requestCode produced, so the reset uses the value from the code
        // request rather than a typed guess.
        String code = requestCode(screen, R.id.tv_getcode, phone);
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_passwordsure, password);
        tap(screen, R.id.btn_register);
        toasted("密码重置成功，请重新登录");
        // The cast fails the test with a ClassCastException if the success path opens any screen
        // other than the login screen.
        return (LoginActivity) opened(screen);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_forgetps);
        Activity reset = opened(login);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_phone, "13900000000");
        // Each submit changes one field. Both passwords at 3 characters get the length toast,
        // differing passwords get the mismatch toast, and matching 6-character passwords with code
        // "0" get the wrong-code toast.
        type(reset, R.id.et_code, "0");
        type(reset, R.id.et_password, "abc");
        type(reset, R.id.et_passwordsure, "abc");
        tap(reset, R.id.btn_register);
        assertEquals("密码不能小于6位", toast());
        type(reset, R.id.et_passwordsure, "abcdef");
        tap(reset, R.id.btn_register);
        assertEquals("两次输入密码不一致", toast());
        type(reset, R.id.et_password, "abcdef");
        tap(reset, R.id.btn_register);
        toasted("验证码错误");

        LoginActivity again = reset(reset, "13900000000", "abcdef");
        // After the reset, 654321 must be refused with the wrong-password toast, and the new
        // password must be accepted.
        assertFalse(passwordLogin(again, "13900000000", "654321"));
        assertEquals("密码错误", toast());
        assertTrue(passwordLogin(again, "13900000000", "abcdef"));
    }

    @Test
    public void changePasswordFromSettingsUsesTheStoredPhone() throws Exception {
        loggedIn("13800000000");
        AppSetActivity settings = start(AppSetActivity.class);
        tap(settings, R.id.linear_resetps);
        Activity change = opened(settings);
        assertTrue(change instanceof ResetPasswordActivity2);
        // The settings variant needs a logged-in phone and shows it in et_phone before anything is
        // typed.
        assertEquals("13800000000", text(change, R.id.et_phone));

        LoginActivity login = reset(change, "13800000000", "newpass1");
        assertFalse(passwordLogin(login, "13800000000", "123456"));
        assertTrue(passwordLogin(login, "13800000000", "newpass1"));
    }

    @Test
    public void errorPagesLeaveBothResetScreensOpen() throws Exception {
        answersErrorPage("postSmscode");
        answersErrorPage("postResetRegister");
        loggedIn("13800000000");
        for (Class<? extends Activity> screen : Arrays.asList(ResetPasswordActivity.class, ResetPasswordActivity2.class)) {
            Activity reset = start(screen);
            type(reset, R.id.et_phone, "13800000000");
            type(reset, R.id.et_code, "1234");
            type(reset, R.id.et_password, "abcdef");
            type(reset, R.id.et_passwordsure, "abcdef");
            // thrown collects what the block raised. An empty list means both taps, each followed
            // by replied, survived the error pages.
            assertEquals(Arrays.asList(), thrown(() -> {
                tap(reset, R.id.tv_getcode);
                replied();
                tap(reset, R.id.btn_register);
                replied();
            }));
            assertFalse(reset.isFinishing());
        }
    }
}
