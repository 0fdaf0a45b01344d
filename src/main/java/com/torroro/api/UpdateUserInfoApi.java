/*
 * Builds the user-info update POST request, sending the string stored by setAll through
 * HttpPostService.postupdateUserInfo.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateUserInfoApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postupdateUserInfo(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    /**
     * Only stores the value, and nothing is sent until getObservable reads it, so a second setAll
     * made before then replaces the first.
     */
    public void setAll(String all) {
        this.all = all;
    }


    public UpdateUserInfoApi() {
        setCache(false);
        setMethod("UpdateUserInfoApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(false);
    }

}
