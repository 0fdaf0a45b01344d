/*
 * Fills one item_order row per order and uses the status string to decide which of the row's two
 * buttons show and what they say. bindButton hides a button whose text is null. Otherwise it wires
 * the button to report the row's position along with its text, so the listener acts on the label
 * rather than an id.
 */
package com.torroro.nernjet.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torroro.R;
import com.torroro.nernjet.bean.OrderInfoBean;

import java.util.List;

/**
 * The user's orders. Each row's buttons follow its status: "立即支付" while unpaid, "查看物流" once
 * shipped, "再次购买" otherwise (and beside "查看物流" once received); a tap reports the row and
 * the button's text.
 */
public class OrderListAdapter extends BaseListAdapter<OrderInfoBean.DataBean.OrderInfoResultsBean> {
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int positon, String text);
    }

    public OrderListAdapter(Context context, List<OrderInfoBean.DataBean.OrderInfoResultsBean> list) {
        super(context, list);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_order, convertView, parent);
        OrderInfoBean.DataBean.OrderInfoResultsBean bean = getItem(position);
        String status = bean.getOrderStatusId();
        text(row, R.id.tv_orderno, "订单号：" + bean.getOrderNo());
        // The status string is shown as it comes and is also the key for the button choice below.
        text(row, R.id.tv_status, status);
        text(row, R.id.tv_date, bean.getOrderDate());
        // For example, orderNum 2 and totalPrice 30 give "共2件  合计：￥30".
        text(row, R.id.tv_total, "共" + bean.getOrderNum() + "件  合计：￥" + bean.getTotalPrice());
        // left stays null, so its button stays hidden, for every status except received or signed.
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
        // Both buttons are rebound every time, since a recycled row may carry another order's
        // visibility and handler.
        bindButton((Button) row.findViewById(R.id.btn_left), left, position);
        bindButton((Button) row.findViewById(R.id.btn_right), right, position);
        return row;
    }

    private void bindButton(final Button button, final String text, final int position) {
        // Visibility is set both ways so a reused row regains a button it had hidden.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    // Passes the button's label, so the listener learns which action was chosen
                    // from the text.
                    onAdapterClickListener.onClick(position, text);
                }
            }
        });
    }
}
