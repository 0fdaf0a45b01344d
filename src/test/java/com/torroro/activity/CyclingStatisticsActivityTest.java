/*
 * Checks the ride statistics screen against figures recomputed from the stub's rides table. The
 * test goes through four ranges: the month range loaded at start, today, seven days, and a custom
 * range picked in the date dialog. The custom range includes both refusals, an end chosen before
 * any start and an end earlier than the start. After that, the right-hand icon must post a guiji
 * event and close the screen. shows rebuilds every figure and bar from the raw GPS points. drawn
 * waits until the chart holds a different data object after a step.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class CyclingStatisticsActivityTest extends OlderTestSupport {

    @Test
    public void eachRangeShowsItsRidesFiguresAndOneBarPerDay() throws Exception {
        CyclingStatisticsActivity screen = open(CyclingStatisticsActivity.class, new Intent(), R.id.chart1);
        BarChart chart = screen.findViewById(R.id.chart1);
        LocalDate today = LocalDate.now();
        waitFor(() -> chart.getData() != null);
        // The month range runs from today minus one month to today, both days included.
        shows(screen, today.minusMonths(1), today);
        // The month range loaded at the start is the chosen button.
        assertEquals("近一个月", text(screen, R.id.tv_month));
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.tv_month)).getCurrentTextColor());
        // The two unselected range buttons share one text colour, distinct from the white of the
        // chosen one.
        assertEquals(((TextView) screen.findViewById(R.id.tv_seven)).getCurrentTextColor(),
                ((TextView) screen.findViewById(R.id.tv_todey)).getCurrentTextColor());
        drawn(chart, () -> tap(screen, R.id.tv_todey));
        shows(screen, today, today);
        drawn(chart, () -> tap(screen, R.id.tv_seven));
        shows(screen, today.minusDays(7), today);

        tap(screen, R.id.tv_zidingyi);
        tap(screen, R.id.tv_end);
        pick(today.minusDays(1));
        assertEquals("请先选择开始时间", toast());
        tap(screen, R.id.tv_start);
        pick(today.minusDays(6));
        tap(screen, R.id.tv_end);
        pick(today.minusDays(7));
        assertEquals("结束时间不可小于开始时间", toast());
        tap(screen, R.id.tv_end);
        // Only this confirm sends a request, so only it is wrapped in drawn.
        drawn(chart, () -> pick(today.minusDays(1)));
        assertEquals(today.minusDays(6) + " " + today.minusDays(1), text(screen, R.id.tv_start) + " " + text(screen, R.id.tv_end));
        shows(screen, today.minusDays(6), today.minusDays(1));

        List<String> events = new ArrayList<>();
        RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(e -> events.add(e.getId()));
        tap(screen, R.id.iv_right);
        assertEquals("[guiji]", events.toString());
        assertTrue(screen.isFinishing());
    }

    /** Does the step and waits for its reply's bars (each reply gives the chart new data). */
    private static void drawn(BarChart chart, Runnable step) throws Exception {
        // Kept by reference, so the wait ends only when a different BarData object is set, even if
        // its values match.
        BarData before = chart.getData();
        step.run();
        waitFor(() -> chart.getData() != null && chart.getData() != before);
    }

    /** The figures of the device's rides in the range (top speed: its fastest stretch), and a bar of each day's km. */
    private void shows(CyclingStatisticsActivity screen, LocalDate from, LocalDate to) {
        Map<String, Double> days = new TreeMap<>();
        double all = 0, km = 0, top = 0;
        int secs = 0;
        for (JsonObject ride : stub.rows("rides", "deviceId", DEVICE)) {
            JsonArray gps = ride.getAsJsonArray("gps");
            LocalDate date = LocalDate.parse(ride.get("date").getAsString());
            // Both ends are inclusive, so a ride dated exactly on from or to counts.
            boolean in = !date.isBefore(from) && !date.isAfter(to);
            // Duration in seconds from the HH:MM:SS fields. For example, 08:00:00 to 08:30:00
            // gives 1800.
            int used = seconds(ride, "endTime") - seconds(ride, "startTime");
            double rideKm = 0;
            for (int i = 1; i < gps.size(); i++) {
                double d = km(gps.get(i - 1).getAsJsonArray(), gps.get(i).getAsJsonArray());
                rideKm += d;
                // A stretch's speed is its km over an equal share of the ride's time. For example,
                // 0.5 km in a 1800 s ride of 3 stretches gives 0.5×3600×3/1800 = 3 km/h. Only
                // rides in range can raise top.
                top = in ? Math.max(top, d * 3600 * (gps.size() - 1) / used) : top;
            }
            // all adds every ride whatever the range, for the cumulative field. km and secs below
            // count only rides in range.
            all += rideKm;
            if (in) {
                km += rideKm;
                secs += used;
                days.merge(date.toString(), rideKm, Double::sum);
            }
        }
        // Order is cumulative km, the fixed day count 60, range km, time, average speed and top
        // speed. Time shows hours and minutes, so 5430 s reads 1小时30分.
        assertEquals(Arrays.asList(r2(all), "60", r2(km) + "KM", secs / 3600 + "小时" + secs % 3600 / 60 + "分",
                r2(km / secs * 3600) + "km/h", r2(top) + "km/h"), Arrays.asList(text(screen, R.id.tv_leiji),
                text(screen, R.id.tv_tianshu), text(screen, R.id.tv_licheng), text(screen, R.id.tv_shijian),
                text(screen, R.id.tv_speed), text(screen, R.id.tv_bestspeed)));
        IBarDataSet bars = ((BarChart) screen.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        List<String> shown = new ArrayList<>(), expected = new ArrayList<>();
        for (int i = 0; i < bars.getEntryCount(); i++) {
            shown.add(bars.getEntryForIndex(i).getX() + ":" + bars.getEntryForIndex(i).getY());
        }
        for (double day : days.values()) {
            // Bars are expected at x 0, 1, 2 in date order, since the TreeMap sorts the yyyy-mm-dd
            // keys. Heights are rounded to two decimals, then cast to float so the strings match
            // the chart's float entries.
            expected.add((float) expected.size() + ":" + (float) Double.parseDouble(r2(day)));
        }
        assertEquals(expected, shown);
    }

    private static int seconds(JsonObject ride, String field) {
        String[] t = ride.get(field).getAsString().split(":");
        // Seconds since midnight.
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    private static double km(JsonArray a, JsonArray b) {
        double lat1 = Math.toRadians(a.get(0).getAsDouble()), lat2 = Math.toRadians(b.get(0).getAsDouble());
        double lng = Math.toRadians(b.get(1).getAsDouble() - a.get(1).getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(lng / 2), 2);
        // Haversine distance in km with an earth radius of 6371 km, from [lat, lng] pairs given in
        // degrees.
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String r2(double v) {
        // Rounds to two decimals and prints with Double's toString, so 12.345 gives "12.35"
        // (floating-point edge cases aside) and 3 gives "3.0", not "3.00".
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    /** Turns the year, month and day wheels of the picker just shown to the date and confirms. */
    static void pick(LocalDate date) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(picker.getWindow().getDecorView(), views);
        // The first three NumberPickers met in the depth-first walk get year, month and day, in
        // that order.
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        int wheel = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && wheel < 3) {
                ((NumberPicker) v).setMaxValue(Math.max(((NumberPicker) v).getMaxValue(), values[wheel]));
                ((NumberPicker) v).setValue(values[wheel++]);
            }
        }
        for (View v : views) {
            // Taps every text view in the dialog that reads 确定.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                tap(v);
            }
        }
    }

    private static void all(View view, List<View> out) {
        out.add(view);
        // Pre-order walk: each view is added before its children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
