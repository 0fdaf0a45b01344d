/*
 * Lists provinces and passes the chosen one on to the city list. onCreate requests all provinces,
 * and onNext parses the reply into ProvinceBean and installs a new ProvinceListAdapter. Tapping a
 * row opens CActivity with the province id and name taken from the same position. An RxBus
 * "provincefinish" event closes this screen.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.R;
import com.torroro.nernjet.Adapter.ProvinceListAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.bean.ProvinceBean;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 省的列表
 */
public class PActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.lv_p)
    ListView lvP;
    Subscription rxSbscription;
    private ProvinceListAdapter adapter;
    /**
     * Set in onNext; rows exist only after the adapter is installed there, so the click handler
     * reads a loaded bean.
     */
    private ProvinceBean bean;

    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            if (rxBusEvent.getId().equals("provincefinish")){
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p);
        ButterKnife.bind(this);
        // The reply is delivered to onNext, which builds the list.
        api.getqueryAllProvince();//获取省
        lvP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(PActivity.this,CActivity.class)
                        .putExtra("provinceid",""+bean.getData().get(position).getProvinceid())
                .putExtra("province",bean.getData().get(position).getProvince()));
            }
        });
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the subscription stops the RxBus action from calling finish on a destroyed
        // screen.
        if (!rxSbscription.isUnsubscribed()){
            rxSbscription.unsubscribe();
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // Each reply replaces both the bean and the adapter, so clicks always index into the
        // latest list.
        bean = gson.fromJson(resulte,ProvinceBean.class);
        adapter= new ProvinceListAdapter(this,bean.getData());
        lvP.setAdapter(adapter);
    }
}
