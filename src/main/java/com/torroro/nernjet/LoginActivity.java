/*
 * Login screen that handles password login and SMS-code login on one form, with two tabs setting
 * the state flag that decides which request the login button sends. onCreate loads saved phone
 * numbers from RecordsDao into a dropdown popup that fills the phone field. onViewClicked checks
 * the input and calls CombinApi, whose replies come back to onNext keyed by method name. On
 * success, onNext records the phone, stores the "apptoken", "phone" and "logintag" values in
 * SPUtils, and opens the next screen. A 60-second CountDownTimer keeps the send-code link disabled
 * between requests.
 */
package com.torroro.nernjet;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.Activity.SetPassWordActivity;
import com.torroro.nernjet.Adapter.PopAdapter;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.sql.RecordsDao;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_forgetps)
    TextView tvForgetps;
    @BindView(R.id.tv_forgetpass)
    TextView tvForgetpass;

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_unpass)
    TextView tvUnpass;
    @BindView(R.id.tv_registertips)
    TextView tvRegistertips;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.tv_passwordtips)
    TextView tvPasswordtips;
    @BindView(R.id.tv_phonetips)
    TextView tvPhonetips;
    @BindView(R.id.rela_contain)
    RelativeLayout relaContain;
    /**
     * Built with this activity as its callback, so every request's reply reaches onNext or onError
     * here.
     */
    CombinApi api;
    private Context context;
    /**
     * True means password mode and false means SMS-code mode; the two tab clicks set it and
     * btn_login reads it to choose the request and its checks.
     */
    private boolean state = true;
    /**
     * Starts false, matching the masked password, so the first tap on the eye icon reveals the
     * text.
     */
    private boolean isFlag1;

    private Gson gson;
    private PopupWindow popupWindow;
    private  ListView listView;
    private RecordsDao recordsDao;
    /**
     * Replaced in onCreate by the stored records before initPop hands it to the adapter; item
     * clicks index into this same list, so the two must stay the same object.
     */
    private List<String> list =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        recordsDao = new RecordsDao(this) ;

        // Binding has to happen before any @BindView field is touched, including the listeners
        // below.
        ButterKnife.bind(this);

        api = new CombinApi(this, this);
        context = getApplicationContext();
        gson = new Gson();

        // Must run before initPop, because the adapter captures whatever list reference exists at
        // that moment.
        list = recordsDao.getRecordsList();

        // Creates popupWindow and listView, which are null until this call, so it must come before
        // the listeners that use them.
        initPop();


         etPhone.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Each tap on the phone field toggles the saved-number dropdown, which is
                 // anchored below the field.
                 if (popupWindow.isShowing()){
                     popupWindow.dismiss();
                 }else {

                     popupWindow.showAsDropDown(etPhone);
                 }
             }
         });

         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                 // The position maps straight into list because the adapter was built over the
                 // same list.
                 etPhone.setText(list.get(position));

                 popupWindow.dismiss();

             }
         });


        Log.e("TAG",String.valueOf(SPUtils.get("test","")));

    }

    @OnClick({R.id.rela_contain,R.id.tv_registertips, R.id.iv_hide_password, R.id.tv_forgetpass, R.id.btn_login, R.id.tv_register,R.id.tv_forgetps,R.id.tv_unpass})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rela_contain:
                // Tapping the background container hides the soft keyboard for that window.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.tv_registertips:
                // Password tab: clears the field, shows the eye toggle and forgot-password link,
                // and restores a masked web-password input type.
                state = true;
                tvUnpass.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tvRegistertips.setTextColor(context.getResources().getColor(R.color.textcolor_black));
                tvPasswordtips.setText("密码");
                etPassword.setHint("请输入密码");
                ivHidePassword.setVisibility(View.VISIBLE);
                tvForgetpass.setVisibility(View.GONE);
                tvForgetps.setVisibility(View.VISIBLE);
                etPassword.setText("");
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);

                break;
            case R.id.tv_unpass:
                // Code tab: clears the field, hides the eye toggle, and shows the send-code link
                // in place of the forgot-password link.
                state = false;
                tvUnpass.setTextColor(context.getResources().getColor(R.color.textcolor_black));
                tvRegistertips.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tvPasswordtips.setText("验证码");
                etPassword.setHint("请填写验证码");
                ivHidePassword.setVisibility(View.GONE);
                tvForgetpass.setVisibility(View.VISIBLE);
                tvForgetps.setVisibility(View.GONE);
                etPassword.setText("");
                // A number-only type brings up a numeric keypad for the code.
                etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.iv_hide_password:
                // Alternates the password between masked and plain text and swaps the icon to
                // match.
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
            case R.id.tv_forgetpass:
                // A code can't be requested without a phone number, so an empty field stops here
                // with a toast.
                if( etPhone.getText().toString().equals("") ){
                    Utils.showTs("请输入手机号！");
                    return;
                }

                // The reply arrives in onNext under the method name "smscode", which starts the
                // resend countdown.
                api.postSmscode( etPhone.getText().toString(), "3");
                break;
            case R.id.tv_forgetps:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.btn_login:
                // Password mode needs a phone, a password and at least 6 characters; for example
                // "12345" has length 5 and is rejected before any request.
                if (state) {
                    if (etPhone.getText().toString().equals("")) {
                        Utils.showToast(context, "请输入手机号");
                        return;
                    }
                    if (etPassword.getText().toString().equals("")) {
                        Utils.showToast(context, "请输入密码");
                        return;
                    }

                    if (etPassword.getText().toString().length()<6){
                        Utils.showToast(context, "密码不能小于6位");
                        return;
                    }
                    // Gson turns the map into a JSON object with "name" and "password" keys;
                    // HashMap gives no fixed key order.
                    Map<String, String> m = new HashMap<>();
                    m.put("name", etPhone.getText().toString());
                    m.put("password", etPassword.getText().toString());
                    // The reply arrives in onNext under the method name "userLogin".
                    api.postUserLogin(gson.toJson(m));

                } else {
                    // Code mode checks only that both fields are non-empty; there is no length
                    // rule for the code.
                    if (etPhone.getText().toString().equals("")) {
                        Utils.showToast(context, "请输入手机号");
                        return;
                    }
                    if (etPassword.getText().toString().equals("")) {
                        Utils.showToast(context, "请输入验证码");
                        return;
                    }

                    Map<String, String> m = new HashMap<>();
                    m.put("name", etPhone.getText().toString());
                    m.put("verificationCode", etPassword.getText().toString());
                    // The reply arrives in onNext under the method name "postnoPasswordLogin".
                    api.postnoPasswordLogin(gson.toJson(m));

                }
                break;
            case R.id.tv_register:

                // Going to registration finishes this screen, whereas the forgot-password screen
                // above leaves it on the back stack.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
        }
    }

    /**
     * 初始化PopWindow
     */
    private void initPop(){

        // The layout is inflated without a parent, and the popup wraps its content in both
        // directions.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        PopAdapter adapter = new PopAdapter(this,list);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT,false);
        // Outside touches dismiss the popup; the background drawable is what lets PopupWindow
        // handle that dismissal on older platform versions.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A non-focusable popup leaves focus and the keyboard with the phone field while the list
        // is open.
        popupWindow.setFocusable(false);
        popupWindow.setContentView(view);

    }

    @Override
    public void onNext(String resulte, String method) {
        // The base class handles the reply first, before the method-specific branches below.
        super.onNext(resulte, method);



        // Each branch parses the reply and sends parse failures to onError. It acts only when
        // optString("success") is the text "true", so a missing flag gives "" and nothing happens.
        if (method.equals("postnoPasswordLogin")){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            if (jsonObject.optString("success").equals("true")){

               // The phone is stored only once, so the dropdown never gets duplicate entries.
               if (!recordsDao.isHasRecord(etPhone.getText().toString())){
                   recordsDao.addRecords(etPhone.getText().toString());
               }

                SPUtils.put(context, "apptoken", jsonObject.optString("apptoken"));
                SPUtils.put(context, "phone",etPhone.getText().toString());

                SPUtils.put(context, "logintag",String.valueOf("1"));

               // A first-time registrant goes to set a password without finishing this screen, so
               // back returns here; anyone else goes to the main screen and this activity closes.
               if ( jsonObject.optString("isFistRegist").equals("1")){
                startActivity(new Intent(this, SetPassWordActivity.class));
                }else {
                   startActivity(new Intent(this, MainActivity.class));
                   finish();
               }



            }

        }

        if (method.equals("smscode")){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }

            // Once the code is sent, starts the 60 s resend countdown and disables the button
            // until onFinish enables it again. A refused send's msg was shown by super.onNext.
            if (jsonObject.optString("success").equals("true")) {
                timer.start();
                tvForgetpass.setEnabled(false);
                Utils.showToast(context, jsonObject.optString("msg"));
            }


        }

        // Saves the same state as code login, but always ends on the main screen.
        if (method.equals("userLogin")) {    //密码正常登
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }

            if (jsonObject.optString("success").equals("true")){
                Utils.showToast(context, "登录成功");
                //保存到本地
                if (!recordsDao.isHasRecord(etPhone.getText().toString())){
                    recordsDao.addRecords(etPhone.getText().toString());
                }

                SPUtils.put(context, "apptoken", jsonObject.optString("apptoken"));
                SPUtils.put(context, "phone",etPhone.getText().toString());

                SPUtils.put(context, "logintag",String.valueOf("1"));
                startActivity(new Intent(this,MainActivity.class));
                finish();
            }

        }
    }

    /**
     * The exception and method are ignored, so every failure, including a JSON parse error, shows
     * the same retry message.
     */
    @Override
    public void onError(ApiException e, String method) {
        Utils.showTs("网络请求失败，请重试");
    }

    /**
     * Counts 60000 ms down in 1000 ms steps. It is created with the activity and started only
     * after a successful code send.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 42500 ms remaining shows as 42 seconds.
            tvForgetpass.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the link that the smscode branch disabled and restores its original
            // label.
            tvForgetpass.setEnabled(true);
            tvForgetpass.setText("获取验证码");
        }
    };


}
