/*
 * Starts an Alipay payment for a fixed order. onCreate fills a Goodsbean with hard-coded user,
 * channel, receiving id and one item, then posts it through CombinApi.getSign. When the reply has
 * code "0", onNext stores its "data" as the sign. The button runs PayTask.payV2 with that sign on
 * a worker thread and passes the result map to mHandler, which reads and logs the result status.
 */
package com.torroro.nernjet.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Utils.PayResult;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.Goodsbean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It extends RxAppCompatActivity, not the shared base screen, so it builds its own CombinApi and
 * Gson and acts as the HTTP listener itself.
 */
public class PayActivity extends RxAppCompatActivity implements HttpOnNextListener {
    private CombinApi api;
    private Gson gson;
    @BindView(R.id.button)
    Button button;
    private String sign;
    Goodsbean goodsbean;
    List<Goodsbean.GoodsBean> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        gson=new Gson();
        goodsbean=new Goodsbean();
        // Passing this as the listener makes the getSign reply reach onNext and onError below.
        api=new CombinApi(PayActivity.this,this);
        goodsbean.setAppUserId("103349054");
        goodsbean.setChannel("alipay");
        goodsbean.setReceivingId(1);
        Goodsbean.GoodsBean bean=new Goodsbean.GoodsBean();
        bean.setCommodityId(1);
        bean.setNum(1);
        bean.setDetialTypeId(1);
        list.add(bean);
        goodsbean.setGoods(list);
        // The order is sent as its Gson JSON form.
        api.getSign(gson.toJson(goodsbean));

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("TAG","状态ma:"+resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.button)
    public void onViewClicked() {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // Uses whatever sign onNext last stored, so the request made in onCreate has to
                // have finished before the button is tapped.
                Map<String, String> result = alipay.payV2(sign, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // payV2 blocks until the Alipay screen closes, which is why it runs on a new thread
        // instead of the click thread.
        payThread.start();
    }

    @Override
    public void onNext(String resulte, String method) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a reply with "code" equal to "0" sets the sign; any other reply leaves it as it
        // was.
        if (jsonObject.optString("code").equals("0")) {
            sign = jsonObject.optString("data");
        }
    }

    @Override
    public void onError(ApiException e, String method) {

    }

}
