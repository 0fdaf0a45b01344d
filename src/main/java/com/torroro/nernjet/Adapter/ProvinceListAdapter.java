package com.torroro.nernjet.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.bean.ProvinceBean;

import java.util.List;

/**
 * Province names, one a row.
 */
public class ProvinceListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProvinceBean.DataBean> list;

    public ProvinceListAdapter(Activity activity, List<ProvinceBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(list.get(position).getProvince());
        return convertView;
    }
}
