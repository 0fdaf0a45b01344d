/*
 * Builds the registration POST request, passing the single string stored by setAll to
 * HttpPostService.postregister on a service that Retrofit creates on each call.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class RegisterApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postregister(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public RegisterApi() {
        setCache(false);
        setMethod("RegisterApi");
        setShowProgress(true);
        // This is a static call, so the false value lands in state held by RxRetrofitApp rather
        // than in this instance, and any later constructor can overwrite it.
        RxRetrofitApp.setIsheder(false);
    }

}
