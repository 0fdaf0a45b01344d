/*
 * Shows the shop tab's user header. When its view is created it queries the user record, and
 * onNext fills name and signature from a successful reply. It queries again on each RxBus
 * personrefresh event. Row clicks open the order screen, a phone dialer or the address list. The
 * bus subscription is ended in onDestroyView, and onDestroy ends it if it is still active.
 */
package com.torroro.nernjet.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.AddresslistActivity;
import com.torroro.nernjet.Activity.MyOrderInfoActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.PersonalBean;
import com.torroro.nernjet.view.ButtomDialogView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class ShopPersonalFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView; unbind in onDestroyView nulls the view fields,
     * which the tvName check in onNext relies on.
     */
    Unbinder unbinder;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.linear_shop)
    LinearLayout linearShop;
    @BindView(R.id.linear_system)
    LinearLayout linearSystem;
    @BindView(R.id.btn_loginout)
    Button btnLoginout;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    private Subscription rxSbscription;
    private CombinApi api;
    private Gson gson;
    private ButtomDialogView buttomDialogView;
    private String strResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoppersonal, null);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host activity to be an RxAppCompatActivity, otherwise a
        // ClassCastException is thrown here.
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        api.postqueryByAppUserId(); //主页获取用户信息
        //接收rx传递的数据
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // Only the personrefresh id triggers a new fetch; other bus events are ignored.
                if (rxBusEvent.getId().equals("personrefresh")) {
                    api.postqueryByAppUserId(); //主页获取用户信息
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has normally ended the subscription already, so this check skips a second
        // unsubscribe.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The bus subscription ends with the view that onCreateView made it for; a new view
        // subscribes again.
        rxSbscription.unsubscribe();
    }

    @OnClick({R.id.linear_person, R.id.linear_shop, R.id.linear_system, R.id.btn_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_person:
               startActivity(new Intent(getActivity(), MyOrderInfoActivity.class));

                break;
            case R.id.linear_shop:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Utils.showTs("没有拨打电话的app");
                }
                break;
            case R.id.linear_system:
                startActivity(new Intent(getActivity(), AddresslistActivity.class).putExtra("tag", "0"));
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3 is handled, whatever the request code; both extras must be non-empty
        // or neither view changes.
        switch (resultCode){
            case 3:
                String nickname = data.getStringExtra("nickname");
                String sign = data.getStringExtra("sign");
                if (!nickname.equals("")&&!sign.equals("")) {
                    tvName.setText(nickname);
                    tvDis.setText(sign);
                }
                break;
        }

    }

    //解析成json数据后再做其他操作
    @Override
    public void onNext(String resulte, String method) {
        // Unlike PersonalFragment, every reply reaches BaseFragment.onNext first, before the
        // method check.
        super.onNext(resulte, method);
        if (method.equals("postqueryByAppUserId")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON becomes an ApiException with code -1 and goes to onError, which
                // forwards it to BaseFragment.
                onError(new ApiException(e, -1, e.getMessage()), method);
                return;
            }
            // Only a success of true is acted on; any other reply, including code 40001, leaves
            // the header as it is.
            if (jsonObject.optString("success").equals("true")) {
                // A reply that arrives after onDestroyView finds no views to fill.
                if (tvName == null) {
                    return;
                }
                PersonalBean personalBean = gson.fromJson(resulte, PersonalBean.class);
                //昵称
                if ("null".equals( String.valueOf(personalBean.getData().getNickname()))) {
                    tvName.setText("没有填写");
                } else {
                    tvName.setText( String.valueOf(personalBean.getData().getNickname()));
                }

                //签名
                if ("null".equals( String.valueOf(personalBean.getData().getSignature()))) {
                    tvDis.setText("没有填写");
                } else {
                    tvDis.setText( String.valueOf(personalBean.getData().getSignature()));
                }
                // Stored only after the views are filled, so strResult follows the last reply that
                // reached the views.
                strResult = resulte;
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Only forwards to BaseFragment, which also receives the parse failures raised in onNext.
        super.onError(e, method);
    }
}
