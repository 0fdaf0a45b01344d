/*
 * Builds the login POST request: the caller stores one string with setAll, and getObservable
 * passes it to HttpPostService.postlogin on a service that Retrofit creates.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class LoginApi extends BaseApi {
    /**
     * Reads the field only at call time, so setAll must run first; a null is passed on unchanged.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postlogin(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public LoginApi() {
        setCache(false);
        setMethod("LoginApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(false);
    }

}
