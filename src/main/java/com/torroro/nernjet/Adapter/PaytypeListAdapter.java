/*
 * Shows each payment channel's name in Android's single-choice row; the checked mark comes from
 * the ListView, not from this adapter.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torroro.nernjet.bean.SettlementBean;

import java.util.List;

/**
 * The payment channels as single-choice rows: the ListView's choice mode marks the checked one.
 */
public class PaytypeListAdapter extends BaseListAdapter<SettlementBean.PaymentChannelBean> {

    public PaytypeListAdapter(Context context, List<SettlementBean.PaymentChannelBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of this platform layout is itself the text view, which is why the row is cast
        // directly below.
        View row = row(android.R.layout.simple_list_item_single_choice, convertView, parent);
        ((TextView) row).setText(getItem(position).getPaymentChannel());
        return row;
    }
}
