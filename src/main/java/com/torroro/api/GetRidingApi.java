/*
 * Request object for postgetRiding. Caching and progress are off, the constructor clears the
 * static RxRetrofitApp flag, and the string from setAll is sent as the only argument.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class GetRidingApi extends BaseApi {


    private String all;

    public GetRidingApi() {
        super();
        setCache(false);
        setMethod("GetRidingApi");
        setShowProgress(false);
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

        // Whatever all holds at this moment is what gets sent.
        return retrofit.create(HttpPostService.class).postgetRiding(isAll());
    }
}
