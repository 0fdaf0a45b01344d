/*
 * Builds the POST request that fetches user info, sending the string stored by setAll through
 * HttpPostService.postgetUserInfo.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UserInfoApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postgetUserInfo(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public UserInfoApi() {
        setCache(false);
        setMethod("UserInfoApi");
        // Passes false to setShowProgress, as SaveOptimizeApi does, while the other request
        // classes pass true.
        setShowProgress(false);
        RxRetrofitApp.setIsheder(false);
    }

}
