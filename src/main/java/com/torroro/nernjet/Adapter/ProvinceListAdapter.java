/*
 * Puts the province name of each DataBean into the single text view of an item_text row, using the
 * row and text helpers inherited from BaseListAdapter; nothing else about the bean is shown.
 */
package com.torroro.nernjet.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.ProvinceBean;

import java.util.List;

/**
 * Province names, one a row.
 */
public class ProvinceListAdapter extends BaseListAdapter<ProvinceBean.DataBean> {

    public ProvinceListAdapter(Activity activity, List<ProvinceBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_text, convertView, parent);
        text(row, R.id.tv_text, getItem(position).getProvince());
        return row;
    }
}
