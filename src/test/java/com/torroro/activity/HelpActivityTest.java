/*
 * Tests the help screen's three collapsible sections and its feedback link: tapping a header opens
 * its body and sets the arrow to R.mipmap.top, tapping it again closes the body with
 * R.mipmap.drop, and tv_fankui starts FeedBackActivity.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O14: the old help screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends OlderTestSupport {

    @Test
    public void sectionsOpenAndCloseAndFeedbackOpens() {
        HelpActivity screen = open(HelpActivity.class, new Intent(), R.id.tv_fankui);
        // Each row lists a section's header, body and arrow, in the order used as s[0], s[1] and
        // s[2].
        int[][] sections = {{R.id.rela_contain1, R.id.linear_contain1, R.id.image1},
                {R.id.rela_contain2, R.id.linear_contain2, R.id.image2}, {R.id.rela_contain3, R.id.linear_contain3, R.id.image3}};
        for (int[] s : sections) {
            View body = screen.findViewById(s[1]);
            ImageView arrow = screen.findViewById(s[2]);
            tap(screen, s[0]);
            assertEquals(View.VISIBLE, body.getVisibility());
            assertEquals(R.mipmap.top, shadowOf(arrow.getDrawable()).getCreatedFromResId());
            // A tap on the open description leaves it open.
            tap(body);
            assertEquals(View.VISIBLE, body.getVisibility());
            tap(screen, s[0]);
            assertEquals(View.GONE, body.getVisibility());
            assertEquals(R.mipmap.drop, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
        tap(screen, R.id.tv_fankui);
        assertTrue(next(screen) instanceof FeedBackActivity);
    }
}
