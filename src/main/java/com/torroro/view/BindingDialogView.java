/*
 * Shows a full-width dialog at the bottom of the screen that reports the result of binding a
 * device. setData fills in the success text and setMsg fills in an error; each also records a
 * flag. Tapping cancel closes the dialog and passes that flag to the OnClick listener, so
 * setOnConnectDevice and one of the two setters should run before the user can tap.
 */
package com.torroro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.R;

public class BindingDialogView extends Dialog {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;
    private View view;
    /**
     * Set only in the constructor and applied in onCreate, which runs when the dialog is first
     * shown.
     */
    private boolean iscancelable, isBackCancelable;
    private TextView mTvTitle;
    public BindingDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);

        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        View inflate = View.inflate(context, R.layout.dialog_binding, null);
        getWindow().setContentView(inflate);
        // Binding here fills tvTitle and tvMessage right away, so setData and setMsg work before
        // show().
        ButterKnife.bind(this, inflate);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(iscancelable);//是否允许返回键关闭弹窗
        // setCanceledOnTouchOutside(true) also makes a non-cancelable dialog cancelable, so
        // passing false then true still lets the back key close it.
        setCanceledOnTouchOutside(isBackCancelable);//是否允许点击Dialog以外的区域关闭弹窗
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);

    }

    private void inView() {


    }
    @butterknife.OnClick(R.id.tv_cancle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                // onClick is used without a null check, so a listener must be set first; flag is
                // null if neither setter ran.
                onClick.getMac(flag);
                break;
        }
    }


    private String flag;

    //给弹出窗赋值
    public void setData(int yz) {
        // Stored as text, e.g. yz 1 gives flag "1", while setMsg always stores "2".
        flag=yz+"";
        tvTitle.setText("绑定成功");
        tvMessage.setText("恭喜您已成功绑定设备");
    }
    public void setMsg(String error) {
        flag="2";
        tvTitle.setText("绑定失败");
        tvMessage.setText(error);
    }

    public OnClick onClick;

    public interface OnClick {
        void getMac(String mac);
    }

    public void setOnConnectDevice(OnClick onClick) {
        this.onClick = onClick;
    }



}
