package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.bean.OrderInfoBean;

import java.util.List;

/**
 * The user's orders. Each row's buttons follow its status: "立即支付" while unpaid, "查看物流" once
 * shipped, "再次购买" otherwise (and beside "查看物流" once received); a tap reports the row and
 * the button's text.
 */
public class OrderListAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderInfoBean.DataBean.OrderInfoResultsBean> list;
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int positon, String text);
    }

    public OrderListAdapter(Context context, List<OrderInfoBean.DataBean.OrderInfoResultsBean> list) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        OrderInfoBean.DataBean.OrderInfoResultsBean bean = list.get(position);
        String status = bean.getOrderStatusId();
        ((TextView) convertView.findViewById(R.id.tv_orderno)).setText("订单号：" + bean.getOrderNo());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(status);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(bean.getOrderDate());
        ((TextView) convertView.findViewById(R.id.tv_total)).setText("共" + bean.getOrderNum() + "件  合计：￥" + bean.getTotalPrice());
        String left = null;
        String right;
        if ("待付款".equals(status)) {
            right = "立即支付";
        } else if ("已发货".equals(status)) {
            right = "查看物流";
        } else if ("已收货".equals(status) || "已签收".equals(status)) {
            left = "查看物流";
            right = "再次购买";
        } else {
            right = "再次购买";
        }
        bindButton((Button) convertView.findViewById(R.id.btn_left), left, position);
        bindButton((Button) convertView.findViewById(R.id.btn_right), right, position);
        return convertView;
    }

    private void bindButton(final Button button, final String text, final int position) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onClick(position, text);
                }
            }
        });
    }
}
