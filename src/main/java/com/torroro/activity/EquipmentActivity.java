/*
 * Lists the devices bound to the user id kept in SPUtils and lets the user pick a default device.
 * Each list request asks for page 1 with 10 items, and its reply is appended to list, which backs
 * the adapter, so every reload clears list first. Tapping a row sends a set-default request.
 * onNext tells the replies apart by method name, and a successful set-default broadcasts "refresh"
 * on RxBus and closes the screen. The bus subscription made in onCreate also accepts "shuaxin"
 * events carrying a row index, and lasts until onDestroy.
 */
package com.torroro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.adapter.EquipmentListAdapter;
import com.torroro.api.UpdateDefultDeviceApi;
import com.torroro.api.UserBindingDevicePageListApi;
import com.torroro.bean.SheBeiBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class EquipmentActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.pulllayout)
    ListView pulllayout;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The last parsed list reply. Only its list part is copied into list.
     */
    private SheBeiBean sheBeiBean;
    /**
     * Rows shown by the adapter. They are replaced only by clearing the list and then appending a
     * fresh reply.
     */
    private List<SheBeiBean.DataBean.ListBean> list;
    private UserBindingDevicePageListApi userBindingDevicePageListApi;
    private UpdateDefultDeviceApi updateDefultDeviceApi;
    private HttpManager manager;
    private EquipmentListAdapter equipmentListAdapter;
    private Gson gson;
    private Subscription subscription;
    /**
     * Page number sent with each list request. It is reset to 1 before every reload and never
     * increased.
     */
    private int page = 1;
    @BindView(R.id.tv_tianjia)
    TextView tvTianjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        ButterKnife.bind(this);
        userBindingDevicePageListApi = new UserBindingDevicePageListApi();
        updateDefultDeviceApi = new UpdateDefultDeviceApi();
        gson = new Gson();
        list = new ArrayList<>();
        // Both request objects are sent through this one manager, and their replies are told apart
        // in onNext by method name.
        manager = new HttpManager(this, this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        // With load more turned off, only the first page of 10 is ever fetched.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request keeps the appended reply from duplicating rows
                // already shown.
                page = 1;
                list.clear();
                equipmentListAdapter.notifyDataSetChanged();
                Map<String, Object> map = new HashMap<>();
                // The body is serialised to JSON with currentPage, pageSize and the stored
                // "userid" as id. The key order is not fixed, because HashMap is unordered.
                map.put("currentPage", page);
                map.put("pageSize", 10);
                map.put("id", SPUtils.get("userid", "").toString());
                userBindingDevicePageListApi.setAll(gson.toJson(map));
                manager.doHttpDeal(userBindingDevicePageListApi);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 10);
        map.put("id", SPUtils.get("userid", "").toString());
        userBindingDevicePageListApi.setAll(gson.toJson(map));
        manager.doHttpDeal(userBindingDevicePageListApi);
        equipmentListAdapter = new EquipmentListAdapter(this, list);
        // The adapter's own click callback opens the detail screen, passing the row's id and
        // device id as strings. This is separate from the row tap handled below.
        equipmentListAdapter.setOnAdapterClickListener(new EquipmentListAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(int position) {
                //跳转详情界面 id dev_id
                startActivity(new Intent(EquipmentActivity.this, EquipmentDetailActivity.class).putExtra("id", "" + list.get(position).getId()).putExtra("did", "" + list.get(position).getDeviceId()));
            }
        });
        pulllayout.setAdapter(equipmentListAdapter);
        // Tapping the row itself makes that device the default, sending only its id.
        pulllayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", list.get(i).getId());
                updateDefultDeviceApi.setAll(gson.toJson(map));
                manager.doHttpDeal(updateDefultDeviceApi);
            }
        });
        // Bus events reach this screen for as long as it lives. "shuaxin" carries a row index in
        // its name, and "refresh" asks for a full reload.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent event) {
                if (event.getId().equals("shuaxin")) {
                    Map<String, Object> map = new HashMap<>();
                    // The event name is parsed as a position in list, so "2" targets the third
                    // row. The list is then emptied and refilled once the set-default reply is
                    // handled.
                    map.put("id", list.get(Integer.valueOf(event.getName())).getId());
                    updateDefultDeviceApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(updateDefultDeviceApi);
                    list.clear();
                    equipmentListAdapter.notifyDataSetChanged();
                }
                if (event.getId().equals("refresh")) {
                    list.clear();
                    equipmentListAdapter.notifyDataSetChanged();
                    // page is reset before the body is built, so the reload starts from the first
                    // page.
                    page = 1;
                    Map<String, Object> map = new HashMap<>();
                    map.put("currentPage", page);
                    map.put("pageSize", 10);
                    map.put("id", SPUtils.get("userid", "").toString());
                    userBindingDevicePageListApi.setAll(gson.toJson(map));
                    manager.doHttpDeal(userBindingDevicePageListApi);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from reaching a finished activity and keeping it in
        // memory.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        if (mothead.equals(userBindingDevicePageListApi.getMethod())) {
            // Both spinners are stopped for any list reply, before it is parsed.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            sheBeiBean = gson.fromJson(resulte, SheBeiBean.class);
            // An empty page hides the list and the add button and shows linearEmpty. A non-empty
            // page restores them and appends its rows.
            if (sheBeiBean.getData().getList().size() == 0) {
                linearEmpty.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
            } else {
                linearEmpty.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                list.addAll(sheBeiBean.getData().getList());
                equipmentListAdapter.notifyDataSetChanged();
            }
        }
        if (mothead.equals(updateDefultDeviceApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not JSON is passed to onError under the same method, which
                // reloads the list.
                onError(new ApiException(e, -1, e.getMessage()), mothead);
                return;
            }
            // The server's "msg" field is shown whatever the code is, and optString gives "" when
            // the field is absent.
            Utils.showToast(EquipmentActivity.this, jsonObject.optString("msg"));
            // Code "0" means success. "refresh" is broadcast so subscribers, including this one,
            // reload before the screen closes. Any other code reloads the list, which a
            // set-default event has emptied.
            if (jsonObject.optString("code").equals("0")) {
                RxBus.getInstance().post(new RxBusEvent("refresh", ""));
                finish();
            } else {
                list.clear();
                equipmentListAdapter.notifyDataSetChanged();
                // The list request object is sent again without a new body being set on it.
                manager.doHttpDeal(userBindingDevicePageListApi);
            }
        }
    }

    /**
     * All three add entries open the binding screen.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_add,R.id.tv_tianjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(EquipmentActivity.this, BindingActivity.class));
                break;
            case R.id.tv_add:
                startActivity(new Intent(EquipmentActivity.this, BindingActivity.class));
                break;
            case R.id.tv_tianjia:
                startActivity(new Intent(EquipmentActivity.this, BindingActivity.class));
                break;
        }
    }

    /**
     * A failed request ends the pull; a failed default change reloads the list, as a refused one
     * does.
     */
    @Override
    public void onError(ApiException e, String method) {
        refresh.finishRefresh();
        if (method.equals(updateDefultDeviceApi.getMethod())) {
            list.clear();
            equipmentListAdapter.notifyDataSetChanged();
            manager.doHttpDeal(userBindingDevicePageListApi);
        }
    }

}
