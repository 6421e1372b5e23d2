/*
 * Keeps a static handle to the running application, loads PDFBox resources in every process and
 * runs subclass setup only in the UI process. Database access goes through two greenDAO sessions:
 * a shared one that is opened lazily and kept, and a per-user one that is replaced when a
 * different user id asks for it and closed by onExit. It also starts or stops the eye-protection
 * service and hands a downloaded update package to the installer. The static install reads the
 * instance set in onCreate, so onCreate must run first.
 */
package com.ixneren.genius.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.ixneren.genius.base.db.helper.GeniusOpenHelper;
import com.ixneren.genius.base.greendao.DaoMaster;
import com.ixneren.genius.base.greendao.DaoSession;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.service.EyeProtectService;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;

/**
 * 应用基类：公共库与按用户分开的数据库会话、UI进程初始化、护眼模式、安装更新包
 */
public abstract class ReaderBaseApplication extends Application {
    private static final String PUBLIC_DB_NAME = "genius_public.db";
    private static ReaderBaseApplication instance;
    /**
     * 音频转码库是否可用
     */
    public static boolean isSupportFFmpeg;

    private DaoSession publicDaoSession;
    private DaoSession userDaoSession;
    private String userDaoSessionId;

    public static ReaderBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 书籍由PDFBox读取和渲染，使用前先加载它的资源
        PDFBoxResourceLoader.init(this);
        if (isUiProcess()) {
            onUiProcessCreate();
        }
    }

    /**
     * 只在UI进程中调用的初始化
     */
    public abstract void onUiProcessCreate();

    public abstract void restartToLogin();

    public abstract Activity getCurrentActivity();

    public abstract String getVersionName();

    /**
     * Finds this process's pid among the running processes and checks whether its name equals the
     * package name. If the list is unavailable or no entry matches, it returns true so that setup
     * still runs.
     */
    private boolean isUiProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public DaoSession getPublicDaoSession() {
        // Opened on the first call and reused after that; nothing here closes it.
        if (publicDaoSession == null) {
            publicDaoSession = new DaoMaster(new GeniusOpenHelper(this, PUBLIC_DB_NAME, DaoMaster.SCHEMA_VERSION).getWritableDb()).newSession();
        }
        return publicDaoSession;
    }

    /**
     * 当前登录用户的数据库会话
     */
    public DaoSession getUserDaoSession() {
        // The current user id must not be null, because the overload calls equals on it.
        return getUserDaoSession(GeniusUserManager.INSTANCE.getCurrentUserId());
    }

    /**
     * 每个用户一个数据库
     */
    public synchronized DaoSession getUserDaoSession(String userId) {
        // The session is reused only for the same id. For example, with a session open for u1, a
        // call for u2 closes u1's database and opens genius_user_u2.db, so at most one user
        // database is open at a time.
        if (userDaoSession == null || !userId.equals(userDaoSessionId)) {
            if (userDaoSession != null) {
                userDaoSession.getDatabase().close();
            }
            userDaoSession = new DaoMaster(new GeniusOpenHelper(this, "genius_user_" + userId + ".db", DaoMaster.SCHEMA_VERSION).getWritableDb()).newSession();
            userDaoSessionId = userId;
        }
        return userDaoSession;
    }

    /**
     * 退出登录状态：关闭用户数据库，清除当前用户
     */
    public synchronized void onExit() {
        // Clears the session and its id together, so the next getUserDaoSession opens a new one.
        // The user is cleared even when no session was open.
        if (userDaoSession != null) {
            userDaoSession.getDatabase().close();
            userDaoSession = null;
            userDaoSessionId = null;
        }
        GeniusUserManager.INSTANCE.clearUser();
    }

    /**
     * 开关护眼模式，需要悬浮窗权限
     */
    public void changeEyeMode(boolean open) {
        Intent intent = new Intent(this, EyeProtectService.class);
        // Below API 23 the overlay permission needs no runtime grant, so opening just starts the
        // service. On 23 and up without the permission, and whenever open is false, the service is
        // stopped.
        if (open && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this))) {
            startService(intent);
        } else {
            stopService(intent);
        }
    }

    /**
     * 安装下载好的更新包；Android O以上没有安装未知来源应用的权限时返回false
     */
    public static boolean install(boolean newTask) {
        File apk = new File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH);
        if (!apk.exists()) {
            return false;
        }
        // On API 26 and up this returns false without the install-unknown-apps permission, as it
        // does for a missing file, and nothing is launched.
        if (Build.VERSION.SDK_INT >= 26 && !instance.getPackageManager().canRequestPackageInstalls()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From API 24 a file URI cannot be handed to another app, so the file is shared through
        // the packageName + ".fileprovider" authority with a read grant.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(instance, instance.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        instance.startActivity(intent);
        return true;
    }
}
