/*
 * Feeds a ListView with one row per battery entry, showing its charge, voltage, rank number and a
 * status-dependent label pair and image. getView reuses a recycled row when it is given one,
 * taking its ViewHolder from the view tag. Otherwise it inflates item_dianxin and stores a new
 * holder in the tag, so view lookups happen once per row view. Every text and image is rewritten
 * on each call, because a recycled row still shows whatever entry it displayed before.
 */
package com.torroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.R;
import com.torroro.bean.BatteriesBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class DianXinListAdapter extends BaseAdapter {

    private OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int position);
    }


    private Context mContext;
    /**
     * Held by reference: changes the caller makes to this list become visible after
     * notifyDataSetChanged, and getCount follows its size.
     */
    List<BatteriesBean.DataBean.EachBatteryListBean> mDataList;

    public DianXinListAdapter(Context context, List<BatteriesBean.DataBean.EachBatteryListBean> list) {
        this.mContext = context;
        this.mDataList = list;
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
        // The id is just the position, so an entry's id changes when entries before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dianxin, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // With getBattery 80 at position 0, the row shows the charge label ending in 80% and the
        // rank NO.1; the rank comes from the position, not from the entry.
        holder.tvDianliang.setText("当前电量：" + mDataList.get(position).getBattery() + "%");
        holder.tvDianya.setText("电压：" + mDataList.get(position).getBatteryVoltage() + "V");
        holder.tvPaiming.setText("NO." + (position + 1));

        // Status 0 and status 1 each get their own label pair and image. Any other value falls to
        // the last branch, whose second label repeats the charge percentage instead of a state
        // word.
        if (mDataList.get(position).getBatteryStatus() == 0) {
            holder.tvState.setText("状态：放电");
            holder.tvDianxinstate.setText("放电中");
            holder.ivImg.setImageResource(R.mipmap.pic_fangdian);
        } else if (mDataList.get(position).getBatteryStatus() == 1) {
            holder.tvState.setText("状态：充电中");
            holder.tvDianxinstate.setText("充电中");
            holder.ivImg.setImageResource(R.drawable.pic_chongdian);

        } else {
            holder.tvState.setText("状态：待机中");
            holder.tvDianxinstate.setText("电量（"+mDataList.get(position).getBattery()+"%)");
            holder.ivImg.setImageResource(R.mipmap.pic_daiji);

        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_paiming)
        TextView tvPaiming;

        @BindView(R.id.tv_dianya)
        TextView tvDianya;
        @BindView(R.id.tv_dianliang)
        TextView tvDianliang;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_dianxinstate)
        TextView tvDianxinstate;
        @BindView(R.id.iv_img)
        GifImageView ivImg;
        @BindView(R.id.linear_state)
        LinearLayout linearState;


        /**
         * Fills the annotated fields from the row view through the binding class. The returned
         * unbinder is not kept, so the fields stay bound for as long as the row view lives.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
