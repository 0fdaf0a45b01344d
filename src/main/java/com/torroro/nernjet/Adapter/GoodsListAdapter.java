/*
 * Fills item_goods rows from the checkout beans; each row's image is loaded through
 * BaseListAdapter.image.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.SettlementBean;

import java.util.List;

/**
 * The goods being paid for at checkout: image, name, price and quantity.
 */
public class GoodsListAdapter extends BaseListAdapter<SettlementBean.CommodityIdsBean> {

    public GoodsListAdapter(Context context, List<SettlementBean.CommodityIdsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_goods, convertView, parent);
        SettlementBean.CommodityIdsBean bean = getItem(position);
        text(row, R.id.tv_name, bean.getName());
        // These beans carry no description, so the field is cleared to keep a reused row from
        // showing stale text.
        text(row, R.id.tv_describe, "");
        // Price and quantity get fixed prefixes; for example, price 9.9 and num 2 show "￥9.9" and
        // "x2".
        text(row, R.id.tv_price, "￥" + bean.getPrice());
        text(row, R.id.tv_num, "x" + bean.getNum());
        image(row, R.id.iv_goods, bean.getUrl());
        return row;
    }
}
