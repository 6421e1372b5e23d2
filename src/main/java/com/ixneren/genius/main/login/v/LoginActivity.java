/*
 * Login entry screen reached through the router path below. On creation it calls the application's
 * onExit, inflates the layout and checks runtime permissions. The update check runs at most once,
 * and only once write access to external storage is held. The first fragment is the mode chooser
 * until a login mode is stored, and the login form after that. The mode fragment calls goLogin to
 * store the choice and switch to that same login fragment instance, and back presses pop fragments
 * before the activity finishes.
 */
package com.ixneren.genius.main.login.v;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixneren.genius.R;
import com.ixneren.genius.base.v.GeniusBaseFragmentActivity;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.service.EyeProtectService;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.genius.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/genius_main/login")
public class LoginActivity extends GeniusBaseFragmentActivity {

    private final String TAG = LoginActivity.class.getSimpleName() + " jdoe";

    /**
     * The order matters: onRequestPermissionsResult matches each denied entry against positions 0
     * to 4 to pick its message, and position 0, storage write, decides whether the screen can stay
     * open.
     */
    private String[] mPermissionArray = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};

    private LoginFragment loginFragment;
    private LoginModeFragment modeFragment;

    /**
     * Set before each checkUpdate call so the update check runs at most once per activity
     * instance, whether it starts from checkPermission or from the permission result.
     */
    private boolean alreadyCheckUpdate = false;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 3 is the one passed to requestPermissions in checkPermission; that case returns
        // without calling super, while any other code falls through to it.
        switch (requestCode) {
            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    List<String> deniedList = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permissions[i]);
                            // The loop keeps going after finish(), so every other denied
                            // permission still shows its own toast; for example, with storage and
                            // camera denied, two long toasts show and the screen closes.
                            if (permissions[i].equals(mPermissionArray[0])) {
                                ToastUtil.showToast(R.string.no_permission_to_write_sdcard, Toast.LENGTH_LONG);
                                finish();
                            } else if (permissions[i].equals(mPermissionArray[1])) {
                                ToastUtil.showToast(R.string.no_location_permission);
                            } else if (permissions[i].equals(mPermissionArray[2])) {
                                ToastUtil.showToast(R.string.no_read_state_permission);
                            } else if (permissions[i].equals(mPermissionArray[3])) {
                                ToastUtil.showToast(R.string.no_record_permission);
                            } else if (permissions[i].equals(mPermissionArray[4])) {
                                ToastUtil.showToast(R.string.no_camera_permission, Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // With storage granted and camera denied, the camera toast shows and the
                    // update check still starts; a storage denial skips it.
                    if (!deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !alreadyCheckUpdate) {
                        alreadyCheckUpdate = true;
                        MainApplication.checkUpdate(false);
                    }
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getFragmentContentId() {
        return R.id.login_container;
    }

    @Override
    public Fragment getFirstFragment() {
        // Both fragments are created lazily and kept in fields, so repeated calls return the same
        // instance.
        if (GeniusUserUtil.getLoginMode() != null) {
            if (loginFragment == null) {
                loginFragment = new LoginFragment();
            }
            return loginFragment;
        }else{
            if (modeFragment == null) {
                modeFragment = new LoginModeFragment();
            }
            return modeFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().onExit();
        setContentView(R.layout.activity_login);
        checkPermission();
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> list = new ArrayList<>();
            for (String p : mPermissionArray) {
                int per = ContextCompat.checkSelfPermission(this, p);
                if (per != PackageManager.PERMISSION_GRANTED) {
                    list.add(p);
                }
            }
            // A prompt is shown only when storage write is among the missing permissions; if only
            // the camera is missing, no dialog appears and the update check starts straight away.
            if (list.size() > 0 && list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(LoginActivity.this, list.toArray(new String[list.size()]), 3);
            } else {
                alreadyCheckUpdate = true;
                MainApplication.checkUpdate(false);
            }
        } else {
            alreadyCheckUpdate = true;
            MainApplication.checkUpdate(false);
        }
    }

    public void goLogin(GeniusConstant.LoginMode mode) {
        // Reuses any instance getFirstFragment already created, so the activity holds a single
        // login fragment.
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        }
        GeniusUserUtil.setMode(mode);
        replaceFragmentIfNot(loginFragment);
    }

    @Override
    public void onBackPressed() {
        // When removeFragment reports false, the activity closes and the static eye-protection
        // flag on EyeProtectService is cleared.
        if (!removeFragment()) {
            finish();
            EyeProtectService.eyeModeOpen = false;
        }
    }
}
