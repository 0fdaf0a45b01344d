/*
 * Stand-in for the Retrofit wrapper library: a listener that takes the request's Observable itself
 * instead of its reply.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import rx.Observable;

public interface HttpOnNextSubListener {
    void onNext(Observable<String> observable, String method);
}
