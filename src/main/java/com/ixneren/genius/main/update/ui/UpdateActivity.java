/*
 * Shows an update prompt with the version name and release notes taken from intent extras, and
 * starts UpdateService with the APK URL when the user agrees. The force flag hides the ignore
 * button, blocks both back and outside touches, and clears any stored ignore time. It also keeps
 * the prompt open after the download starts. The ignore button records the current time under
 * "ignore_date" in the same "update_sp" preferences the service uses.
 */
package com.ixneren.genius.main.update.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.R;
import com.ixneren.genius.main.update.service.UpdateService;
import com.velnolio.utils.NetWorkUtil;
import com.velnolio.utils.StringUtil;

public class UpdateActivity extends AppCompatActivity {
    private String ApkUrl;
    /**
     * Defaults to false when the launching intent lacks the extra, which leaves the prompt
     * dismissable.
     */
    private boolean Force = false;
    private String VersionName;
    private String Content;
    private TextView txt_update_message, txt_update_message2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_activity);
        Intent intent = getIntent();
        if (intent != null) {
            Force = intent.getBooleanExtra("force", false);
            ApkUrl = intent.getStringExtra("apk_url");
            VersionName = intent.getStringExtra("version_name");
            Content = intent.getStringExtra("content");
        }
        // Touching outside closes the prompt only when the update is optional.
        setFinishOnTouchOutside(!Force);
        findViewById(R.id.btn_ignore).setVisibility(Force ? View.GONE : View.VISIBLE);
        final SharedPreferences sp = getSharedPreferences("update_sp",
                Context.MODE_MULTI_PROCESS);
        if (Force) {
            // commit writes synchronously, so any time stored by the ignore button is gone before
            // the prompt is shown.
            sp.edit().remove("ignore_date").commit();
        }
        findViewById(R.id.btn_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current time in milliseconds, then closes the prompt.
                sp.edit().putLong("ignore_date", System.currentTimeMillis()).commit();
                finish();
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a URL, the button does nothing.
                if (StringUtil.isEmpty(ApkUrl))
                    return;

                if (!NetWorkUtil.isConnect(UpdateActivity.this)) {
                    Toast.makeText(UpdateActivity.this, R.string.no_available_net, Toast.LENGTH_LONG).show();
                    return;
                }

                // An optional prompt closes before the download starts, while a forced prompt
                // stays open so the user cannot go on without updating.
                if (!Force) {
                    finish();
                }
                Intent downloadService = new Intent().setClass(getApplicationContext(), UpdateService.class)
                        .putExtra("apk_url", ApkUrl);
                startService(downloadService);
            }
        });
        txt_update_message = (TextView) findViewById(R.id.txt_update_message);
        // Fills the can_update format string with VersionName; a missing extra is formatted as
        // "null".
        txt_update_message.setText(String.format(getString(R.string.can_update), VersionName));
        if (!TextUtils.isEmpty(Content)) {
            TextView txt_update_content = (TextView) findViewById(R.id.txt_update_content);
            txt_update_content.setText(Content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps a forced prompt from being dismissed.
        if (Force && KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
