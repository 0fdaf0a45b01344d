/*
 * Builds the SMS-sending POST request by passing the string stored through setAll to
 * HttpPostService.postsendMessageByPhone on a service that Retrofit generates.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class SmsApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postsendMessageByPhone(this.isAll());
    }

    /**
     * Holds the whole request payload as one string and stays null until setAll is called.
     */
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public SmsApi() {
        setCache(false);
        setMethod("SmsApi");
        setShowProgress(true);
        RxRetrofitApp.setIsheder(false);
    }

}
