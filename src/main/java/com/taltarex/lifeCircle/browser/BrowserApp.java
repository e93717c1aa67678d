package com.taltarex.lifeCircle.browser;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the activities that register themselves, and initialises the image
 * loader before any screen (the splash) displays through it.
 */
public class BrowserApp extends Application {

    private List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // ActHome's own init later only logs that the loader is already set up.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }
}
