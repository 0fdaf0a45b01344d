/*
 * Keeps its own list of scan results, which setDataList replaces wholesale, and shows each
 * result's name and address in an item_device row. A tap on a row hands that result's address to
 * the listener, if one is set.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inuker.bluetooth.library.search.SearchResult;
import com.torroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The batteries a scan found, name and MAC a row; tapping a row reports its MAC.
 */
public class DeviceListAdapter extends BaseListAdapter<SearchResult> {
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(String mac);
    }

    public DeviceListAdapter(Context context) {
        // Starts with an empty, mutable list so setDataList can clear and refill it in place.
        super(context, new ArrayList<SearchResult>());
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    /**
     * Copies the new results into the adapter's own list and redraws; the caller's list itself is
     * not kept.
     */
    public void setDataList(List<SearchResult> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_device, convertView, parent);
        final SearchResult result = getItem(position);
        text(row, R.id.tv_name, result.getName());
        text(row, R.id.tv_mac, result.getAddress());
        // Set on each bind so a recycled row reports the result it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onClick(result.getAddress());
                }
            }
        });
        return row;
    }
}
