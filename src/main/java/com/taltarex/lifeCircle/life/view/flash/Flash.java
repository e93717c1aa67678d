/*
 * Starts a one-shot java.util.Timer on construction. After 3500 ms it opens ActHome and finishes
 * the given Activity, and cancel stops it if the screen is left first.
 */
package com.taltarex.lifeCircle.life.view.flash;

import android.app.Activity;
import android.content.Intent;

import com.taltarex.lifeCircle.life.act.ActHome;

import java.util.Timer;
import java.util.TimerTask;

public class Flash {
    private Timer timer=new Timer();
    private long time=3500;


    private Activity mActivity;


    public Flash(Activity mActivity) {
        this.mActivity = mActivity;
       setTimeStartActivity();
    }

    public void initView() {

    }

    public void setTimeStartActivity(){
        timer.schedule(new TimerTask(){

            @Override
            public void run() {
                // This runs on the Timer's background thread, not the UI thread, and uses the
                // Activity captured at construction.
                Intent intent=new Intent(mActivity, ActHome.class);
                mActivity.startActivity(intent);
                mActivity.finish();
            }


        }, time);
    }

    /** Drops the launch not yet made and ends the timer's thread. */
    public void cancel() {
        timer.cancel();
    }
}
