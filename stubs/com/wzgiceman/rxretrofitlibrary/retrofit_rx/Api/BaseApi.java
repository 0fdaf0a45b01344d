/*
 * Stand-in for the Retrofit wrapper library: one request, its label, token and progress option.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import retrofit2.Retrofit;
import rx.Observable;

public abstract class BaseApi {
    private boolean showProgress = true;
    private String method;
    private String tokean = "";

    public abstract Observable getObservable(Retrofit retrofit);

    /** This stand-in caches no replies: every request goes to the server. */
    public void setCache(boolean cache) {
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTokean() {
        return tokean;
    }

    public void setTokean(String tokean) {
        this.tokean = tokean == null ? "" : tokean;
    }
}
