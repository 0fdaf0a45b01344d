package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The part the app's list adapters share: the items, and rows made from a row layout.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected List<T> list;

    BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The row to fill: convertView when there is one, else a new view of the layout. */
    protected View row(int layout, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }

    /** Shows text in the row's TextView of that id. */
    protected static void text(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /** Loads the image at url into the row's ImageView of that id. */
    protected void image(View row, int id, String url) {
        Picasso.with(context).load(url).into((ImageView) row.findViewById(id));
    }
}
