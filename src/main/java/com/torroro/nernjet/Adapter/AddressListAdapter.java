/*
 * Fills each item_address row from an address bean: name and phone, then province, city and
 * detail. A default marker shows only when isDefault is the string "1". A tap on the row's tv_edit
 * reports the row's position to the listener set through setOnAdapterClickListener; with no
 * listener set, the tap is ignored.
 */
package com.torroro.nernjet.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.R;
import com.torroro.nernjet.bean.AddresslistBean;

import java.util.List;

/**
 * The user's delivery addresses; "编辑" reports the row.
 */
public class AddressListAdapter extends BaseListAdapter<AddresslistBean.DataBean> {
    /**
     * Optional; null until set.
     */
    private OnAdapterClickListener onAdapterClickListener;

    public interface OnAdapterClickListener {
        void onClick(int pos);
    }

    public AddressListAdapter(Activity activity, List<AddresslistBean.DataBean> list) {
        super(activity, list);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_address, convertView, parent);
        AddresslistBean.DataBean bean = getItem(position);
        // Two spaces separate name and phone; for example, name A and phone 123 give "A  123".
        text(row, R.id.tv_name, bean.getName() + "  " + bean.getPhone());
        text(row, R.id.tv_address, bean.getProvinceName() + " " + bean.getCityName() + " " + bean.getDetailedAddress());
        // Visibility is set both ways because a reused row may still show the marker from another
        // address.
        row.findViewById(R.id.tv_default).setVisibility("1".equals(bean.getIsDefault()) ? View.VISIBLE : View.GONE);
        // A new listener is set on every call, so a recycled row reports its current position, not
        // the one it was made for.
        row.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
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
