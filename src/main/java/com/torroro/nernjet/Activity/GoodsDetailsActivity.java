/*
 * Product detail screen. onCreate reads the product id, asks for the cart count and the product's
 * details, and subscribes to RxBus map events. Every response returns through onNext and is routed
 * by method name. The details fill the cover carousel, the detail-image list and the text fields.
 * The count drives a badge on the buy area. A cart-add result refreshes the count and notifies
 * other screens. A delivery-area check enables or greys the add button. An "addressadd" event
 * triggers that check, and onDestroy ends the subscription.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.torroro.R;
import com.torroro.nernjet.Adapter.ImageListAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.Utils.PicassoTransformation;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.QueryCountByappuserIdApi;
import com.torroro.nernjet.bean.GoodsDetailsBean;
import com.torroro.nernjet.ubanner.ADInfo;
import com.torroro.nernjet.ubanner.CycleViewPager;
import com.torroro.nernjet.ubanner.ViewFactory;
import com.torroro.nernjet.view.ListViewForScrollView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class GoodsDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.iv_buy)
    ImageView ivBuy;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.linear_image)
    LinearLayout linear_image;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.lv_image)
    ListViewForScrollView lvImage;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.linear_buy)
    LinearLayout linear_buy;

    private GoodsDetailsBean bean;
    private ImageListAdapter adapter;
    private QueryCountByappuserIdApi queryCountByappuserIdApi;
    private String id;

    private CycleViewPager cycleViewPager;
    private ViewFactory viewFactory;
    /**
     * Carousel pages: the cover images with one extra copy at each end, built in initView.
     */
    private List<ImageView> views = new ArrayList<ImageView>();		//轮播图片集合
    /**
     * One entry per cover image, in server order, giving the URL and a label for each page.
     */
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Set in onCreate; onDestroy unsubscribes it so action1 stops running for a destroyed screen.
     */
    Subscription rxSbscription;
    /**
     * Created on the first cart-count response and reused for later ones.
     */
    private BadgeView badge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        queryCountByappuserIdApi = new QueryCountByappuserIdApi();
        // Both requests are asynchronous and may answer in either order; each result is dispatched
        // in onNext by its method name.
        manager.doHttpDeal(queryCountByappuserIdApi);
        api.getqueryByCommodityId(id);
        rxSbscription= RxBus.getInstance().toObserverable(RxBusMapEvent.class)
                .subscribe(action1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!rxSbscription.isUnsubscribed()){
            rxSbscription.unsubscribe();
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals("getqueryByCommodityId")) {
            bean = gson.fromJson(resulte, GoodsDetailsBean.class);

            // Clearing first lets a repeated details response replace the detail images instead of
            // appending to them.
            imageUrls.clear();
            linear_image.removeAllViews();

            PicassoTransformation transformation=new PicassoTransformation(this, 1);

            for (int i = 0; i < bean.getData().getCommodityCoverImages().size(); i++) {
                imageUrls.add(bean.getData().getCommodityCoverImages().get(i).getUrl());
            }

            for (int k = 0; k < bean.getData().getCommodityDetailImages().size(); k++) {
                // One item_image row is made per detail image, and Picasso loads each URL into its
                // ImageView asynchronously.
                View viewText = LayoutInflater.from(this).inflate(R.layout.item_image, null);
                ImageView view = (ImageView) viewText.findViewById(R.id.iv_image);
                Picasso
                        .with(this)
                        .load(bean.getData().getCommodityDetailImages().get(k).getUrl())
                        .transform(transformation)
                        .into(view);
                linear_image.addView(viewText);
            }
            initView();
            initData();

        }
        if (method.equals(queryCountByappuserIdApi.getMethod())) {
            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject(resulte);
            }catch (JSONException e){
                e.printStackTrace();
                // Unparseable JSON is handed to onError with code -1, and the rest of this
                // response is skipped.
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            // The badge is attached to linear_buy once, and later counts only change its number.
            if (badge == null) {
                badge = new BadgeView(context);
                badge.setTargetView(linear_buy);
            }
            // data must be an integer string such as "3"; otherwise Integer.valueOf throws
            // NumberFormatException.
            badge.setBadgeCount(Integer.valueOf(jsonObject.optString("data")));
        }
        if (method.equals("postshoppingCartadd")) {
            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject(resulte);
            }catch (JSONException e){
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            // On success the cart count is fetched again, "shopcartrefresh" is posted for other
            // screens and the server's msg is shown (a failure's msg is shown by super).
            if (jsonObject.optString("success").equals("true")) {
                manager.doHttpDeal(queryCountByappuserIdApi);
                RxBus.getInstance().post(new RxBusEvent("shopcartrefresh",""));
                Utils.showTs(jsonObject.optString("msg"));
            }
        }
        // On success, data "1" means the chosen city is outside delivery, so the add button is
        // greyed and disabled; any other value re-enables it. If success is not "true", the button
        // is left as it was.
        if (method.equals("postmobileQueryBlackCityByCommodityType")) {
            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject(resulte);
            }catch (JSONException e){
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            if (jsonObject.optString("success").equals("true")) {
                if (jsonObject.optString("data").equals("1")) {
                    Utils.showTs("不在配送范围");
                    btnAdd.setBackgroundResource(R.drawable.border_corners_btngrey);
                    btnAdd.setEnabled(false);
                }else {
                    btnAdd.setBackgroundResource(R.drawable.border_corners_btnorg);
                    btnAdd.setEnabled(true);
                }
            }

        }
    }

    private void initData() {
        tvName.setText(bean.getData().getName());
        tvDes.setText(bean.getData().getDescribe());
        // Html.fromHtml renders a small yuan sign before the price, so a market price of 99 shows
        // as a small ￥ followed by 99.
        tvPrice.setText(Html.fromHtml("<font><small>￥</small></font>" + bean.getData().getMarketPrice()));
        scrollview.smoothScrollTo(0,20);
        // lvImage is made non-focusable so it does not take focus inside the scroll view.
        lvImage.setFocusable(false);
    }


    private void initView() {
        viewFactory = new ViewFactory(context);
        // The carousel is a fragment declared in the layout, so it is looked up here rather than
        // created.
        cycleViewPager=(CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        for (int i = 0; i < imageUrls.size();i++){
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls.get(i));
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // For covers [a, b, c], views becomes [c, a, b, c, a]: the last image is copied to the
        // front and the first to the end, so the cycling pager can wrap around. With no covers,
        // the carousel is never given data.
        if (infos.size() != 0) {
            views.add(viewFactory.getImageView(context, infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size();i++){
                views.add(viewFactory.getImageView(context, infos.get(i).getUrl()));
            }
            views.add(viewFactory.getImageView(context, infos.get(0).getUrl()));
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(views, infos, mAdCycleViewListener);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(2000);
            cycleViewPager.setIndicatorCenter();
        }
    }
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {

            // With cycling on, page positions count the leading copy, so subtracting one lines
            // position up with an index into infos.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
            }
        }

    };

    @OnClick({R.id.tv_address, R.id.iv_return, R.id.iv_buy, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                startActivity(new Intent(this, PActivity.class));
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_buy:
                // Posts "shopmainselect" for whatever screen listens on RxBus, then closes this
                // one.
                RxBus.getInstance().post(new RxBusEvent("shopmainselect", ""));
                finish();
                break;
            case R.id.btn_add:
                // Adds one unit of this product; a tap before getqueryByCommodityId has loaded
                // bean does nothing.
                if (bean == null) {
                    return;
                }
                // The request body is this map as JSON, with keys in any order. For product 42
                // that is
                // {"orderTypeId":"1","installmentPeriods":"0","commodityId":"42","num":"1"}.
                Map<String, String> map = new HashMap<>();
                map.put("orderTypeId", "1");
                map.put("installmentPeriods", "0");
                map.put("commodityId", "" + bean.getData().getCommodityId());
                map.put("num", "1");
                api.postshoppingCartadd(gson.toJson(map));
                break;
        }
    }

    /**
     * Only "addressadd" events are handled. The city id and product type are sent for a
     * delivery-area check, whose result is handled in onNext. A region picked before bean is
     * loaded is ignored.
     */
    Action1<RxBusMapEvent> action1 = new Action1<RxBusMapEvent>() {
        @Override
        public void call(RxBusMapEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("addressadd")) {
                if (bean == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("cityid", rxBusEvent.getMap().get("cityid"));
                map.put("commodityType", "" + bean.getData().getCommodityTypeId());
                api.postmobileQueryBlackCityByCommodityType(gson.toJson(map));
                // The label changes as soon as the check is sent, so it shows the picked province
                // and city whatever the check's answer.
                tvAddress.setText(rxBusEvent.getMap().get("province") + " " + rxBusEvent.getMap().get("city"));
            }
        }
    };


}
