/*
 * Builds the POST request that updates a binding status, sending the string stored by setAll
 * through HttpPostService.postupdateBindingStatusById.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateBindingStatusByIdApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        // retrofit.create builds a new service proxy on every call, so only the field carries over
        // between calls.
        return movieService.postupdateBindingStatusById(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public UpdateBindingStatusByIdApi() {
        setCache(false);
        setMethod("UpdateBindingStatusByIdApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(false);
    }

}
