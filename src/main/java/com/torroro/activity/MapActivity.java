/*
 * Reads the address and coordinates from the intent, centres the map on them at zoom 16 and drops
 * a marker whose bubble opens at once with the device id and address. The same place is handed to
 * the navigation dialog, which the 导航 tap shows. The MapView needs the activity's lifecycle passed
 * on to it, so each lifecycle method forwards its call.
 */
package com.torroro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.view.DaohangDialogView;

/**
 * Shows a device's place on the map with its address. Extras: "add" address, "j" longitude, "w"
 * latitude (doubles, drawn as given, like the ride track), "id" device id. 导航 opens the
 * navigation dialog for that place.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {
    private MapView map;
    private DaohangDialogView daohangDialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        String add = getIntent().getStringExtra("add");
        // A missing extra reads as 0.0, so absent coordinates put the marker at latitude 0,
        // longitude 0.
        double j = getIntent().getDoubleExtra("j", 0.0);
        double w = getIntent().getDoubleExtra("w", 0.0);
        ((TextView) findViewById(R.id.tv_address)).setText(add);
        map = findViewById(R.id.map);
        // The MapView has to receive onCreate, with the saved state, before its map is used below.
        map.onCreate(savedInstanceState);
        // LatLng takes latitude first, so w goes before j; setData below gets them in the same
        // order.
        LatLng latLng = new LatLng(w, j);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        map.getMap().addMarker(new MarkerOptions().position(latLng)
                .title("设备 " + getIntent().getStringExtra("id")).snippet(add)).showInfoWindow();
        daohangDialogView = new DaohangDialogView(this, true, true);
        daohangDialogView.setData(w, j, add);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_daohang).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_daohang:
                daohangDialogView.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }
}
