package com.torroro.nernjet.api;

import com.torroro.nernjet.Interface.HttpPostService;
import com.torroro.nernjet.Utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A further page of goods, for the page and optional searchValue given to setAll. It has its
 * own label, so its reply is told apart from the first page's.
 */
public class CommoditLoadmoreApi extends BaseApi {
    private Map<String, String> all;
    public CommoditLoadmoreApi(){
        setCache(false);
        setMethod("CommoditLoadmoreApi");
        setTokean(String.valueOf(SPUtils.get("apptoken","")));
    }

    public Map<String, String> isAll() {
        return all;
    }

    public void setAll(Map<String, String> all) {
        this.all = all;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.getCommodityquery(isAll());
    }
}
