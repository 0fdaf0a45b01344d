/*
 * Shows the user's saved delivery addresses and keeps them current. onCreate requests the list,
 * and each "addressrefresh" RxBusEvent, posted by AddressAddActivity after a change, requests it
 * again; every reply rebuilds the adapter from the new bean. Each row's edit action opens
 * AddressAddActivity in edit mode, with the row's fields as extras. When the screen is started
 * with tag "1", tapping a row instead returns that address to the caller with result code 2 and
 * closes. Replies also post an "addressvisible" map event when exactly one address exists, and an
 * "addressempty" event when none do.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.R;
import com.torroro.nernjet.Adapter.AddressListAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.bean.AddresslistBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class AddresslistActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lv_addresslist)
    ListView lvAddresslist;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private String tag;
    private AddressListAdapter adapter;
    private Subscription rxSbscription;
    /**
     * Latest parsed list, replaced on every reply, so the click handlers read positions against
     * the same data the adapter is showing.
     */
    private AddresslistBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresslist);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        // The first request goes out before the bus subscription; later refreshes depend on the
        // subscription made on the next line.
        api.getqueryByAppUserId();
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
        // Selection mode is wired only here; without tag "1", tapping a row does nothing beyond
        // the adapter's own callbacks.
        if (tag.equals("1")) {
            //代表item点击事件
            lvAddresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Numeric ids are turned into strings with + "" so the receiver can read every
                    // extra as a string; isDefault is not included in this result.
                    setResult(2, new Intent()
                            .putExtra("name", bean.getData().get(position).getName())
                            .putExtra("phone", bean.getData().get(position).getPhone())
                            .putExtra("addressdetails", bean.getData().get(position).getDetailedAddress())
                            .putExtra("province", bean.getData().get(position).getProvinceName())
                            .putExtra("city", bean.getData().get(position).getCityName())
                            .putExtra("cityid", bean.getData().get(position).getCityid() + "")
                            .putExtra("receivingId", bean.getData().get(position).getReceivingId() + "")
                            .putExtra("provinceid", bean.getData().get(position).getProvinceid() + ""));
                    finish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    /**
     * Only "addressrefresh" triggers a reload; other RxBusEvent ids pass through with no effect.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("addressrefresh")) {
                api.getqueryByAppUserId();
            }
        }
    };

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals("getqueryByAppUserId")) {
            bean = gson.fromJson(resulte, AddresslistBean.class);
            // A non-empty list shows the list and hides the empty view. For example, one address
            // posts "addressvisible" with its fields and then builds the adapter, while three
            // addresses only build the adapter.
            if (bean.getData().size() != 0) {
                linearEmpty.setVisibility(View.GONE);
                lvAddresslist.setVisibility(View.VISIBLE);
                if (bean.getData().size() == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", bean.getData().get(0).getName());
                    map.put("phone", bean.getData().get(0).getPhone());
                    map.put("provinceName", bean.getData().get(0).getProvinceName());
                    map.put("cityName", bean.getData().get(0).getCityName());
                    map.put("detailedAddress", bean.getData().get(0).getDetailedAddress());
                    map.put("receivingId", bean.getData().get(0).getReceivingId() + "");
                    // The map carries the names, phone, detail and receivingId, but no region ids
                    // or isDefault.
                    RxBus.getInstance().post(new RxBusMapEvent("addressvisible", map));
                }
                // Each reply makes a new adapter rather than updating the old one, so its click
                // listener has to be set again here.
                adapter = new AddressListAdapter(this, bean.getData());
                lvAddresslist.setAdapter(adapter);
                adapter.setOnAdapterClickListener(new AddressListAdapter.OnAdapterClickListener() {
                    @Override
                    public void onClick(int pos) {
                        // tag "2" puts AddressAddActivity in edit mode. The ids and isDefault go
                        // as strings, and inView there compares isDefault with "1".
                        startActivity(new Intent(AddresslistActivity.this, AddressAddActivity.class).putExtra("tag", "2")
                                .putExtra("name", bean.getData().get(pos).getName())
                                .putExtra("phone", bean.getData().get(pos).getPhone())
                                .putExtra("addressdetails", bean.getData().get(pos).getDetailedAddress())
                                .putExtra("province", bean.getData().get(pos).getProvinceName())
                                .putExtra("city", bean.getData().get(pos).getCityName())
                                .putExtra("cityid", bean.getData().get(pos).getCityid() + "")
                                .putExtra("provinceid", bean.getData().get(pos).getProvinceid() + "")
                                .putExtra("isDefault", bean.getData().get(pos).getIsDefault() + "")
                                .putExtra("receivingId", bean.getData().get(pos).getReceivingId() + ""));
                    }
                });
            } else {
                // The empty-list event carries an empty map.
                Map<String, String> map = new HashMap<>();
                RxBus.getInstance().post(new RxBusMapEvent("addressempty", map));
                linearEmpty.setVisibility(View.VISIBLE);
                lvAddresslist.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The title-bar icon and the empty-view add button both open the form in add mode,
            // with tag "1".
            case R.id.iv_right:
                startActivity(new Intent(this, AddressAddActivity.class).putExtra("tag", "1"));
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddressAddActivity.class).putExtra("tag", "1"));
                break;
        }
    }
}
