/*
 * Shows the user's profile screen and loads the profile once at view creation. It loads it again
 * whenever an RxBus event with id "refresh" arrives. Both requests go through the same UserInfoApi
 * and HttpManager, and onNext writes the parsed nickname, signature and picture into the bound
 * views. onDestroyView unbinds the views and ends the bus subscription. Clicks on the bound rows
 * open other activities, show confirm dialogs, clear saved preferences for logout, or start a
 * background cache-clear step that reports back through a main-thread Handler.
 */
package com.torroro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.torroro.Utils.AppConfig;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.activity.AboutUsActivity;
import com.torroro.activity.FeedBackActivity;
import com.torroro.nernjet.LoginActivity;
import com.torroro.activity.PersonInfoActivity;
import com.torroro.api.UserInfoApi;
import com.torroro.bean.UserInfoBean;
import com.torroro.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements HttpOnNextListener so that HttpManager delivers every response for this fragment to
 * onNext and onError.
 */
public class MyFragment extends ImmersionFragment implements HttpOnNextListener {
    Unbinder unbinder;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.linear_shop)
    LinearLayout linearShop;
    @BindView(R.id.linear_set)
    LinearLayout linearSet;
    @BindView(R.id.tv_versionname)
    TextView tvVersionname;
    @BindView(R.id.linear_system)
    LinearLayout linearSystem;
    @BindView(R.id.btn_loginout)
    Button btnLoginout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.linear_kefu)
    LinearLayout linearKefu;
    @BindView(R.id.linear_fankui)
    LinearLayout linearFankui;
    @BindView(R.id.linear_aboutus)
    LinearLayout linearAboutus;
    private Gson gson;
    private HttpManager manager;
    /**
     * Null until the first successful profile response, and onViewClicked checks it before it
     * opens the person screen.
     */
    private UserInfoBean userInfoBean;
    private UserInfoApi userInfoApi;
    /**
     * Kept so that onDestroyView can stop bus events from reaching a fragment whose view is gone.
     */
    private Subscription subscription;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Message codes that tie clearAppCache's worker thread to handler's switch, so both must keep
     * the same values.
     */
    private final int CLEAN_SUC = 1001;
    private final int CLEAN_FAIL = 1002;
    /**
     * Created with no Looper argument, so it is tied to the thread that builds the fragment. That
     * is normally the main thread, which lets a worker thread show toasts through it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored.
            switch (msg.what) {
                case CLEAN_SUC: {
                    Utils.showTs("清除成功");
                    break;
                }
                case CLEAN_FAIL: {
                    Utils.showTs("清除失败");
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must happen before any bound field is used, including in initImmersionBar and
        // onNext.
        unbinder = ButterKnife.bind(this, views);
         /*1.初始化Gson,retrofit等参数*/
        gson = new Gson();
        // The cast assumes the host activity is an RxAppCompatActivity and throws
        // ClassCastException otherwise.
        manager = new HttpManager(this, ((RxAppCompatActivity) getActivity()));

        userInfoApi = new UserInfoApi();
        // The request body is a one-key JSON object. A saved userid "42" gives {"id":"42"}, and
        // with no saved userid the default "" gives {"id":""}.
        Map<String, String> map = new HashMap<>();
        map.put("id", SPUtils.get("userid", "").toString());
        userInfoApi.setAll(gson.toJson(map));
        manager.doHttpDeal(userInfoApi);


        // Stays subscribed until onDestroyView. Events whose id is not "refresh" are ignored.
        subscription = RxBus.getInstance().toObserverable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent event) {
                        if (event.getId().equals("refresh")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", SPUtils.get("userid", "").toString());
                            userInfoApi.setAll(gson.toJson(map));
                            // Refreshes run without a progress indicator. The same userInfoApi
                            // object is changed, so this setting also holds for any later request
                            // made with it.
                            userInfoApi.setShowProgress(false);
                            manager.doHttpDeal(userInfoApi);
                        }
                    }
                });

        return views;
    }


    @Override
    public void onNext(String resulte, String method) {
        // Results are matched by method name, so responses for any other API are ignored here, as
        // are replies that arrive after the view is gone.
        if (getView() != null && method.equals(userInfoApi.getMethod())) {
            // The nickname is also saved to preferences so that other screens can read it without
            // a new request.
            userInfoBean = gson.fromJson(resulte, UserInfoBean.class);
            SPUtils.put(getActivity(), "nickname", userInfoBean.getData().getNickName());
            tvName.setText(userInfoBean.getData().getNickName());
            tvDis.setText(userInfoBean.getData().getSignature());
            // The picture loads asynchronously into profileImage, and the text fields update at
            // once.
            Picasso.with(getActivity()).load(userInfoBean.getData().getPicUrl()).into(profileImage);
        }
    }

    /**
     * Failures are not shown, so the views keep whatever they held before.
     */
    @Override
    public void onError(ApiException e, String method) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null. onNext's getView() check keeps late responses
        // from reaching them.
        unbinder.unbind();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 清理app缓存
     */
    private void onClickCleanCache() {
        //提示dialog
        AlertDialog.Builder builder = getConfirmDialog(getActivity(), "是否清空缓存?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        clearAppCache();
                        tvTip.setText("0KB");
                    }
                });
        builder.show();
    }


    /**
     * The message is passed through Html.fromHtml, so HTML tags in msg are rendered rather than
     * shown. The negative button has no listener and only dismisses the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(
            final Context context, String msg, DialogInterface.OnClickListener btnOk) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(Html.fromHtml(msg));
        dialog.setPositiveButton("确定", btnOk);
        dialog.setNegativeButton("取消", null);
        return dialog;
    }


    public static AlertDialog.Builder getDialog(final Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        return dialog;
    }

    /**
     * 读取配置
     */
    public Properties getProperties() {
        // Reads through AppConfig for the current activity, so it needs the fragment to be
        // attached.
        return AppConfig.getAppConfig(getActivity()).get();
    }


    public void removeProperty(String... key) {
        AppConfig.getAppConfig(getActivity()).remove(key);
    }

    /**
     * 在后台线程中发送清除结果
     */
    public void clearAppCache() {
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    msg.what = CLEAN_SUC;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = CLEAN_FAIL;
                }
                handler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * True when the running SDK level is at least the given one. On API 23, passing 21 gives true
     * and passing 26 gives false.
     */
    public static boolean isMethodsCompat(int VERSION_CODES) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VERSION_CODES;
    }


    /**
     * Uses the bound view as the status-bar placeholder, so it relies on ButterKnife binding
     * having run.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
    }


    @OnClick({R.id.btn_loginout, R.id.linear_aboutus, R.id.linear_clear, R.id.linear_fankui, R.id.linear_kefu, R.id.linear_person, R.id.linear_set, R.id.linear_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the positive button dials. The neutral button's empty listener just lets the
            // dialog close.
            case R.id.linear_kefu: {//客服
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                builder.setTitle("提示").setMessage("是否拨打客服电话？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone("400000000");
                    }
                });
                builder.setNeutralButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
            }
            case R.id.linear_clear: {
                onClickCleanCache();
                break;
            }
            case R.id.btn_loginout: {
                // Clears all saved preferences, including userid, before opening the login screen.
                SPUtils.cleanAll(getActivity());
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            }
            case R.id.linear_person: {
                // Ignores taps until the first profile response has arrived.
                if (userInfoBean == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), PersonInfoActivity.class).putExtra("bean", userInfoBean.getData()));
                break;
            }
            case R.id.linear_aboutus: {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            }
            case R.id.linear_fankui: {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call. For example,
     * "123" becomes the URI tel:123.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
}
