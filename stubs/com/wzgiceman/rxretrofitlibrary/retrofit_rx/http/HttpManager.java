/*
 * Stand-in for the Retrofit wrapper library: sends requests through Retrofit, OkHttp and RxJava 1
 * to the server that RxRetrofitApp names. The token goes in the "apptoken" header while
 * RxRetrofitApp.isIsheder() is on; the reply body reaches onNext with the request's label, a
 * failure reaches onError; a progress dialog shows while a request runs when the api asks for it.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.app.ProgressDialog;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {
    private final HttpOnNextListener onNextListener;
    private final HttpOnNextSubListener onNextSubListener;
    private final RxAppCompatActivity activity;

    public HttpManager(HttpOnNextListener onNextListener, RxAppCompatActivity activity) {
        this(onNextListener, null, activity);
    }

    public HttpManager(HttpOnNextSubListener onNextSubListener, RxAppCompatActivity activity) {
        this(null, onNextSubListener, activity);
    }

    private HttpManager(HttpOnNextListener listener, HttpOnNextSubListener subListener,
                        RxAppCompatActivity activity) {
        this.onNextListener = listener;
        this.onNextSubListener = subListener;
        this.activity = activity;
    }

    /** A Retrofit whose requests carry the api's token and go to the configured server. */
    public static Retrofit retrofit(final String token) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    if (RxRetrofitApp.isIsheder() && token != null && !token.isEmpty()) {
                        request.header("apptoken", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(RxRetrofitApp.getBaseUrl()))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void doHttpDeal(BaseApi api) {
        doHttpDeal(api.getObservable(retrofit(api.getTokean())), api.getMethod(), api.isShowProgress());
    }

    /** Subscribes to a request made elsewhere; the label and progress option are those given. */
    @SuppressWarnings("unchecked")
    public void doHttpDeal(Observable observable, final String method, boolean showProgress) {
        Observable<String> request = ((Observable<Object>) observable)
                .map(String::valueOf)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (activity != null) {
            request = request.compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY));
        }
        if (onNextSubListener != null) {
            onNextSubListener.onNext(request, method);
            return;
        }
        final ProgressDialog dialog = showProgress && activity != null && !activity.isFinishing()
                ? ProgressDialog.show(activity, null, "请稍候...", true, true) : null;
        request.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
                if (onNextListener != null) {
                    onNextListener.onError(new ApiException(e, code, String.valueOf(e.getMessage())), method);
                }
            }

            @Override
            public void onNext(String result) {
                if (onNextListener != null) {
                    onNextListener.onNext(result, method);
                }
            }

            private void dismiss() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
