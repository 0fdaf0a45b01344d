/*
 * Backs an ExpandableListView of riding history: each group is one day entry and its children are
 * that entry's segmented trips. Counts, items and child rows all read through mGroup and
 * getSegmentedTripList. The constructor's list is therefore used directly, and both levels must be
 * non-null for any group the view asks about. Group and child views are recycled without a holder,
 * so their TextViews are looked up on every bind.
 */
package com.torroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.bean.RidingHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<ArrayList<String>> mItemList;
    private List<RidingHistoryBean.DataBean.PageInfoBean.ListBean> mGroup;
    private final LayoutInflater mInflater;
    private Context mContext;

    public ExpandableAdapter(Context context, List<RidingHistoryBean.DataBean.PageInfoBean.ListBean> group) {
        mContext = context;
        mGroup = group;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mGroup.get(groupPosition).getSegmentedTripList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition).getSegmentedTripList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are only positions, and reporting unstable ids keeps the view from relying on them to
     * track items across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group, parent, false);
        }
        TextView tvDate = (TextView) convertView.findViewById(R.id.text);
        // The header is the entry's date and week joined by two spaces.
        tvDate.setText(mGroup.get(groupPosition).getDate() + "  " + mGroup.get(groupPosition).getWeek());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_item, parent, false);
        }

        TextView tvKm = (TextView) convertView.findViewById(R.id.tv_km);
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        TextView tvShisu = (TextView) convertView.findViewById(R.id.tv_shisu);
        // Distance and average speed are the raw values with KM and KM/h appended; the duration
        // text comes from Utils.formatDuring applied to the trip's getUseTime value.
        tvKm.setText(mGroup.get(groupPosition).getSegmentedTripList().get(childPosition).getMileage() + "KM");
        tvDate.setText(Utils.formatDuring(mGroup.get(groupPosition).getSegmentedTripList().get(childPosition).getUseTime()));
        tvShisu.setText(mGroup.get(groupPosition).getSegmentedTripList().get(childPosition).getAverageVelocity() + "KM/h");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is reported as selectable, so trip rows can take clicks.
        return true;
    }

}
