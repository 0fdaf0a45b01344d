/*
 * Shows a monthly ranking in two lists: a paged list of all entries with a like toggle on each
 * row, and a list built from the current user's own rank. onCreate sends both requests for the
 * current month, and every reply arrives in onNext, which tells them apart by method name. page,
 * list and queryMonth are shared by refresh, load-more, the month picker and the like handlers.
 * Each reset sets page to 1 and empties list before requesting, and each successful list reply
 * appends to list. A month chosen in the picker replaces queryMonth, so later refreshes and likes
 * ask for that month.
 */
package com.torroro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.adapter.TalentListAdapter;
import com.torroro.adapter.TalentListAdapter2;
import com.torroro.api.DeviceCancelPointApi;
import com.torroro.api.DevicePointApi;
import com.torroro.api.GetCyclingExpertListApi;
import com.torroro.api.GetCyclingExpertListByUserApi;
import com.torroro.bean.CyclingexperBean;
import com.torroro.bean.PersonRankBean;
import com.torroro.view.CircleImageView;
import com.torroro.nernjet.view.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListOfTalentActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.listview)
    ListViewForScrollView listview;

    private Gson gson;
    private HttpManager manager;
    private TimePickerView pvTime;
    private GetCyclingExpertListApi getCyclingExpertListApi;
    private TalentListAdapter talentListAdapter;
    private DeviceCancelPointApi deviceCancelPointApi;
    private DevicePointApi devicePointApi;
    /**
     * Next page number to request. It is 1 after any reset and goes up by one on each load-more.
     */
    private int page = 1;
    /**
     * Rows of the first list, passed to its adapter once in onCreate. The code here only clears
     * and appends to this list in place, then calls notifyDataSetChanged.
     */
    private List<CyclingexperBean.DataBean.RankListBean> list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_paiming)
    TextView tvPaiming;
    @BindView(R.id.iv_gongli)
    TextView ivGongli;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.listview2)
    ListViewForScrollView listview2;
    private TalentListAdapter2 talentListAdapter2;
    private CyclingexperBean cyclingexperBean;
    private PersonRankBean personRankBean;
    private GetCyclingExpertListByUserApi getCyclingExpertListByUserApi;
    /**
     * Month sent with every request, written as a four-digit year, a dash and a two-digit month.
     * tvDate shows the same pattern.
     */
    private String queryMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_talent);
        ButterKnife.bind(this);

        gson = new Gson();
        manager = new HttpManager(this, this);
        getCyclingExpertListApi = new GetCyclingExpertListApi();
        getCyclingExpertListByUserApi = new GetCyclingExpertListByUserApi();
        devicePointApi = new DevicePointApi();
        deviceCancelPointApi = new DeviceCancelPointApi();

        list = new ArrayList<>();
        talentListAdapter = new TalentListAdapter(this, list);
        listview.setAdapter(talentListAdapter);

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // Formatting today's date with this pattern gives the current month, so the screen opens
        // on this month's ranking.
        queryMonth = sdf.format(date);


        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        map.put("queryMonth", queryMonth);
        tvDate.setText(queryMonth);
        map.put("userId", SPUtils.get("userid", "").toString());
        // Both requests get the same JSON, including page 1 and limit 10. The second reply fills
        // the user's own rank list.
        getCyclingExpertListApi.setAll(gson.toJson(map));
        manager.doHttpDeal(getCyclingExpertListApi);

        getCyclingExpertListByUserApi.setAll(gson.toJson(map));
        manager.doHttpDeal(getCyclingExpertListByUserApi);


        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The list is emptied before the reply arrives because the reply handler only
                // appends. Without this, a refresh would show the old rows followed by the new
                // ones.
                list.clear();
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("queryMonth", queryMonth);
                map.put("userId", SPUtils.get("userid", "").toString());
                getCyclingExpertListApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getCyclingExpertListApi);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page, load-more raises page to 2, and the reply appends
                // up to 10 more rows after the first 10.
                page ++;
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("limit", 10);
                map.put("queryMonth", queryMonth);
                map.put("userId", SPUtils.get("userid", "").toString());
                getCyclingExpertListApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getCyclingExpertListApi);
            }
        });



        // The picker is built last. tvDate clicks call pvTime.show, so they depend on this call
        // having run.
        showData();
    }
    @OnClick({R.id.iv_left, R.id.tv_date, 2131230920})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_date:
                pvTime.show();
                break;
        }
    }

    @Override
    public void onNext(String resulit, String mMothodStr) {
        super.onNext(resulit, mMothodStr);
        // Replies are matched by comparing the method name with each api object's getMethod. The
        // checks are separate ifs, and a reply that matches none is ignored here once the base
        // class has received it.
        if (mMothodStr.equals(getCyclingExpertListByUserApi.getMethod())) {
            personRankBean = gson.fromJson(resulit, PersonRankBean.class);
            if (personRankBean.getCode() == 0) {
                // A new adapter is built on each success, from the reply's rank list and user
                // object, and it replaces the previous one.
                talentListAdapter2 = new TalentListAdapter2(this, personRankBean.getData().getRankList(), personRankBean.getData().getUser());
                listview2.setAdapter(talentListAdapter2);
            } else {
                Utils.showToast(this, personRankBean.getMsg().toString());
            }
        }
        // A like or unlike reply only needs code 0; on success the first list reloads from page 1,
        // so each row's like flag reflects the change. A body that is not JSON leaves jsonObject
        // null, and nothing reloads.
        if (mMothodStr.equals(devicePointApi.getMethod()) || mMothodStr.equals(deviceCancelPointApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulit);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // optString turns a numeric 0 into "0", so the check matches whether the code arrives
            // as a number or as a string.
            if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                page = 1;
                list.clear();
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", SPUtils.get("did", ""));
                map.put("page", 1);
                map.put("limit", 10);
                map.put("queryMonth", queryMonth);
                map.put("userId", SPUtils.get("userid", "").toString());
                getCyclingExpertListApi.setAll(gson.toJson(map));
                // This reload runs without the progress display, set on the same api object that
                // refresh and load-more also use.
                getCyclingExpertListApi.setShowProgress(false);
                manager.doHttpDeal(getCyclingExpertListApi);
            }
        }


        if (mMothodStr.equals(getCyclingExpertListApi.getMethod())) {
            // Both the refresh and load-more indicators are stopped before parsing, whichever one
            // started the request and whatever the code, so neither keeps spinning after a reply.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            cyclingexperBean = gson.fromJson(resulit, CyclingexperBean.class);
            if (cyclingexperBean.getCode() == 0) {
                // Rows are appended, not replaced. After a reset the list is empty, so this gives
                // page 1; after load-more it adds the new page at the end.
                list.addAll(cyclingexperBean.getData().getRankList());
                talentListAdapter.notifyDataSetChanged();

                // The listener is set again on each successful reply. It reads list at click time,
                // so pos indexes the current rows, and that row's flag picks a like or an unlike
                // request for its device and the current month.
                talentListAdapter.setOnAdapterClickListener(new TalentListAdapter.OnAdapterClickListener() {
                    @Override
                    public void onClick(int pos) {
                        //userPointFlag	否	是否点赞标志	Number	0：未点赞，1：已点赞
                        if (list.get(pos).getUserPointFlag() == 0) {//点赞
                            Map<String, Object> map = new HashMap<>();
                            map.put("deviceId", list.get(pos).getDeviceId());
                            map.put("queryMonth", queryMonth);
                            map.put("userId", SPUtils.get("userid", "").toString());
                            devicePointApi.setAll(gson.toJson(map));
                            manager.doHttpDeal(devicePointApi);
                        } else {//取消点赞
                            Map<String, Object> map = new HashMap<>();
                            map.put("deviceId", list.get(pos).getDeviceId());
                            map.put("queryMonth", queryMonth);
                            map.put("userId", SPUtils.get("userid", "").toString());
                            deviceCancelPointApi.setAll(gson.toJson(map));
                            manager.doHttpDeal(deviceCancelPointApi);
                        }
                    }
                });
            } else {
                Utils.showToast(this, cyclingexperBean.getMsg().toString());
            }
        }
    }
    /**
     * 时间选择器
     */
    private void showData() {
        //当前时间
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is the first month and 11 below is the last.
        // The two calendars bound the range the picker offers.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 28);
        // setType enables only the year and month wheels, which matches the month-level
        // queryMonth, and the picker opens on the current time.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a month empties the rows and fetches the first page and the own rank for it. queryMonth
                // is stored, so later refresh and load-more ask for the same month.
                page = 1;
                list.clear();
                tvDate.setText(getTimes(date));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                queryMonth = sdf.format(date);

                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", SPUtils.get("did", ""));
                map.put("page", 1);
                map.put("limit", 10);
                map.put("queryMonth", queryMonth);
                map.put("userId", SPUtils.get("userid", "").toString());
                getCyclingExpertListApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getCyclingExpertListApi);
                getCyclingExpertListByUserApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getCyclingExpertListByUserApi);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setDate(now)
                .setRangDate(startDate, endDate)
                .setDecorView(null).build();
    }

    /**
     * Uses the same pattern as queryMonth, so the label and the requested month always agree.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}
