/*
 * A ListView adapter with one row per rank entry. Mileage and rank come from that entry, but the
 * nickname and picture come from the single user given to the constructor, so every row shows the
 * same person. Rows are recycled through a ViewHolder kept in the view's tag, and a click on the
 * like image is passed by position to the listener set with setOnAdapterClickListener.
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
import com.torroro.bean.PersonRankBean;
import com.torroro.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TalentListAdapter2 extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getView read its current size and contents.
     */
    List<PersonRankBean.DataBean.RankListBean> mDataList;
    private Context mContext;
    private PersonRankBean.DataBean.UserBean userBean;

    public TalentListAdapter2(Context mContext, List<PersonRankBean.DataBean.RankListBean> mDataList, PersonRankBean.DataBean.UserBean user) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.userBean = user;
    }

    public interface OnAdapterClickListener {
        void onClick(int position);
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = convertView;
        // A null convertView means there is no row to recycle: inflate item_talent, bind a new
        // holder and store it in the tag so the else branch can reuse it later.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_talent, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(userBean.getNickName());
        // Mileage gets an m suffix, so "1250" is shown as "1250m". Rank becomes text by
        // concatenating it with an empty string.
        holder.ivGongli.setText(mDataList.get(position).getMileage() + "m");
        holder.tvPaiming.setText(mDataList.get(position).getRank() + "");
        Picasso.with(mContext).load(userBean.getPicUrl()).into(holder.ivHead);
        // Visibility is set on every call, not only on inflation, because a recycled row keeps
        // whatever state it was last given.
        holder.ivLike.setVisibility(View.GONE);
        holder.tvNum.setVisibility(View.GONE);
        holder.ivPaiming.setVisibility(View.GONE);
        holder.tvPaiming.setVisibility(View.VISIBLE);
        // A new listener is attached each time so that it captures this call's position. The
        // listener must be set before a click arrives.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAdapterClickListener.onClick(position);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_paiming)
        ImageView ivPaiming;
        @BindView(R.id.tv_paiming)
        TextView tvPaiming;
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

    private OnAdapterClickListener onAdapterClickListener;

    //添加点击事件 供调用处实现
    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }
}
