/*
 * Shows the activity_ble layout and nothing else. Its address constant, title view and
 * search-result list are declared, but onCreate never touches them.
 */
package com.torroro.nernjet.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.inuker.bluetooth.library.search.SearchResult;
import com.torroro.R;

import java.util.List;

public class BleActivity extends Activity {

    private static final String MAC = "B0:D5:9D:6F:E7:A5";

    private TextView mTvTitle;

    private List<SearchResult> mDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble);
    }
}
