/*
 * Formats chart axis values with thousands grouping, exactly two decimals and a KM unit; for
 * example, 1234.5 becomes 1,234.50 KM.
 */
package com.torroro.adapter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 自定义值格式
 */
public class MyAxisValueFormatter extends ValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " KM";
    }

}
