/*
 * Checks whether the app holds the camera permission and, if it does not, shows a toast from a
 * string resource; it never requests the permission itself.
 */
package com.ixneren.genius.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionTipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void checkCameraPermission() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1969, new Class[0], void.class).isSupported) {
            return;
        }
        // The check passes when either the calling process or this app holds the permission.
        if (PermissionChecker.checkCallingOrSelfPermission(ReaderBaseApplication.getInstance(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast(R.string.no_camera_permission_webview_tip, 1);
        }
    }
}
