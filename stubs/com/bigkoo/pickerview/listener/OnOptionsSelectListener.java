/*
 * Stand-in for Android-PickerView 4.x's OnOptionsSelectListener (com.bigkoo.pickerview, not served
 * by any registry): told the rows the user confirmed in an OptionsPickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
