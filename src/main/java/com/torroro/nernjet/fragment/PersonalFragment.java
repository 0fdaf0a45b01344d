/*
 * Shows the signed-in user's profile tab. When its view is created it asks CombinApi for the user
 * record, and onNext fills the name, signature and completeness tip from the reply. It queries
 * again whenever an RxBus event with id personrefresh arrives. Clicks open the profile editor,
 * shop or settings, run an update check through UpdateAppManager, or show a bottom dialog whose
 * callback logs out. strResult keeps the last successful reply for the profile editor, and result
 * code 3 from that editor writes the returned nickname and signature straight into the views.
 */
package com.torroro.nernjet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.http.OkGoUpdateHttpUtil;
import com.torroro.nernjet.Activity.AppSetActivity;
import com.torroro.nernjet.Activity.PersonInfoActivity;
import com.torroro.nernjet.Activity.ShopMainActivity;
import com.torroro.nernjet.Activity.SpaActivity;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.CProgressDialogUtils;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.torroro.nernjet.bean.PersonalBean;
import com.torroro.nernjet.bean.UpdateBean;
import com.torroro.nernjet.view.ButtomDialogView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class PersonalFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.linear_set)
    LinearLayout linearSet;
    @BindView(R.id.linear_shop)
    LinearLayout linearShop;
    @BindView(R.id.linear_system)
    LinearLayout linearSystem;
    @BindView(R.id.btn_loginout)
    Button btnLoginout;
    @BindView(R.id.tv_versionname)
    TextView tvVersionname;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    /**
     * Replaced on each onCreateView and ended in onDestroyView; onDestroy ends it only if it is
     * still active.
     */
    private Subscription rxSbscription;
    private CombinApi api;
    private Gson gson;
    private ButtomDialogView buttomDialogView;
    /**
     * Raw JSON of the last reply whose success was true; it stays null until such a reply arrives,
     * so an early tap on the profile row passes a null data extra.
     */
    private String strResult;
    private ButtomDialogView.CallBack loginoutCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's params are not taken from container.
        View view = inflater.inflate(R.layout.fragment_personal, null);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host activity to be an RxAppCompatActivity, otherwise a
        // ClassCastException is thrown here.
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        // Prefixes V to whatever Utils.getVersionName returns, so a value of 1.0 reads V1.0.
        tvVersionname.setText("V" + Utils.getVersionName(getActivity()));
        // Built once per view creation and reused for every tap on the logout button.
        buttomDialogView =
                new ButtomDialogView(getActivity(), inflater.inflate(R.layout.dialog_loginout, null), true, true);
        // The callback is static, not tied to buttomDialogView, and the other tabs' dialogs set
        // theirs, so it is set again each time this dialog shows.
        loginoutCallBack = new ButtomDialogView.CallBack() {
            @Override
            public void loginout(View v) {
                // logintag is removed before the activity switch, so LoginActivity starts without
                // it; the current activity is finished and then used to start LoginActivity.
                buttomDialogView.dismiss();
                SPUtils.remove(getActivity(),"logintag");
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        };

        // First fetch of the user record; its reply fills the header in onNext.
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

        // A dialog still showing when the fragment is destroyed is dismissed before the reference
        // is dropped.
        if (buttomDialogView.isShowing()) {
            buttomDialogView.dismiss();
        }
        buttomDialogView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the tvName null check in onNext relies on.
        unbinder.unbind();
        // The bus subscription ends with the view that onCreateView made it for; a new view
        // subscribes again.
        rxSbscription.unsubscribe();
    }

    /**
     * Runs an update check. UpdateAppManager posts to the update URL and passes the raw reply to
     * parseJson below. It then calls hasNewApp or noNewApp according to the update flag parseJson
     * sets, while onBefore and onAfter wrap the request in a progress dialog.
     */
    public void updateDiy() {
        Environment.getExternalStorageDirectory().getAbsolutePath();

        final Map<String, String> params = new HashMap<>();

        // setPost(true) sends params as a POST body; the map is empty, so the request carries no
        // user fields.
        UpdateAppManager.Builder builder = new UpdateAppManager.Builder()
                .setActivity(getActivity())
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("https://updates.example/edition/queryNewEdition")
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setThemeColor(getActivity().getResources().getColor(R.color.circolor1))
                .setPost(true)
                .setParams(params)
                .setTopPic(R.mipmap.top_3)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                        //用户点击取消更新
                    }
                });

        //自定义解析类
        UpdateCallback getNum = new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {

                Log.e("Tag", "parseJson: " + json);
                UpdateAppBean updateAppBean = new UpdateAppBean();
                UpdateBean.DataBean listbean = new UpdateBean.DataBean();
                UpdateBean bean = gson.fromJson(json, UpdateBean.class);
                try {
                    JSONObject newdata = new JSONObject(json);
                    // The loop does not stop at a match, so if several entries are Android, the
                    // last one wins.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i).getSystem().equals("Android")) {
                            listbean = bean.getData().get(i);
                        }
                    }
                    String strIsFlag = "";
                    if (Utils.getVersionCode(getActivity()) < Integer.valueOf(listbean.getVersionName().toString())) {
                        strIsFlag = "Yes";
                    } else {
                        strIsFlag = "No";
                    }
                    String strversionCode = String.valueOf(Utils.getVersionCode(getActivity()));
                    // The version shown as new is the entry's number, while the comparison above
                    // used its versionName.
                    updateAppBean
                            //（必须）是否更新Yes,No
                            .setUpdate(strIsFlag)
                            //（必须）新版本号，
                            .setNewVersion(listbean.getNumber())
                            //（必须）下载地址
                            .setApkFileUrl(listbean.getUrl().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // On JSONException the bean is returned without its update flag or URL set.
                return updateAppBean;
            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Shows the library's update dialog for the bean that parseJson built.
                updateAppManager.showDialogFragment();
            }

            @Override
            public void onBefore() {

                // onBefore and onAfter bracket the request, so the progress dialog opened here
                // closes in onAfter.
                CProgressDialogUtils.showProgressDialog(getActivity());
            }

            @Override
            public void onAfter() {
                CProgressDialogUtils.cancelProgressDialog(getActivity());
            }

            //没有最新版本
            @Override
            public void noNewApp(String error) {
                Toast.makeText(getActivity(), "没有新版本", Toast.LENGTH_SHORT).show();
            }
        };
        builder.build().checkNewApp(getNum);
    }

    @OnClick({R.id.linear_person, R.id.linear_shop, R.id.linear_set, R.id.linear_system, R.id.btn_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_person://跳转到个人信息界面
              // Request code 1 carries the last successful profile JSON; onActivityResult reads
              // the editor's reply by result code alone.
              startActivityForResult(new Intent(getActivity(), PersonInfoActivity.class).putExtra("data",strResult),1);
                break;
            case R.id.linear_shop:
                startActivity(new Intent(getActivity(), ShopMainActivity.class));
                break;
            case R.id.linear_set://跳转到系统设置界面
                startActivity(new Intent(getActivity(), AppSetActivity.class));
                break;
            case R.id.linear_system://检查更新
                updateDiy();
                break;
            case R.id.btn_loginout:
                // The dialog is shown first, then the static callback is pointed at this tab's
                // logout action, so the dialog's logout tap runs loginoutCallBack.
                buttomDialogView.show();
                ButtomDialogView.setCallBack(loginoutCallBack);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3 is handled, whatever the request code; both extras must be non-empty
        // or neither view changes, so nickname A with an empty sign changes nothing.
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
        // Failures are handled below alone, not also by BaseFragment.onNext. Responses for other
        // methods are ignored here.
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
            // success is compared as text, so a missing key yields an empty string, matches
            // neither branch and leaves the views unchanged.
            if (jsonObject.optString("success").equals("false")) {
                Utils.showTs(jsonObject.optString("msg"));
                // Code 40001 stores the returned apptoken, clears logintag and restarts from
                // SpaActivity. getActivity() is checked because the response may arrive after
                // the fragment has detached.
                if (jsonObject.optString("code").equals("40001")) {
                    SPUtils.put(getActivity(),"apptoken",jsonObject.optString("apptoken"));
                    SPUtils.remove(getActivity(),"logintag");
                    if (getActivity() != null) {
                        getActivity().finish();
                        getActivity().startActivity(new Intent(getActivity(), SpaActivity.class));
                    }
                }
            } else if (jsonObject.optString("success").equals("true")) {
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
                //是否完善
               if(String.valueOf(personalBean.getData().getPerfect()).equals("1")) {
                  tvTips.setText("");
               }else {
                   tvTips.setText("尚未完善");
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
