/*
 * Stand-in for the Retrofit wrapper library (rxretrofitlibrary, a customised fork that no registry
 * serves). Written from the app's calls: global settings of the wrapper.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

public class RxRetrofitApp {
    /** The one setting that points the app at its server (a system property). */
    public static final String BASE_URL_PROPERTY = "torroro.server";
    private static boolean isheder;

    /** Nothing to keep: requests need no Application here, and this stand-in logs nothing. */
    public static void init(Application app, boolean debug) {
    }

    /** Whether requests carry the token header. */
    public static void setIsheder(boolean isheder) {
        RxRetrofitApp.isheder = isheder;
    }

    public static boolean isIsheder() {
        return isheder;
    }

    /** The server's base URL, default http://127.0.0.1:8080/. */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
