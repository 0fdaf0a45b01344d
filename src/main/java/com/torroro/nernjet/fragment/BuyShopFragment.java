/*
 * Shopping cart screen: it loads the cart list and the item count from the server and lets the
 * user select items, change quantities, delete the selected ones or send them to checkout. Every
 * response arrives in onNext and is dispatched on its method name. The parsed cart is kept in
 * bean, and the chosen flag on each of its items drives the select-all box and the totals that
 * statistics computes. A bus subscription made in onCreateView reloads the cart on a refresh event
 * and is removed in onDestroyView. The click and quantity handlers read bean, which stays null
 * until the cart query has answered.
 */
package com.torroro.nernjet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torroro.R;
import com.torroro.nernjet.Activity.SettlementActivity;
import com.torroro.nernjet.Adapter.ShoppingCartAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.QueryCountByappuserIdApi;
import com.torroro.nernjet.api.ShoppingCartDeleteApi;
import com.torroro.nernjet.api.ShoppingCartToPayApi;
import com.torroro.nernjet.api.ShoppingCartUpdateApi;
import com.torroro.nernjet.bean.ShopcartBean;
import com.torroro.nernjet.bean.ShoppingCardsIdsbean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class BuyShopFragment extends BaseFragment implements ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.ModifyCountInterface {
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.list_shopping_cart)
    ListView listShoppingCart;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line2)
    View view_line2;
    /**
     * Replaced by a new instance each time a cart query response arrives, so per-row state is
     * rebuilt from bean every time.
     */
    private ShoppingCartAdapter adapter;
    private boolean flag = false;
    /**
     * Recomputed from scratch on every statistics call; it is never updated item by item.
     */
    private double totalPrice = 0.00;// 选中商品的总价
    private int totalCount = 0;// 选中的商品条目数
    private SparseArray<Boolean> mSelectState = new SparseArray<>();
    private Subscription rxSbscription;
    private QueryCountByappuserIdApi queryCountByappuserIdApi;
    private ShoppingCartToPayApi shoppingCartToPayApi;//结算
    ShoppingCartUpdateApi shoppingCartUpdateApi;//修改数量
    ShoppingCartDeleteApi shoppingCartDeleteApi;
    /**
     * Holds the latest parsed cart; the chosen flags stored on its items are the selection state
     * the handlers read and change.
     */
    private ShopcartBean bean;
    private boolean mSelect;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, because it creates api, manager and gson, which the requests below use;
        // the view it returns is discarded in favour of the cart layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_buy_shop, null);
        // Subscribes to the bus before the initial requests go out; the subscription is held so
        // that onDestroyView can release it.
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
        queryCountByappuserIdApi = new QueryCountByappuserIdApi();
        shoppingCartUpdateApi = new ShoppingCartUpdateApi();
        shoppingCartDeleteApi = new ShoppingCartDeleteApi();
        shoppingCartToPayApi = new ShoppingCartToPayApi();
        // Two requests go out on every creation: the cart item count and the cart list, whose
        // responses are handled in onNext.
        manager.doHttpDeal(queryCountByappuserIdApi);
        api.postshoppingCartaquery();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // The base handler runs first for every response, so failure toasts and the token-expired
        // redirect apply before the method-specific branches.
        super.onNext(resulte, mothead);
        if (mothead.equals(shoppingCartUpdateApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (mothead.equals(shoppingCartDeleteApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object.optString("success").equals("true")) {
                //刷新
                tvDelete.setVisibility(View.GONE);
                // After a successful delete, both the list and the count are fetched again, so the
                // screen and the count shown elsewhere match the server.
                api.postshoppingCartaquery();
                manager.doHttpDeal(queryCountByappuserIdApi);
                Utils.showTs(object.optString("msg"));
            }
        }
        // Matched by a literal method name rather than through an api object's getMethod, because
        // this request is sent through api.postshoppingCartaquery.
        if (mothead.equals("postshoppingCartaquery")) {
            bean = gson.fromJson(resulte, ShopcartBean.class);
            // A new list arrives with fresh items, so the selection display is reset by hand to
            // nothing chosen, without calling statistics.
            if (bean.getData().size() != 0) {
                //默认不选中
                ckAll.setChecked(false);
                tvShowPrice.setText("合计");
                tvSettlement.setText("结算(0)");
                linearEmpty.setVisibility(View.GONE);
                listShoppingCart.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                adapter = new ShoppingCartAdapter(getActivity());
                // 设置CheckBox的选中监听器
                adapter.setCheckInterface(this);
                // 设置数量加减的监听器
                adapter.setModifyCountInterface(this);
                adapter.setShoppingCartBeanList(bean.getData());
                listShoppingCart.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                view_line2.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                linearEmpty.setVisibility(View.VISIBLE);
                listShoppingCart.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                // The empty branch still installs an adapter over the empty list, so no rows from
                // an earlier response stay visible.
                adapter = new ShoppingCartAdapter(getActivity());
                // 设置CheckBox的选中监听器
                adapter.setCheckInterface(this);
                // 设置数量加减的监听器
                adapter.setModifyCountInterface(this);
                adapter.setShoppingCartBeanList(bean.getData());
                listShoppingCart.setAdapter(adapter);
                adapter.notifyDataSetChanged();


            }
        }
        if (mothead.equals(queryCountByappuserIdApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Forwards the count as a "shopcartnum" bus event; if the response has no data key,
            // optString yields an empty string, which is sent as is.
            RxBus.getInstance().post(new RxBusEvent("shopcartnum", object.optString("data") + ""));

        }
        if (mothead.equals(shoppingCartToPayApi.getMethod())) {
            JSONObject object = null;
            try {
                object = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object.optString("success").equals("true")) {
                // The whole response body is passed to SettlementActivity unparsed, under the
                // extra key "resulte".
                startActivity(new Intent(getActivity(), SettlementActivity.class).putExtra("resulte", resulte));
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bus subscription so that refresh events no longer reach this fragment after
        // its views are unbound.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.tv_delete, R.id.tv_settlement, R.id.ck_all, R.id.tv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Collects the ids of the chosen items into the request body; if nothing is
                // chosen, an empty id list is sent.
                List<Integer> selectid = new ArrayList<>();
                ShoppingCardsIdsbean bean2 = new ShoppingCardsIdsbean();
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).isChoosed()) {
                        selectid.add(bean.getData().get(i).getShoppingcartId());
                    }
                }
                bean2.setShoppingcartIds(selectid);
                shoppingCartDeleteApi.setAll(gson.toJson(bean2));
                manager.doHttpDeal(shoppingCartDeleteApi);
                break;
            case R.id.tv_home:
                RxBus.getInstance().post(new RxBusEvent("shophome", ""));
                break;
            case R.id.ck_all:
                if (bean.getData().size() != 0) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already gives the new state that all items are set to.
                    if (ckAll.isChecked()) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            bean.getData().get(i).setChoosed(true);
                        }
                        tvDelete.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            bean.getData().get(i).setChoosed(false);
                        }
                        tvDelete.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs even for an empty cart, in which case the totals show 0.00 and a count of
                // 0.
                statistics();
                break;
            case R.id.tv_settlement:
                boolean isOn = false;
                List<Integer> selectid2 = new ArrayList<>();
                ShoppingCardsIdsbean bean3 = new ShoppingCardsIdsbean();
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).isChoosed()) {
                        selectid2.add(bean.getData().get(i).getShoppingcartId());
                        isOn = true;
                    }
                }
                bean3.setShoppingcartIds(selectid2);
                // With nothing chosen, only a toast is shown and no checkout request is sent.
                if (!isOn) {
                    Utils.showTs("请选择要结算的商品");
                    return;
                } else {
                    shoppingCartToPayApi.setAll(gson.toJson(bean3));
                    manager.doHttpDeal(shoppingCartToPayApi);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断购物车是否全选
     */
    private boolean isAllCheck() {
        // Starts as true, so an empty cart counts as fully selected.
        boolean Checked = true;
        for (ShopcartBean.DataBean bea : bean.getData()) {
            if (!bea.isChoosed()) {
                Checked = false;
                break;
            }
        }
        return Checked;
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        boolean isFlag = false;
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).isChoosed()) {
                isFlag = true;
            }
        }
        if (isFlag) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // The new state is stored before the select-all check, so the box reflects the selection
        // that includes this change.
        bean.getData().get(position).setChoosed(isChecked);
        if (isAllCheck())
            ckAll.setChecked(true);
        else
            ckAll.setChecked(false);
        adapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * 统计操作
     * 1.先清空全局计数器<br>
     * 2.遍历所有的子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.给底部的textView进行数据填充
     */
    public void statistics() {
        // Both totals are reset first, so repeated calls do not add to each other.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).isChoosed()) {
                totalCount++;
                // Adds quantity times unit price for each chosen item; for example, chosen items
                // of 2 at 3 and 1 at 10 give 16, shown as 16.00 with a count of 2.
                totalPrice += bean.getData().get(i).getNum() * bean.getData().get(i).getPrice();
            }
        }
        // Always shows two decimals and at least one integer digit, with no grouping: 0 becomes
        // 0.00 and 1234.5 becomes 1234.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        String tt = df.format(totalPrice);
        String content = "合计:<font color=\"#FF6766\">" + tt + "</font>";
        // Html.fromHtml is used so that only the amount is drawn in the colour given inside the
        // font tag.
        tvShowPrice.setText(Html.fromHtml(content));
        // The count is the number of chosen rows, not the sum of their quantities.
        tvSettlement.setText("结算(" + totalCount + ")");
    }


    @Override
    public void childDelete(int position) {

    }

    @Override
    public void doIncrease(int position, View showCountView, View Checked) {
        Map<String, String> map = new HashMap<>();
        map.put("shoppingcartId", bean.getData().get(position).getShoppingcartId() + "");
        // Flag "1" asks the server to raise the quantity by one; the local count is raised at
        // once, without waiting for the response.
        map.put("flag", "1");
        shoppingCartUpdateApi.setAll(gson.toJson(map));
        manager.doHttpDeal(shoppingCartUpdateApi);
        tvDelete.setVisibility(View.VISIBLE);
        ShopcartBean.DataBean productsBean = bean.getData().get(position);// 获取当前的groupPosition所应的值
        int currentCount = productsBean.getNum();
        currentCount++;
        productsBean.setNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        // Changing a quantity also marks the item as chosen, so its new amount is counted in the
        // totals.
        bean.getData().get(position).setChoosed(true);
        adapter.notifyDataSetChanged();
        statistics();
    }

    @Override
    public void doDecrease(int position, View showCountView, View Checked) {
        Map<String, String> map = new HashMap<>();
        map.put("shoppingcartId", bean.getData().get(position).getShoppingcartId() + "");
        // Flag "2" asks the server to lower the quantity; the map is only sent in the branch
        // below, when the count is above 1.
        map.put("flag", "2");
        tvDelete.setVisibility(View.VISIBLE);
        ShopcartBean.DataBean productsBean = bean.getData().get(position);// 获取当前的groupPosition所应的值
        int currentCount = productsBean.getNum();
        // The count never drops below 1. At 1, only a toast is shown, no request is sent and the
        // display is left unchanged.
        if (currentCount == 1) {
            Utils.showTs("最小数量不能为0");
        } else {
            shoppingCartUpdateApi.setAll(gson.toJson(map));
            manager.doHttpDeal(shoppingCartUpdateApi);
            currentCount--;
            productsBean.setNum(currentCount);
            ((TextView) showCountView).setText(currentCount + "");
            bean.getData().get(position).setChoosed(true);
            adapter.notifyDataSetChanged();
            statistics();
        }
    }

    /**
     * Created with the fragment, before onCreateView subscribes it; only the "shopcartrefresh"
     * event is acted on, and any other id is ignored.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent ne) {
            if (ne.getId().equals("shopcartrefresh")) {
                // Fetches the list and the count again, then hides delete, since the reloaded
                // items start with nothing chosen.
                api.postshoppingCartaquery();
                manager.doHttpDeal(queryCountByappuserIdApi);
                tvDelete.setVisibility(View.GONE);
            }

        }
    };
}
