/*
 * Labels chart x-axis positions with dates from the mileage list. The axis value is truncated to
 * an index, so 2.7 becomes 2 and shows entry 2's date. A list with one or no entries, or an index
 * past the end, gets an empty label.
 */
package com.torroro.adapter;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.torroro.bean.DeviceByTypeBean;

import java.util.List;

public class XAxisValueFormatter extends ValueFormatter {
    List<DeviceByTypeBean.DataBean.MileageListBean> mileageList;

    public XAxisValueFormatter(List<DeviceByTypeBean.DataBean.MileageListBean> mileageList) {
        this.mileageList = mileageList;
    }

    @Override
    public String getFormattedValue(float value) {
        int temp = (int) value;
        if (mileageList.size() > 1) {
            if (temp < mileageList.size()) {
                return mileageList.get(temp).getDate();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
}
