/*
 * Runs phone-number sign-up: the user requests an SMS code, enters it with a password typed twice,
 * and the form goes to the server as JSON through the CombinApi instance. Every server answer
 * arrives in onNext, tagged with a method name. A "smscode" answer starts the 60-second resend
 * countdown. A successful "register" answer starts an automatic login with the same phone and
 * password. A successful "userLogin" answer stores the token and phone and opens MainActivity. Two
 * boolean flags record whether each password field is currently shown as plain text.
 */
package com.torroro.nernjet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.torroro.R;
import com.torroro.nernjet.Activity.XieyiWebActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpOnNextListener itself, and this same instance is handed to CombinApi, so all
 * three request flows end in this class's onNext.
 */
public class RegisterActivity extends RxAppCompatActivity implements HttpOnNextListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phonetips)
    TextView tvPhonetips;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_codetips)
    TextView tvCodetips;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_passwordtips)
    TextView tvPasswordtips;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.et_passwordsure)
    EditText etPasswordsure;
    @BindView(R.id.tv_passwordsuretips)
    TextView tvPasswordsuretips;
    @BindView(R.id.iv_hide_surepassword)
    ImageView ivHideSurepassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.v_line4)
    View vLine4;
    @BindView(R.id.tv_registertips)
    TextView tvRegistertips;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.relative_register)
    RelativeLayout relativeRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * True while the password field shows plain text. It starts false, so the first tap on the eye
     * icon reveals the text.
     */
    private boolean isFlag1;
    /**
     * Same role as isFlag1, but for the confirmation field.
     */
    private boolean isFlag2;

    /**
     * Counts down 60000 ms in 1000 ms ticks. Each tick shows whole seconds through integer
     * division, e.g. 59400 ms left shows 59. One instance lives for the whole activity, and
     * start() after a finished run counts down again from 60 s.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetcode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that onNext disabled when the code was sent, and restores its
            // original label.
            tvGetcode.setEnabled(true);
            tvGetcode.setText("获取验证码");
        }
    };

    /**
     * 网络请求
     */
    CombinApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // api must exist before any click, because the tv_getcode and btn_register branches call
        // it directly.
        api = new CombinApi(this, this);
        // The application context is used for toasts and SPUtils, so neither keeps a reference to
        // this activity.
        context = getApplicationContext();
        gson = new Gson();
        inData();
    }

    /**
     * Builds the agreement line. The span starts at index 6, which skips the six-character
     * lead-in, and runs to the end, so only the bracketed agreement title is tappable.
     */
    private void inData() {
        String message = "注册代表同意《示例科技 相关用户协议》";
        SpannableString ss=new SpannableString(message);
        MyClickableSpan clickableSpan = new MyClickableSpan("https://service.example/static/html/service-agreement.html");
        ss.setSpan(clickableSpan,6,ss.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, touches are not passed to the ClickableSpan and onClick
        // never fires. The highlight colour is a translucent grey shown while the span is pressed.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.parseColor("#36969696"));
        tvAgreement.setText(ss);
    }

    /**
     * Opens the address it was built with in XieyiWebActivity when tapped. updateDrawState does
     * not call super, so the default link colour and underline are both skipped and the span keeps
     * the TextView's own text colour.
     */
    class MyClickableSpan extends ClickableSpan {
        private String content;
        public MyClickableSpan(String content){
            this.content = content;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(RegisterActivity.this, XieyiWebActivity.class);
            // The address is nested inside a Bundle stored under "bundle", with key "content", so
            // the receiving activity must unwrap it in two steps.
            Bundle bundle = new Bundle();
            bundle.putString("content",content);
            intent.putExtra("bundle",bundle);
            startActivity(intent);

        }
    }


    private Context context;
    private Gson gson;

    /**
     * A single ButterKnife handler serves all six views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_hide_password, R.id.relative_register, R.id.tv_getcode, R.id.iv_hide_surepassword, R.id.btn_register, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hide_password:
                // Each tap swaps both the icon and the transformation.
                // PasswordTransformationMethod masks the characters, while
                // HideReturnsTransformationMethod shows them as typed.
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
            case R.id.relative_register:
                // Tapping the background layout hides the soft keyboard for the window that holds
                // the tapped view.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.tv_getcode:
                // A code is requested only for a non-empty number of exactly 11 characters; a
                // 10-character entry gets the length toast. The content is not checked for digits.
                // This screen passes "1" as the second argument, while both reset screens pass
                // "2".
                if (etPhone.getText().toString().equals("")) {
                    Utils.showToast(context, "请先填写手机号");
                } else {
                    if(etPhone.getText().toString().length()==11){
                        api.postSmscode(etPhone.getText().toString(), "1");
                    } else {
                        Utils.showToast(context, "手机号为11位");
                    }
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
            case R.id.btn_register:
                // The checks run in order (phone, code, either password empty, mismatch), and only
                // the first failure is toasted.
                if (etPhone.getText().toString().equals("")) {
                    Utils.showToast(context, "请输入手机号");
                } else if (etCode.getText().toString().equals("")) {
                    Utils.showToast(context, "请输入验证码");
                } else if (etPassword.getText().toString().equals("") || etPasswordsure.getText().toString().equals("")) {
                    Utils.showToast(context, "请输入密码");
                } else if (!etPassword.getText().toString().equals(etPasswordsure.getText().toString())) {
                    Utils.showToast(context, "两次输入密码不一致");
                } else {
                    // Gson turns this map into a flat JSON object with the keys name,
                    // verificationCode, password and appSystem. By this point appSystem holds the
                    // same text as password, because a mismatch was rejected above.
                    Map<String, String> m = new HashMap<>();
                    m.put("name", etPhone.getText().toString());
                    m.put("verificationCode", etCode.getText().toString());
                    m.put("password", etPassword.getText().toString());
                    m.put("appSystem", etPasswordsure.getText().toString());
                    api.postRegister(gson.toJson(m));
                }
                break;
            case R.id.tv_login:
                // finish() removes the registration screen, so Back from LoginActivity does not
                // return here.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        if (method.equals("smscode")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Once the code is sent, the code button stays disabled until the timer's onFinish,
            // so the user cannot request another code during the 60 s.
            if (jsonObject.optString("success").equals("true")) {
                timer.start();
                tvGetcode.setEnabled(false);
            }
            // The server's msg is shown both when sending succeeds and when it fails.
            Utils.showToast(context, jsonObject.optString("msg"));

        }
        if (method.equals("register")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // After a successful sign-up, only name and password are sent to log in. That login's
            // answer comes back to this same method as "userLogin".
            if (jsonObject.optString("success").equals("true")) {
                Map<String, String> m = new HashMap<>();
                m.put("name", etPhone.getText().toString());
                m.put("password", etPassword.getText().toString());
                api.postUserLogin(gson.toJson(m));
            } else {
                Utils.showToast(context, jsonObject.optString("msg"));
            }
        }
        if (method.equals("userLogin")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject.optString("success").equals("true")) {
                Utils.showToast(context, "登录成功");
                // The token, the phone and logintag "1" are stored before MainActivity is opened.
                // Calling finish first still lets startActivity run, because the activity is not
                // destroyed until this callback returns.
                SPUtils.put(context, "apptoken", jsonObject.optString("apptoken"));
                SPUtils.put(context, "phone", etPhone.getText().toString());
                SPUtils.put(context, "logintag",String.valueOf("1"));
                finish();
                startActivity(new Intent(this, MainActivity.class));
            } else {
                Utils.showToast(context, jsonObject.optString("msg"));
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {

    }
}
