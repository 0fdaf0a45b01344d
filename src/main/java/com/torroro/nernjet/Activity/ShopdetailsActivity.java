/*
 * Shows the shop details layout and does nothing else.
 */
package com.torroro.nernjet.Activity;

import android.os.Bundle;

import com.torroro.R;

public class ShopdetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetails);
    }
}
