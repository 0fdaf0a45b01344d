package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torroro.nernjet.AccountTestSupport;
import com.torroro.nernjet.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request whose token the server no longer knows ends the session and restarts at the splash,
 * which then opens the login screen since logintag is gone (SpaActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest extends AccountTestSupport {

    private void restartsAtTheSplash(Class<? extends Activity> screen) throws Exception {
        loggedIn("13800000000");
        stub.tokens.clear();
        Activity shown = start(screen);
        waitFor(shown::isFinishing);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("", sp("apptoken"));
        assertEquals("", sp("logintag"));
        assertEquals(SpaActivity.class.getName(), started(shown).getComponent().getClassName());
    }

    @Test
    public void expiredTokenOnAScreenOrATabRestartsAtTheSplash() throws Exception {
        restartsAtTheSplash(PersonInfoActivity.class);
        restartsAtTheSplash(MainActivity.class);
    }
}
