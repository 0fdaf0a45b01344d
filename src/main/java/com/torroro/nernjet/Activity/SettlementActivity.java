/*
 * Shows a checkout for shopping-cart items and takes payment through Alipay or WeChat Pay.
 * onCreate parses the settlement JSON passed in the launching intent, fills the payment-channel
 * and goods lists, the first delivery address and the price lines, and subscribes to bus events
 * that change the address or close the screen. The pay button posts cart ids, channel and address
 * id to the server; onNext then starts the chosen payment SDK. Alipay's result returns through
 * mHandler, WeChat's through the WeChatPayCallback methods registered on the application, and each
 * outcome asks the cart to refresh and opens PayCallBackActivity.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torroro.R;
import com.torroro.nernjet.Adapter.GoodsListAdapter;
import com.torroro.nernjet.Adapter.PaytypeListAdapter;
import com.torroro.nernjet.Interface.WeChatPayCallback;
import com.torroro.nernjet.MyApplication;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.Utils.PayResult;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.bean.SettlementBean;
import com.torroro.nernjet.bean.ShoppingCardforSettleBean;
import com.torroro.nernjet.bean.Wxbean;
import com.torroro.nernjet.view.ListViewForScrollView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class SettlementActivity extends BaseActivity implements WeChatPayCallback {
    /**
     * Set by the pay button to alipay or wxpay and read again in onNext and in every result path;
     * it stays null until the button has matched a channel label.
     */
    String paytype = null;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_dropdown)
    ImageView ivDropdown;
    @BindView(R.id.tv_commodityPrice)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_shipPrice)
    TextView tvShipPrice;
    @BindView(R.id.tv_servicePrcice)
    TextView tvServicePrcice;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lv_paytype)
    ListViewForScrollView lvPaytype;
    @BindView(R.id.lv_goodslist)
    ListViewForScrollView lvGoodslist;
    @BindView(R.id.rela_dropdown)
    RelativeLayout rela_dropdown;
    @BindView(R.id.btn_zhifu)
    Button btnZhifu;
    @BindView(R.id.rel_address)
    RelativeLayout rel_address;
    @BindView(R.id.rel_empty)
    RelativeLayout rel_empty;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.view_line)
    View view_line;

    LinearLayout linear_gone;
    /**
     * Raw settlement JSON from the intent extra resulte, also saved to SPUtils under the key
     * resulete.
     */
    private String resulete;
    private SettlementBean bean;
    private PaytypeListAdapter paytypeListAdapter;
    private GoodsListAdapter goodsListAdapter;
    /**
     * True while the price breakdown is open; it starts false, so the first tap opens it.
     */
    private boolean isFlag;
    private Subscription rxSbscription;
    /**
     * Address id as text; null until an address is known, which blocks payment. It is filled from
     * the first address, the address-list result or a bus event.
     */
    private String receivingId;
    /**
     * Keyed by list position as a string, so position 3 is stored under "3".
     */
    private HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    private IWXAPI msgApi;
    /**
     * Alipay order string taken from the reply's data.aliString and passed to payV2.
     */
    private String sign;
    /**
     * Order number forwarded to PayCallBackActivity in every result path.
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        linear_gone = (LinearLayout) findViewById(R.id.linear_gone);

        resulete = getIntent().getStringExtra("resulte");
        SPUtils.put(context, "resulete", resulete);
        // Registers this screen as the receiver of WeChat Pay outcomes on the application object.
        MyApplication.getInstance().weChatPayCallback = this;

        bean = gson.fromJson(resulete, SettlementBean.class);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // With no payment channels the empty layout replaces the checkout content, though the
        // adapters below are still set up.
        if (bean.getData().getPaymentChannel().size() == 0) {
            linearEmpty.setVisibility(View.VISIBLE);
            linearContain.setVisibility(View.GONE);
        } else {
            linearEmpty.setVisibility(View.GONE);
            linearContain.setVisibility(View.VISIBLE);
        }


        paytypeListAdapter = new PaytypeListAdapter(context, bean.getData().getPaymentChannel());
        goodsListAdapter = new GoodsListAdapter(context, bean.getData().getCommodityIds());
        lvPaytype.setAdapter(paytypeListAdapter);
        lvGoodslist.setAdapter(goodsListAdapter);

        linear_gone.setVisibility(View.GONE);
        // Only the first address is shown and used; with none, receivingId stays null and the
        // empty row is shown instead, and tapping either row opens the address list.
        if (bean.getData().getReceivingAddress().size() > 0) {
            rel_address.setVisibility(View.VISIBLE);
            rel_empty.setVisibility(View.GONE);
            tvName.setText(bean.getData().getReceivingAddress().get(0).getName() + "  " + bean.getData().getReceivingAddress().get(0).getPhone());
            tv_address.setText(bean.getData().getReceivingAddress().get(0).getProvinceName() + " " + bean.getData().getReceivingAddress().get(0).getCityName()
                    + " " + bean.getData().getReceivingAddress().get(0).getDetailedAddress());
            // The id goes both to preferences and to the field, as the other two address paths
            // also do.
            SPUtils.put(context, "receivingId", "" + bean.getData().getReceivingAddress().get(0).getReceivingId());
            receivingId = "" + bean.getData().getReceivingAddress().get(0).getReceivingId();
        } else {
            rel_address.setVisibility(View.GONE);
            rel_empty.setVisibility(View.VISIBLE);
        }


        tvPrice.setText("应付金额：" + bean.getData().getMoney().getTotalPrice() + "元");
        tvCommodityPrice.setText("商品价格：" + bean.getData().getMoney().getCommodityPrice());
        tvServicePrcice.setText("服务费用：" + bean.getData().getMoney().getServicePrcice());
        tvShipPrice.setText("快递费用：" + bean.getData().getMoney().getShipPrice());
        tvTotalPrice.setText("合计费用：" + bean.getData().getMoney().getTotalPrice());

        // Map events reach action1 until onDestroy unsubscribes.
        rxSbscription = RxBus.getInstance().toObserverable(RxBusMapEvent.class).subscribe(action1);


        // Simulates a tap on row 0 so the first channel can start as the checked one, which the
        // pay button reads through getCheckedItemPosition; the listener set afterwards does
        // nothing extra.
        lvPaytype.performItemClick(lvPaytype.getChildAt(0), 0, lvPaytype.getItemIdAtPosition(0));
        lvPaytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Returns null for any position that was never stored.
     */
    public Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    public void setStates(int position, boolean isChecked) {
        states.put(String.valueOf(position), false);
    }

    @OnClick({R.id.iv_left, R.id.rel_address, R.id.rela_dropdown, R.id.btn_zhifu, R.id.rel_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rel_address:
                startActivityForResult(new Intent(this, AddresslistActivity.class).putExtra("tag", "1"), 1);
                break;
            case R.id.rel_empty:
                startActivityForResult(new Intent(this, AddresslistActivity.class).putExtra("tag", "1"), 1);
                break;
            // Toggles the four price lines, the divider and the arrow icon together; linear_gone
            // is made visible on every tap and never hidden again here.
            case R.id.rela_dropdown:
                if (isFlag == true) {
                    ivDropdown.setImageResource(R.mipmap.dropdown);
                    view_line.setVisibility(View.GONE);
                    tvCommodityPrice.setVisibility(View.GONE);
                    tvShipPrice.setVisibility(View.GONE);
                    tvServicePrcice.setVisibility(View.GONE);
                    tvTotalPrice.setVisibility(View.GONE);
                    isFlag = false;
                } else {
                    ivDropdown.setImageResource(R.mipmap.open);
                    view_line.setVisibility(View.VISIBLE);
                    tvCommodityPrice.setVisibility(View.VISIBLE);
                    tvShipPrice.setVisibility(View.VISIBLE);
                    tvServicePrcice.setVisibility(View.VISIBLE);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                    isFlag = true;
                }
                linear_gone.setVisibility(View.VISIBLE);

                break;
            case R.id.btn_zhifu:
                // Payment needs an address id first; nothing is sent without one.
                if (receivingId == null) {
                    Utils.showTs("请选择收货地址");
                } else {
                    // The checked row's channel label picks the paytype sent to the server; a
                    // label matching neither keeps the previous value.
                    if (bean.getData().getPaymentChannel().get(lvPaytype.getCheckedItemPosition()).getPaymentChannel().equals("微信")) {
                        paytype = "wxpay";
                    } else if (bean.getData().getPaymentChannel().get(lvPaytype.getCheckedItemPosition()).getPaymentChannel().equals("支付宝")) {
                        paytype = "alipay";
                    }
                    List<Integer> list = new ArrayList<>();
                    ShoppingCardforSettleBean idsbean = new ShoppingCardforSettleBean();
                    // Collects every cart entry's id in list order, so entries with ids 12 and 15
                    // give [12, 15].
                    for (int i = 0; i < bean.getData().getCommodityIds().size(); i++) {
                        list.add(bean.getData().getCommodityIds().get(i).getShoppingcartId());
                    }
                    idsbean.setShoppingcartIds(list);
                    idsbean.setChannel(paytype);
                    // Integer.valueOf throws NumberFormatException when the id text is not a whole
                    // number.
                    idsbean.setReceivingId(Integer.valueOf(receivingId));
                    // The reply reaches onNext, which reads the paytype set just above.
                    api.postshoppingCartChoosePay(gson.toJson(idsbean));
                }
                break;
        }
    }

    /**
     * Bus handler: settlementfinish closes the screen, addressempty swaps in the empty-address
     * row, and addressvisible fills the address row from the event's map.
     */
    Action1<RxBusMapEvent> action1 = new Action1<RxBusMapEvent>() {
        @Override
        public void call(RxBusMapEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("settlementfinish")) {
                finish();
            }
            if (rxBusEvent.getId().equals("addressempty")) {
                rel_address.setVisibility(View.GONE);
                rel_empty.setVisibility(View.VISIBLE);
            }
            if (rxBusEvent.getId().equals("addressvisible")) {
                rel_address.setVisibility(View.VISIBLE);
                rel_empty.setVisibility(View.GONE);
                tvName.setText(rxBusEvent.getMap().get("name") + "  " + rxBusEvent.getMap().get("phone"));
                tv_address.setText(rxBusEvent.getMap().get("provinceName") + " " + rxBusEvent.getMap().get("cityName") + " " +
                        rxBusEvent.getMap().get("detailedAddress"));
                // Concatenating with an empty string turns a missing map value into the text null
                // rather than leaving the field null.
                SPUtils.put(context, "receivingId", rxBusEvent.getMap().get("receivingId") + "");
                receivingId = rxBusEvent.getMap().get("receivingId") + "";
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops action1 from receiving events once the screen is gone.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        // Cleared only while it still holds this screen, so a newer one keeps its registration.
        if (MyApplication.getInstance().weChatPayCallback == this) {
            MyApplication.getInstance().weChatPayCallback = null;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: only 2 carries an address, read from extras
        // name, phone, province, city, addressdetails and receivingId; any other code, including a
        // cancel, keeps the current address.
        switch (resultCode) {
            case 2:
                tvName.setText(data.getStringExtra("name") + " " + data.getStringExtra("phone"));
                tv_address.setText(data.getStringExtra("province") + " " + data.getStringExtra("city")
                        + " " + data.getStringExtra("addressdetails"));
                receivingId = data.getStringExtra("receivingId");
                SPUtils.put(context, "receivingId", receivingId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        // The base handler runs first; this one then parses every reply, whatever its method name.
        super.onNext(resulte, method);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON goes to onError with code -1, and the return skips
            // the null jsonObject.
            onError(new ApiException(e, -1, e.getMessage()), method);
            return;
        }
        // On success the data object supplies aliString and orderNo before the channel is chosen.
        if (jsonObject.optString("success").equals("true")) {
            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
            sign = jsonObject1.optString("aliString");
            orderNo = jsonObject1.optString("orderNo");
            if (paytype.equals("alipay")) {
                // payV2 waits for the user to finish in Alipay, so it runs on a new thread, and
                // its result map goes back to the main thread through mHandler as message 1.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(SettlementActivity.this);
                        Map<String, String> result = alipay.payV2(sign, true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (paytype.equals("wxpay")) {
                Wxbean wxbean = new Wxbean();
                // The whole reply is parsed again as Wxbean for the WeChat fields, and orderNo is
                // overwritten from it.
                wxbean = gson.fromJson(resulte, Wxbean.class);
                orderNo = wxbean.getData().getOrderNo();
                PayReq req = new PayReq();
                req.appId = wxbean.getData().getAppid();
                req.partnerId = wxbean.getData().getPartnerid();
                req.prepayId = wxbean.getData().getPrepayid();
                req.nonceStr = wxbean.getData().getNoncestr();
                req.timeStamp = wxbean.getData().getTimestamp();
                req.packageValue = wxbean.getData().getPackageX();
                req.sign = wxbean.getData().getSign();
                req.extData = "app data";
                // sendReq only hands the request to the WeChat app; the outcome comes back later
                // through onWeChatPaySuccess, onWeChatPayFailure or onWeChatPayCancel.
                msgApi.sendReq(req);
            }
        }

    }


    /**
     * Built as a field, so it binds to the looper of the thread creating the activity, the main
     * thread, and handleMessage may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the raw result map from payV2, wrapped so its status and result
                    // fields can be read.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // The cart is told to refresh whatever the outcome.
                    RxBus.getInstance().post(new RxBusEvent("shopcartrefresh", ""));
                    Log.e("TAG", "状态ma:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (paytype.equals("alipay")) {
                            // Extras: tag 1 for success or 0 otherwise, the order number, and
                            // paytype 1 for Alipay or 2 for anything else.
                            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                                    .putExtra("tag", "1").putExtra("orderno", orderNo).putExtra("paytype", "1"));
                        } else {
                            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                                    .putExtra("tag", "1").putExtra("orderno", orderNo).putExtra("paytype", "2"));
                        }

                    } else {
                        if (paytype.equals("alipay")) {
                            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                                    .putExtra("tag", "0").putExtra("orderno", orderNo).putExtra("paytype", "1"));
                        } else {
                            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                                    .putExtra("tag", "0").putExtra("orderno", orderNo).putExtra("paytype", "2"));
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 微信支付回调
     */
    @Override
    public void onWeChatPaySuccess() {
        // Same extras as the Alipay path; this success handler is the only one that also closes
        // the checkout.
        RxBus.getInstance().post(new RxBusEvent("shopcartrefresh", ""));
        if (paytype.equals("alipay")) {
            startActivity(new Intent(this, PayCallBackActivity.class)
                    .putExtra("tag", "1").putExtra("orderno", orderNo).putExtra("paytype", "1"));
        } else {
            startActivity(new Intent(this, PayCallBackActivity.class)
                    .putExtra("tag", "1").putExtra("orderno", orderNo).putExtra("paytype", "2"));
        }
        finish();
    }

    @Override
    public void onWeChatPayFailure() {
        // Failure opens the result screen with tag 0 but leaves the checkout open.
        RxBus.getInstance().post(new RxBusEvent("shopcartrefresh", ""));
        if (paytype.equals("alipay")) {
            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                    .putExtra("tag", "0").putExtra("orderno", orderNo).putExtra("paytype", "1"));
        } else {
            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                    .putExtra("tag", "0").putExtra("orderno", orderNo).putExtra("paytype", "2"));
        }

    }

    /**
     * 微信支付取消
     */
    @Override
    public void onWeChatPayCancel() {
        // A cancel is reported like a failure, with tag 0, and the checkout stays open.
        RxBus.getInstance().post(new RxBusEvent("shopcartrefresh", ""));
        if (paytype.equals("alipay")) {
            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                    .putExtra("tag", "0").putExtra("orderno", orderNo).putExtra("paytype", "1"));
        } else {
            startActivity(new Intent(SettlementActivity.this, PayCallBackActivity.class)
                    .putExtra("tag", "0").putExtra("orderno", orderNo).putExtra("paytype", "2"));
        }

    }

}
