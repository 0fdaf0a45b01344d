/*
 * Builds the POST request for the list of devices bound to a user, passing the string stored by
 * setAll to HttpPostService.postuserBindingDevicePageList.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class UserBindingDevicePageListApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        // The payload is forwarded exactly as stored, so any paging values must already be encoded
        // in the string given to setAll.
        return movieService.postuserBindingDevicePageList(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public UserBindingDevicePageListApi() {
        setCache(false);
        setMethod("UserBindingDevicePageListApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(false);
    }

}
