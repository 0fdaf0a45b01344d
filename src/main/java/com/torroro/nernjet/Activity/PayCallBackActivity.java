/*
 * Shows the outcome of a payment and lets a failed one be retried. The "tag" extra picks the
 * layout: "0" shows the failure screen and reads the pay type and order number for a retry, while
 * any other value shows the success screen. A retry asks the server for fresh payment data through
 * the inherited api. onNext then hands that data either to Alipay's PayTask on a worker thread,
 * whose result comes back through mHandler, or to the WeChat SDK, whose result arrives through the
 * WeChatPayCallback this activity registers. Both success paths end in paid(), which switches the
 * screen and the right button to the success state.
 */
package com.torroro.nernjet.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torroro.R;
import com.torroro.nernjet.Adapter.PaytypeListAdapter;
import com.torroro.nernjet.Interface.WeChatPayCallback;
import com.torroro.nernjet.MyApplication;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.Utils.PayResult;
import com.torroro.nernjet.bean.SettlementBean;
import com.torroro.nernjet.bean.Wxbean;
import com.torroro.nernjet.view.ListViewForScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCallBackActivity extends BaseActivity implements WeChatPayCallback{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.lv_paytype)
    ListViewForScrollView lvPaytype;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    private PaytypeListAdapter paytypeListAdapter;
    /**
     * "0" while the screen shows a failed payment; paid() sets it to "1", which changes what the
     * right button does.
     */
    private String tag;
    private SettlementBean bean;
    /**
     * Payment string from the retry reply, held in a field so the Alipay worker thread can read
     * it.
     */
    private String sign;
    private IWXAPI msgApi;
    /**
     * Read only on the failure path; "1" routes a retry to Alipay and "2" to WeChat, and any other
     * value makes a retry reply do nothing.
     */
    private String paytype = null;
    private String orderno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_call_back);
        ButterKnife.bind(this);
        // Registering here lets the WeChat result, which is delivered outside this activity, reach
        // onWeChatPaySuccess; it has to happen before a retry sends a WeChat request.
        MyApplication.getInstance().weChatPayCallback = this;
        tag = getIntent().getStringExtra("tag");
        if (tag.equals("0")) {
            inData();
            // The WeChat API object is made only on the failure path, since only a retry sends a
            // WeChat request.
            msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            paytype = getIntent().getStringExtra("paytype");
            orderno = getIntent().getStringExtra("orderno");
        } else {
            inData2();
        }
    }

    private void inData() {
        ivLogo.setImageResource(R.mipmap.failuretopay);
        tvTips2.setVisibility(View.GONE);
        tvTips.setText("很遗憾,支付失败！");
        btnRight.setText("去支付");
    }

    private void inData2() {
        ivLogo.setImageResource(R.mipmap.paymentsuccess);
        tvTips2.setVisibility(View.VISIBLE);
        tvTips.setText("恭喜支付成功!");
    }

    @OnClick({R.id.iv_left, R.id.btn_right, R.id.btn_left})
    public void onViewClicked(View view) {
        // Empty map: the "settlementfinish" event carries only its name.
        Map<String, String> maps = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_left:
                RxBus.getInstance().post(new RxBusMapEvent("settlementfinish", maps));
                finish();
                break;
            case R.id.btn_left:
                // Closes the settlement flow, also posts "finish", and opens the order list before
                // this screen closes.
                RxBus.getInstance().post(new RxBusMapEvent("settlementfinish", maps));
                RxBus.getInstance().post(new RxBusEvent("finish", ""));
                startActivity(new Intent(this, MyOrderInfoActivity.class));
                finish();

                break;
            case R.id.btn_right:
                // On the failure screen the right button asks the server to pay the same order
                // again, and the reply comes back through onNext. After paid() the same button
                // returns to the shop home instead.
                if (tag.equals("0")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("orderNo", orderno);
                    api.postpayAgain(gson.toJson(map));
                } else {
                    RxBus.getInstance().post(new RxBusMapEvent("settlementfinish", maps));
                    RxBus.getInstance().post(new RxBusEvent("shophome", ""));
                    finish();
                }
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
        }
        if (jsonObject.optString("success").equals("true")) {
            sign = jsonObject.optString("data");
            if (paytype.equals("1")) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes in the Alipay screen, so it runs on
                        // this thread and its result map is handed to the main thread through
                        // mHandler under SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(PayCallBackActivity.this);
                        Map<String, String> result = alipay.payV2(sign, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (paytype.equals("2")) {
                Wxbean wxbean = new Wxbean();
                wxbean = gson.fromJson(resulte, Wxbean.class);
                PayReq req = new PayReq();
                req.appId = wxbean.getData().getAppid();
                req.partnerId = wxbean.getData().getPartnerid();
                req.prepayId = wxbean.getData().getPrepayid();
                req.nonceStr = wxbean.getData().getNoncestr();
                req.timeStamp = wxbean.getData().getTimestamp();
                req.packageValue = wxbean.getData().getPackageX();
                req.sign = wxbean.getData().getSign();
                req.extData = "app data";
                msgApi.sendReq(req);
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "状态ma:" + resultStatus);
                    // Any other status leaves the failure screen as it is, so the user can try
                    // again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paid();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * A retry that paid turns the screen into the success layout, whose right button leads to the
     * shop home.
     */
    private void paid() {
        // Changing the tag makes a second tap on the right button go to the shop home instead of
        // requesting another payment.
        tag = "1";
        inData2();
        btnRight.setText("返回商城");
    }

    @Override
    public void onWeChatPaySuccess() {
        // WeChat reported success for the retry; this is the same screen change as an Alipay
        // status of 9000.
        paid();
    }

    @Override
    public void onWeChatPayFailure() {
    }

    @Override
    public void onWeChatPayCancel() {
    }
}
