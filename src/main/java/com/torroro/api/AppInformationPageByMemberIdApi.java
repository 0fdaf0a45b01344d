/*
 * Wraps one request whose argument is a single string. setAll stores the string, and getObservable
 * passes it to HttpPostService.postsendMessageByPhone through a proxy made from the given
 * Retrofit.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class AppInformationPageByMemberIdApi extends BaseApi {


    private String all;

    public AppInformationPageByMemberIdApi() {
        super();
        setCache(false);
        setMethod("AppInformationPageByMemberIdApi");
        // Progress is on and caching is off. This constructor sets no RxRetrofitApp flag.
        setShowProgress(true);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        return retrofit.create(HttpPostService.class).postsendMessageByPhone(isAll());
    }
}
