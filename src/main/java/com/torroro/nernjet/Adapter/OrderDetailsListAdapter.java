package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torroro.R;
import com.torroro.nernjet.bean.OrderInfoBean;

import java.util.List;

/**
 * The goods of an order: image, name, description, price and quantity.
 */
public class OrderDetailsListAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderInfoBean.DataBean.OrderInfoResultsBean.DetailResultBean> list;

    public OrderDetailsListAdapter(Context context, List<OrderInfoBean.DataBean.OrderInfoResultsBean.DetailResultBean> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        }
        OrderInfoBean.DataBean.OrderInfoResultsBean.DetailResultBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_describe)).setText(bean.getDescribe());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + bean.getDetailPrice());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("x" + bean.getNum());
        Picasso.with(context).load(bean.getUrl()).into((ImageView) convertView.findViewById(R.id.iv_goods));
        return convertView;
    }
}
