package com.torroro.activity;

import android.os.Bundle;
import android.view.View;

import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;

/**
 * Static help on how the range is estimated; the text is in the layout.
 */
public class TipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
