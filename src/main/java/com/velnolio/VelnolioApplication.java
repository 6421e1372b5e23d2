/*
 * Keeps the running Application in a static field when the process creates it, so code without a
 * Context can reach it through getInstance.
 */
package com.velnolio;

import android.app.Application;
import android.util.Log;

public class VelnolioApplication extends Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    public static void setInstance(Application instance) {
        VelnolioApplication.instance = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("applog","F1llibApplication");
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
