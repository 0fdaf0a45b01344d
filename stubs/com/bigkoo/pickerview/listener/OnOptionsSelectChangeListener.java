/*
 * Stand-in for Android-PickerView 4.x's OnOptionsSelectChangeListener (com.bigkoo.pickerview, not
 * served by any registry): told the rows of the three wheels whenever one of them turns.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
