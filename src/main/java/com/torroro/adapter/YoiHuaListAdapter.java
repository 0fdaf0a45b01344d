/*
 * Turns each optimisation record of the shared list into an item_youhua row showing its create
 * time and score. Rows are recycled: a new view gets a ViewHolder stored as its tag, a reused one
 * has its holder read back, so findViewById runs once per inflated row.
 */
package com.torroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.bean.BatteryBetterBean;

import java.util.List;

/**
 * Optimisation history rows: the time of each optimisation and the health score after it, e.g.
 * "92分". The list is shared with the caller, who changes it and calls notifyDataSetChanged.
 */
public class YoiHuaListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BatteryBetterBean.DataBean.ListBean> mDataList;

    public YoiHuaListAdapter(Context mContext, List<BatteryBetterBean.DataBean.ListBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row's layout params from
            // the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_youhua, viewGroup, false);
            holder = new ViewHolder();
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvFen = convertView.findViewById(R.id.tv_fen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTime.setText(mDataList.get(position).getCreateTime());
        // The int score is turned into text first; a bare int passed to setText would be read as a
        // string resource id.
        holder.tvFen.setText(String.valueOf(mDataList.get(position).getHealthyPercentage()) + "分");
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        TextView tvFen;
    }
}
