/*
 * Lists the Bluetooth equipment history fetched through CombinApi, showing an empty-state panel
 * when the list is empty and opening a details screen when a row is tapped. onCreateView sends the
 * history request and subscribes to the bus. The reply comes back in onNext, keyed by method name,
 * which parses it with Gson and rebuilds the adapter. The right-hand icon either offers to switch
 * Bluetooth on or posts "resume" events and removes the stored "mac" preference. The bind label
 * opens the binding screen, and onDestroyView unbinds the views and ends the bus subscription.
 */
package com.torroro.nernjet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BindingBluetoothActivity;
import com.torroro.nernjet.Activity.EquipmentDetailsActivity;
import com.torroro.nernjet.Adapter.EquipmentListAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.EquipmentBean;
import com.torroro.nernjet.bluetooth.ClientManager;
import com.torroro.nernjet.view.ButtomDialogView;
import com.torroro.nernjet.view.PullRefreshListView;
import com.torroro.nernjet.view.PullToRefreshFrameLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import rx.Subscription;
import rx.functions.Action1;

public class EquipmentFragment extends BaseFragment {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.pulllayout)
    ListView pulllayout;
    Unbinder unbinder;

    private PullRefreshListView mListView;
    private PullToRefreshFrameLayout mRefreshLayout;
    private Subscription rxSbscription;
    private EquipmentListAdapter adapter;
    private ButtomDialogView buttomDialogView;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private CombinApi api;
    private Gson gson;
    private EquipmentBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment, null);
        gson = new Gson();
        // The fragment itself is passed as the listener whose onNext and onError receive the
        // replies. The cast means the host activity must be an RxAppCompatActivity.
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        api.getBluetoothHistory();
        // The dialog is built once per view and reused on every icon click while Bluetooth is off.
        buttomDialogView = new ButtomDialogView(getActivity(), View.inflate(getActivity(), R.layout.dialog_isopenbluetooth, null),
                true, true);
        unbinder = ButterKnife.bind(this, view);
        // Bus subscription lives from view creation until onDestroyView. A "sbrefersh" event
        // reloads the history list.
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getId().equals("sbrefersh")) {
                    api.getBluetoothHistory();
                }
            }
        });
        return view;
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals("getBluetoothHistory")) {
            // A reply that comes after onDestroyView finds no views; a new view asks again.
            if (pulllayout == null) {
                return;
            }
            // The parsed bean is kept in a field so that the row click listener indexes the same
            // list the adapter was given.
            bean = gson.fromJson(resulte, EquipmentBean.class);
            // With zero entries, the list is hidden and the empty panel with the bind label is
            // shown. Otherwise the reverse is set, so a later non-empty reply restores the list.
            if (bean.getData().size() == 0) {
                pulllayout.setVisibility(View.GONE);
                linearEmpty.setVisibility(View.VISIBLE);
            } else {
                pulllayout.setVisibility(View.VISIBLE);
                linearEmpty.setVisibility(View.GONE);
            }
            // Each reply builds a new adapter and listener instead of updating the old one, so a
            // bus-triggered refresh fully replaces the rows.
            adapter = new EquipmentListAdapter(getActivity(), bean.getData());
            pulllayout.setAdapter(adapter);
            adapter.setOnAdapterClickListener(new EquipmentListAdapter.OnAdapterClickListener() {
                @Override
                public void onClick(int positon) {
                    // The tapped entry's model and serial number are passed as the "model" and
                    // "pro" extras.
                    startActivity(new Intent(getActivity(), EquipmentDetailsActivity.class).putExtra("model", bean.getData().get(positon).getModel())
                            .putExtra("pro", bean.getData().get(positon).getSerialnumber()));
                }
            });
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Errors are only passed to the base class, so the list keeps whatever the last successful
        // reply set.
        super.onError(e, method);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Checking first avoids unsubscribing a subscription that has already ended.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch uses the result code, not the request code. Only result 3 triggers the
        // "blooth" broadcast, and every other result is ignored.
        switch (resultCode) {
            case 3:
                RxBus.getInstance().post(new RxBusEvent("blooth", ""));
                break;
        }
    }

    @OnClick({R.id.iv_right, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                if (!ClientManager.getClient().isBluetoothOpened()) {
                    buttomDialogView.show();
                    // The callback is set through a static setter on each click, after the dialog
                    // is shown. Pressing the dialog's action opens Bluetooth and closes the
                    // dialog.
                    ButtomDialogView.setCallBack(new ButtomDialogView.CallBack() {
                        @Override
                        public void loginout(View v) {
                            ClientManager.getClient().openBluetooth();
                            buttomDialogView.cancel();
                        }
                    });
                } else {
                    // When Bluetooth is already on, two bus events are posted and the saved "mac"
                    // value is removed.
                    RxBus.getInstance().post(new RxBusEvent("resume", ""));
                    RxBus.getInstance().post(new RxBusEvent("resume2", ""));
                    SPUtils.remove(getActivity(), "mac");
                }
                break;
            case R.id.tv_bind:
                // Request code 1 is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(new Intent(getActivity(), BindingBluetoothActivity.class), 1);
                break;
        }
    }
}
