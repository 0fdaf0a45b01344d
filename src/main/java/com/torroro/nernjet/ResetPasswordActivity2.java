/*
 * Resets the password for the phone number saved by an earlier login, and shows that number
 * instead of asking for it. The flow otherwise matches the other reset screen: request an SMS code
 * with "2", enter it with a new password twice, then post JSON through postResetRegister. onNext
 * shows the server's msg for both requests and opens LoginActivity after a successful reset.
 * Responses that cannot be parsed are logged and dropped.
 */
package com.torroro.nernjet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

public class ResetPasswordActivity2 extends RxAppCompatActivity implements HttpOnNextListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rela_reset)
    RelativeLayout relaReset;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Bound as a plain TextView. This code only sets its text from storage and reads it back for
     * both requests.
     */
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.tv_phonetips)
    TextView tvPhonetips;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_codetips)
    TextView tvCodetips;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.tv_passwordtips)
    TextView tvPasswordtips;
    @BindView(R.id.et_passwordsure)
    EditText etPasswordsure;
    @BindView(R.id.iv_hide_surepassword)
    ImageView ivHideSurepassword;
    @BindView(R.id.tv_passwordsuretips)
    TextView tvPasswordsuretips;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_registertips)
    TextView tvRegistertips;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.v_line4)
    View vLine4;
    /**
     * True while the new password is displayed unmasked; starts false.
     */
    private boolean isFlag1;
    /**
     * True while the confirmation is displayed unmasked; starts false.
     */
    private boolean isFlag2;

    /**
     * 网络请求
     */
    CombinApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password2);
        ButterKnife.bind(this);
        api= new CombinApi(this,this);
        context = getApplicationContext();
        gson = new Gson();
        // Fills the phone from the value stored under "phone", which RegisterActivity writes after
        // a successful login. String.valueOf turns whatever comes back into text. If nothing is
        // stored and the "" default is returned, the field stays empty and both the code and
        // submit branches stop at their phone toast.
        etPhone.setText(String.valueOf(SPUtils.get("phone","")));
    }

    private Context context;
    private Gson gson;

    /**
     * All six clickable views share this handler, which branches on the view id.
     */
    @OnClick({R.id.iv_hide_password, R.id.tv_getcode, R.id.iv_hide_surepassword, R.id.btn_register, R.id.rela_reset, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hide_password:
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
            case R.id.tv_getcode:
                // The stored number is sent as-is, with no length check, and the "2" argument
                // matches the other reset screen.
                if(etPhone.getText().toString().equals("")) {
                    Utils.showToast(context,"请先填写手机号");
                } else {
                    api.postSmscode(etPhone.getText().toString(),"2");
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
                if (etPhone.getText().toString().equals("")) {
                    Utils.showToast(context,"请输入手机号");
                } else if(etCode.getText().toString().equals("")) {
                    Utils.showToast(context,"请输入验证码");
                } else if (etPasswordsure.getText().toString().length()<6) {
                    Utils.showToast(context,"密码不能小于6位");
                } else if(etPassword.getText().toString().equals("") || etPasswordsure.getText().toString().equals("")) {
                    Utils.showToast(context,"请输入密码");
                } else if (!etPassword.getText().toString().equals(etPasswordsure.getText().toString()) ) {
                    Utils.showToast(context,"两次输入密码不一致");
                } else {
                    // The payload mirrors the registration one. Its name comes from the prefilled
                    // number, not from user input.
                    Map<String,String> m = new HashMap<>();
                    m.put("name",etPhone.getText().toString());
                    m.put("verificationCode",etCode.getText().toString());
                    m.put("password",etPassword.getText().toString());
                    m.put("appSystem",etPasswordsure.getText().toString());
                    api.postResetRegister(gson.toJson(m));
                }
                break;
            case R.id.rela_reset:
                // Tapping outside the inputs hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.iv_back:
                // Back just closes this screen.
                finish();
                break;
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        // A parse failure logs and returns, so the toast below runs only on valid JSON; the msg is
        // shown whether or not sending succeeded.
        if (method.equals("smscode")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Utils.showToast(context,jsonObject.optString("msg"));
        }
        if(method.equals("resetregister")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // On success LoginActivity is started, but finish() is not called, so this screen
            // stays on the back stack. Both outcomes show the server's msg.
            if(jsonObject.optString("success").equals("true")) {
                Utils.showToast(context,jsonObject.optString("msg"));
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Utils.showToast(context,jsonObject.optString("msg"));
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {

    }
}
