/*
 * Shows the reference parameters of one battery model. onCreate takes the model name from the
 * Intent extra "model" and asks CombinApi for that model's details. When the answer arrives,
 * onNext parses it into EquipmentDetailsBean and inData writes each value, with its unit, into the
 * bound text views. The back arrow finishes the screen.
 */
package com.torroro.nernjet.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.EquipmentDetailsBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public class EquipmentDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_dianya)
    TextView tvDianya;
    @BindView(R.id.tv_gonglv)
    TextView tvGonglv;
    @BindView(R.id.tv_zhongliang)
    TextView tvZhongliang;
    @BindView(R.id.tv_rongliang)
    TextView tvRongliang;
    @BindView(R.id.tv_zhibao)
    TextView tvZhibao;
    @BindView(R.id.tv_dianliu)
    TextView tvDianliu;
    @BindView(R.id.tv_productmodel)
    TextView tvProductmodel;

    /**
     * Built with this activity as both arguments; the response comes back through onNext or
     * onError below.
     */
    private CombinApi api;
    private Gson gson;
    private String model;
    private String proproductmodelda;
    private EquipmentDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_details);
        ButterKnife.bind(this);
        model = getIntent().getStringExtra("model");
        proproductmodelda = getIntent().getStringExtra("pro");
        api = new CombinApi(this, this);
        gson = new Gson();
        // The request is asynchronous: bean stays null until onNext runs, and only inData reads
        // it, after parsing.
        api.getBatteryModelDetails(model);
        tvTitleName.setText("参考参数");

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void inData() {
        tvProductmodel.setText(model);
        // Values get a unit and, for limits, a "≤" prefix. For example, a charging current of 10
        // shows as "≤10A" and a warranty period of 3 shows as "3年".
        tvDianliu.setText("≤" + bean.getData().getChargingCurrent() + "A");
        tvDianya.setText(bean.getData().getOutputVoltage() + "V");
        tvGonglv.setText("≤" + bean.getData().getPowerRating() + "W");
        tvRongliang.setText(bean.getData().getCoreCapacity() + "Ah");
        tvZhibao.setText(bean.getData().getWarrantyPeriod() + "年");
        tvZhongliang.setText(bean.getData().getOverallWeight() + "kg");
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        bean = gson.fromJson(resulte, EquipmentDetailsBean.class);
        inData();
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
    }
}
