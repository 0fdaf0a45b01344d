/*
 * Shows each CityBean.DataBean's city in an item_text row, reusing any row ListView hands back;
 * the row has no click handling of its own.
 */
package com.torroro.nernjet.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.CityBean;

import java.util.List;

/**
 * City names, one a row.
 */
public class CityListAdapter extends BaseListAdapter<CityBean.DataBean> {

    public CityListAdapter(Activity activity, List<CityBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When convertView is reused, only the text is reset.
        View row = row(R.layout.item_text, convertView, parent);
        text(row, R.id.tv_text, getItem(position).getCity());
        return row;
    }
}
