/*
 * Base fragment that inflates a placeholder layout, creates the request helpers and the JSON
 * parser shared by subclasses, and handles the common parts of each HTTP response. The api,
 * manager and gson fields stay null until onCreateView runs, so a subclass must call
 * super.onCreateView before using them. onNext parses each response, shows its message when it
 * reports failure, and on code 40001 saves the returned token, clears the login marker, closes the
 * activity and opens SpaActivity.
 */
package com.torroro.nernjet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.SpaActivity;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.nernjet.api.CombinApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment  implements HttpOnNextListener {
    protected CombinApi api;
    protected Gson gson;
    protected HttpManager manager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, null);
        // Both helpers need the host activity as an RxAppCompatActivity; a host of any other type
        // makes this cast throw ClassCastException.
        api = new CombinApi(this, (RxAppCompatActivity) getActivity());
        manager = new HttpManager(this, (RxAppCompatActivity) getActivity());
        gson = new Gson();
        return view;
    }

    @Override
    public void onNext(String resulte, String mothead) {

        JSONObject object = null;
        try {
            object = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON is dropped here without a toast, so subclass handlers
            // must cope with such a body on their own.
            return;
        }
        // The flag is compared as text, so both a JSON false and the string "false" count as
        // failure, while a missing key gives an empty string and is treated as not failed.
        if (object.optString("success").equals("false")) {
            Utils.showTs(object.optString("msg"));

            if (object.has("code")) {
                // 40001: 令牌失效，保存新令牌并回到启动页
                if (object.optString("code").equals("40001")) {
                    SPUtils.put(getActivity(), "apptoken", object.optString("apptoken"));
                    SPUtils.remove(getActivity(), "logintag");
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), SpaActivity.class));
                }
            }
        }

    }

    @Override
    public void onError(ApiException e,String Mothea) {
        //打印错误
        Log.e("err", e.getMessage());
        //提示请求失败
        Utils.showTs("网络请求失败");
    }


}
