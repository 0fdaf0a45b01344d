/*
 * Shows delivery tracking for one order. onCreate reads the order number from the intent and posts
 * it as a JSON query through the inherited api. The reply arrives in onNext, tagged with the
 * method name. On success it fills the goods image, the carrier, the status, the waybill number
 * and a list of trace entries. On failure it swaps to the alternate layout. The home button
 * broadcasts bus events and then closes the screen.
 */
package com.torroro.nernjet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.R;
import com.torroro.nernjet.Adapter.WuliuListAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.bean.Wuliiubean;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class WuliuActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wuliustate)
    TextView tvWuliustate;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.linear_contain)
    LinearLayout linearContain;
    @BindView(R.id.linear_contain2)
    LinearLayout linearContain2;
    /**
     * Read from the "orderno" intent extra; it may be null if the caller did not set it.
     */
    private String orderno;
    private Wuliiubean wuliiubean;
    private WuliuListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        ButterKnife.bind(this);
        orderno=getIntent().getStringExtra("orderno");
        Map<String,String> map=new HashMap<>();
        map.put("orderNo",orderno);
        // Sends {"orderNo": orderno}; the result returns asynchronously through onNext with method
        // "postkuaiDiquery".
        api.postkuaiDiquery(gson.toJson(map));
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        // onNext receives the replies for every request, so each one is matched by method name;
        // other names are ignored here.
        if(method.equals("postkuaiDiquery")){
            wuliiubean=gson.fromJson(resulte,Wuliiubean.class);
            // On success the details and the trace list live in getData(); the adapter is built
            // from getTracesParamList().
            if(wuliiubean.isSuccess()){
                Picasso.with(context).load(wuliiubean.getData().getUrl()).centerCrop().fit().into(ivGoods);
                tvName.setText("物流公司："+wuliiubean.getData().getName());
                tvWuliustate.setText("物流状态："+wuliiubean.getData().getStatus());
                tvNumber.setText("运单编号："+wuliiubean.getData().getExpNo());
                adapter=new WuliuListAdapter(context,wuliiubean.getData().getTracesParamList());
                lvList.setAdapter(adapter);
            }else {
                // On failure linearContain2 is hidden and linearContain is shown instead, along
                // with a "no logistics info" toast.
                linearContain2.setVisibility(View.GONE);
                linearContain.setVisibility(View.VISIBLE);
                Utils.showTs("暂无物流信息");
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_home:
                // Posts two events. ShopMainActivity's handler reacts only to "shophome", which
                // returns its pager to the first page. This screen then finishes itself.
                RxBus.getInstance().post(new RxBusEvent("finish", ""));
                RxBus.getInstance().post(new RxBusEvent("shophome", ""));
                finish();
                break;
        }
    }
}
