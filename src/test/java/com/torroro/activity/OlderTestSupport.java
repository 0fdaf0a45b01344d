package com.torroro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.torroro.nernjet.AppTestSupport;
import com.torroro.nernjet.Utils.SPUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the older version's screen tests: the seed user 13800000000 (id 1) as the old code
 * stores it (SP userid, as the old RegisterActivity does; SP did, its default device, as the old
 * home fragment does), and opening a screen from the Intent its caller builds.
 */
public abstract class OlderTestSupport extends AppTestSupport {
    protected static final String DEVICE = "TR20240001";

    @Before
    public void oldUser() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "did", DEVICE);
    }

    /** The screen, created and resumed from that Intent, showing the view of its layout. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent, int viewOfItsLayout) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        assertFalse(screen.getSimpleName(), activity.isFinishing());
        assertNotNull(screen.getSimpleName(), activity.findViewById(viewOfItsLayout));
        return activity;
    }
}
