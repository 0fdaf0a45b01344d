/*
 * Tests of the trip track screen, opened with a ride's summary in extras and the ride id. It loads
 * the ride's GPS points, shows start and end times and coordinates, draws the track with markers
 * at its two ends, and its share button builds a map card with a picture of the map. Sharing the
 * card opens a second dialog with the card as a bitmap, then hands that picture on as a content
 * Uri for share.png in the cache directory. NATIVE graphics mode gives the snapshots real pixels,
 * so the track's colour can be counted. The second test checks that the share button does nothing
 * after the track request fails.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.view.ShareDialogView;
import com.torroro.view.ShareMapDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuiJiMapActivityTest extends OlderTestSupport {

    @Test
    public void aTripShowsItsTrackAndSharesTheMapCard() throws Exception {
        JsonObject ride = stub.find("rides", "id", 1);
        String date = ride.get("date").getAsString();
        // The weekday name is built in the Chinese locale, the form the caller passes in the
        // "week" extra.
        String week = LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
        // formatDuring(799) covers 799 seconds, that is 13 minutes 19 seconds, which is what
        // tv_shijian must show.
        GuiJiMapActivity screen = open(GuiJiMapActivity.class, new Intent().putExtra("date", date).putExtra("week", week)
                .putExtra("mileage", "3.95").putExtra("useTime", Utils.formatDuring(799))
                .putExtra("averageVelocity", "17.80").putExtra("id", "1"), R.id.map);
        replied();
        // The date and weekday are joined with three spaces.
        assertEquals(date + "   " + week, text(screen, R.id.tv_date));
        assertEquals("3.95KM", text(screen, R.id.tv_km));
        assertEquals("13分钟19秒", text(screen, R.id.tv_shijian));
        assertEquals("17.80km/h", text(screen, R.id.tv_speed));
        assertEquals("07:40-07:53", text(screen, R.id.tv_time));
        // The coordinates are padded to six decimals, so 22.5405 shows as 22.540500.
        assertEquals("22.540500,113.934700", text(screen, R.id.tv_qidian));
        assertEquals("22.521092,113.966192", text(screen, R.id.tv_zhongdian));

        // As the user zooms out to see the whole track: a marker on its first and its last point.
        ListOfTalentActivityTest.layout(screen);
        MapView map = screen.findViewById(R.id.map);
        // Zoom 13 around the track's midpoint keeps both end points on screen.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.531, 113.95), 13));
        List<String> markers = new ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            markers.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        // Marker positions print as plain doubles, not padded like the text fields.
        assertEquals("[22.5405,113.9347, 22.521092,113.966192]", markers.toString());

        tap(screen, R.id.iv_right);
        // Running the main looper's pending work lets the card dialog be built and shown.
        shadowOf(Looper.getMainLooper()).idle();
        ShareMapDialogView card = (ShareMapDialogView) ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("[" + date + ", 07:40-07:53, 3.95KM, 骑行时长：13分钟19秒, 平均速度：17.80km/h, 耗电：6, 分享]",
                texts(card.getWindow().getDecorView()).toString());
        Bitmap shot = picture(card, R.id.iv_map);
        // The card's picture is a snapshot of the map, as wide as the map view.
        assertEquals(map.getWidth(), shot.getWidth());
        int line = 0;
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                // Only the track's line is drawn in this blue, so more than 100 such pixels means
                // the polyline reached the snapshot.
                line += shot.getPixel(x, y) == Color.argb(255, 29, 140, 255) ? 1 : 0;
            }
        }
        assertTrue("the track's line is on the map's picture", line > 100);

        // The card view is kept for its size, because the card closes when the share dialog opens.
        View cardView = card.findViewById(R.id.linear_card);
        tap(card.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialogView && share.isShowing() && !card.isShowing());
        Bitmap sent = picture(share, R.id.iv_img);
        // The shared bitmap is the card drawn at its own width and height.
        assertEquals(cardView.getWidth() + "x" + cardView.getHeight(), sent.getWidth() + "x" + sent.getHeight());

        // 分享 hands the card on as a content Uri that the receiving app may read.
        tap(share.findViewById(R.id.tv_share));
        // The started Intent wraps the send Intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(screen).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        File file = new File(screen.getCacheDir(), "share.png");
        assertTrue(file.length() > 0);
        // Querying the Uri returns the file's name in the first column and its size in the second.
        try (Cursor served = screen.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(served.moveToFirst());
            assertEquals("share.png " + file.length(), served.getString(0) + " " + served.getLong(1));
        }
    }

    @Test
    public void theShareButtonWaitsForTheTrack() throws Exception {
        // The GPS endpoint answers with an error page, so no track is loaded.
        answersErrorPage("app/postgetRidingGpsHistory");
        GuiJiMapActivity screen = open(GuiJiMapActivity.class, new Intent().putExtra("id", "1"), R.id.map);
        replied();
        tap(screen, R.id.iv_right);
        // Without a track the share button opens no map card.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareMapDialogView);
    }

    private static Bitmap picture(Dialog dialog, int id) {
        // The dialog image's bitmap, read from its BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(id)).getDrawable()).getBitmap();
    }
}
