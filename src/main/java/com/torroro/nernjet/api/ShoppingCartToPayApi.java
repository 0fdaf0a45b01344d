/*
 * Builds the cart to-pay request. setAll stores the string that getObservable passes to
 * postshoppingCartToPay on a service created from the given Retrofit. The constructor turns
 * caching off, sets the tag and reads the token from "apptoken".
 */
package com.torroro.nernjet.api;

import com.torroro.nernjet.Interface.HttpPostService;
import com.torroro.nernjet.Utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class ShoppingCartToPayApi extends BaseApi {

    private String all;
    public ShoppingCartToPayApi(){
        setCache(false);
        setMethod("ShoppingCartToPayApi");
        setTokean(String.valueOf(SPUtils.get("apptoken","")));
    }

    /**
     * Returns the stored String, not a boolean, and it stays null until setAll runs.
     */
    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.postshoppingCartToPay(isAll());
    }
}
