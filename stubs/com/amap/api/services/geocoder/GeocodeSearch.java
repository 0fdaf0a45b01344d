/*
 * Stand-in for AMap search's GeocodeSearch (com.amap.api.services; the served package reaches
 * AMap's servers): with no geocoding service, a point is named by its coordinates, e.g.
 * "北纬31.2304 东经121.4737", answered on the main thread with rCode 1000 (success).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        final String name = String.format(Locale.ROOT, "%s%.4f %s%.4f",
                p.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(p.getLatitude()),
                p.getLongitude() < 0 ? "西经" : "东经", Math.abs(p.getLongitude()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(name)), 1000);
                }
            }
        });
    }
}
