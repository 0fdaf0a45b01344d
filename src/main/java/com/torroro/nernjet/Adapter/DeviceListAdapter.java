package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.inuker.bluetooth.library.search.SearchResult;
import com.torroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The batteries a scan found, name and MAC a row; tapping a row reports its MAC.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchResult> list = new ArrayList<>();
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(String mac);
    }

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public void setDataList(List<SearchResult> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        }
        final SearchResult result = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(result.getName());
        ((TextView) convertView.findViewById(R.id.tv_mac)).setText(result.getAddress());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onClick(result.getAddress());
                }
            }
        });
        return convertView;
    }
}
