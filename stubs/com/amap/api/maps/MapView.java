/*
 * Stand-in for AMap 3D map's MapView (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * a plain background with its AMap's lines and markers drawn on it (a marker's image stands on
 * its point, a red dot without one) and the title and snippet of each marker whose info window
 * is shown. The camera is kept across onSaveInstanceState/onCreate; with no renderer or tile
 * loader, the other lifecycle calls have nothing to start or stop.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("map_zoom")) {
            map.camera = new CameraPosition(new LatLng(savedInstanceState.getDouble("map_lat"),
                    savedInstanceState.getDouble("map_lng")), savedInstanceState.getFloat("map_zoom"), 0, 0);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("map_lat", map.camera.target.latitude);
        outState.putDouble("map_lng", map.camera.target.longitude);
        outState.putFloat("map_zoom", map.camera.zoom);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        // A flat color fills the view where the real AMap MapView shows map tiles, so a screenshot
        // from this stub holds only this background, the lines and the markers.
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                PointF p = map.toScreen(point);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            PointF p = map.toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            float top = p.y;
            if (icon != null) {
                top = p.y - icon.getHeight();
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, top, null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 6 * dp, paint);
                top = p.y - 6 * dp;
            }
            if (marker.isInfoWindowShown()) {
                drawInfoWindow(canvas, marker, p.x, top - 4 * dp, dp);
            }
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker marker, float x, float bottom, float dp) {
        paint.setTextSize(13 * dp);
        String title = marker.getTitle() != null ? marker.getTitle() : "";
        String snippet = marker.getSnippet();
        float width = paint.measureText(title);
        if (snippet != null) {
            width = Math.max(width, paint.measureText(snippet));
        }
        float line = paint.getTextSize() * 1.3f;
        float pad = 6 * dp;
        float top = bottom - (snippet != null ? 2 : 1) * line - 2 * pad;
        paint.setColor(Color.WHITE);
        canvas.drawRect(x - width / 2 - pad, top, x + width / 2 + pad, bottom, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, x, top + pad + paint.getTextSize(), paint);
        if (snippet != null) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(snippet, x, top + pad + line + paint.getTextSize(), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
