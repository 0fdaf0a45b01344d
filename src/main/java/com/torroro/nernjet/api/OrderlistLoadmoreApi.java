/*
 * Same setup as the goods query, but the body is a JSON string set through setAll and passed whole
 * to postqueryOrderInfoByAppuserId.
 */
package com.torroro.nernjet.api;

import com.torroro.nernjet.Interface.HttpPostService;
import com.torroro.nernjet.Utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A further page of the user's orders, for the JSON {"page"} given to setAll.
 */
public class OrderlistLoadmoreApi extends BaseApi {
    private String all;
    public OrderlistLoadmoreApi(){
        setCache(false);
        setMethod("OrderlistLoadmoreApi");
        // The token is read at construction.
        setTokean(String.valueOf(SPUtils.get("apptoken","")));
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        // Sends whatever string setAll stored; it is null if setAll was never called.
        return httpPostService.postqueryOrderInfoByAppuserId(isAll());
    }
}
