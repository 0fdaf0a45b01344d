/*
 * Provides one editing screen for a single profile field, chosen by the "type" extra: "name",
 * "sign", "sale" (gender) or "email". inTitle sets the title, hint and length limit, and decides
 * whether the text box or the gender radio group shows. Confirm checks the input and sends a
 * one-key update through getupdateAppUser. On a successful reply, onNext returns result code 3
 * with the type, the typed text and a gender label, posts "personrefresh" and closes.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicsetActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_tips)
    EditText etTips;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    /**
     * Read once in onCreate; every branch in inTitle, onViewClicked and onNext depends on it.
     */
    private String type;
    private Gson gson;
    private CombinApi api;
    @BindView(R.id.btnMan)
    RadioButton btnMan;
    @BindView(R.id.btnWoman)
    RadioButton btnWoman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicset);
        type = getIntent().getStringExtra("type");
        ButterKnife.bind(this);
        gson = new Gson();
        api = new CombinApi(this, this);
        inTitle();
    }

    private void inTitle() {
        if (type.equals("name")) {
            tvTitleName.setText("修改昵称");
            tvTips.setText("昵称");
            etTips.setHint("请输入昵称");
            // Nicknames are capped at 10 characters and signatures at 20, and the filter stops
            // further input past the cap. Email has no cap.
            etTips.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            radiogroup.setVisibility(View.GONE);
        } else if (type.equals("sign")) {
            tvTitleName.setText("修改签名");
            tvTips.setText("签名");
            etTips.setHint("请输入签名");
            etTips.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            radiogroup.setVisibility(View.GONE);
        } else if (type.equals("sale")) {
            tvTitleName.setText("修改性别");
            // For gender the text container is hidden and the radio group kept, so "et" comes back
            // empty for this type.
            linearContain.setVisibility(View.GONE);
        } else if (type.equals("email")) {
            radiogroup.setVisibility(View.GONE);
            tvTitleName.setText("修改邮箱");
            tvTips.setText("邮箱");
            etTips.setHint("请输入邮箱");
        }

    }

    @OnClick({R.id.iv_left, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_sure:
                Map<String, String> map = new HashMap<>();
                if (type.equals("name")) {
                    // Only the empty string is refused; text made only of spaces passes.
                    if (etTips.getText().toString().equals("")) {
                        Utils.showTs("昵称不能为空");
                        return;
                    }
                    map.put("nickname", etTips.getText().toString());
                } else if (type.equals("sign")) {
                    if (etTips.getText().toString().equals("")) {
                        Utils.showTs("签名不能为空");
                        return;
                    }
                    map.put("signature", etTips.getText().toString());
                } else if (type.equals("sale")) {
                    if (!btnMan.isChecked() && !btnWoman.isChecked()) {
                        Utils.showTs("请选择性别");
                        return;
                    }
                    // Man maps to "1" and woman to "2", matching how PersonInfoActivity displays
                    // gender.
                    if (btnMan.isChecked()) {
                        map.put("gender", "1");
                    } else {
                        map.put("gender", "2");
                    }
                } else if (type.equals("email")) {
                    if (!Utils.isEmail(etTips.getText().toString())) {
                        Utils.showTs("邮箱不规范");
                        return;
                    }
                    map.put("email", etTips.getText().toString());
                }
                // For a type outside the four, the map stays empty and an empty JSON object is
                // sent.
                api.getupdateAppUser(gson.toJson(map));
                break;
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON is passed to onError with code -1, and nothing is returned
            // to the caller.
            onError(new ApiException(e, -1, e.getMessage()), method);
            return;
        }
        if (jsonObject.optString("success").equals("true")) {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("et", etTips.getText().toString());
            // The gender label is filled for every type and is 女 whenever man is unchecked; the
            // caller reads it only for "sale".
            if (btnMan.isChecked()) {
                intent.putExtra("sale", "男");
            } else {
                intent.putExtra("sale", "女");
            }
            // Posted before finishing, so listeners refresh while the caller also gets the values
            // directly through the result.
            RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
            setResult(3, intent);
            finish();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
    }

}
