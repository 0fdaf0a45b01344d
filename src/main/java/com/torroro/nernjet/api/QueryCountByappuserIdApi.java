/*
 * A request with no parameters: the constructor sets the label and token, and getObservable calls
 * queryCountByappuserId.
 */
package com.torroro.nernjet.api;

import com.torroro.nernjet.Interface.HttpPostService;
import com.torroro.nernjet.Utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The number of goods in the user's cart; the reply's data is the count.
 */
public class QueryCountByappuserIdApi extends BaseApi {
    public QueryCountByappuserIdApi(){
        setCache(false);
        setMethod("QueryCountByappuserIdApi");
        // The token comes from preferences at construction and is the only value tied to the user.
        setTokean(String.valueOf(SPUtils.get("apptoken","")));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.queryCountByappuserId();
    }
}
