/*
 * Shows one order handed in through the intent and, for an unpaid order, lets the user pay for it
 * again. onCreate reads the parcelable "bean", lists its goods through OrderDetailsListAdapter and
 * calls inData to fill the status, address and price views. The pay button saves the order number
 * and payment channel, then posts the order number to postpayAgain. onNext receives the reply:
 * channel "1" runs Alipay on a worker thread and hands the result to mHandler, while channel "2"
 * sends a WeChat PayReq whose outcome comes back through the WeChatPayCallback methods. Each
 * payment result opens PayCallBackActivity with a "tag", "orderno" and "paytype".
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torroro.R;
import com.torroro.nernjet.Adapter.OrderDetailsListAdapter;
import com.torroro.nernjet.Interface.WeChatPayCallback;
import com.torroro.nernjet.MyApplication;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.PayResult;
import com.torroro.nernjet.Utils.TimeUtil;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.bean.OrderInfoBean;
import com.torroro.nernjet.bean.Wxbean;
import com.torroro.nernjet.view.ListViewForScrollView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class OrderInfoDetailsActivity extends BaseActivity implements WeChatPayCallback{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_states)
    ImageView ivStates;
    @BindView(R.id.tv_datetip)
    TextView tvDatetip;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rela_wuliu)
    RelativeLayout rela_wuliu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rel_address)
    RelativeLayout relAddress;
    @BindView(R.id.tv_paystatus)
    TextView tvPaystatus;
    @BindView(R.id.tv_commodityPrice)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_shipPrice)
    TextView tvShipPrice;
    @BindView(R.id.tv_servicePrcice)
    TextView tvServicePrcice;
    @BindView(R.id.tv_shifupay)
    TextView tv_shifupay;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.lv_goodslist)
    ListViewForScrollView lvGoodslist;
    @BindView(R.id.linear_gone)
    LinearLayout linearGone;

    private OrderDetailsListAdapter adapter;

    /**
     * Comes from the "bean" intent extra in onCreate; every shown value and the order number sent
     * for payment are read from it.
     */
    private OrderInfoBean.DataBean.OrderInfoResultsBean bean;
    private Subscription rxSbscription;
    private String result;
    private String sign;
    private String position;
    /**
     * orderno and paytype are set only by the pay button, and are read later by onNext, mHandler
     * and the WeChat callbacks when they build the PayCallBackActivity intent.
     */
    private String orderno;
    String paytype = null;

  /**
   * Created and registered in onCreate with the same app id string; onNext uses it to send the
   * WeChat pay request.
   */
  private   IWXAPI msgApi;

    /**
     * Closes this screen when an RxBus event with id "finish" is posted; it is subscribed in
     * onCreate and released in onDestroy.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("finish")){
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_details);
        ButterKnife.bind(this);
        // The logistics row stays unclickable unless inData finds a status that enables it.
        rela_wuliu.setEnabled(false);

        getIntent();
        // Registering on the application singleton is what routes WeChat results to the
        // onWeChatPay* methods below; onDestroy clears it only while it still points here.
        MyApplication.getInstance().weChatPayCallback =this; //订阅回调事件
        msgApi =   WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        msgApi.registerApp("WECHAT_APP_ID");
        // The bean must be present, because the adapter and inData both read it right away.
        bean = (OrderInfoBean.DataBean.OrderInfoResultsBean) getIntent().getParcelableExtra("bean");

        adapter = new OrderDetailsListAdapter(context,bean.getDetailResult());
        lvGoodslist.setAdapter(adapter);
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
        inData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!rxSbscription.isUnsubscribed()){
            rxSbscription.unsubscribe();
        }
        // Cleared only while it still holds this screen, so a newer one keeps its registration.
        if (MyApplication.getInstance().weChatPayCallback == this) {
            MyApplication.getInstance().weChatPayCallback= null;//支付回调初始化
        }
    }

    /**
     * Picks the status image and tip from the order status string; a status matching none of the
     * branches keeps the layout defaults, with logistics disabled and the pay button hidden.
     */
    private void inData(){
        tvPaystatus.setText(bean.getOrderStatusId());
        if (bean.getOrderStatusId().equals("已收货")){
            ivStates.setImageResource(R.mipmap.havereceivedthegoods);
            rela_wuliu.setEnabled(true);
            tvTip.setText("查看物流详情");
        }else if (bean.getOrderStatusId().equals("已发货")){
            ivStates.setImageResource(R.mipmap.alreadyshipped);
            tvTip.setText("查看物流详情");
            rela_wuliu.setEnabled(true);
        }else if (bean.getOrderStatusId().equals("待发货")){
            ivStates.setImageResource(R.mipmap.pendingdelivery);
        }else if (bean.getOrderStatusId().equals("待付款")){
            // The remaining pay window is 24 hours minus the hours since the order date; an order
            // placed 5.5 hours ago gives 18.5, which is passed to convertTime as the string
            // "18.5".
            double dH = Double.parseDouble(TimeUtil.getTimeDifferenceHour(bean.getOrderDate(), Utils.getNowtime()));
            double dateb = 24 - dH;
            tvTip.setText("请在" + TimeUtil.convertTime(String.valueOf(dateb)) + "以内完成支付");
            ivStates.setImageResource(R.mipmap.pendingpayment);
            // The pay button appears only in the "待付款" branch, so the re-pay flow can start only
            // for that status.
            btnRight.setVisibility(View.VISIBLE);
        }else if (bean.getOrderStatusId().equals("已签收")){
            ivStates.setImageResource(R.mipmap.havereceivedthegoods);
            tvTip.setText("查看物流详情");
            rela_wuliu.setEnabled(true);
        }else if (bean.getOrderStatusId().equals("未发货")){
            ivStates.setImageResource(R.mipmap.pendingdelivery);
            tvTip.setText("物流信息：暂时还没有物流信息");
        }
        tvName.setText(bean.getReceiveName());
        tvAddress.setText(bean.getReceiveAddress());
        tvCommodityPrice.setText("商品总价：" + bean.getCommodityPrice());
        // tvShipPrice carries the service price and tvServicePrcice carries the shipping price,
        // matching the labels each one is given.
        tvShipPrice.setText("服务费用：" + bean.getServicePrice());
        tvServicePrcice.setText("快递费用：" + bean.getShipPrice());
        tv_shifupay.setText("实付金额：" + bean.getTotalPrice());
        tv_ordernumber.setText(bean.getOrderNo());
        tvTime.setText(bean.getOrderDate());

    }

    @OnClick({R.id.iv_left, R.id.rela_wuliu, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rela_wuliu:
                // Reachable only when inData has enabled the row; the logistics screen gets the
                // order number.
                startActivity(new Intent(context, WuliuActivity.class)
                        .putExtra("orderno",bean.getOrderNo()));
                break;
            case R.id.btn_right:
                 orderno=bean.getOrderNo();
                 // String concatenation turns the channel id into its text form, so onNext can
                 // compare it with "1" and "2".
                 paytype=""+bean.getPaymentChannelId();
                Map<String,String> map = new HashMap<>();
                map.put("orderNo",bean.getOrderNo());
                // The reply arrives asynchronously in onNext, which relies on orderno and paytype
                // having been set just above.
                api.postpayAgain(gson.toJson(map));
                break;
        }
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
                    // Any status other than "9000", including a user cancel, is sent on with tag
                    // "0".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        startActivity(new Intent(OrderInfoDetailsActivity.this, PayCallBackActivity.class)
                                .putExtra("tag","1")
                                .putExtra("orderno",orderno)
                                .putExtra("paytype",paytype));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        startActivity(new Intent(OrderInfoDetailsActivity.this, PayCallBackActivity.class)
                                .putExtra("tag","0")
                                .putExtra("orderno",orderno)
                                .putExtra("paytype",paytype));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            onError(new ApiException(e, -1, e.getMessage()), method);
            return;
        }
        if (jsonObject.optString("success").equals("true")) {
            // The "data" field is kept as the Alipay order string for payV2.
            sign = jsonObject.optString("data");
            if (paytype.equals("1")){
                // payV2 blocks until the Alipay screen finishes, so it runs on its own thread and
                // hands its result map to mHandler as a message with what set to 1.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderInfoDetailsActivity.this);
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
                payThread.start();
            }else if (paytype.equals("2")){
                Wxbean wxbean = new Wxbean();
                // The WeChat branch parses the same whole reply again as Wxbean and copies its
                // data fields into the PayReq one by one.
                wxbean= gson.fromJson(resulte,Wxbean.class);
                Utils.showTs("获取订单中...");
                PayReq req = new PayReq();
                req.appId =wxbean.getData().getAppid();
                req.partnerId=wxbean.getData().getPartnerid();
                req.prepayId=wxbean.getData().getPrepayid();
                req.nonceStr=wxbean.getData().getNoncestr();
                req.timeStamp=wxbean.getData().getTimestamp();
                req.packageValue=wxbean.getData().getPackageX();
                req.sign=wxbean.getData().getSign();
                req.extData="app data";
                Toast.makeText(context, "正常调起支付", Toast.LENGTH_SHORT).show();
                // sendReq only starts WeChat; the outcome comes back later through one of the
                // three callbacks below.
                msgApi.sendReq(req);
            }else {
                // Any other channel value only shows the server's "msg" text.
                Utils.showTs(jsonObject.optString("msg"));
            }

        }
    }

    @Override
    public void onWeChatPaySuccess() {
        startActivity(new Intent(this, PayCallBackActivity.class)
                .putExtra("tag","1")
                .putExtra("orderno",orderno)
                .putExtra("paytype",paytype));

    }

    @Override
    public void onWeChatPayFailure() {
        startActivity(new Intent(this, PayCallBackActivity.class)
                .putExtra("tag","0")
                .putExtra("orderno",orderno)
                .putExtra("paytype",paytype));

    }

    @Override
    public void onWeChatPayCancel() {
        startActivity(new Intent(this, PayCallBackActivity.class)
                .putExtra("tag","0")
                .putExtra("orderno",orderno)
                .putExtra("paytype",paytype));
    }
}
