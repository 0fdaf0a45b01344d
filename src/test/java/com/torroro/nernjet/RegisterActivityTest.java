/*
 * Reaches RegisterActivity through the login screen's register link, which also finishes the login
 * screen. The first test covers the local phone-length check, the already-registered refusal and
 * the code send that disables the button. It then covers mismatched passwords, a wrong code and a
 * correct code. The correct code must create the user on the server with the typed password, toast
 * success and store the session before MainActivity starts. The second test follows the agreement
 * text's clickable span to a web page.
 */
package com.torroro.nernjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.Activity.XieyiWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AccountTestSupport {

    private Activity registerScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_register);
        Activity register = opened(login);
        assertTrue(register instanceof RegisterActivity);
        assertTrue(login.isFinishing());
        return register;
    }

    @Test
    public void registerWithTheSentCodeLogsInAndOpensMain() throws Exception {
        Activity register = registerScreen();
        TextView getCode = register.findViewById(R.id.tv_getcode);
        // Ten digits are refused with the 11-digit message.
        type(register, R.id.et_phone, "1380000000");
        tap(register, R.id.tv_getcode);
        assertEquals("手机号为11位", toast());
        // 13800000000 already exists on the server, so the send is refused and the button stays
        // enabled.
        type(register, R.id.et_phone, "13800000000");
        tap(register, R.id.tv_getcode);
        toasted("该手机号已注册");
        assertTrue("a refused send leaves the button", getCode.isEnabled());

        type(register, R.id.et_phone, "13700000000");
        String code = requestCode(register, R.id.tv_getcode, "13700000000");
        assertFalse(getCode.isEnabled());
        // The passwords are compared first, so the mismatch toast shows even with a wrong code.
        // Once they match, the code "0" is refused.
        type(register, R.id.et_code, "0");
        type(register, R.id.et_password, "abcdef");
        type(register, R.id.et_passwordsure, "abcdeg");
        tap(register, R.id.btn_register);
        assertEquals("两次输入密码不一致", toast());
        type(register, R.id.et_passwordsure, "abcdef");
        tap(register, R.id.btn_register);
        toasted("验证码错误");

        // Resetting clears the earlier toasts, so the later toast() check can only see one shown
        // after this point.
        ShadowToast.reset();
        type(register, R.id.et_code, code);
        tap(register, R.id.btn_register);
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertEquals("登录成功", toast());
        // The server keeps the password exactly as typed.
        assertEquals("abcdef", stub.find("users", "name", "13700000000").get("password").getAsString());
        assertTrue(stub.tokens.containsKey(sp("apptoken")));
        assertEquals("1", sp("logintag"));
        assertEquals("13700000000", sp("phone"));
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        Activity register = registerScreen();
        TextView agreement = register.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span must run from its start to the end of the text, covering the
        // agreement title. Calling its onClick stands in for a tap on the link.
        ClickableSpan[] link = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《示例科技 相关用户协议》", text.subSequence(text.getSpanStart(link[0]), text.length()).toString());
        link[0].onClick(agreement);
        Activity page = opened(register);
        assertTrue(page instanceof XieyiWebActivity);
        // The page's content root must have a WebView as its first child, and the test reads the
        // URL that WebView last loaded.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://service.example/static/html/service-agreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
