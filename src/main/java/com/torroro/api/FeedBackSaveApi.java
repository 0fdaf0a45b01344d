/*
 * Carries one string to HttpPostService.postaddFeedBack. setAll stores the string and
 * getObservable sends it, with caching off and progress on.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class FeedBackSaveApi extends BaseApi {


    /**
     * Null until setAll runs, then sent exactly as given.
     */
    private String all;

    public FeedBackSaveApi() {
        super();
        setCache(false);
        setMethod("FeedBackSaveApi");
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

        return retrofit.create(HttpPostService.class).postaddFeedBack(isAll());
    }
}
