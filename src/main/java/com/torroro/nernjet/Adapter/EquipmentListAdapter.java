package com.torroro.nernjet.Adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.bean.EquipmentBean;

import java.util.List;

/**
 * The user's batteries: model, serial number, last readings; "详情" reports the row.
 */
public class EquipmentListAdapter extends BaseAdapter {
    private final FragmentActivity activity;
    private final List<EquipmentBean.DataBean> list;
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int positon);
    }

    public EquipmentListAdapter(FragmentActivity activity, List<EquipmentBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_equipment, parent, false);
        }
        EquipmentBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_model)).setText("型号：" + bean.getModel());
        ((TextView) convertView.findViewById(R.id.tv_serial)).setText("序列号：" + bean.getSerialnumber());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText("电量：" + bean.getElectricity() + "%  温度："
                + bean.getTemperature() + "°C  " + bean.getUpdateTime());
        convertView.findViewById(R.id.btn_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }
}
