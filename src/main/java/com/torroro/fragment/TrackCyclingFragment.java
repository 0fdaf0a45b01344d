/*
 * Shows one device's riding history for a chosen month as an expandable list, along with its trip
 * count and total mileage. onCreateView binds the views, builds the month picker, subscribes to
 * RxBus and, if a device id is stored, requests page 1 of the current month. Pull-to-refresh, the
 * "refresh" bus event and the picker all reset page to 1, clear list and resend. Load-more keeps
 * the rows and asks for the next page. Every request reuses the one GetRidingHistoryApi through
 * HttpManager, and each reply reaches onNext, which appends rows to the list the adapter reads.
 */
package com.torroro.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.activity.GuiJiMapActivity;
import com.torroro.activity.BindingActivity;
import com.torroro.adapter.ExpandableAdapter;
import com.torroro.api.GetRidingHistoryApi;
import com.torroro.bean.RidingHistoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implementing HttpOnNextListener lets manager report each reply to onNext, or each failure to
 * onError, with the method name of the api that ran.
 */
public class TrackCyclingFragment extends ImmersionFragment implements HttpOnNextListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls every
     * bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.expand)
    ExpandableListView expand;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_tianjia)
    TextView tvTianjia;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.rela_contain)
    RelativeLayout relaContain;

    /**
     * Page numbers start at 1. Pull-to-refresh, the refresh event and the picker reset this to 1;
     * load-more increments it, and a failed request takes that step back. onNext shows the empty
     * layout only when this is 1.
     */
    private int page = 1;
    /**
     * Built by showData during onCreateView, before any tv_date click can call show on it.
     */
    private TimePickerView pvTime;

    /**
     * Handles RxBus events whose id is "refresh". With no device id it zeroes both totals and
     * shows the empty layout. Otherwise it clears the list and requests the current month from
     * page 1, as a pull does.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {

        @Override
        public void call(RxBusEvent rxBusEvent) {
            // Every RxBusEvent on the bus reaches this action, so events with any other id are
            // ignored.
            if (rxBusEvent.getId().equals("refresh")) {

                // An empty stored "did" sends no request, and the totals are zeroed so an earlier
                // device's figures do not linger.
                if (SPUtils.get("did", "").equals("")) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    expand.setVisibility(View.GONE);
                    tvKm.setText("0");
                    tvNum.setText("0");

                } else {
                    page = 1;
                    // Clearing first lets onNext append page 1 to an empty list; without it the
                    // old rows would stay above the new ones.
                    list.clear();
                    expandableAdapter.notifyDataSetChanged();
                    Map<String, Object> params = new HashMap<>();
                    params.put("deviceId", SPUtils.get("did", ""));
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    params.put("queryMonth", format.format(date));
                    // Resetting the shown month matters because load-more reads its month from
                    // tvDate, not from the current date.
                    tvDate.setText(format.format(date));
                    params.put("page", page);
                    params.put("limit", 20);

                    // setAll replaces the JSON body on the shared api object, so each request
                    // overwrites the last one's parameters before doHttpDeal sends it.
                    getRidingHistoryApi.setAll(gson.toJson(params));
                    manager.doHttpDeal(getRidingHistoryApi);


                }
            }
        }

    };


    /**
     * Created in onCreateView with this fragment as its listener and the host activity as its
     * lifecycle owner.
     */
    private HttpManager manager;
    private Gson gson;
    private Subscription subscription;
    private GetRidingHistoryApi getRidingHistoryApi;
    /**
     * The same list object is handed to expandableAdapter, so adding to it or clearing it, then
     * calling notifyDataSetChanged, is what updates the screen.
     */
    private List<RidingHistoryBean.DataBean.PageInfoBean.ListBean> list;
    private ExpandableAdapter expandableAdapter;
    /**
     * Holds only the most recently parsed reply; each onNext overwrites it.
     */
    private RidingHistoryBean ridingHistoryBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the bound field named view; it is the inflated root that ButterKnife
        // binds and the method returns.
        View view = inflater.inflate(R.layout.fragment_track_cycling, container, false);
        unbinder = ButterKnife.bind(this, view);

        gson = new Gson();
        // The cast needs a host activity that extends RxAppCompatActivity; any other host throws
        // ClassCastException here.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());

        // Must run before any tv_date click, since onViewClicked calls pvTime.show() without a
        // null check.
        showData();

        // Kept so onDestroyView can stop the bus from calling action1 once the views are unbound.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);

        getRidingHistoryApi = new GetRidingHistoryApi();

        list = new ArrayList<>();


        // The adapter gets the list reference, not a copy of it, which is why later code mutates
        // list in place.
        expandableAdapter = new ExpandableAdapter(getActivity(), list);
        expand.setAdapter(expandableAdapter);


        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        // The "yyyy-MM" text shown here is later sent as queryMonth by load-more, so it must keep
        // that exact format.
        tvDate.setText(format.format(date));

        // With no device id stored, nothing is requested and the empty layout stays up.
        if (SPUtils.get("did", "").equals("")) {
            linearEmpty.setVisibility(View.VISIBLE);
            expand.setVisibility(View.GONE);
        } else {

            Map<String, Object> params = new HashMap<>();
            params.put("deviceId", SPUtils.get("did", ""));
            params.put("queryMonth", format.format(date));
            params.put("page", page);
            // Every request asks for 20 rows per page, so load-more's pages follow this one.
            params.put("limit", 20);

            getRidingHistoryApi.setAll(gson.toJson(params));
            manager.doHttpDeal(getRidingHistoryApi);

        }


        // The footer and header are the indicators that onNext and onError later stop.
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (SPUtils.get("did", "").equals("")) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    expand.setVisibility(View.GONE);
                    // No request is made in this branch, so the refresh indicator has to be
                    // stopped here or it keeps spinning.
                    refresh.finishRefresh();

                } else {

                    // A pull always restarts from page 1, whatever page load-more had reached.
                    page = 1;

                    list.clear();
                    expandableAdapter.notifyDataSetChanged();

                    Map<String, Object> params = new HashMap<>();
                    params.put("deviceId", SPUtils.get("did", ""));
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    params.put("queryMonth", format.format(date));
                    tvDate.setText(format.format(date));
                    params.put("page", page);
                    params.put("limit", 20);

                    getRidingHistoryApi.setAll(gson.toJson(params));
                    manager.doHttpDeal(getRidingHistoryApi);

                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if (SPUtils.get("did", "").equals("")) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    expand.setVisibility(View.GONE);
                    // As with the pull branch, no reply will come, so the load-more indicator is
                    // stopped here.
                    refresh.finishLoadMore();

                } else {
                    // Moves to the next page before the request is built, so the request sends the
                    // new page number. The month is the one shown, which the picker may have set.
                    page++;
                    Map<String, Object> params = new HashMap<>();
                    params.put("deviceId", SPUtils.get("did", ""));
                    params.put("queryMonth", tvDate.getText().toString());
                    params.put("page", page);
                    params.put("limit", 20);

                    getRidingHistoryApi.setAll(gson.toJson(params));
                    manager.doHttpDeal(getRidingHistoryApi);

                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the bound view fields are null until the view is created again.
        unbinder.unbind();//ButterKnife的解绑

        // The check skips an unsubscribe call when the subscription has already ended.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

    }

    /**
     * iv_right opens the binding screen. tv_date opens the month picker built in showData.
     */
    @OnClick({R.id.iv_right, R.id.tv_date})
    public void onViewClicked(View view) {
        // Each id handled here is wired to this method through the @OnClick annotation.
        switch (view.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(getActivity(), BindingActivity.class));
                break;

            case R.id.tv_date:

                pvTime.show();
                break;
        }
    }


    /**
     * Builds the month picker once; a selection replaces the list with page 1 of that month.
     * Calendar months are zero-based, so 0 is January and 11 is December in the range bounds.
     */
    private void showData() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 28);
        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            // Queries the chosen month from page 1 with limit 20, in place of the rows shown.
            @Override
            public void onTimeSelect(Date date, View v) {
                // Storing the chosen month in tvDate makes later load-more requests continue that
                // month rather than the current one.
                tvDate.setText(getTimes(date));
                page = 1;
                list.clear();
                expandableAdapter.notifyDataSetChanged();

                Map<String, Object> params = new HashMap<>();
                params.put("deviceId", SPUtils.get("did", ""));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                params.put("queryMonth", format.format(date));
                // The literal 1 matches the page reset two lines above, so a following load-more
                // asks for page 2.
                params.put("page", 1);
                params.put("limit", 20);

                getRidingHistoryApi.setAll(gson.toJson(params));
                manager.doHttpDeal(getRidingHistoryApi);

            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();


    }

    /**
     * Uses the same pattern as the requests, so tvDate's text can be sent as queryMonth unchanged.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }





    @Override
    public void initImmersionBar() {
        // Dark status-bar icons on a white bar; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }


    /**
     * A failed request stops both indicators, takes back a load-more's page step and says so, as
     * the program's screens do.
     */
    @Override
    public void onError(ApiException e, String method) {
        // The floor of 1 keeps page valid after a failed pull. For example, a load-more that moved
        // page from 2 to 3 and failed sets it back to 2, so the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        // refresh is a bound view that unbind sets to null, so it is touched only while the
        // fragment's view exists.
        if (getView() != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        Utils.showTs("网络请求失败");
    }

    @Override
    public void onNext(String resulte, String method) {


        // A reply that arrives after the view is gone is dropped.
        if (getView() != null && method.equals(getRidingHistoryApi.getMethod())) {

            // The same reply path serves both pulls and load-more, so both indicators are stopped
            // whichever one started the request.
            refresh.finishRefresh();
            refresh.finishLoadMore();

            ridingHistoryBean = gson.fromJson(resulte, RidingHistoryBean.class);
            // This is the row count of this page only, not of the whole list.
            int size = ridingHistoryBean.getData().getPageInfo().getList().size();

            // Only an empty first page counts as no data. An empty later page leaves the rows
            // already loaded on screen.
            if (size == 0 && page == 1) {
                linearEmpty.setVisibility(View.VISIBLE);
                expand.setVisibility(View.GONE);

            } else {
                linearEmpty.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
            }


            // Both totals come from each reply and replace the previous values, whatever page was
            // asked for.
            tvNum.setText(ridingHistoryBean.getData().getRidingTimeAndMileage().getNumber() + "");
            tvKm.setText(ridingHistoryBean.getData().getRidingTimeAndMileage().getAllMileage() + "");


            // Appends rather than replaces; the page-1 paths clear list before sending, so
            // appending gives the right result for them too.
            list.addAll(ridingHistoryBean.getData().getPageInfo().getList());


            expandableAdapter.notifyDataSetChanged();

            // Every group is expanded again after each reply, including groups loaded by earlier
            // pages.
            for (int i = 0; i < list.size(); i++) {
                expand.expandGroup(i);
            }
            expand.setGroupIndicator(null);  //去除默认箭头
            expand.setOnGroupExpandListener(null);
            expand.setDivider(null);
            expand.setChildDivider(null);

            // Set again on every reply. Group i and child i1 index into list and its
            // segmentedTripList, so the values passed match the row that was tapped.
            expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                    // useTime is formatted with Utils.formatDuring before it is passed, while the
                    // other values are passed as the bean returns them.
                    startActivity(new Intent(getActivity(), GuiJiMapActivity.class)
                            .putExtra("date", list.get(i).getDate())
                            .putExtra("week", list.get(i).getWeek())
                            .putExtra("mileage", list.get(i).getSegmentedTripList().get(i1).getMileage())
                            .putExtra("useTime", Utils.formatDuring(list.get(i).getSegmentedTripList().get(i1).getUseTime()))
                            .putExtra("averageVelocity", list.get(i).getSegmentedTripList().get(i1).getAverageVelocity())
                            .putExtra("id", list.get(i).getSegmentedTripList().get(i1).getId() + ""));

                    // Returning false reports the click to ExpandableListView as not consumed.
                    return false;
                }
            });


        }


    }


}
