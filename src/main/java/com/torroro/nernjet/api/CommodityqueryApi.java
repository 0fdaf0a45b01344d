/*
 * Builds the request for a page of goods: the constructor sets the method label and the token from
 * preferences, setAll supplies the query map, and getObservable creates the HttpPostService and
 * sends that map. setAll must therefore be called before getObservable.
 */
package com.torroro.nernjet.api;

import com.torroro.nernjet.Interface.HttpPostService;
import com.torroro.nernjet.Utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The first page of goods, for the page and optional searchValue given to setAll.
 */
public class CommodityqueryApi extends BaseApi {
    private Map<String, String> all;
    public CommodityqueryApi(){
        setCache(false);
        setMethod("CommodityqueryApi");
        // The token is read once, here, so a token saved after construction is not seen by this
        // instance.
        setTokean(String.valueOf(SPUtils.get("apptoken","")));
    }

    /**
     * Returns the map, not a boolean.
     */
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
