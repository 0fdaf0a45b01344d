/*
 * Shows the user's bound devices as a pull-to-refresh list, always requesting page 1 with ten
 * items for the user id saved under "userid". onCreateView binds the views, sends the first
 * request and makes each row open the detail screen. onNext receives every reply: list replies
 * fill the list or show the empty layout, and a default-device update reply with code "0" clears
 * the list and loads it again. The fragment owns the row list and hands that same instance to the
 * adapter, so each change to it is followed by notifyDataSetChanged. onError ends the refresh and
 * shows a toast.
 */
package com.torroro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.activity.EquipmentDetailActivity;
import com.torroro.activity.BindingActivity;
import com.torroro.adapter.EquipmentListAdapter;
import com.torroro.api.UpdateDefultDeviceApi;
import com.torroro.api.UserBindingDevicePageListApi;
import com.torroro.bean.SheBeiBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 设备列表
 */
public class EquipmentFragment extends ImmersionFragment implements HttpOnNextListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.pulllayout)
    ListView pulllayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_tianjia)
    TextView tvTianjia;
    @BindView(R.id.view)
    View view;
    private UserBindingDevicePageListApi userBindingDevicePageListApi;
    /**
     * 当前页码
     */
    private int page = 1;
    private Gson gson;
    private HttpManager manager;
    /**
     * The same instance is given to the adapter, so it is cleared and filled in place and never
     * replaced.
     */
    private List<SheBeiBean.DataBean.ListBean> list;
    private EquipmentListAdapter equipmentListAdapter;
    private SheBeiBean sheBeiBean;
    /**
     * Kept so onDestroyView can cancel the event-bus subscription made in onCreateView.
     */
    private Subscription subscription;
    private UpdateDefultDeviceApi updateDefultDeviceApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment, container, false);
        unbinder = ButterKnife.bind(this, view);
        userBindingDevicePageListApi = new UserBindingDevicePageListApi();
        updateDefultDeviceApi = new UpdateDefultDeviceApi();
        gson = new Gson();
        list = new ArrayList();
        // HttpManager reports results back to this fragment's onNext and onError; the cast throws
        // ClassCastException unless the host activity is an RxAppCompatActivity.
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only pull-down refresh is offered, so every request in this class sends page 1.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull restarts at page 1 and empties the list first, so the rows onNext appends
                // replace the old ones instead of duplicating them.
                page = 1;
                list.clear();
                equipmentListAdapter.notifyDataSetChanged();
                // The body holds currentPage 1, pageSize 10 and the saved user id, which is an
                // empty string when none is stored.
                Map map = new HashMap();
                map.put("currentPage", page);
                map.put("pageSize", 10);
                map.put("id", SPUtils.get("userid", "").toString());
                userBindingDevicePageListApi.setAll(gson.toJson(map));
                manager.doHttpDeal(userBindingDevicePageListApi);
            }
        });
        // Initial load, sent with the same body as a pull.
        Map map = new HashMap();
        map.put("currentPage", page);
        map.put("pageSize", 10);
        map.put("id", SPUtils.get("userid", "").toString());
        userBindingDevicePageListApi.setAll(gson.toJson(map));
        manager.doHttpDeal(userBindingDevicePageListApi);
        equipmentListAdapter = new EquipmentListAdapter(getActivity(), list);
        // The adapter's own callback and the ListView item click open the same detail screen for
        // the row at position.
        equipmentListAdapter.setOnAdapterClickListener(new EquipmentListAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(int position) {
                // Both ids are sent as strings through + "", so an id of 5 travels as "5".
                startActivity(new Intent(getActivity(), EquipmentDetailActivity.class).putExtra("id", list.get(position).getId() + "").putExtra("did", list.get(position).getDeviceId() + ""));

            }
        });
        pulllayout.setAdapter(equipmentListAdapter);
        pulllayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), EquipmentDetailActivity.class).putExtra("id", list.get(position).getId() + "").putExtra("did", list.get(position).getDeviceId() + ""));
            }
        });

        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
            }
        });

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Checking first means an already-cancelled subscription is not unsubscribed a second
        // time.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onNext(String resulet, String method) {
        // Both requests report through this one listener, so the method name decides which
        // response this is. A reply that arrives after the view is gone is dropped.
        if (getView() == null) {
            return;
        }
        // Each list reply stops the refresh indicator. An empty page hides the list and shows the
        // empty layout; otherwise its rows are appended to whatever the list already holds.
        if (method.equals(userBindingDevicePageListApi.getMethod())) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            sheBeiBean = gson.fromJson(resulet, SheBeiBean.class);
            // getData() and getList() must both be non-null here, or this throws a
            // NullPointerException.
            if (sheBeiBean.getData().getList().size() == 0) {
                linearEmpty.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            } else {
                linearEmpty.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                list.addAll(sheBeiBean.getData().getList());
                equipmentListAdapter.notifyDataSetChanged();
            }
        }
        if (method.equals(updateDefultDeviceApi.getMethod())) {
            JSONObject jsonObject = null;
            try {
                // A reply that is not JSON is passed to onError with code -1, and handling stops.
                jsonObject = new JSONObject(resulet);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            // optString returns "" when "code" is absent, so a reply without a code does not
            // reload.
            if (jsonObject.optString("code").equals("0")) {
                // Same reset and request as a pull, so the list is rebuilt to reflect the updated
                // default device.
                page = 1;
                list.clear();
                equipmentListAdapter.notifyDataSetChanged();
                Map map = new HashMap();
                map.put("currentPage", page);
                map.put("pageSize", 10);
                map.put("id", SPUtils.get("userid", "").toString());
                userBindingDevicePageListApi.setAll(gson.toJson(map));
                manager.doHttpDeal(userBindingDevicePageListApi);
            }

        }
    }

    /**
     * A failed request ends the pull, while the view exists, and says so, as the program's
     * screens do.
     */
    @Override
    public void onError(ApiException e, String method) {
        // This is also reached from the JSON failure branch in onNext; the guard avoids touching
        // views that are already unbound.
        if (getView() != null) {
            refresh.finishRefresh();
        }
        // The toast is shown even when the view no longer exists.
        Utils.showTs("网络请求失败");
    }

    /**
     * The top-right icon and the add link both open the binding screen.
     */
    @OnClick({R.id.iv_right, R.id.tv_tianjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(getActivity(), BindingActivity.class));
                break;
            case R.id.tv_tianjia:
                startActivity(new Intent(getActivity(), BindingActivity.class));
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // The bound placeholder view is used as the status-bar spacer, so this needs the binding
        // from onCreateView to be in place.
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
    }

}
