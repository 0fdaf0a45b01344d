/*
 * Lists devices, one row per entry, showing the device number, a default marker and a switch tied
 * to whichever device is the default. getView recycles rows through a ViewHolder kept in the view
 * tag and reinstalls every listener on each call. Because of that, the handlers capture the
 * current position rather than the one the recycled row last showed. Turning on a non-default
 * device's switch posts an RxBus event carrying its position. The details button reports the
 * position to the registered OnAdapterClickListener.
 */
package com.torroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.bean.SheBeiBean;

import java.util.List;

public class EquipmentListAdapter extends BaseAdapter {
    private OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onClick(int position);
    }

    private Context mContext;
    List<SheBeiBean.DataBean.ListBean> mDataList;

    public EquipmentListAdapter(Context context, List<SheBeiBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shebei, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The marker, the switch and its guard below all follow getDefaultDevice.
        if (mDataList.get(position).getDefaultDevice() == 1) {
            holder.iv_moren.setVisibility(View.VISIBLE);
        } else {
            holder.iv_moren.setVisibility(View.GONE);
        }
        // Every row shows the same fixed nickname text; only the number line comes from the
        // entry's getDeviceId.
        holder.tvXinghao.setText("电池昵称：我的电池");
        holder.tvBianhao.setText("电池编号:" + mDataList.get(position).getDeviceId());


        holder.btnRetrey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The default device's switch cannot be turned off here, because any change snaps it back
        // to checked. For any other device only switching on matters: it posts the tag shuaxin
        // with the position as a string, for example "2" for position 2. The switch then stays on
        // until the row is rebound from data.
        holder.switch1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mDataList.get(position).getDefaultDevice() == 1) {
                    buttonView.setChecked(true);
                } else {
                    if (isChecked) {
                        RxBus.getInstance().post(new RxBusEvent("shuaxin", position + ""));

                    }
                }

            }
        });

        // This runs after the new listener is installed, so any change notification from these
        // calls reaches this position's handler and not a recycled row's old one. Neither outcome
        // posts an event: a default row is only re-checked, and unchecking is ignored.
        if (mDataList.get(position).getDefaultDevice() == 1) {
            holder.switch1.setChecked(true);
        } else {
            holder.switch1.setChecked(false);
        }

        holder.btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any tap on the details button, because it is
                // called without a null check.
                onAdapterClickListener.onClick(position);
            }
        });

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.linear_iv)
        LinearLayout linearIv;
        @BindView(R.id.tv_xinghao)
        TextView tvXinghao;
        @BindView(R.id.tv_bianhao)
        TextView tvBianhao;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.btn_details)
        Button btnDetails;
        @BindView(R.id.btn_retrey)
        Button btnRetrey;
        @BindView(R.id.switch1)
        SwitchButton switch1;
        @BindView(R.id.iv_moren)
        ImageView iv_moren;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
