/*
 * Checks the password form shown after a first login by code, and what the form does when the
 * server answers with an error page.
 */
package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torroro.R;
import com.torroro.nernjet.AccountTestSupport;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SetPassWordActivityTest extends AccountTestSupport {

    @Test
    public void firstCodeLoginSetsAPasswordThenOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_unpass);
        type(login, R.id.et_phone, "13700000000");
        type(login, R.id.et_password, requestCode(login, R.id.tv_forgetpass, "13700000000"));
        tap(login, R.id.btn_login);
        // For this first code login, the password form opens on top of the login screen, with the
        // phone already saved.
        Activity set = opened(login);
        assertTrue(set instanceof SetPassWordActivity);
        assertFalse("login stays beneath", login.isFinishing());
        assertEquals("13700000000", sp("phone"));

        // et_phone and et_password hold the new password and its repeat, and a mismatch is refused
        // with a toast.
        type(set, R.id.et_phone, "abcdef");
        type(set, R.id.et_password, "abcdeg");
        tap(set, R.id.btn_login);
        assertEquals("两次密码不一致", toast());
        type(set, R.id.et_password, "abcdef");
        tap(set, R.id.btn_login);
        // Matching entries start the main screen, finish the form and store the password on the
        // user's row.
        assertEquals(MainActivity.class.getName(), started(set).getComponent().getClassName());
        assertTrue(set.isFinishing());
        assertEquals("abcdef", stub.find("users", "name", "13700000000").get("password").getAsString());
    }

    @Test
    public void anErrorPageLeavesThePasswordFormOpen() throws Exception {
        answersErrorPage("postupdateAppUser");
        loggedIn("13800000000");
        SetPassWordActivity set = start(SetPassWordActivity.class);
        type(set, R.id.et_phone, "abcdef");
        type(set, R.id.et_password, "abcdef");
        // The update request is answered by an error page, so saving must throw nothing, toast the
        // failure and keep the form open.
        assertEquals(Arrays.asList(), thrown(() -> {
            tap(set, R.id.btn_login);
            replied();
        }));
        assertEquals("网络请求失败", toast());
        assertFalse(set.isFinishing());
    }
}
