/*
 * Shows a shop home screen: a looping image banner above a goods list with pull-to-refresh,
 * load-more paging and a search box. onCreateView binds the views, sends the first goods query and
 * the banner query, and sets up the listeners. Replies arrive in onNext, keyed by method name, and
 * failures arrive in onError. The page counter, list and shopGoodsBean are shared by the listeners
 * and the reply handlers. A refresh or search resets page to 1 and replaces the list, while
 * load-more raises page and appends to it.
 */
package com.torroro.nernjet.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.GoodsDetailsActivity;
import com.torroro.nernjet.Adapter.ShopGoodsListAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.api.CommoditLoadmoreApi;
import com.torroro.nernjet.api.CommodityqueryApi;
import com.torroro.nernjet.bean.ImagesBean;
import com.torroro.nernjet.bean.ShopGoodsBean;
import com.torroro.nernjet.ubanner.ADInfo;
import com.torroro.nernjet.ubanner.CycleViewPager;
import com.torroro.nernjet.ubanner.ViewFactory;
import com.torroro.nernjet.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShophomeFragment extends BaseFragment {
    @BindView(R.id.et_right)
    EditText etRight;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.lv_list)
    ListViewForScrollView lvList;
    @BindView(R.id.linear_contain)
    LinearLayout linear_contain;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views are only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Sends the banner and add-to-cart requests, whose replies reach onNext under the names
     * getBannerquery and postshoppingCartadd.
     */
    private CombinApi api;
    /**
     * Runs the two goods APIs below, whose getMethod values tell their replies apart in onNext and
     * onError.
     */
    private HttpManager manager;
    private CommodityqueryApi commodityqueryApi;
    private CommoditLoadmoreApi commoditLoadmoreApi;
    private Gson gson;
    private ImagesBean imagesbean;
    private CycleViewPager cycleViewPager;
    /**
     * Banner pages built by initView, with one extra copy at each end for looping, so the list
     * holds infos.size() + 2 images.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    private ViewFactory viewFactory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent as the page parameter. Refresh and search reset it to 1, and
     * load-more raises it by one.
     */
    private int page = 1;

    private ShopGoodsBean shopGoodsBean;
    private ShopGoodsBean shopGoodsBean2;
    /**
     * Rows behind the adapter. A query reply replaces them and a load-more reply appends to them.
     * Row clicks and add-to-cart index into this list by position.
     */
    private List<ShopGoodsBean.DataBean> list = new ArrayList<>();
    private ShopGoodsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shophome, null);

        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        commodityqueryApi = new CommodityqueryApi();
        commoditLoadmoreApi = new CommoditLoadmoreApi();


        // The first load asks for page 1 with no search term.
        Map<String, String> map = new HashMap();
        map.put("page", String.valueOf(page));
        commodityqueryApi.setAll(map);
        manager.doHttpDeal(commodityqueryApi);
        gson = new Gson();

        // The listener setup below uses bound views, so it must stay after this bind.
        unbinder = ButterKnife.bind(this, view);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull to refresh starts again from page 1 and keeps the current search text, so
                // the refreshed list still matches the search.
                page = 1;
                Map<String, String> map = new HashMap();
                map.put("page", String.valueOf(page));
                if (!etRight.getText().toString().equals("")) {
                    map.put("searchValue", etRight.getText().toString());
                }
                commodityqueryApi.setAll(map);
                manager.doHttpDeal(commodityqueryApi);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // shopGoodsBean holds the most recent page received, from either the first query
                // or a load-more. If no page has come yet, or that page was empty, no request is
                // made and page is left unchanged.
                if (shopGoodsBean == null || shopGoodsBean.getData().size() == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    // For example, after page 1 is shown this asks for page 2 with the same search
                    // text, and the reply is appended to list.
                    page++;
                    Map<String, String> map = new HashMap();
                    map.put("page", String.valueOf(page));
                    if (!etRight.getText().toString().equals("")) {
                        map.put("searchValue", etRight.getText().toString());
                    }
                    commoditLoadmoreApi.setAll(map);
                    manager.doHttpDeal(commoditLoadmoreApi);
                }
            }
        });

        etRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // linear_contain is hidden while the search box has text and shown again once the
                // box is emptied.
                if (etRight.getText().toString().equals("")) {
                    linear_contain.setVisibility(View.VISIBLE);
                } else {
                    linear_contain.setVisibility(View.GONE);
                }

            }
        });
        etRight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the id sent for the Enter key, and other action ids are left
                // unconsumed. A search always restarts at page 1 and sends the text, even when it
                // is empty.
                if (actionId == EditorInfo.IME_NULL) {
                    page = 1;
                    Map<String, String> map = new HashMap();
                    map.put("page", String.valueOf(page));
                    map.put("searchValue", etRight.getText().toString());
                    commodityqueryApi.setAll(map);
                    manager.doHttpDeal(commodityqueryApi);
                    return true;
                } else {
                    return false;
                }

            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The commodity id is passed to the details screen as a string extra named id,
                // taken from the row at the clicked position in list.
                startActivity(new Intent(getActivity(), GoodsDetailsActivity.class).putExtra("id", "" + list.get(position).getCommodityId()));
            }
        });
        // The banner reply is handled in onNext, which rebuilds the pager through initView.
        api.getBannerquery();

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is closed here; only a mainfinish event is posted on the bus for its
                // subscribers.
                RxBus.getInstance().post(new RxBusEvent("mainfinish",""));
            }
        });

        return view;
    }

    /**
     * In cycle mode the pager has an extra page in front, so the first real image at pager
     * position 1 maps back to index 0.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                position = position - 1;
            }

        }

    };

    /**
     * Builds the banner pages from imageUrls and gives them to the pager fragment found in this
     * fragment's layout. The copies at each end let the pager wrap around: URLs A, B and C give
     * the views C, A, B, C, A. With no URLs the pager is left unchanged.
     */
    private void initView() {
        viewFactory = new ViewFactory(getActivity());
        cycleViewPager = (CycleViewPager) getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        // Rebuilt from imageUrls on each banner reply.
        infos.clear();
        views.clear();

        for (int i = 0; i < imageUrls.size(); i++) {

            ADInfo info = new ADInfo();
            info.setUrl(imageUrls.get(i));
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // 将最后一个ImageView添加进来
        if (infos.size() != 0) {
            views.add(viewFactory.getImageView(getActivity(),
                    infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size(); i++) {
                views.add(viewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
            }
            // 将第一个ImageView添加进来
            views.add(viewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

            // 设置循环，在调用setData方法前调用
            cycleViewPager.setCycle(true);

            cycleViewPager.setData(views, infos, mAdCycleViewListener);
            cycleViewPager.setWheel(true);

            // 设置轮播时间
            cycleViewPager.setTime(2000);
            // 设置圆点指示图标组居中显示
            cycleViewPager.setIndicatorCenter();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals("getBannerquery")) {
            imageUrls.clear();
            imagesbean = gson.fromJson(resulte, ImagesBean.class);
            // Collects the image field of each banner item, in order.
            for (int i = 0; i < imagesbean.getData().size(); i++) {
                imageUrls.add(imagesbean.getData().get(i).getImage());
            }
            Log.e("TAG", "+++++++++");
            initView();
            // A single image should not slide on its own, and initView has just turned wheeling
            // on, so it is switched off here afterwards.
            if(imagesbean.getData().size()==1){
                cycleViewPager.setWheel(false);
            }
        }
        if (method.equals(commodityqueryApi.getMethod())) {
            // The list is cleared before success is checked, so any query reply starts the list
            // over.
            list.clear();

            shopGoodsBean = gson.fromJson(resulte, ShopGoodsBean.class);
            if (shopGoodsBean.isSuccess()) {
                // Closes the refresh header after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                list.addAll(shopGoodsBean.getData());

                // A new adapter is made for each query reply, so the click listener must be
                // attached to this instance every time.
                adapter = new ShopGoodsListAdapter(getActivity(), list);

                lvList.setAdapter(adapter);
                // Scrolls back to the top so that the first rows of the new result are visible.
                scrollview.scrollTo(0, 0);

                adapter.setOnAdapterClickListener(new ShopGoodsListAdapter.OnAdapterClickListener() {
                    @Override
                    public void onClick(int positon) {
                        // 加入购物车
                        Map<String, String> map = new HashMap<>();
                        // The cart request uses order type 1, no installments and a quantity of 1,
                        // and is sent as a JSON string.
                        map.put("orderTypeId", "1");
                        map.put("installmentPeriods", "0");
                        map.put("commodityId", "" + list.get(positon).getCommodityId());
                        map.put("num", "1");
                        api.postshoppingCartadd(gson.toJson(map));
                    }
                });
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
        if (method.equals("postshoppingCartadd")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString turns a JSON boolean true into "true", so both a boolean and a string flag
            // match. On success, "shopcartrefresh" tells listeners to reload the cart and the server
            // message is shown (a failure's message is shown by super).
            if (jsonObject.optString("success").equals("true")) {
                RxBus.getInstance().post(new RxBusEvent("shopcartrefresh",""));
                Utils.showTs(jsonObject.optString("msg"));
            }
        }

        if (method.equals(commoditLoadmoreApi.getMethod())) {
            // This overwrites shopGoodsBean, so an empty page here makes the next onLoadMore stop
            // without sending a request.
            shopGoodsBean = gson.fromJson(resulte, ShopGoodsBean.class);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Here success is read from the raw JSON rather than from the parsed bean.
            if (jsonObject.optString("success").equals("true")) {
                refreshLayout.finishLoadMore(2000);
                // New rows go after the existing ones, and a fresh adapter covers the whole list:
                // 10 shown rows plus a page of 10 give 20.
                if (shopGoodsBean.getData().size() != 0) {
                    list.addAll(shopGoodsBean.getData());

                    adapter = new ShopGoodsListAdapter(getActivity(), list);

                    adapter.setOnAdapterClickListener(new ShopGoodsListAdapter.OnAdapterClickListener() {
                        @Override
                        public void onClick(int positon) {
                            // 加入购物车
                            Map<String, String> map = new HashMap<>();
                            map.put("orderTypeId", "1");
                            map.put("installmentPeriods", "0");
                            map.put("commodityId", "" + list.get(positon).getCommodityId());
                            map.put("num", "1");
                            api.postshoppingCartadd(gson.toJson(map));
                        }
                    });
                    lvList.setAdapter(adapter);
                }
            } else {
                // A failed load-more closes the footer in its failed state.
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
        if (method.equals(commoditLoadmoreApi.getMethod())) {
            refreshLayout.finishLoadMore(false);
        }
        if (method.equals(commodityqueryApi.getMethod())) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
