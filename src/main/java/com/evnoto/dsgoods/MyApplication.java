package com.evnoto.dsgoods;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application Context for the tools that take none (PreferenceUtils, ToastUtil).
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
