package com.torroro.nernjet.api;

import com.torroro.nernjet.Interface.HttpPostService;
import com.torroro.nernjet.Utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Counts one more reconnection of the battery given to setAll as JSON {batchNo, serialnumber,
 * mcuid}; the reply carries the count.
 */
public class ReconnectionsApi extends BaseApi {
    private String all;
    public ReconnectionsApi(){
        setCache(false);
        setMethod("ReconnectionsApi");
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
        return httpPostService.postupdateBatteryReconnections(isAll());
    }
}
