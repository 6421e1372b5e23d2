/*
 * Keeps a translucent orange full-screen view over all windows for as long as this started service
 * lives. onStartCommand builds the view and adds it through the WindowManager once per service
 * instance. onDestroy removes it and clears the reference. The service cannot be bound, since
 * onBind returns null.
 */
package com.ixneren.genius.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

/**
 * 护眼模式：在所有界面上覆盖一层半透明的暖色滤镜
 */
public class EyeProtectService extends Service {
    public static boolean eyeModeOpen = false;
    private View mFilterView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated startService calls reach this method again, and the null check keeps them from
        // stacking a second overlay.
        if (mFilterView == null) {
            mFilterView = new View(this);
            // Alpha 60 of 255 leaves the tint at roughly a quarter opacity, so the screen stays
            // readable beneath it.
            mFilterView.setBackgroundColor(Color.argb(60, 255, 170, 0));
            // The not-focusable and not-touchable flags let taps and keys pass through to the apps
            // underneath. TYPE_APPLICATION_OVERLAY is the overlay type required from API 26 on.
            // Adding it needs the draw-over-other-apps permission, and without that addView
            // throws.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(mFilterView, params);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts with a null view, so the tint is added again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mFilterView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(mFilterView);
            mFilterView = null;
        }
        super.onDestroy();
    }
}
