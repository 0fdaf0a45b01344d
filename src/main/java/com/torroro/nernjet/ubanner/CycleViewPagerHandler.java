/*
 * Plain Handler on the creating thread's Looper that only stores a Context and overrides no
 * message handling.
 */
package com.torroro.nernjet.ubanner;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context;
    public CycleViewPagerHandler(Context context){
        super();
        this.context=context;
    }
}
