/*
 * Builds a file-upload POST request: one multipart part stored by setAll is passed to
 * HttpPostService.postupload, while the sibling request classes send a string.
 */
package com.torroro.api;

import com.torroro.Interface.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

import rx.Observable;

public class UploadApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService movieService = retrofit.create(HttpPostService.class);
        return movieService.postupload(this.getAll());
    }

    private MultipartBody.Part all;

    public MultipartBody.Part getAll() {
        return all;
    }

    public void setAll( MultipartBody.Part all) {
        this.all = all;
    }


    /**
     * This constructor never calls RxRetrofitApp.setIsheder, so that static flag keeps whatever
     * value another request class last set.
     */
    public UploadApi() {
        setCache(false);
        setMethod("UploadApi");
        setShowProgress(true);
    }

}
