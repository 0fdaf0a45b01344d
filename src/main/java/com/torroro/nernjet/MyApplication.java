/*
 * Sets up process-wide state when the app starts. It stores itself and its context in static
 * fields, creates a Handler, and initializes RxRetrofit, the Bluetooth library and LeakCanary.
 * Other classes read these values through getContextObject, getInstance and getMainThreadHandler,
 * which hold them only after onCreate has run.
 */
package com.torroro.nernjet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.inuker.bluetooth.library.BluetoothContext;
import com.torroro.nernjet.Interface.WeChatPayCallback;
import com.squareup.leakcanary.LeakCanary;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    public static Context app;
    public final String PREF_USERNAME = "username";
    /**
     * user info
     */
    public static final String USER_INFO = "user_info";
    private static final String JCHAT_CONFIGS = "JChat_configs";
    private static Context context;
    public static Context applicationContext;
    private static MyApplication instance;
    private static Handler mMainThreadHandler = null;
    /**
     * WeChatPayCallback
     */
    public WeChatPayCallback weChatPayCallback;
    private File cacheDir;
    private List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        instance = this;
        // onCreate runs on the main thread, so this Handler posts to the main looper.
        mMainThreadHandler = new Handler();
        RxRetrofitApp.init(this, false);
        context = getApplicationContext();
        BluetoothContext.set(this);

        // LeakCanary runs its analysis in a separate process, and installing it there is skipped.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }

    }

    public static Context getContextObject() {
        return context;
    }

    /**
     * Returns the object stored by onCreate; if called before that, it builds a plain
     * MyApplication that Android has not initialized.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

}
