/*
 * Draws the shopping cart rows and turns taps on a row's box, "+" and "-" into calls on two
 * listener interfaces, each given the row position. The adapter starts with an empty list that
 * setShoppingCartBeanList swaps for the caller's list by reference, so choices stored by a box
 * land on the caller's own beans. Count changes are left to the ModifyCountInterface, which
 * receives the row's number view and box so it can update them in place.
 */
package com.torroro.nernjet.Adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.bean.ShopcartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's rows: a selection box, image, name, price and the quantity with "-" and "+". A box
 * stores its row's choice before telling the CheckInterface.
 */
public class ShoppingCartAdapter extends BaseListAdapter<ShopcartBean.DataBean> {
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }

    public interface ModifyCountInterface {
        void doIncrease(int position, View showCountView, View Checked);

        void doDecrease(int position, View showCountView, View Checked);

        void childDelete(int position);
    }

    public ShoppingCartAdapter(FragmentActivity activity) {
        super(activity, new ArrayList<ShopcartBean.DataBean>());
    }

    /**
     * Replaces the list reference only; nothing in this method redraws the rows.
     */
    public void setShoppingCartBeanList(List<ShopcartBean.DataBean> list) {
        this.list = list;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = row(R.layout.item_shopping_cart, convertView, parent);
        final ShopcartBean.DataBean bean = getItem(position);
        final CheckBox ckChoose = (CheckBox) row.findViewById(R.id.ck_choose);
        final TextView tvNum = (TextView) row.findViewById(R.id.tv_num);
        text(row, R.id.tv_name, bean.getName());
        text(row, R.id.tv_price, "￥" + bean.getPrice());
        image(row, R.id.iv_goods, bean.getUrl());
        // Appending "" makes the count text, e.g. 3 becomes "3"; an int passed to setText would be
        // taken as a string resource id instead.
        tvNum.setText(bean.getNum() + "");
        // Recycled rows keep the previous item's box state, so it is reset from the bean each
        // time; setChecked does not fire the OnClickListener set next.
        ckChoose.setChecked(bean.isChoosed());
        ckChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is the new state; storing it
                // in the bean first means the CheckInterface and any later redraw of this row both
                // see the updated choice.
                bean.setChoosed(ckChoose.isChecked());
                if (checkInterface != null) {
                    checkInterface.checkGroup(position, ckChoose.isChecked());
                }
            }
        });
        row.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    // The listener gets this row's number view and box, not copies, so it can
                    // change what the row shows without a full redraw.
                    modifyCountInterface.doIncrease(position, tvNum, ckChoose);
                }
            }
        });
        row.findViewById(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    modifyCountInterface.doDecrease(position, tvNum, ckChoose);
                }
            }
        });
        return row;
    }
}
