/*
 * Shows a ranking list, one row per rank entry, with a position medal or number, nickname, point
 * sum, mileage, avatar and a like image. Rows are recycled through a ViewHolder stored in the view
 * tag, so each getView call rewrites every shown field, visibility included. Tapping the like
 * image passes the row position to the OnAdapterClickListener. The adapter itself changes no data,
 * so the like image only changes once the data and the adapter are refreshed.
 */
package com.torroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.R;
import com.torroro.bean.CyclingexperBean;
import com.torroro.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TalentListAdapter extends BaseAdapter {
    private OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int position);
    }

    private Context mContext;
    List<CyclingexperBean.DataBean.RankListBean> mDataList;

    public TalentListAdapter(Context context, List<CyclingexperBean.DataBean.RankListBean> list) {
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_talent, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first three positions show a medal image instead of the number. Both views'
        // visibility is set in every branch because a recycled row may come from either case.
        if (position == 0) {
            holder.tvPaiming.setVisibility(View.GONE);
            holder.ivPaiming.setVisibility(View.VISIBLE);
            holder.ivPaiming.setImageResource(R.mipmap.first);
        } else if (position == 1) {
            holder.tvPaiming.setVisibility(View.GONE);
            holder.ivPaiming.setVisibility(View.VISIBLE);
            holder.ivPaiming.setImageResource(R.mipmap.second);

        } else if (position == 2) {
            holder.tvPaiming.setVisibility(View.GONE);
            holder.ivPaiming.setVisibility(View.VISIBLE);
            holder.ivPaiming.setImageResource(R.mipmap.third);
        } else {
            holder.tvPaiming.setVisibility(View.VISIBLE);
            holder.ivPaiming.setVisibility(View.GONE);
            // Integer addition happens before string conversion, so position 3 shows 4.
            holder.tvPaiming.setText(position + 1 + "");
        }
        holder.tv_name.setText(mDataList.get(position).getNickName());
        // Concatenating the empty string turns the point sum into text; setText with a bare int
        // would be read as a string resource id.
        holder.tvNum.setText(mDataList.get(position).getPointSum() + "");
        // Mileage is shown with an m suffix appended to the raw value.
        holder.ivGongli.setText(mDataList.get(position).getMileage() + "m");
        // Picasso loads the avatar asynchronously; a new request into the same ImageView replaces
        // any pending load left from the row's earlier position.
        Picasso.with(mContext).load(mDataList.get(position).getPicUrl()).into(holder.ivHead);
        // A flag of 0 shows the unlike image, and any other value shows like.
        if (mDataList.get(position).getUserPointFlag() == 0) {
            holder.ivLike.setImageResource(R.mipmap.unlike);
        } else {
            holder.ivLike.setImageResource(R.mipmap.like);
        }


        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a listener set through setOnAdapterClickListener before the first tap,
                // because it is invoked without a null check.
                onAdapterClickListener.onClick(position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_paiming)
        TextView tvPaiming;
        @BindView(R.id.iv_paiming)
        ImageView ivPaiming;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_gongli)
        TextView ivGongli;
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
