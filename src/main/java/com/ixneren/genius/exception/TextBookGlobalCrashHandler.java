/*
 * Acts as the process-wide uncaught exception handler, obtained through Instance. init saves the
 * previous default handler and installs this one. When a crash occurs, the handler logs it. If a
 * restart activity has been set and the application instance exists, it opens that activity in a
 * fresh task and ends the process. Otherwise it passes the crash on to the saved handler.
 */
package com.ixneren.genius.exception;

import android.content.Intent;
import android.util.Log;

import com.ixneren.genius.base.ReaderBaseApplication;

/**
 * 全局未捕获异常处理：记录异常后重新打开指定的界面（登录页）并结束当前进程
 */
public class TextBookGlobalCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "TextBookCrashHandler";
    private static final TextBookGlobalCrashHandler INSTANCE = new TextBookGlobalCrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Class<?> mRestartActivity;

    public static TextBookGlobalCrashHandler Instance() {
        return INSTANCE;
    }

    public void init() {
        // Without this check, a second call to init would save this handler as its own fallback,
        // and the fallback path would then call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setRestartActivity(Class<?> activity) {
        mRestartActivity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException in " + thread.getName(), ex);
        ReaderBaseApplication app = ReaderBaseApplication.getInstance();
        // If there is no saved handler either, the crash is only logged and the crashing thread
        // ends.
        if (mRestartActivity == null || app == null) {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        // NEW_TASK is needed because the start comes from the application rather than an activity;
        // CLEAR_TASK removes the old activity stack.
        app.startActivity(new Intent(app, mRestartActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
