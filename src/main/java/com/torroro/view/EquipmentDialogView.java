/*
 * Each setData call builds a fresh adapter over the given list and installs two click paths. The
 * adapter's own callback starts the detail screen with the entry's id and device id as string
 * extras, while a plain row tap passes the row index to the listener set through
 * setOnConnectDevice. The close icon only dismisses. As in the other dialogs, window setup waits
 * for onCreate, which here also applies a window animation style.
 */
package com.torroro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.R;
import com.torroro.activity.EquipmentDetailActivity;
import com.torroro.adapter.EquipmentListAdapter;
import com.torroro.bean.SheBeiBean;

import java.util.List;

/**
 * Bottom dialog that lists devices. Adapter taps open EquipmentDetailActivity, and row taps report
 * their position through OnClick.
 */
public class EquipmentDialogView extends Dialog {
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.pulllayout)
    ListView pulllayout;
    private EquipmentListAdapter equipmentListAdapter;
    private Context context;
    private View view;
    private boolean iscancelable, isBackCancelable;
    private TextView mTvTitle;
    public EquipmentDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);

        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        View inflate = View.inflate(context, R.layout.dialog_equipment, null);
        getWindow().setContentView(inflate);
        // Binding here fills pulllayout, so setData can be called before show().
        ButterKnife.bind(this, inflate);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(iscancelable);//是否允许返回键关闭弹窗
        setCanceledOnTouchOutside(isBackCancelable);//是否允许点击Dialog以外的区域关闭弹窗
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // The animation style is set before setAttributes applies the full-width, bottom-aligned
        // layout.
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setAttributes(layoutParams);

    }

    private void inView() {



    }
    public void setData(List<SheBeiBean.DataBean.ListBean> list) {
        // Replaces any earlier adapter. Both callbacks below index into this same list by
        // position.
        equipmentListAdapter = new EquipmentListAdapter(context, list);
        pulllayout.setAdapter(equipmentListAdapter);
        equipmentListAdapter.setOnAdapterClickListener(new EquipmentListAdapter.OnAdapterClickListener() {

            @Override
            public void onClick(int position) {
                // Concatenating with "" turns each id into a string, e.g. an id of 7 travels as
                // the extra "7".
                context.startActivity(new Intent(context, EquipmentDetailActivity.class)
                        .putExtra("id","" + list.get(position).getId())
                        .putExtra("did","" + list.get(position).getDeviceId()));


            }
        });
        pulllayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {

                // position is the row index, e.g. 0 for the first device. onClick is not checked,
                // so it must be set before a row is tapped.
                onClick.getMac(position);
            }
        });
    }

    @butterknife.OnClick(R.id.iv_cancle)
    public void onViewClicked() {
        // Closing does not notify the listener.
        dismiss();
    }


    public OnClick onClick;

    public interface OnClick {
        void getMac(int position);
    }

    public void setOnConnectDevice(OnClick onClick) {
        this.onClick = onClick;
    }



}
