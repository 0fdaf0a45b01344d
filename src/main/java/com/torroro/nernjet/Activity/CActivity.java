/*
 * Lists the cities of one province and reports the picked city through RxBus. onCreate reads
 * provinceid and province from the Intent, seeds the shared map with them and calls
 * api.queryCitiesByProvinceid. The reply comes back through onNext, which parses it as a CityBean
 * and fills the list. A tap posts "provincefinish", adds the city name and id to the same map,
 * posts that map as "addressadd", and finishes.
 */
package com.torroro.nernjet.Activity;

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
import com.torroro.nernjet.Adapter.CityListAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.RxBus.RxBusMapEvent;
import com.torroro.nernjet.bean.CityBean;

import java.util.HashMap;
import java.util.Map;

public class CActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.lv_p)
    ListView lvP;
    private String provinceid, province;
    private CityListAdapter adapter;
    private CityBean bean;
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c);
        ButterKnife.bind(this);
        provinceid = getIntent().getStringExtra("provinceid");
        province = getIntent().getStringExtra("province");
        map = new HashMap<>();
        map.put("province", province);
        map.put("provinceid", provinceid);
        api.queryCitiesByProvinceid(provinceid);
        lvP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RxBus.getInstance().post(new RxBusEvent("provincefinish", ""));
                // bean is set in onNext, which also builds the adapter, so there are rows to tap
                // only after it has run. The row index i indexes bean.getData() directly.
                map.put("city", bean.getData().get(i).getCity());
                // Appending "" turns the id into a String for the map.
                map.put("cityid", bean.getData().get(i).getCityid() + "");
                RxBus.getInstance().post(new RxBusMapEvent("addressadd", map));
                finish();
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // method is not checked, so every result arriving here is parsed as a city list.
        bean = gson.fromJson(resulte, CityBean.class);
        adapter = new CityListAdapter(this, bean.getData());
        lvP.setAdapter(adapter);
    }
}
