/*
 * Common base for the app's screens: it creates the shared CombinApi, HttpManager and Gson, and
 * receives replies as HttpOnNextListener. Subclasses call its onCreate first, then replace the
 * placeholder layout with their own. They also call super.onNext before handling a reply by method
 * name. It opens a bus subscription for RxBusEvent whose action does nothing, and ends it in
 * onDestroy.
 */
package com.torroro.nernjet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class BaseActivity extends RxAppCompatActivity implements HttpOnNextListener {

    /**
     * Subclasses call request methods on this object and read the replies in onNext, told apart by
     * the method string.
     */
    public CombinApi api;
    Context context;


    //gson转化
    protected Gson gson;
    protected HttpManager manager;
    Subscription rxSbscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call setContentView again after this, so this layout is replaced once their
        // onCreate runs.
        setContentView(R.layout.activity_base);
        api = new CombinApi(this, this);
        context = this;
        manager = new HttpManager(this, this);
        gson = new Gson();
        rxSbscription = RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
    }

    /**
     * Runs for each reply that reaches the base class. A body that isn't JSON is only logged here.
     * A reply with success "false" shows its msg, and any other success value passes silently,
     * leaving the subclass to act on it.
     */
    @Override
    public void onNext(String resulte, String method) {
        Log.e("TAG", "ssssssssssss" + method);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (jsonObject.optString("success").equals("false")) {
            Utils.showTs(jsonObject.optString("msg"));
            if (jsonObject.has("code")) {
                // For code 40001, the apptoken from the reply is stored, the login flag is
                // cleared, and the app restarts at SpaActivity. The isFinishing check avoids
                // launching it from a screen that is already closing.
                if (jsonObject.optString("code").equals("40001")) {
                    SPUtils.put(context, "apptoken", jsonObject.optString("apptoken"));
                    //清除登陆标识
                    SPUtils.remove(context,"logintag");
                    if (!isFinishing()) {
                        startActivity(new Intent(context, SpaActivity.class));
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        Log.e("TAG", "错误码：" + e.getCode() + "-----" + e.getMessage());
        Utils.showTs("网络请求失败");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    /**
     * Events received here are ignored; subclasses that need bus events open their own
     * subscriptions.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
        }
    };
}
