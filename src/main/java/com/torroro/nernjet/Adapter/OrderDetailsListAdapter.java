/*
 * Fills item_goods rows, the same layout GoodsListAdapter uses, from an order's detail beans,
 * including each one's description.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.OrderInfoBean;

import java.util.List;

/**
 * The goods of an order: image, name, description, price and quantity.
 */
public class OrderDetailsListAdapter extends BaseListAdapter<OrderInfoBean.DataBean.OrderInfoResultsBean.DetailResultBean> {

    public OrderDetailsListAdapter(Context context, List<OrderInfoBean.DataBean.OrderInfoResultsBean.DetailResultBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_goods, convertView, parent);
        OrderInfoBean.DataBean.OrderInfoResultsBean.DetailResultBean bean = getItem(position);
        text(row, R.id.tv_name, bean.getName());
        text(row, R.id.tv_describe, bean.getDescribe());
        // Shows detailPrice with a ￥ prefix and quantity with an x; for example, 12 and 3 show
        // "￥12" and "x3".
        text(row, R.id.tv_price, "￥" + bean.getDetailPrice());
        text(row, R.id.tv_num, "x" + bean.getNum());
        // The image is loaded on every bind, so a reused row gets this item's image.
        image(row, R.id.iv_goods, bean.getUrl());
        return row;
    }
}
