package com.torroro.nernjet.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torroro.nernjet.AccountTestSupport;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request whose token the server no longer knows ends the session and restarts at the splash. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest extends AccountTestSupport {

    private Activity restartedFrom(Activity screen) throws Exception {
        waitFor(screen::isFinishing);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("", sp("apptoken"));
        assertEquals("", sp("logintag"));
        Activity splash = opened(screen);
        assertTrue(splash instanceof SpaActivity);
        return splash;
    }

    @Test
    public void expiredTokenOnAScreenOrATabRestartsAtTheSplash() throws Exception {
        loggedIn("13800000000");
        stub.tokens.clear();
        Activity splash = restartedFrom(start(PersonInfoActivity.class));
        assertTrue(opened(splash) instanceof LoginActivity);

        loggedIn("13800000000");
        stub.tokens.clear();
        restartedFrom(start(MainActivity.class));
    }
}
