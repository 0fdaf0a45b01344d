/*
 * Shows the user's orders as a list with pull-to-refresh and paged load-more, and lets each row be
 * bought again, tracked, or paid for again. Page 1 is requested through api when the screen is
 * created and on each refresh, and that reply replaces the list; later pages go through
 * orderlistLoadmoreApi and are appended. onNext picks a branch by the reply's method name, and
 * onError rolls the page counter back. Paying again first fetches a payload from the server, then
 * hands it to the Alipay SDK on a worker thread, whose result comes back through mHandler, or to
 * the WeChat SDK, whose result arrives through the WeChatPayCallback methods. Both payment paths
 * end by opening PayCallBackActivity, and an RxBus event with id "finish" closes the screen.
 */
package com.torroro.nernjet.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torroro.R;
import com.torroro.nernjet.Adapter.OrderListAdapter;
import com.torroro.nernjet.Interface.WeChatPayCallback;
import com.torroro.nernjet.MyApplication;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.PayResult;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.OrderlistLoadmoreApi;
import com.torroro.nernjet.bean.OrderInfoBean;
import com.torroro.nernjet.bean.OrderPostBean;
import com.torroro.nernjet.bean.Wxbean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class MyOrderInfoActivity extends BaseActivity implements WeChatPayCallback{


    @BindView(R.id.lv_order)
    ListView lvOrder;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_empty)
    LinearLayout linear_empty;

    private OrderListAdapter adapter;
    /**
     * The page counter starts at 1. It is raised before each load-more request and lowered again
     * when that request fails, so it names the last page actually merged into list.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so clear or addAll followed by
     * notifyDataSetChanged is enough to redraw the ListView. Row positions index straight into it.
     */
    private List<OrderInfoBean.DataBean.OrderInfoResultsBean> list = new ArrayList<>();
    private OrderInfoBean bean;
    private OrderlistLoadmoreApi orderlistLoadmoreApi;
    private OrderPostBean orderPostBean;
    /**
     * Set when the pay-now label is tapped and read later, when a payment result arrives, to fill
     * the PayCallBackActivity extras. A second tap before that result overwrites them.
     */
    private String orderno;
    private String result;
    /**
     * Holds the "data" string of a successful postpayAgain reply, which the worker thread passes
     * to payV2 as the order string.
     */
    private String sign;
    String paytype = null;
    private IWXAPI msgApi;
    private Subscription rxSbscription;


    /**
     * Reacts only to events whose id is "finish". The subscription is kept in rxSbscription so
     * onDestroy can end it.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("finish")) {
                finish();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_info);
        ButterKnife.bind(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Makes this screen the app-wide receiver of WeChat payment outcomes, which arrive through
        // the onWeChatPay methods below.
        MyApplication.getInstance().weChatPayCallback = this;
        // msgApi is created and registered once here and later used only to send the PayReq built
        // in the postpayAgain branch.
        msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        orderlistLoadmoreApi = new OrderlistLoadmoreApi();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets the counter to 1, so the next load-more asks for page 2. The
                // reply is handled in the postqueryOrderInfoByAppuserId branch, which replaces the
                // whole list.
                page = 1;
                Map<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(page));
                api.postqueryOrderInfoByAppuserId(gson.toJson(map));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after the first load page is 1, so this sends {"page":"2"}. If the
                // request fails, onError drops page back to 1, and the next pull asks for page 2
                // again.
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(page));
                orderlistLoadmoreApi.setAll(gson.toJson(map));
                manager.doHttpDeal(orderlistLoadmoreApi);
            }
        });


        adapter = new OrderListAdapter(context, list);
        adapter.setOnAdapterClickListener(new OrderListAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(int positon, String text) {
                // The text passed in is the label of the button tapped on the row. Buying again
                // copies only the detail rows of the tapped order, because i == positon holds for
                // that order alone. Each detail becomes a CommoditysBean with its id, count,
                // instalment periods and type id, and the reply is handled in the postbuyAgain
                // branch.
                if (text.equals("再次购买")) {
                    OrderPostBean orderPostBean = new OrderPostBean();
                    List<OrderPostBean.CommoditysBean> commoditys = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        for (int k = 0; k < list.get(i).getDetailResult().size(); k++) {
                            if (i == positon) {
                                OrderPostBean.CommoditysBean beans = new OrderPostBean.CommoditysBean();
                                beans.setCommodityId(list.get(i).getDetailResult().get(k).getCommodityId());
                                beans.setNum(list.get(i).getDetailResult().get(k).getNum());
                                beans.setInstallmentPeriods(list.get(i).getDetailResult().get(k).getInstallmentPeriods());
                                beans.setOrderTypeId(list.get(i).getDetailResult().get(k).getDetailTypeId());
                                commoditys.add(beans);
                            }
                        }
                    }
                    orderPostBean.setCommoditys(commoditys);
                    api.postbuyAgain(gson.toJson(orderPostBean));
                } else if (text.equals("查看物流")) {
                    // Opens the tracking screen for the tapped order's number.
                    startActivity(new Intent(context, WuliuActivity.class)
                            .putExtra("orderno", list.get(positon).getOrderNo()));
                } else if (text.equals("立即支付")) {
                    // The channel id is turned into a string here, and the postpayAgain branch
                    // routes "1" to Alipay and "2" to WeChat.
                    orderno = list.get(positon).getOrderNo();
                    paytype = list.get(positon).getPaymentChannelId() + "";
                    Map<String, String> map = new HashMap<>();
                    map.put("orderNo", orderno);
                    api.postpayAgain(gson.toJson(map));
                }
            }
        });
        lvOrder.setAdapter(adapter);
        lvOrder.addFooterView(LayoutInflater.from(this).inflate(R.layout.footivew, null));
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the footer view sits past the end of the list
                if (i >= list.size()) {
                    return;
                }
                OrderInfoBean.DataBean.OrderInfoResultsBean tt = list.get(i);
                // Passes the whole row bean as an extra, so OrderInfoResultsBean must stay
                // Serializable or Parcelable for this call to compile.
                startActivity(new Intent(context, OrderInfoDetailsActivity.class).putExtra("bean", tt));
            }
        });
        // The first load uses the same request and reply branch as a pull-to-refresh, with page
        // already at 1.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        api.postqueryOrderInfoByAppuserId(gson.toJson(map));
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the subscription stops action1 from calling finish on a destroyed activity when a
        // later "finish" event is posted.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        // Cleared only while it still holds this screen, so a newer one keeps its registration.
        if (MyApplication.getInstance().weChatPayCallback == this) {
            MyApplication.getInstance().weChatPayCallback = null;
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // The load-more reply is matched by the method name of the api object, while the other
        // branches compare fixed names.
        if (method.equals(orderlistLoadmoreApi.getMethod())) {
            bean = gson.fromJson(resulte, OrderInfoBean.class);
            if (bean.isSuccess()) {
                // Closes the load-more footer after a 2000 ms delay. finishRefresh(2000) below
                // does the same for the header.
                refreshLayout.finishLoadMore(2000);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(resulte);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A successful load-more reply carrying "msg" is only shown as a toast, and
                // nothing is appended; the next load-more asks for the same page again.
                if (jsonObject.has("msg")) {
                    Utils.showTs(jsonObject.optString("msg"));
                    page--;
                    return;
                }
                // Load-more appends to what is already shown, unlike the refresh branch, which
                // clears the list first.
                list.addAll(bean.getData().getOrderInfoResults());
                adapter.notifyDataSetChanged();

            } else {
                // A reply that reports failure also rolls page back, so the same page is asked for
                // on the next pull.
                refreshLayout.finishLoadMore(false);
                page--;
            }
        }
        if (method.equals("postpayAgain")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            // Replies whose success field is not the string "true" are ignored here and show
            // nothing.
            if (jsonObject.optString("success").equals("true")) {
                sign = jsonObject.optString("data");
                // payV2 is called off the main thread. Its result map is sent to mHandler as
                // message 1, where the result screen is started on the main thread.
                if (paytype.equals("1")) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(MyOrderInfoActivity.this);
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
                } else if (paytype.equals("2")) {
                    Wxbean wxbean = new Wxbean();
                    // The whole reply is parsed again as Wxbean, and its data fields are copied
                    // one by one into the PayReq.
                    wxbean = gson.fromJson(resulte, Wxbean.class);
                    Utils.showTs("获取订单中...");
                    PayReq req = new PayReq();
                    req.appId = wxbean.getData().getAppid();
                    req.partnerId = wxbean.getData().getPartnerid();
                    req.prepayId = wxbean.getData().getPrepayid();
                    req.nonceStr = wxbean.getData().getNoncestr();
                    req.timeStamp = wxbean.getData().getTimestamp();
                    req.packageValue = wxbean.getData().getPackageX();
                    req.sign = wxbean.getData().getSign();
                    req.extData = "app data";
                    Toast.makeText(context, "正常调起支付", Toast.LENGTH_SHORT).show();
                    // This only hands the request to WeChat. The outcome comes back later through
                    // onWeChatPaySuccess, onWeChatPayFailure or onWeChatPayCancel.
                    msgApi.sendReq(req);
                } else {
                    // Any channel id other than "1" or "2" only shows the server's message, and no
                    // payment starts.
                    Utils.showTs(jsonObject.optString("msg"));
                }
            }
        }
        if (method.equals("postqueryOrderInfoByAppuserId")) {
            // Keeps the raw reply text. Then the list is cleared and refilled, and the empty view
            // or the list is shown depending on whether this page has any results.
            result = resulte;
            bean = gson.fromJson(resulte, OrderInfoBean.class);
            if (bean.isSuccess()) {
                list.clear();
                refreshLayout.finishRefresh(2000);
                list.addAll(bean.getData().getOrderInfoResults());
                adapter.notifyDataSetChanged();
                if (bean.getData().getOrderInfoResults().size() != 0) {
                    linear_empty.setVisibility(View.GONE);
                    lvOrder.setVisibility(View.VISIBLE);
                } else {
                    linear_empty.setVisibility(View.VISIBLE);
                    lvOrder.setVisibility(View.GONE);
                }
            } else {
                // A failed refresh leaves the rows already shown in place and only closes the
                // header.
                refreshLayout.finishRefresh(false);
            }
        }
        if (method.equals("postbuyAgain")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            if (jsonObject.optString("success").equals("true")) {
                // After a successful buy-again, two RxBus events are posted for other screens and
                // this one closes. A reply reporting failure does nothing.
                Utils.showTs(jsonObject.optString("msg"));
                RxBus.getInstance().post(new RxBusEvent("shopmainselect", ""));
                RxBus.getInstance().post(new RxBusEvent("shopcartrefresh", ""));
                finish();
            }
        }
    }

    /**
     * A failed load-more or refresh closes its indicator, and the next load-more asks for the page
     * that failed.
     */
    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        if (method.equals(orderlistLoadmoreApi.getMethod())) {
            page--;
            refreshLayout.finishLoadMore(false);
        } else if (method.equals("postqueryOrderInfoByAppuserId")) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onWeChatPaySuccess() {
        // The tag "1" marks success. Failure and cancel both send "0", so PayCallBackActivity
        // cannot tell them apart from the extras.
        startActivity(new Intent(this, PayCallBackActivity.class)
                .putExtra("tag", "1")
                .putExtra("orderno", orderno).putExtra("paytype", paytype));
    }

    @Override
    public void onWeChatPayFailure() {
        startActivity(new Intent(this, PayCallBackActivity.class)
                .putExtra("tag", "0").putExtra("orderno", orderno).putExtra("paytype", paytype));
    }

    @Override
    public void onWeChatPayCancel() {
        // Sends the same extras as onWeChatPayFailure.
        startActivity(new Intent(this, PayCallBackActivity.class)
                .putExtra("tag", "0").putExtra("orderno", orderno).putExtra("paytype", paytype));
    }

    /**
     * Built with no Looper argument while the activity is being constructed, so it is tied to the
     * main thread's Looper, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 支付宝回调
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "状态ma:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Every status other than the success one, including a null status, leads
                        // to the tag "0" branch below.
                        startActivity(new Intent(MyOrderInfoActivity.this, PayCallBackActivity.class).putExtra("tag", "1")
                                .putExtra("orderno", orderno).putExtra("paytype", paytype));
                    } else {
                        startActivity(new Intent(MyOrderInfoActivity.this, PayCallBackActivity.class).putExtra("tag", "0")
                                .putExtra("orderno", orderno).putExtra("paytype", paytype));

                    }
                    break;

                }
                // Only message 1 is ever sent to this handler, by the Alipay thread.
                default:
                    break;
            }
        }
    };
}
