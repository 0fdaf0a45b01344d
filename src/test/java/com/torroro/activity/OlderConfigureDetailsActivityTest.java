/*
 * Robolectric tests of ConfigureDetailsActivity opened two ways. With tag "2" and a device id, the
 * screen fetches the record and the test waits for the reply. With tag "1", the home record comes
 * as a bean with its address and coordinates, and the readings show with no wait. assertReadings
 * holds the texts both paths must reach. An unbound device hides tv_dcdl, and tapping the place
 * row opens a map screen that receives the address, coordinates and id.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O5 battery details: loaded by device id, or from the home screen's record; its place opens the map. */
@RunWith(RobolectricTestRunner.class)
public class OlderConfigureDetailsActivityTest extends OlderTestSupport {

    /**
     * Expected texts for DEVICE's record, each with the unit the screen appends (%, KM, V, ℃, A,
     * 分); the device-id path and the home-record path must both end in these seven texts.
     */
    private static void assertReadings(Activity screen) {
        assertEquals("78%", text(screen, R.id.tv_dcdldes));
        assertEquals("42.6KM", text(screen, R.id.tv_licheng));
        assertEquals("50.2V", text(screen, R.id.tv_dy));
        assertEquals("27℃", text(screen, R.id.tv_wd));
        assertEquals("35", text(screen, R.id.tv_synums));
        assertEquals("3.2A", text(screen, R.id.tv_dl));
        assertEquals("86分", text(screen, R.id.tv_pingfeng));
    }

    @Test
    public void detailsLoadedByDeviceIdShowTheReadings() throws Exception {
        // Tag "2" makes the screen load the record for the id extra; mywaveview only proves the
        // layout was inflated.
        Activity screen = open(ConfigureDetailsActivity.class,
                new Intent().putExtra("tag", "2").putExtra("id", DEVICE), R.id.mywaveview);
        // The readings are read only after the reply has been handled on the main thread.
        replied();
        assertReadings(screen);
    }

    @Test
    public void aDeviceTheUserHasNotBoundShowsNoReadings() throws Exception {
        // The seed user has not bound TR20240003, and the screen answers that case by hiding
        // tv_dcdl rather than filling it.
        Activity screen = open(ConfigureDetailsActivity.class,
                new Intent().putExtra("tag", "2").putExtra("id", "TR20240003"), R.id.mywaveview);
        replied();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_dcdl).getVisibility());
    }

    @Test
    public void detailsFromTheHomeRecordShowItAndItsPlaceOpensTheMap() throws Exception {
        // The record as the home screen's DefaultDeviceInfoByUserId reply carries it.
        JsonObject data = stub.find("olddevices", "deviceId", DEVICE).deepCopy();
        // deepCopy leaves the stub's stored row untouched while an id field is added, matching the
        // record shape of the home reply.
        data.addProperty("id", 1);
        HomeBean.DataBean bean = new Gson().fromJson(data, HomeBean.DataBean.class);
        // No replied() follows, so the readings asserted next must come from the bean extra; the
        // id extra is passed as a String.
        Activity screen = open(ConfigureDetailsActivity.class, new Intent().putExtra("bean", bean).putExtra("tag", "1")
                .putExtra("add", "深圳市南山区科技园").putExtra("j", bean.getGpsJ()).putExtra("w", bean.getGpsW())
                .putExtra("id", bean.getDeviceId() + ""), R.id.mywaveview);
        assertReadings(screen);

        // Tapping the place row starts the map screen, and next(screen) creates and resumes it so
        // its Intent and views can be read.
        tap(screen, R.id.linear_contain);
        Activity map = next(screen);
        Intent extras = map.getIntent();
        assertEquals("深圳市南山区科技园", extras.getStringExtra("add"));
        // The coordinates must arrive as doubles equal to the bean's gpsJ and gpsW, with zero
        // tolerance.
        assertEquals(113.9347, extras.getDoubleExtra("j", 0), 0);
        assertEquals(22.5405, extras.getDoubleExtra("w", 0), 0);
        assertEquals(DEVICE, extras.getStringExtra("id"));
        assertEquals("深圳市南山区科技园", text(map, R.id.tv_address));
    }
}
