/*
 * Puts each saved phone string into the tv_text of an item_text row, the same layout
 * CityListAdapter uses, and reuses convertView when one is given.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;

import java.util.List;

/**
 * Rows of the saved phone numbers under the login phone field.
 */
public class PopAdapter extends BaseListAdapter<String> {

    public PopAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_text, convertView, parent);
        text(row, R.id.tv_text, getItem(position));
        return row;
    }
}
