/*
 * Stand-in for ImmersionBar 3.0's ImmersionFragment (com.gyf.immersionbar, for android.support;
 * not served by any registry): a fragment that sets up its status bar once its view exists.
 */
package com.gyf.immersionbar.components;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class ImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }
}
