/*
 * Tests of the monthly riding ranking, run on thirteen seeded riders with one ride each. Rows load
 * ten at a time and a drag from the bottom adds the next page. The user's own row sits in
 * listview2, a like is stored in the points table and undone by a second tap, and picking another
 * month in the date picker reloads both lists. Expected rows are rebuilt from each rider's ride
 * length along a meridian on a 6371 km sphere. pull sends drag events, rows reads each row's
 * texts, and layout measures the screen on a 480x800 window, which GuiJiMapActivityTest also uses.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListOfTalentActivityTest extends OlderTestSupport {
    /**
     * The first seven characters of today's ISO date, year and month, as sent in queryMonth and
     * shown in tv_date.
     */
    private static final String MONTH = LocalDate.now().toString().substring(0, 7);

    /**
     * Thirteen riders this month, each one ride today on the default device: riders 3 to 13 ride
     * 0.13 down to 0.03 degrees of latitude, the seed user 0.02 (12th) and user 2 0.01 (13th).
     */
    private void seed() {
        // The rides table starts empty, so only the thirteen rides seeded here are ranked.
        stub.db.add("rides", new JsonArray());
        for (int k = 1; k <= 13; k++) {
            // Rider 13, for example, gets device TR913, the device the like check expects.
            String device = k == 1 ? DEVICE : k == 2 ? "TR20240003" : "TR9" + k;
            // Users 1 and 2 exist in the stub already; only riders 3 to 13 get a user and a
            // default binding here.
            if (k > 2) {
                stub.table("users").add(json("{appUserId:" + k + ",nickname:'骑手" + k + "'}"));
                stub.table("oldbindings").add(json("{id:" + (100 + k) + ",userId:" + k + ",deviceId:'" + device
                        + "',defaultDevice:1,status:1}"));
            }
            // Each ride runs from [0,0] to [degrees(k),0], so its length depends only on
            // degrees(k).
            stub.table("rides").add(json("{id:" + k + ",deviceId:'" + device + "',date:'" + LocalDate.now()
                    + "',gps:[[0,0],[" + degrees(k) + ",0]]}"));
        }
    }

    private static double degrees(int k) {
        // For example, k = 3 gives 0.13 and k = 13 gives 0.03.
        return k == 1 ? 0.02 : k == 2 ? 0.01 : 0.01 * (16 - k);
    }

    private static long metres(int k) {
        // At a 6371 km radius, 0.01 degree is about 1111.95 m, rounded to 1112.
        return Math.round(6371 * Math.toRadians(degrees(k)) * 1000);
    }

    /** The ranking rows at ranks 1 to n: medals for the first three, then the rank. */
    private static List<String> ranks(int n, int likedRank) {
        List<String> rows = new ArrayList<>();
        for (int rank = 1; rank <= n; rank++) {
            // Ranks 1 to 11 belong to riders 3 to 13; rank 12 is rider 1 and rank 13 rider 2.
            int k = rank <= 11 ? rank + 2 : rank - 11;
            String name = k == 1 ? "小电" : k == 2 ? "阿新" : "骑手" + k;
            // The first three rows carry medals instead of numbers; for example, rank 4 reads "4
            // 骑手6 …m 0".
            rows.add((rank > 3 ? rank + " " : "") + name + " " + metres(k) + "m " + (rank == likedRank ? 1 : 0));
        }
        return rows;
    }

    @Test
    public void rankingPagesLikesAndMonths() throws Exception {
        seed();
        ListOfTalentActivity screen = open(ListOfTalentActivity.class, new Intent(), R.id.listview2);
        ListView list = screen.findViewById(R.id.listview);
        ListView own = screen.findViewById(R.id.listview2);
        // The first page holds ten rows, and the own list holds the user's single row.
        waitFor(() -> list.getCount() == 10 && own.getCount() == 1);
        assertEquals(ranks(10, 0), rows(screen, list));
        // The seed user ranks 12th with 0.02 degree, about 2224 m; the own row shows no like
        // count.
        assertEquals("[12 小电 " + metres(1) + "m]", rows(screen, own).toString());
        // The header row that nothing fills stays hidden.
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.tv_paiming).getParent()).getVisibility());
        // Dragging up from the bottom loads page 2, the last three riders.
        pull(screen, -200, 13);
        assertEquals(ranks(13, 0), rows(screen, list));

        // Liking the 11th rider (page 2), then paging again after the reload of page 1.
        tap(list.getChildAt(10).findViewById(R.id.iv_like));
        // A like reloads the ranking from page 1, so only ten rows remain.
        waitFor(() -> list.getCount() == 10);
        assertEquals("[{\"deviceId\":\"TR913\",\"queryMonth\":\"" + MONTH + "\",\"userId\":\"1\"}]",
                stub.table("points").toString());
        pull(screen, -200, 13);
        assertEquals(ranks(13, 11), rows(screen, list));
        // Tapping the liked rider again removes its points row.
        tap(list.getChildAt(10).findViewById(R.id.iv_like));
        waitFor(() -> list.getCount() == 10);
        assertEquals(0, stub.table("points").size());

        // A month with no rides empties both lists; this month again pages from page 1.
        pull(screen, -200, 13);
        tap(screen, R.id.tv_date);
        CyclingStatisticsActivityTest.pick(LocalDate.now().minusMonths(1));
        waitFor(() -> list.getCount() == 0 && own.getCount() == 0);
        tap(screen, R.id.tv_date);
        CyclingStatisticsActivityTest.pick(LocalDate.now());
        waitFor(() -> list.getCount() == 10 && own.getCount() == 1);
        assertEquals(MONTH, text(screen, R.id.tv_date));
        pull(screen, -200, 13);
        // A drag from the top refreshes back to the first ten rows.
        pull(screen, 200, 10);
        assertEquals(ranks(10, 0), rows(screen, list));
    }

    /** A drag on the ranking from its top (dy > 0, refresh) or bottom (dy < 0, more), until the list has n rows. */
    private static void pull(ListOfTalentActivity screen, int dy, int n) throws Exception {
        layout(screen);
        ListView list = screen.findViewById(R.id.listview);
        ((ScrollView) list.getParent().getParent()).scrollTo(0, dy > 0 ? 0 : 100000);
        View refresh = screen.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // Down at y 400, then a move of a fifth of dy and one of the full dy, then up; for dy =
        // -200 that is y 400, 360, 200 and 200.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 5},
                {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 240, 400 + e[1], 0));
        }
        // Waiting for the row count is what tells that the refresh or load has finished.
        waitFor(() -> list.getCount() == n);
    }

    private static List<String> rows(ListOfTalentActivity screen, ListView list) {
        layout(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's texts joined by single spaces, as the expected strings in ranks are built.
            rows.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** Lays the screen out on a 480x800 window, as it is drawn. */
    static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Idling the main looper runs the work posted during layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject json(String text) {
        // JsonParser.parse is lenient, so the seed strings can use unquoted keys and single-quoted
        // values.
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
