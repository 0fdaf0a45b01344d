/*
 * Lists the shop's goods and reports a tap on a row's add button to one registered listener as
 * that row's position. getView fills the row from the DataBean at that position. The click handler
 * reads the listener field only when the button is pressed, so the listener may be set before or
 * after the rows are drawn. The receiver gets a position, not a goods object, and must look the
 * item up in the same list.
 */
package com.torroro.nernjet.Adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.ShopGoodsBean;

import java.util.List;

/**
 * The shop's goods: image, name, description, price; "加入购物车" reports the row.
 */
public class ShopGoodsListAdapter extends BaseListAdapter<ShopGoodsBean.DataBean> {
    /**
     * Stays null until setOnAdapterClickListener is called; taps before then are dropped by the
     * null check in getView.
     */
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int positon);
    }

    public ShopGoodsListAdapter(FragmentActivity activity, List<ShopGoodsBean.DataBean> list) {
        super(activity, list);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_shop_goods, convertView, parent);
        ShopGoodsBean.DataBean bean = getItem(position);
        text(row, R.id.tv_name, bean.getName());
        text(row, R.id.tv_describe, bean.getDescribe());
        // The sign is prefixed to whatever getPrice returns, e.g. 25 shows as ￥25.
        text(row, R.id.tv_price, "￥" + bean.getPrice());
        image(row, R.id.iv_goods, bean.getUrl());
        // A new listener is set on every getView call, so a recycled row never reports the
        // position of the item it showed before.
        row.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onClick(position);
                }
            }
        });
        return row;
    }
}
