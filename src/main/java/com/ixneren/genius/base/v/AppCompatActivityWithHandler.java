/*
 * Base activity whose only addition is StaticHandler, a Handler that holds its activity through a
 * weak reference, so pending messages do not keep a finished activity alive.
 */
package com.ixneren.genius.base.v;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * 带静态Handler的Activity基类，Handler只弱引用Activity，避免内存泄漏
 */
public class AppCompatActivityWithHandler extends AppCompatActivity {

    public static class StaticHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public StaticHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Returns null once the activity has been collected, so handler code must check for null
         * before using it.
         */
        public Activity getActivity() {
            return mActivity.get();
        }
    }
}
