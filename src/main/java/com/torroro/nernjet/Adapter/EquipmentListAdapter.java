/*
 * Fills one item_equipment row per battery bean. Taps on btn_details report the row's position to
 * an optional listener. The info line combines charge, temperature and update time.
 */
package com.torroro.nernjet.Adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.EquipmentBean;

import java.util.List;

/**
 * The user's batteries: model, serial number, last readings; "详情" reports the row.
 */
public class EquipmentListAdapter extends BaseListAdapter<EquipmentBean.DataBean> {
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int positon);
    }

    public EquipmentListAdapter(FragmentActivity activity, List<EquipmentBean.DataBean> list) {
        super(activity, list);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_equipment, convertView, parent);
        EquipmentBean.DataBean bean = getItem(position);
        text(row, R.id.tv_model, "型号：" + bean.getModel());
        text(row, R.id.tv_serial, "序列号：" + bean.getSerialnumber());
        // For example, electricity 80, temperature 25 and update time T give "电量：80%  温度：25°C  T";
        // the bean's values appear exactly as they come.
        text(row, R.id.tv_info, "电量：" + bean.getElectricity() + "%  温度：" + bean.getTemperature() + "°C  "
                + bean.getUpdateTime());
        // Replaced on each bind so a reused row reports its current position.
        row.findViewById(R.id.btn_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onClick(position);
                }
            }
        });
        return row;
    }
}
