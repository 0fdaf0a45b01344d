/*
 * Lets the user enter a delivery address and either create it or, when opened with tag "2", edit
 * or delete an existing one. In edit mode inView fills the fields from intent extras. Province and
 * city can later be replaced by an RxBusMapEvent with id "addressadd"; the region row opens
 * PActivity. Save, update and delete send a JSON map through the inherited api, and the replies
 * come back through onNext, told apart by method name. After a successful save or update, and
 * after any delete reply, an "addressrefresh" RxBusEvent is posted so the list screen asks for the
 * list again, and this screen closes.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.Utils.Utils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_spersons)
    EditText etSpersons;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_addressdetails)
    EditText etAddressdetails;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * "2" selects edit mode; onCreate and the sure-button handler both treat any other value as
     * adding a new address.
     */
    private String tag;
    private String result;
    /**
     * Region names and ids come either from the edit-mode extras or from the "addressadd" bus
     * event. Province and city stay null until one of them sets them, and the sure-button check
     * relies on that.
     */
    private String province;
    private String city;

    private String provinceid;
    private String cityid;
    /**
     * Server id of the address being edited; it is sent with update and delete, and stays null in
     * add mode.
     */
    private String receivingId;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.linear_p)
    LinearLayout linearP;
    /**
     * This subclass keeps its own subscription, separate from the RxBusEvent subscription that
     * BaseActivity opens, and ends it in onDestroy.
     */
    Subscription rxSbscription;
    /**
     * Receives every RxBusMapEvent on the bus but acts only on id "addressadd", so ids such as
     * "addressvisible" or "addressempty" are ignored. The map should carry the four keys read
     * here; a missing key leaves that field null.
     */
    Action1<RxBusMapEvent> action1 = new Action1<RxBusMapEvent>() {
        @Override
        public void call(RxBusMapEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("addressadd")) {
                city = rxBusEvent.getMap().get("city");
                cityid = rxBusEvent.getMap().get("cityid");
                province = rxBusEvent.getMap().get("province");
                provinceid = rxBusEvent.getMap().get("provinceid");
                // For example, province "A" and city "B" show as "A B".
                tv_address.setText(province + " " + city);
                // Moves the caret to the end of any text already typed in the detail field and
                // focuses it, so the user can go on with the street part.
                etAddressdetails.setSelection(etAddressdetails.getText().toString().length());
                etAddressdetails.requestFocus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        // Only edit mode fills the fields; add mode starts with empty fields and a null region.
        if (tag.equals("2")) {
            inView();
        }
        // Subscribing after inView means the filled-in region values are in place first; a later
        // "addressadd" event overwrites them.
        rxSbscription =RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe( action1);
    }

    private void inView() {
        etSpersons.setText(getIntent().getStringExtra("name"));
        etPhone.setText(getIntent().getStringExtra("phone"));
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        provinceid = getIntent().getStringExtra("provinceid");
        cityid = getIntent().getStringExtra("cityid");
        tv_address.setText(getIntent().getStringExtra("province") + " " + getIntent().getStringExtra("city"));
        etAddressdetails.setText(getIntent().getStringExtra("addressdetails"));
        receivingId = getIntent().getStringExtra("receivingId");
        tv_delete.setVisibility(View.VISIBLE);
        // isDefault arrives as a string; only "1" checks the box, and any other string leaves it
        // unchecked.
        if (getIntent().getStringExtra("isDefault").equals("1")) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_delete, R.id.linear_p, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_delete:
                // Delete sends only the receivingId; the screen closes when the reply reaches
                // onNext.
                Map<String, String> m = new HashMap<>();
                m.put("receivingId", receivingId);
                api.postupdateFlagDelete(gson.toJson(m));
                break;
            case R.id.linear_p:
                startActivity(new Intent(this, PActivity.class));
                break;
            case R.id.btn_sure:
                // The checks run in this order and stop at the first failure, each showing a
                // toast: empty name, empty phone, phone not exactly 11 characters, no region
                // chosen, empty detail. For example, a 10-digit phone passes the empty check and
                // fails the length check.
                if (etSpersons.getText().toString().equals("")) {
                    Utils.showTs("收货人不能为空");
                } else if (etPhone.getText().toString().equals("")) {
                    Utils.showTs("手机号不能为空");
                } else if (etPhone.getText().toString().length() != 11) {
                    Utils.showTs("请输入正确手机号");
                } else if (province == null || city == null) {
                    Utils.showTs("收获地址不能为空");
                } else if (etAddressdetails.getText().toString().equals("")) {
                    Utils.showTs("详细地址不能为空");
                } else {
                    // Edit and add send the same fields, except that edit also sends receivingId;
                    // isDefault is "1" or "0" from the checkbox.
                    if (tag.equals("2")) {
                        //编辑
                        Map<String, String> map = new HashMap<>();
                        map.put("name", etSpersons.getText().toString());
                        map.put("phone", etPhone.getText().toString());
                        map.put("detailedAddress", etAddressdetails.getText().toString());
                        map.put("provinceName", province);
                        map.put("provinceid", provinceid);
                        map.put("cityName", city);
                        map.put("receivingId", receivingId);
                        if (checkbox.isChecked()) {
                            map.put("isDefault", "1");
                        } else {
                            map.put("isDefault", "0");
                        }
                        api.postreceivingAddressupdate(gson.toJson(map));
                    } else {
                        //新增
                        Map<String, String> map = new HashMap<>();
                        map.put("name", etSpersons.getText().toString());
                        map.put("phone", etPhone.getText().toString());
                        map.put("detailedAddress", etAddressdetails.getText().toString());
                        map.put("provinceName", province);
                        map.put("provinceid", provinceid);
                        map.put("cityName", city);
                        if (checkbox.isChecked()) {
                            map.put("isDefault", "1");
                        } else {
                            map.put("isDefault", "0");
                        }
                        api.postreceivingAddressSave(gson.toJson(map));

                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the subscription stops later "addressadd" events from writing into the views of a
        // destroyed screen.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        // The base call runs first. By the time the branches below run, a reply with success
        // "false" has already shown its msg, and code 40001 has already started the restart.
        super.onNext(resulte, method);

        // After a delete reply, the refresh is posted and the screen closes whether or not the
        // body parses as JSON.
        if (method.equals("postupdateFlagDelete")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //发送刷新
            RxBus.getInstance().post(new RxBusEvent("addressrefresh", ""));
            finish();
        }
        //新增
        if (method.equals("postreceivingAddressSave")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            if (jsonObject.optString("success").equals("true")) {
                Utils.showTs(jsonObject.optString("msg"));
                //发送刷新
                RxBus.getInstance().post(new RxBusEvent("addressrefresh", ""));
                finish();
            }
        }
        // Same handling as save, for the edit request.
        if (method.equals("postreceivingAddressupdate")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            if (jsonObject.optString("success").equals("true")) {
                Utils.showTs(jsonObject.optString("msg"));
                //发送刷新
                RxBus.getInstance().post(new RxBusEvent("addressrefresh", ""));
                finish();
            }
        }

    }
}
