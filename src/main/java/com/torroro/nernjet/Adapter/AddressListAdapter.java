package com.torroro.nernjet.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.bean.AddresslistBean;

import java.util.List;

/**
 * The user's delivery addresses; "编辑" reports the row.
 */
public class AddressListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AddresslistBean.DataBean> list;
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int pos);
    }

    public AddressListAdapter(Activity activity, List<AddresslistBean.DataBean> list) {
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
            convertView = activity.getLayoutInflater().inflate(R.layout.item_address, parent, false);
        }
        AddresslistBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName() + "  " + bean.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getProvinceName() + " " + bean.getCityName()
                + " " + bean.getDetailedAddress());
        convertView.findViewById(R.id.tv_default).setVisibility("1".equals(bean.getIsDefault()) ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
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
