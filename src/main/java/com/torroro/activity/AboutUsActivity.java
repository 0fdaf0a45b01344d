/*
 * Shows the about layout, puts the installed version name after the 版本号： label, and closes on the
 * back arrow.
 */
package com.torroro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.Utils.Utils;

/**
 * About screen: the app name (from the layout) and the installed version name.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any findViewById, which searches only the content set here and returns null
        // before it.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_versionname)).setText("版本号：" + Utils.getVersionName(this));
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
