/*
 * Opens the about screen, waiting for its version label, and checks that the title, app name and
 * version appear. containsAll ignores order and extra texts.
 */
package com.torroro.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** O15: the old about screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends OlderTestSupport {

    @Test
    public void showsTheAppsNameAndVersion() {
        AboutUsActivity screen = open(AboutUsActivity.class, new Intent(), R.id.tv_versionname);
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("关于我们", "电池管家", "版本号：1.0")));
    }
}
