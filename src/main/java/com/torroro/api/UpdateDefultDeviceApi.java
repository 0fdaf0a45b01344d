/*
 * Builds the POST request for the default-device update, handing the string stored by setAll to
 * HttpPostService.postupdateDefultDevice.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateDefultDeviceApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postupdateDefultDevice(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    /**
     * Sets the inherited options before use: caching off, progress on, and the static
     * RxRetrofitApp flag set to false for every request that follows.
     */
    public UpdateDefultDeviceApi() {
        setCache(false);
        setMethod("UpdateDefultDeviceApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(false);
    }

}
