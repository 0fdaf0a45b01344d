/*
 * Shows each String of the list as one item_text row through BaseListAdapter's text helper,
 * exactly as given, with no formatting or trimming.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;

import java.util.List;

/**
 * The log lines of binding a battery, one a row.
 */
public class TipsListAdapter extends BaseListAdapter<String> {

    public TipsListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_text, convertView, parent);
        text(row, R.id.tv_text, getItem(position));
        return row;
    }
}
