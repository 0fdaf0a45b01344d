package com.torroro.nernjet.ubanner;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewFactoryTest {
    @Test
    public void bannerImageIsInflatedFromItsLayout() {
        ImageView view = ViewFactory.getImageView(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/a.png");
        assertNotNull(view);
    }
}
