/*
 * Shows the splash layout for one second, then opens the login route and finishes, while logging
 * an app-open event that says whether this is the first launch.
 */
package com.ixneren.genius.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.velnolio.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        View view_spash_img = findViewById(R.id.img_splash);
        // Posting on the view delays navigation by 1000 ms without blocking onCreate.
        view_spash_img.postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/genius_main/login").navigation();
                SplashActivity.this.finish();
            }
        }, 1000);

        // The default of true makes the first read after install true. Writing false then makes
        // every later launch read false.
        boolean bfirst_start_app = PreferencesUtils.getBooleanPreference(MainApplication.getInstance(), "genius_sp", "first_start_app", true);
        if (bfirst_start_app) {
            PreferencesUtils.setBooleanPreference(MainApplication.getInstance(), "genius_sp", "first_start_app", false);
        }

        Map<String, String> map = new HashMap<>();
        // The first-launch flag is logged as the string "true" or "false".
        map.put("app_open_isFirst", Boolean.valueOf(bfirst_start_app).toString());
        LogManager.addLogByOperation(LogEventCode.EVENT_APP_OPEN.getCode(), map);
    }
}
