package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.bean.Wuliiubean;

import java.util.List;

/**
 * The steps of a shipment's trace: time and station.
 */
public class WuliuListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Wuliiubean.TracesParamListBean> list;

    public WuliuListAdapter(Context context, List<Wuliiubean.TracesParamListBean> list) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wuliu, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(list.get(position).getAcceptTime());
        ((TextView) convertView.findViewById(R.id.tv_station)).setText(list.get(position).getAcceptStation());
        return convertView;
    }
}
