/*
 * Stand-in for the Retrofit wrapper library: a request's reply (the raw body) and its label.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public interface HttpOnNextListener {
    void onNext(String resulte, String method);

    void onError(ApiException e, String method);
}
