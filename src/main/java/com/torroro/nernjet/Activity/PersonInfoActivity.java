/*
 * Shows the signed-in user's profile and lets each field be edited. onCreate asks the server for
 * the profile, and a successful reply is parsed into personalBean and shown by inData, which also
 * configures the city picker. Nickname, signature, gender and email are edited in
 * PublicsetActivity, which is started with a "type" extra; the edited value comes back through
 * onActivityResult with result code 3. Birthday and area are picked here and sent straight to the
 * server with getupdateAppUser. Closing returns the current nickname and signature to the caller
 * with result code 3.
 */
package com.torroro.nernjet.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.PersonalBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.linear_sign)
    LinearLayout linearSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.linear_sale)
    LinearLayout linearSale;
    @BindView(R.id.linear_birth)
    LinearLayout linearBirth;
    @BindView(R.id.linear_area)
    LinearLayout linearArea;
    @BindView(R.id.linear_email)
    LinearLayout linearEmail;
    @BindView(R.id.tv_emailtip)
    TextView tvEmailtip;
    @BindView(R.id.tv_areatip)
    TextView tvAreatip;
    @BindView(R.id.tv_signtip)
    TextView tvSigntip;
    @BindView(R.id.tv_birthtip)
    TextView tvBirthtip;
    @BindView(R.id.tv_manorlandy)
    TextView tvManorlandy;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Created in onCreate with this activity as context and listener, so server replies come back
     * through onNext together with the request's method name.
     */
    private CombinApi api;
    private PersonalBean personalBean;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // The city picker is initialised here, before its config and listener, which inData sets
        // later.
        mPicker.init(this);
        ButterKnife.bind(this);
        api = new CombinApi(this, this);
        // Profile query; only its successful reply fills the screen, so the fields keep their
        // layout text until it arrives.
        api.postqueryByAppUserId();
        gson = new Gson();
    }

    /**
     * Shows a date dialog that starts at the given calendar's date and writes the chosen date into
     * tv. monthOfYear is zero-based, so the pre-increment turns March from 2 into 3.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            // 绑定监听器(How the parent is notified that the date is set.)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tv.setText("您选择了：" + year + "年" + (++monthOfYear) + "月" + dayOfMonth + "日");
            }
        }
                // 设置初始日期
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Runs only after a successful profile reply. String.valueOf turns a null field into the text
     * "null", so each check covers both a missing value and a literal "null" string, and either
     * one is shown as not filled in.
     */
    private void inData() {
        if (personalBean != null) {
            if ("null".equals(String.valueOf(personalBean.getData().getAddress()))) {
                tvAreatip.setText("没有填写");
            } else {
                tvAreatip.setText(String.valueOf(personalBean.getData().getAddress()));
            }

            if ("null".equals(String.valueOf(personalBean.getData().getEmail()))) {
                tvEmailtip.setText("没有填写");
            } else {
                tvEmailtip.setText(String.valueOf(personalBean.getData().getEmail()));
            }

            if ("null".equals(String.valueOf(personalBean.getData().getBirthday()))) {
                tvBirthtip.setText("没有填写");
            } else {
                tvBirthtip.setText(String.valueOf(personalBean.getData().getBirthday()));
            }

            if ("null".equals(String.valueOf(personalBean.getData().getNickname()))) {
                tvTips.setText("没有填写");
            } else {
                tvTips.setText(String.valueOf(personalBean.getData().getNickname()));
            }
            // The name field is shown in the phone text view.
            if ("null".equals(String.valueOf(personalBean.getData().getName()))) {
                tvPhone.setText("没有填写");
            } else {
                tvPhone.setText(String.valueOf(personalBean.getData().getName()));
            }

            if ("null".equals(String.valueOf(personalBean.getData().getSignature()))) {
                tvSigntip.setText("没有填写");
            } else {
                tvSigntip.setText(String.valueOf(personalBean.getData().getSignature()));
            }
            // Gender "1" shows male and "2" female; any other value leaves the text as the layout
            // set it.
            if ("null".equals(String.valueOf(personalBean.getData().getGender()))) {
                tvManorlandy.setText("没有填写");
            } else if (String.valueOf(personalBean.getData().getGender()).equals("1")) {
                tvManorlandy.setText("男");
            } else if (String.valueOf(personalBean.getData().getGender()).equals("2")) {
                tvManorlandy.setText("女");
            }

        }
        // The picker's config and listener are set on every successful profile reply, not in
        // onCreate, so they are in place only after the first such reply.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#ffffff")
                //标题栏背景色
                .confirTextColor("#585858")
                .confirmText("确定")//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#585858")
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示省市区三级
                .showBackground(false)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .province("北京市")//默认显示的省份
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里的textViewid
                .drawShadows(true)//是否显示上下阴影
                .setLineColor("#03a9f4")//中间横线的颜色
                .setLineHeigh(1)//中间横线的高度
                .setShowGAT(true)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A missing level stays null, and string concatenation turns it into the text
                // "null" in both the shown and the sent address.
                String p = null, c = null, d = null;
                if (province != null) {
                    p = province.getName();
                }
                if (city != null) {
                    c = city.getName();
                }
                if (district != null) {
                    d = district.getName();
                }
                tvAreatip.setText(p + c + d);
                Map<String, String> map = new HashMap<>();
                // The server gets the levels joined by hyphens, while the screen shows them joined
                // with nothing between. For example, 北京市, 北京市, 东城区 display as 北京市北京市东城区 and are
                // sent as 北京市-北京市-东城区.
                map.put("address", p + "-" + c + "-" + d);
                api.getupdateAppUser(gson.toJson(map));
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(PersonInfoActivity.this, "已取消");
            }
        });
    }

    CityPickerView mPicker = new CityPickerView();

    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.iv_left, R.id.linear_person, R.id.linear_sign, R.id.linear_sale, R.id.linear_birth, R.id.linear_area, R.id.linear_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Hands back the texts currently on screen, not the server values, so edits made
                // here reach the caller without another query.
                Intent intent = new Intent();
                intent.putExtra("nickname", tvTips.getText().toString());
                intent.putExtra("sign", tvSigntip.getText().toString());
                setResult(3, intent);
                finish();
                break;
            case R.id.linear_person:
                // Request code 1 is the same for every editor; onActivityResult tells them apart
                // by the returned "type" extra, not by this code.
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "name"), 1);
                break;
            case R.id.linear_sign:
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "sign"), 1);
                break;
            case R.id.linear_sale:
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "sale"), 1);
                break;
            case R.id.linear_birth:
                Calendar c = Calendar.getInstance();
                // Starts at today's date. The zero-based month is raised by one, and the server
                // gets unpadded numbers: 5 March 2020 is sent as 2020-3-5 and shown as 2020年3月5日.
                // The view is updated at once, before the server replies.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        Map<String, String> map = new HashMap<>();
                        map.put("birthday", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        api.getupdateAppUser(gson.toJson(map));
                        tvBirthtip.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                        .show();
                break;
            case R.id.linear_area:
                // The selection is handled by the listener that inData attaches.
                mPicker.showCityPicker();
                break;
            case R.id.linear_email:
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "email"), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3 is read, which PublicsetActivity sets after a successful update. Its
        // back button finishes without setting a result, so data is not touched in that case.
        switch (resultCode) {
            case 3:
                if (data.getStringExtra("type").equals("name")) {
                    tvTips.setText(data.getStringExtra("et"));
                } else if (data.getStringExtra("type").equals("sign")) {
                    tvSigntip.setText(data.getStringExtra("et"));
                } else if (data.getStringExtra("type").equals("email")) {
                    tvEmailtip.setText(data.getStringExtra("et"));
                } else if (data.getStringExtra("type").equals("sale")) {
                    tvManorlandy.setText(data.getStringExtra("sale"));
                }
                break;
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Replies to the picker edits. This broadcasts "personrefresh" whether or not the update
        // succeeded, and shows the server message of a success (BaseActivity shows a failure's).
        if (method.equals("getupdateAppUser")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RxBus.getInstance().post(new RxBusEvent("personrefresh", ""));
            if (jsonObject.optString("success").equals("true")) {
                Utils.showTs(jsonObject.optString("msg"));
            }
        }
        // Profile reply; a failed one leaves the screen as the layout drew it.
        if (method.equals("postqueryByAppUserId")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject.optString("success").equals("true")) {
                personalBean = gson.fromJson(resulte, PersonalBean.class);
                inData();
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
    }

}
