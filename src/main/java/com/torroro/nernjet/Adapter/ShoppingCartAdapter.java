package com.torroro.nernjet.Adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torroro.R;
import com.torroro.nernjet.bean.ShopcartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's rows: a selection box, image, name, price and the quantity with "-" and "+". A box
 * stores its row's choice before telling the CheckInterface.
 */
public class ShoppingCartAdapter extends BaseAdapter {
    private final FragmentActivity activity;
    private List<ShopcartBean.DataBean> list = new ArrayList<>();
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
        this.activity = activity;
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_shopping_cart, parent, false);
        }
        final ShopcartBean.DataBean bean = list.get(position);
        final CheckBox ckChoose = (CheckBox) convertView.findViewById(R.id.ck_choose);
        final TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + bean.getPrice());
        Picasso.with(activity).load(bean.getUrl()).into((ImageView) convertView.findViewById(R.id.iv_goods));
        tvNum.setText(bean.getNum() + "");
        ckChoose.setChecked(bean.isChoosed());
        ckChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChoosed(ckChoose.isChecked());
                if (checkInterface != null) {
                    checkInterface.checkGroup(position, ckChoose.isChecked());
                }
            }
        });
        convertView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    modifyCountInterface.doIncrease(position, tvNum, ckChoose);
                }
            }
        });
        convertView.findViewById(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    modifyCountInterface.doDecrease(position, tvNum, ckChoose);
                }
            }
        });
        return convertView;
    }
}
