/*
 * Stand-in for Android-PickerView 4.x's CustomListener (com.bigkoo.pickerview, not served by any
 * registry): handed the app's own picker layout once it is inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
