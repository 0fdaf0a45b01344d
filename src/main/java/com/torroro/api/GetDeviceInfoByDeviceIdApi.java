/*
 * Sends the string stored by setAll to postgetDeviceInfoByDeviceIdAndUserId on HttpPostService.
 * The constructor turns caching off, turns progress on and sets the RxRetrofitApp flag to false.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class GetDeviceInfoByDeviceIdApi extends BaseApi {


    private String all;

    public GetDeviceInfoByDeviceIdApi() {
        super();
        setCache(false);
        setMethod("GetDeviceInfoByDeviceIdApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(false);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        // A proxy is made from the passed Retrofit on each call, and the current value of all is
        // read at that moment.
        return retrofit.create(HttpPostService.class).postgetDeviceInfoByDeviceIdAndUserId(isAll());
    }
}
