/*
 * Runs a phone-number sign-up screen: the user asks for an SMS code, types it with a password
 * entered twice, and submits. All taps go to onViewClicked, and all server replies come back to
 * onNext. onCreate must bind the views and build the HTTP manager and request objects before any
 * tap, because every branch uses them. Each request body is a Gson-encoded map handed to the
 * shared HttpManager, which passes back a method name that onNext uses to tell the replies apart.
 * A successful sign-up saves the phone, a login flag and the user id in preferences, then opens
 * the main screen.
 */
package com.torroro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.nernjet.MainActivity;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.Activity.XieyiWebActivity;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.api.LoginApi;
import com.torroro.api.RegisterApi;
import com.torroro.api.SmsApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own HttpOnNextListener, so the manager built in onCreate sends every reply for
 * this screen to onNext and onError here.
 */
public class RegisterActivity extends BaseActivity implements HttpOnNextListener {

    /**
     * ButterKnife fills these view fields in onCreate, so they stay null until ButterKnife.bind
     * has run.
     */
    @BindView(R.id.tv_registertips)
    TextView tvRegistertips;
    @BindView(R.id.tv_phonetips)
    TextView tvPhonetips;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.tv_codetips)
    TextView tvCodetips;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.tv_passwordtips)
    TextView tvPasswordtips;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.tv_passwordsuretips)
    TextView tvPasswordsuretips;
    @BindView(R.id.et_passwordsure)
    EditText etPasswordsure;
    @BindView(R.id.iv_hide_surepassword)
    ImageView ivHideSurepassword;
    @BindView(R.id.v_line4)
    View vLine4;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.relative_register)
    RelativeLayout relativeRegister;
    /**
     * One manager carries the SMS and register requests, and the method name it reports back is
     * the only way onNext tells their replies apart.
     */
    private HttpManager manager;
    private SmsApi smsApi;
    private RegisterApi registerApi;
    private boolean isFlag1;//密码可见
    private boolean isFlag2;//重复密码可见
    // 验证码重发倒计时
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59,999 ms left shows "59秒后重发" and the last tick
            // shows 1 or 0.
            tvGetcode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Undoes the disable set in onNext when the send succeeded, so a new code can be asked
            // for after 60 seconds.
            tvGetcode.setEnabled(true);
            tvGetcode.setText("获取验证码");

        }
    };
    private LoginApi loginApi;
    /**
     * The application context is used only for toasts and preferences, while starting screens uses
     * RegisterActivity.this.
     */
    private Context context;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before inData and before any tap can arrive, since both touch the bound view
        // fields.
        ButterKnife.bind(this);
        // Passing this as the listener is what routes the replies to onNext and onError below.
        manager = new HttpManager(this,this);
        loginApi = new LoginApi();
        smsApi = new SmsApi();
        registerApi = new RegisterApi();
        context = getApplicationContext();
        gson = new Gson();
        inData();
    }

    private void inData() {

        SpannableString string = new SpannableString("注册代表同意《示例应用 相关用户协议》");
        // Index 6 skips the six leading characters "注册代表同意", so only the bracketed agreement
        // title, through the end of the text, responds to taps.
        string.setSpan(new MyClickableSpan("http://app.example/static/html/service-agreement.html"),6, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the background shown behind the span while it is pressed.
        tvAgreement.setHighlightColor(Color.parseColor("#36969696"));
        tvAgreement.setText(string);
    }

    /**
     * Holds one URL and opens XieyiWebActivity with it. The receiving screen must read it from the
     * extra "bundle", under the key "content".
     */
    class MyClickableSpan extends ClickableSpan {

        private String content;

        public MyClickableSpan(String content) {
            this.content = content;

        }

        /**
         * Does not call the parent method, so the span gets neither the underline nor the link
         * color and keeps the normal text style.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(RegisterActivity.this,XieyiWebActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("content",content);
            intent.putExtra("bundle",bundle);
            startActivity(intent);
        }
    }

    /**
     * One handler for six views. The switch on the view id picks the branch.
     */
    @OnClick({R.id.btn_register, R.id.iv_hide_password, R.id.iv_hide_surepassword, R.id.tv_getcode, R.id.tv_login, R.id.relative_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The checks run in order, and the first failure shows a toast and returns, so no
                // request is sent.
                if (etPhone.getText().toString().equals("")) {
                    Utils.showToast(context, "请输入手机号");
                    return;
                }
                if (etCode.getText().toString().equals("")) {
                    Utils.showToast(context, "请输入验证码");
                    return;
                }
                // Either password field left empty stops the request.
                if (etPassword.getText().toString().equals("") || etPasswordsure.getText().toString().equals("")) {
                    Utils.showToast(context, "请输入密码");
                    return;
                }
                // Compares the exact strings, so a trailing space in one field counts as a
                // mismatch.
                if (!etPassword.getText().toString().equals(etPasswordsure.getText().toString())) {
                    Utils.showToast(context, "两次输入密码不一致");
                    return;
                }
                // The body has the keys phone, code and password. The confirm field is only
                // checked here and is never sent.
                Map<String, String> parms = new HashMap<>();
                parms.put("phone", etPhone.getText().toString());
                parms.put("code", etCode.getText().toString());
                parms.put("password", etPassword.getText().toString());

                registerApi.setAll(gson.toJson(parms));
                manager.doHttpDeal(registerApi);
                break;
            case R.id.iv_hide_password:
                // isFlag1 true means the password is shown in plain text. Each tap switches the
                // icon, the transformation and the flag together.
                if (isFlag1) {
                    ivHidePassword.setImageResource(R.mipmap.logindisplay_normal);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isFlag1 = false;
                } else {
                    ivHidePassword.setImageResource(R.mipmap.logindisplay_selected);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isFlag1 = true;
                }
                break;
            case R.id.iv_hide_surepassword:
                if (isFlag2) {
                    ivHideSurepassword.setImageResource(R.mipmap.logindisplay_normal);
                    etPasswordsure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isFlag2 = false;
                } else {
                    ivHideSurepassword.setImageResource(R.mipmap.logindisplay_selected);
                    etPasswordsure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isFlag2 = true;
                }
                break;
            case R.id.tv_getcode:
                // Only this branch checks the length. For example, a 10-digit entry is stopped
                // here but would still pass the register checks.
                if (etPhone.getText().toString().equals("")) {
                    Utils.showToast(context, "请先填写手机号");
                    return;
                }
                if (etPhone.getText().toString().length()!=11) {
                    Utils.showToast(context, "手机号为11位");
                    return;
                }
                Map<String, String> parm = new HashMap<>();
                parm.put("phone", etPhone.getText().toString());
                smsApi.setAll(gson.toJson(parm));
                // The resend text is disabled in onNext once a reply says the code was sent, not here.
                manager.doHttpDeal(smsApi);

                break;
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                // finish removes this screen, so pressing Back on the login screen does not return
                // here.
                finish();
                break;
            case R.id.relative_register:
                // This local variable hides the HttpManager field of the same name inside this
                // case.
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        if (mothead.equals(smsApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // "0" means the code was sent. Any other reply shows its "msg" text.
            if (jsonObject.optString("code").equals("0")) {
                // Starts the 60-second countdown and disables the label, so further taps are
                // ignored until onFinish runs.
                timer.start();
                tvGetcode.setEnabled(false);
                Utils.showToast(context,"短信发送成功");
            } else {
                Utils.showToast(context, jsonObject.optString("msg"));
            }
        }
        if (mothead.equals(registerApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // "0" means success here too. The phone saved is whatever the field holds now, not a
            // copy taken when the request was sent.
            if (jsonObject.optString("code").equals("0")) {
                SPUtils.put(context, "phone", etPhone.getText().toString());
                SPUtils.put(context, "logintag", String.valueOf("1"));
                // The register reply carries the user id in data.id, while the login reply below
                // reads it from a top-level userId.
                JSONObject data = jsonObject.optJSONObject("data");
                SPUtils.put(context, "userid", data.optString("id"));
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                finish();
            } else {
                Utils.showToast(context, jsonObject.optString("msg"));
            }
        }
        // Handles replies tagged with loginApi's method. They are told apart from the other two
        // branches only by that name.
        if (mothead.equals(loginApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            if (jsonObject.optString("code").equals("0")) {
                Utils.showToast(context, "登录成功");
                SPUtils.put(context, "logintag", String.valueOf("1"));
                SPUtils.put(context, "userid", jsonObject.optString("userId"));
                // finish only schedules the close, so the startActivity call after it still runs
                // from this activity.
                finish();
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));

            } else {
                Utils.showToast(context, jsonObject.optString("msg"));
            }
        }

    }

    @Override
    public void onError(ApiException e, String mothead) {

    }


}
