/*
 * Lets the user set a new password by typing it twice and sending it to the server. onCreate
 * builds the API helper, binds the views, then makes the agreement line clickable. The button
 * handler checks both boxes before sending, and the reply comes back through onNext, which opens
 * the main screen on success. Two eye icons each toggle whether one box shows its text, with
 * isFlag1 and isFlag2 holding the current state.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.R;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPassWordActivity extends BaseActivity {
    /**
     * Created in onCreate with this activity passed twice; onNext below expects its reply under
     * the method name postupdateAppUser.
     */
    CombinApi api;
    /**
     * Despite its id, this box holds the first copy of the new password: the button checks it for
     * empty text and compares it with etPassword, and the second eye icon toggles its masking.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.tv_phonetips)
    TextView tvPhonetips;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.tv_passwordtips)
    TextView tvPasswordtips;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.iv_hide_password2)
    ImageView ivHidePassword2;
    @BindView(R.id.tv_forgetps)
    TextView tvForgetps;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forgetpass)
    TextView tvForgetpass;
    @BindView(R.id.rela_contain)
    RelativeLayout relaContain;
    @BindView(R.id.tv_registertips)
    TextView tvRegistertips;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * True while etPassword shows plain text; it starts false, so the first tap on its icon
     * reveals the text.
     */
    private boolean isFlag1;
    /**
     * Same state for etPhone, toggled by the second eye icon.
     */
    private boolean isFlag2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        api = new CombinApi(this, this);
        ButterKnife.bind(this);
        inData();
    }

    private void inData() {
        // The span starts at index 6 and runs to the end, so the first six characters stay plain
        // and only the rest opens the agreement page; SPAN_INCLUSIVE_EXCLUSIVE lets text inserted
        // at the start join the span but not text at the end.
        SpannableString ss = new SpannableString("注册代表同意《电车管家相关用户协议》");
        MyClickableSpan clickableSpan = new MyClickableSpan("https://www.vendor.example/static/html/service-agreement.html");
        ss.setSpan(clickableSpan, 6, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to ClickableSpan.onClick.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.parseColor("#36969696"));//设置点击后的高亮颜色
        tvAgreement.setText(ss);
    }

    /**
     * 重写父方法
     * @param resulte
     * @param method
     */
    @Override
    public void onNext(String resulte, String method) {
        // Replies for any other method name are ignored here.
        if (method.equals("postupdateAppUser")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not valid JSON goes to onError with code -1 and the parse
                // message, and the return stops before the still-null jsonObject is read.
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            // optString gives an empty string for a missing key, so only a success value whose
            // text is exactly true opens the main screen; any other reply leaves this screen open
            // without a message.
            if (jsonObject.optString("success").equals("true")) {
                startActivity(new Intent(this, MainActivity.class));
                // Finishing removes this screen from the back stack, so Back from the main screen
                // does not return here.
                finish();
            }
        }
    }

    @OnClick({R.id.iv_hide_password, R.id.btn_login, R.id.iv_hide_password2, R.id.tv_forgetpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hide_password:
                //显示隐藏密码
                if (isFlag1 == true) {
                    ivHidePassword.setImageResource(R.mipmap.logindisplay_normal);
                    // PasswordTransformationMethod masks the text again; the icon and the flag
                    // change together so the next tap reverses both.
                    etPassword.
                            setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isFlag1 = false;
                } else {
                    ivHidePassword.setImageResource(R.mipmap.logindisplay_selected);
                    etPassword.
                            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isFlag1 = true;
                }
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure: empty first box, then empty
                // second box, then a mismatch; for example typing a and then b shows only the
                // mismatch toast and sends nothing.
                if (etPhone.getText().toString().equals("")) {
                    Utils.showTs("请输入密码");
                } else if (etPassword.getText().toString().equals("")) {
                    Utils.showTs("请重新输入密码");
                } else if (!etPhone.getText().toString().equals(etPassword.getText().toString())){
                    Utils.showTs("两次密码不一致");
                }else {
                    // Only the second box's text is sent, under the single key password,
                    // serialised with gson; by this point both boxes hold the same text.
                    Map<String, String> m = new HashMap<>();
                    m.put("password", etPassword.getText().toString());
                    api.postupdateAppUser(gson.toJson(m));
                }
                break;
            case R.id.iv_hide_password2:
                //显示隐藏密码
                if (isFlag2 == true) {
                    ivHidePassword2.setImageResource(R.mipmap.logindisplay_normal);
                    etPhone.
                            setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isFlag2 = false;
                } else {
                    ivHidePassword2.setImageResource(R.mipmap.logindisplay_selected);
                    etPhone.
                            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isFlag2 = true;
                }
                break;
        }
    }

    /**
     * Link span that opens the agreement screen with the address given at construction.
     */
    class MyClickableSpan extends ClickableSpan {

        private String content;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides without calling super, so the linked text gets neither underline nor link
            // colour and looks like the rest of the line.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            //点击后要显示的网页内容
            Intent intent = new Intent(SetPassWordActivity.this, XieyiWebActivity.class);
            // The address is nested in a Bundle under content, and that Bundle goes in as the
            // extra bundle, so the receiving screen must read both keys in turn.
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

}
