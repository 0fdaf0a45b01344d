/*
 * Lets the user bind a device by typing its code. A tap on tv_binding posts the stored user id and
 * the typed code through AddUserBindingDeviceApi. onNext parses the reply and opens
 * bindingDialogView with either the success state or the server's message. When the dialog's
 * callback reports type "1", the screen closes and a "refresh" event is posted on RxBus.
 */
package com.torroro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.api.AddUserBindingDeviceApi;
import com.torroro.view.BindingDialogView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    private HttpManager manager;
    private AddUserBindingDeviceApi addUserBindingDeviceApi;
    private Gson gson;
    private BindingDialogView bindingDialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        ButterKnife.bind(this);
        manager = new HttpManager(this, this);
        gson = new Gson();
        addUserBindingDeviceApi = new AddUserBindingDeviceApi();
        // The dialog is built once here and reused for every reply.
        bindingDialogView = new BindingDialogView(this, true, true);
        /**
         * 设置成功回调
         * */
        bindingDialogView.setOnConnectDevice(new BindingDialogView.OnClick() {
            @Override
            public void getMac(String type) {
                // Only type "1" triggers a reaction; any other value leaves the screen open.
                if (type.equals("1")) {
                    // finish() only schedules the close, so the RxBus post after it still runs,
                    // sending an event built from "refresh" and an empty string.
                    finish();
                    RxBus.getInstance().post(new RxBusEvent("refresh", ""));
                }

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_binding:
                // The body is JSON with "id" from the "userid" preference (empty if unset) and
                // "deviceId" taken from the text field exactly as typed, so an empty field sends
                // an empty deviceId.
                Map<String, Object> map = new HashMap<>();
                map.put("id", SPUtils.get("userid", ""));
                map.put("deviceId", etCode.getText().toString());
                addUserBindingDeviceApi.setAll(gson.toJson(map));
                manager.doHttpDeal(addUserBindingDeviceApi);
                break;
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);
        // Replies for other methods get only the base class's onNext handling.
        if (mothead.equals(addUserBindingDeviceApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not valid JSON goes to onError with code -1, and the dialog
                // stays closed.
                onError(new ApiException(e, -1, e.getMessage()), mothead);
                return;
            }
            // Code "0" shows the dialog in state 1; any other code shows the server's msg in
            // state 2. show() runs before the texts are set in both branches.
            if (object.optString("code").equals("0")) {
                bindingDialogView.show();
                bindingDialogView.setData(1);
            } else {
                bindingDialogView.show();
                bindingDialogView.setMsg(object.optString("msg"));
            }
        }
    }
}
