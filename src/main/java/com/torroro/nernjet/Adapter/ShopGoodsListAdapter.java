package com.torroro.nernjet.Adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torroro.R;
import com.torroro.nernjet.bean.ShopGoodsBean;

import java.util.List;

/**
 * The shop's goods: image, name, description, price; "加入购物车" reports the row.
 */
public class ShopGoodsListAdapter extends BaseAdapter {
    private final FragmentActivity activity;
    private final List<ShopGoodsBean.DataBean> list;
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int positon);
    }

    public ShopGoodsListAdapter(FragmentActivity activity, List<ShopGoodsBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_shop_goods, parent, false);
        }
        ShopGoodsBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_describe)).setText(bean.getDescribe());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + bean.getPrice());
        Picasso.with(activity).load(bean.getUrl()).into((ImageView) convertView.findViewById(R.id.iv_goods));
        convertView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }
}
