/*
 * Stand-in for the Retrofit wrapper library: the base of an api object whose methods each build a
 * request with getRetrofit() and send it with doHttpDeal, under the label set last.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;

import retrofit2.Retrofit;
import rx.Observable;

public class HttpManagerApi extends BaseApi {
    private final HttpManager manager;

    public HttpManagerApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        manager = new HttpManager(onNextListener, appCompatActivity);
    }

    public HttpManagerApi(HttpOnNextSubListener onNextSubListener, RxAppCompatActivity appCompatActivity) {
        manager = new HttpManager(onNextSubListener, appCompatActivity);
    }

    protected Retrofit getRetrofit() {
        return HttpManager.retrofit(getTokean());
    }

    protected void doHttpDeal(Observable observable) {
        manager.doHttpDeal(observable, getMethod(), isShowProgress());
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return null;
    }
}
