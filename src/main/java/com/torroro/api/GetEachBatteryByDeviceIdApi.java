/*
 * Wraps postgetEachBatteryByDeviceId with one string parameter, stored by setAll and passed on by
 * getObservable. Caching is off and progress is on.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetEachBatteryByDeviceIdApi extends BaseApi {

    /**
     * Null until setAll runs.
     */
    private String all;

    public GetEachBatteryByDeviceIdApi() {
        super();
        setCache(false);
        setMethod("GetEachBatteryByDeviceIdApi");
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

        return retrofit.create(HttpPostService.class).postgetEachBatteryByDeviceId(isAll());
    }
}
