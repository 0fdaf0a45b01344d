/*
 * Describes one call to HttpPostService.postaddUserBindingDevice. The constructor turns caching
 * off, sets the method name, turns progress on and clears a static RxRetrofitApp flag, and
 * getObservable sends the string stored by setAll.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import retrofit2.Retrofit;

import rx.Observable;

public class AddUserBindingDeviceApi extends BaseApi {

    /**
     * The only parameter. It is read when the request is built, so setAll must come before
     * getObservable.
     */
    private String all;

    public AddUserBindingDeviceApi() {
        super();
        setCache(false);
        setMethod("AddUserBindingDeviceApi");
        setShowProgress(true);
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

        return retrofit.create(HttpPostService.class).postaddUserBindingDevice(isAll());
    }
}
