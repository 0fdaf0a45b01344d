package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.nernjet.bean.SettlementBean;

import java.util.List;

/**
 * The payment channels as single-choice rows: the ListView's choice mode marks the checked one.
 */
public class PaytypeListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SettlementBean.PaymentChannelBean> list;

    public PaytypeListAdapter(Context context, List<SettlementBean.PaymentChannelBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getPaymentChannel());
        return convertView;
    }
}
