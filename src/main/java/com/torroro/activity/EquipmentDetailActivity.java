/*
 * Shows one device's details and lets the user unbind it. onCreate reads "id" and "did" from the
 * launching intent and requests the details with did and the stored user id. Replies to both
 * requests arrive in onNext, which tells them apart by comparing mMethod with each API object's
 * getMethod(). The detail reply fills the value fields and is kept for the state button; the
 * unbind button opens a dialog whose callback sends the unbinding request, and a successful reply
 * posts a refresh event and closes the screen.
 */
package com.torroro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.torroro.nernjet.Utils.Utils;
import com.torroro.api.DefaultDeviceInfoByUserIdApi;
import com.torroro.api.DeviceInfoByDeviceIdApi;
import com.torroro.api.UpdateBindingStatusByIdApi;
import com.torroro.bean.EquipmentDetailBean;
import com.torroro.view.JieBangDialogView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentDetailActivity extends BaseActivity {
    @BindView(R.id.btn_state)
    Button btnState;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_dianyatip)
    TextView tvDianyatip;
    @BindView(R.id.tv_dianya)
    TextView tvDianya;
    @BindView(R.id.tv_gonglvtip)
    TextView tvGonglvtip;
    @BindView(R.id.tv_gonglv)
    TextView tvGonglv;
    @BindView(R.id.tv_zhongliangtip)
    TextView tvZhongliangtip;
    @BindView(R.id.tv_zhongliang)
    TextView tvZhongliang;
    @BindView(R.id.tv_rongliangtip)
    TextView tvRongliangtip;
    @BindView(R.id.tv_rongliang)
    TextView tvRongliang;
    @BindView(R.id.tv_zhibaotip)
    TextView tvZhibaotip;
    @BindView(R.id.tv_zhibao)
    TextView tvZhibao;
    @BindView(R.id.tv_dianliutip)
    TextView tvDianliutip;
    @BindView(R.id.tv_dianliu)
    TextView tvDianliu;
    @BindView(R.id.btn_jiebang)
    Button btnJiebang;
    @BindView(R.id.tv_xinghao)
    TextView tvXinghao;
    private Gson gson;
    private JieBangDialogView jieBangDialogView;
    private HttpManager manager;
    private DeviceInfoByDeviceIdApi deviceInfoByDeviceIdApi;
    private UpdateBindingStatusByIdApi updateBindingStatusByIdApi;
    /**
     * Stays null until the detail reply is parsed; btn_state reads it, so it must be checked
     * before use.
     */
    private EquipmentDetailBean equipmentDetailBean;
    /**
     * Record id from the intent; only the unbinding request sends it.
     */
    private String id;
    private DefaultDeviceInfoByUserIdApi defaultDeviceInfoByUserIdApi;
    /**
     * Device id from the intent; only the detail request in onCreate sends it.
     */
    private String did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_detail);
        ButterKnife.bind(this);
        gson = new Gson();
        deviceInfoByDeviceIdApi = new DeviceInfoByDeviceIdApi();
        updateBindingStatusByIdApi = new UpdateBindingStatusByIdApi();
        defaultDeviceInfoByUserIdApi = new DefaultDeviceInfoByUserIdApi();
        manager = new HttpManager(this, this);
        id = getIntent().getStringExtra("id");
        did = getIntent().getStringExtra("did");
        // Created once here and reused for every btn_jiebang tap.
        jieBangDialogView = new JieBangDialogView(this, true, true);
        Map map = new HashMap();
        map.put("deviceId", did);
        map.put("id", SPUtils.get("userid", "").toString());
        // The map becomes one JSON string, e.g. {"deviceId":"D1","id":"U1"}, which is handed to
        // the API object before doHttpDeal sends it.
        deviceInfoByDeviceIdApi.setAll(gson.toJson(map));
        manager.doHttpDeal(deviceInfoByDeviceIdApi);
    }

    @OnClick({R.id.iv_left, R.id.btn_state, R.id.btn_jiebang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_state:
                // Reads the device id from the detail response loaded in onCreate and passes it as
                // "id" with tag "2"; until details have arrived, the tap does nothing.
                if (equipmentDetailBean == null || equipmentDetailBean.getData() == null) {
                    return;
                }
                startActivity(new Intent(this, ConfigureDetailsActivity.class).putExtra("tag","2").putExtra("id",equipmentDetailBean.getData().getDeviceId()));
                break;
            case R.id.btn_jiebang:
                jieBangDialogView.show();
                // The callback ignores its mac argument and sends the record id from the intent,
                // not the device id.
                jieBangDialogView.setOnConnectDevice(new JieBangDialogView.OnClick() {
                    @Override
                    public void getMac(String mac) {
                        Map map1 = new HashMap();
                        map1.put("id", id);
                        // The request body is {"id":<intent id>,"status":-1}, with -1 sent as a
                        // number.
                        map1.put("status", -1);
                        updateBindingStatusByIdApi.setAll(gson.toJson(map1));
                        manager.doHttpDeal(updateBindingStatusByIdApi);
                    }
                });
                break;
        }
    }

    @Override
    public void onNext(String result, String mMethod) {
        super.onNext(result, mMethod);
        // Both checks run for every reply, so a reply is handled by whichever API's method name it
        // matches.
        if (mMethod.equals(updateBindingStatusByIdApi.getMethod())) {
            JSONObject o = null;
            try {
                o = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A body that fails to parse leaves o null, and a missing code makes optString return
            // an empty string, so both count as failure and the screen stays open with no message.
            if (o != null && o.optString("code").equals("0")) {
                Utils.showTs("解绑成功");
                // Posted with an empty payload under the "refresh" tag before this screen closes.
                RxBus.getInstance().post(new RxBusEvent("refresh",""));
                finish();
            }


        }
        if (mMethod.equals(deviceInfoByDeviceIdApi.getMethod())) {
            // Kept in the field so a later btn_state tap can read the device id.
            equipmentDetailBean = gson.fromJson(result, EquipmentDetailBean.class);
            // An error reply has no data, and the fields keep the layout's text.
            if (equipmentDetailBean.getData() == null) {
                return;
            }
            tvXinghao.setText(equipmentDetailBean.getData().getDeviceId());
            // Each value gets its unit appended by string concatenation, e.g. a value of 48 shows
            // as "48V".
            tvDianya.setText(equipmentDetailBean.getData().getOutPutVoltage() + "V");
            tvRongliang.setText(equipmentDetailBean.getData().getBatteryCoreCapacity() + "Ah");
            tvGonglv.setText(equipmentDetailBean.getData().getRatedPower() + "W");
            // Only getExp() is null-checked; when it returns null, tvZhibao keeps the layout's
            // text.
            if(equipmentDetailBean.getData().getExp()!=null) {
                tvZhibao.setText(equipmentDetailBean.getData().getExp() + "年");
            }
            tvZhongliang.setText(equipmentDetailBean.getData().getWeight() + "Kg");
            tvDianliu.setText(equipmentDetailBean.getData().getChargeCurrent() + "A");
        }


    }
}
