/*
 * Builds the save-optimize POST request: the string stored by setAll is sent through
 * HttpPostService.postsaveOptimize when getObservable is called with a Retrofit instance.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class SaveOptimizeApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postsaveOptimize(this.isAll());
    }

    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public SaveOptimizeApi() {
        setCache(false);
        setMethod("SaveOptimizeApi");
        // Passes false here, as UserInfoApi does, while the other request classes in this package
        // pass true.
        setShowProgress(false);
        RxRetrofitApp.setIsheder(false);
    }

}
