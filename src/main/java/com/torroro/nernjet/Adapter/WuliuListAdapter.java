/*
 * Fills each item_wuliu row with the accept time and accept station of the TracesParamListBean at
 * that position, both as the bean returns them; the rows follow the list's order, so any sorting
 * of trace steps must happen before the list is handed in.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.Wuliiubean;

import java.util.List;

/**
 * The steps of a shipment's trace: time and station.
 */
public class WuliuListAdapter extends BaseListAdapter<Wuliiubean.TracesParamListBean> {

    public WuliuListAdapter(Context context, List<Wuliiubean.TracesParamListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_wuliu, convertView, parent);
        text(row, R.id.tv_time, getItem(position).getAcceptTime());
        text(row, R.id.tv_station, getItem(position).getAcceptStation());
        return row;
    }
}
