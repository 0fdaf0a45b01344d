/*
 * A splash screen that, after two seconds, opens either the main screen or the login screen and
 * then closes itself.
 */
package com.torroro.nernjet.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.torroro.R;
import com.torroro.nernjet.LoginActivity;
import com.torroro.nernjet.MainActivity;
import com.torroro.nernjet.Utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SpaActivity extends BaseActivity {

    /**
     * Runs the single delayed task that routes away from the splash.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spa);
        //定义一个定时器

        mTimer = new Timer();
        //定义一个定时任务
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {

                // 已登录进入主页，否则进入登录页
                if(!SPUtils.get("logintag","").equals("")){
                    startActivity(new Intent(SpaActivity.this, MainActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(SpaActivity.this, LoginActivity.class));
                    finish();
                }
            }
        };
        // The task runs once, 2000 ms later, on the Timer's background thread. Both branches call
        // finish(), so the splash does not stay in the back stack.
        mTimer.schedule(mTimerTask,2000);
    }
}
