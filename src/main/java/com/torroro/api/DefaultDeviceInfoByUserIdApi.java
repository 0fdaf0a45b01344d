/*
 * Builds the postgetDefaultDeviceInfoByUserId request from one string set with setAll. Caching and
 * progress are both off, and a static RxRetrofitApp flag is cleared when the object is created.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class DefaultDeviceInfoByUserIdApi extends BaseApi {


    /**
     * Sent unchanged, and null if setAll was never called.
     */
    private String all;


    public DefaultDeviceInfoByUserIdApi() {
        super();
        setCache(false);
        setMethod("DefaultDeviceInfoByUserIdApi");
        setShowProgress(false);
        RxRetrofitApp.setIsheder(false);
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        return retrofit.create(HttpPostService.class).postgetDefaultDeviceInfoByUserId(isAll());
    }


}
