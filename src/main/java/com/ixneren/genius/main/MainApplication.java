/*
 * Sets up the app's UI process: Java and native crash handlers, Fresco image loading, ARouter
 * navigation, a location request, the audio converter and a hot-fix patch check. It also tracks
 * what the user can see. Activity lifecycle callbacks keep a started-activity count that switches
 * eye-protect mode on when the first activity starts and off when the last one stops. They also
 * send resume and pause signals to a heartbeat handler and remember the resumed activity. On SDK
 * levels up to O, the hot-fix check asks the server for patches on Wi-Fi, swaps in a matching
 * download and applies it. Off Wi-Fi, or on any failure, it applies whatever patch is already on
 * disk.
 */
package com.ixneren.genius.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import cn.onlinecache.breakpad.NativeBreakpad;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.exception.TextBookGlobalCrashHandler;
import com.ixneren.genius.hotfix.HotFixCallback;
import com.ixneren.genius.hotfix.PatchManipulateImp;
import com.ixneren.genius.main.login.v.LoginActivity;
import com.ixneren.genius.main.update.UpdateHelper;
import com.ixneren.genius.main.update.entity.HotFixItem;
import com.ixneren.genius.main.update.entity.UpdateInfo;
import com.ixneren.genius.main.update.ui.UpdateActivity;
import com.ixneren.genius.service.EyeProtectService;
import com.velnolio.VelnolioApplication;
import com.velnolio.analysis.ActivityLifecycleCallbacksImp;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.download.db.NewDownloadManager;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.FileUtils;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.PatchExecutor;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MainApplication extends ReaderBaseApplication {
    private static final String TAG = MainApplication.class.getSimpleName() + " cchen";
    /**
     * Cached result of getVersionName, filled on the first successful lookup.
     */
    private String VERSION_NAME;
    /**
     * Number of activities that are started but not yet stopped; zero means the app is in the
     * background.
     */
    private int count;
    /**
     * Gets message 0 on every resume and message 1 on every pause.
     */
    HeartBeatHandler heartBeatHandler = new HeartBeatHandler();
    /**
     * The last resumed activity, or null between its pause and the next resume.
     */
    private Activity mCurrentActivity;

    @Override
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onUiProcessCreate() {
        // 程序Crash监听
        TextBookGlobalCrashHandler.Instance().init();
        // After a crash, the handler is pointed at LoginActivity as the screen to restart into.
        TextBookGlobalCrashHandler.Instance().setRestartActivity(LoginActivity.class);

        // With downsampling on, Fresco may decode large images at a reduced size instead of full
        // resolution.
        Fresco.initialize(MainApplication.this, ImagePipelineConfig.newBuilder(MainApplication.this)
                .setDownsampleEnabled(true)
                .build());

        ARouter.init(this);
        ARouter.openLog();

        Log.d(TAG, this.getPackageName() + " onUiProcessCreate false");
        LogUtil.isDebug = false;
        RefWatcher refWatcher = RefWatcher.DISABLED;

        //初始化Activity生命周期
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImp() {
            @Override
            public void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                // Android starts the next activity before it stops the previous one, so switching
                // screens goes 1 -> 2 -> 1 and never hits zero. Only the first start from the
                // background turns eye mode back on.
                count++;
                if (count == 1) {//可见状态
                    // Passes the stored value of EyeProtectService.eyeModeOpen, so the user's
                    // saved choice is restored instead of forcing the mode on.
                    changeEyeMode(EyeProtectService.eyeModeOpen);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                heartBeatHandler.sendEmptyMessage(0);//resume后开始记录有效时间
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                heartBeatHandler.sendEmptyMessage(1);//pause后无效时间
                // Clears the field only when the paused activity is the remembered one, so a
                // reference set by a newer resume is not lost.
                if (activity == mCurrentActivity) {
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                count--;
                if (count == 0) {//处于后台
                    changeEyeMode(false);
                }
            }
        });
        VelnolioApplication.setInstance(this);
        initNativeCrashHandler();
        //request the location
        ConstantUtil.requestLocation(this);

        configAudioRecord();

        // Runs last, after both crash handlers are in place.
        checkHotFix();
    }

    @Override
    public void restartToLogin() {
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK drops
        // the existing back stack, so login becomes the only screen.
        ARouter.getInstance().build("/genius_main/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(MainApplication.this);
        ExecutorTaskBuilder.setJsonCodeInterceptor(null);

    }

    private void checkHotFix() {
        try {
            // The folder must exist before the temp download file is written into it.
            FileUtils.makeDir(PatchManipulateImp.patchFolder);

            // On SDK levels above O, nothing runs at all: no download and no local patch.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                // 非WiFi时直接加载本地已有补丁，WiFi下先查询并下载新补丁
                if (!NetWorkUtil.isWifiConnect(this)) {
                    applyLocalPatch();
                    return;
                }
                new ExecutorTaskBuilder()
                        .setPath(GeniusWeb.getUrlGetPatchInfo())
                        .setMethod(FProtocol.HttpMethod.GET)
                        .setCallBack(new IResponseCallBack() {

                            @Override
                            public void resultDataSuccess(int taskId, String responseData) {
                                // When true, applying the patch is left to the download callbacks.
                                // On any other exit, the finally block applies the local patch,
                                // including the empty-list return and a JSON or parse exception.
                                boolean downloading = false;
                                try {
                                    Log.i("robust", " checkHotFix " + responseData);
                                    if (!TextUtils.isEmpty(responseData)) {
                                        // Expects a JSON object whose "data" string holds a JSON
                                        // array of HotFixItem. A missing key gives an empty
                                        // string, so nothing is parsed.
                                        String data = new JSONObject(responseData).optString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            List<HotFixItem> hotFixItems = new Gson().fromJson(data, new TypeToken<List<HotFixItem>>() {}.getType());
                                            if (hotFixItems == null || hotFixItems.size() == 0) {

                                                return;
                                            }
                                            Log.i("robust", " hotFixItems集合大小： " + hotFixItems.size());
                                            HotFixItem forThisVer = null;
                                            // Looks for an item with a non-empty patch_url whose
                                            // patch_version is "53", alone or inside a comma list.
                                            // For example, "52,53" splits into "52" and "53" and
                                            // matches. The split does not trim, so "52, 53" does
                                            // not match. A comma-list match breaks only the inner
                                            // loop, so a later matching item replaces it. A
                                            // single-value match stops the scan. A null
                                            // patch_version throws, which is caught, and the local
                                            // patch is applied.
                                            for (HotFixItem hotFixItem : hotFixItems) {
                                                Log.i("robust", "" + hotFixItem.toString());
                                                if (!TextUtils.isEmpty(hotFixItem.patch_url)) {
                                                    if (hotFixItem.patch_version.indexOf(',') != -1) {
                                                        for (String eachVer_ : hotFixItem.patch_version.split(",")) {
                                                            Log.i("robust", " eachVer_ " + eachVer_);
                                                            if (TextUtils.equals(eachVer_, "53")) {
                                                                forThisVer = hotFixItem;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        if (TextUtils.equals(hotFixItem.patch_version, "53")) {
                                                            forThisVer = hotFixItem;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            Log.i("robust", "forThisVer " + forThisVer);
                                            if (forThisVer != null) {
                                                String patchPath = PatchManipulateImp.patchFolder + "patch.jar";
                                                final File patchFileJar = new File(patchPath);
                                                // no ".jar" in its name: the patch list takes every file that holds ".jar"
                                                final File tempFile = new File(PatchManipulateImp.patchFolder + "patch.download");
                                                // Removes a leftover partial download so the new one
                                                // starts from scratch.
                                                if (tempFile.exists()) {
                                                    tempFile.delete();
                                                }
                                                // A patch_id of "-1" deletes the installed patch.jar
                                                // and downloads nothing. The finally block then runs
                                                // the executor with no jar present.
                                                if (patchFileJar.exists() && "-1".equals(forThisVer.patch_id)) {
                                                    patchFileJar.delete();
                                                }
                                                // 下载补丁文件
                                                if (!"-1".equals(forThisVer.patch_id)) {//老版本标识位，忽略
                                                    downloading = true;
                                                    // The download goes to the temp file, so a
                                                    // half-written file never carries the patch.jar
                                                    // name.
                                                    NewDownloadManager.getInstance().download(forThisVer.patch_url, tempFile.getPath(), true, true, new RequestCallBack<File>() {
                                                        @Override
                                                        public void onStart() {
                                                            Log.i("robust", " onStart ");
                                                        }

                                                        @Override
                                                        public void onCancelled() {
                                                            Log.i("robust", " onCancelled ");
                                                            // A cancelled or failed download still applies the
                                                            // patch.jar already on disk, if any.
                                                            applyLocalPatch();
                                                        }

                                                        @Override
                                                        public void onLoading(long total, long current, boolean isUploading) {
                                                            Log.i("robust", " onLoading " + total + "   " + current);
                                                        }

                                                        @Override
                                                        public void onSuccess(String path) {
                                                            Log.i("robust", " onSuccess " + path);
                                                            // The old jar is removed only after the new file is
                                                            // complete, and then the temp file takes its name.
                                                            patchFileJar.delete();
                                                            tempFile.renameTo(patchFileJar);
                                                            //立即加载补丁
                                                            applyLocalPatch();
                                                        }

                                                        @Override
                                                        public void onFailure(int errorCode, String msg) {
                                                            Log.i("robust", " onFailure " + msg);
                                                            applyLocalPatch();
                                                        }

                                                        @Override
                                                        public void onWaiting() {
                                                            Log.i("robust", " onWaiting ");
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    if (!downloading) {
                                        applyLocalPatch();
                                    }
                                }

                            }

                            @Override
                            public void resultDataMistake(int taskId, FProtocol.NetDataProtocol.ResponseStatus status, String msg) {
                                Log.i("robust", status + msg);
                                // A request error falls back to the patch already on disk.
                                applyLocalPatch();
                            }
                        }).build().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyLocalPatch() {
        // Robust's PatchExecutor is a Thread, so start() loads patches off the calling thread.
        // PatchManipulateImp supplies the patch list and HotFixCallback receives the results.
        new PatchExecutor(getApplicationContext(), new PatchManipulateImp(), new HotFixCallback()).start();
    }

    //音频转码sdk初始化，结果记录在isSupportFFmpeg
    private void configAudioRecord() {
        AndroidAudioConverter.load(this, new ILoadCallback() {
            @Override
            public void onSuccess() {
                // Sets the isSupportFFmpeg field inherited from the base application.
                isSupportFFmpeg = true;
            }

            @Override
            public void onFailure(Exception error) {
                isSupportFFmpeg = false;
            }
        });
    }


    private void initNativeCrashHandler() {
        // When external storage is not mounted, the native crash handler is never set up.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path has the form "<external storage>/<package name>/crash/", and it is created
            // if missing.
            String path = Environment.getExternalStorageDirectory().getPath() + "/" + ReaderBaseApplication.getInstance().getPackageName() + "/crash/";
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            NativeBreakpad.a(path);//native崩溃日志保存到这里
        }

    }

    @Override
    public String getVersionName() {
        // The name is prefixed with "v". If the package lookup fails, the field stays null and the
        // next call tries again.
        if (VERSION_NAME == null || VERSION_NAME.isEmpty()) {
            try {
                VERSION_NAME = "v" + MainApplication.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return VERSION_NAME;
    }

    public static void onChangeLoginMode() {
        // Static, so any code can trigger it; the work is done by receivers of
        // ACTION_LOGIN_MODE_CHANGE.
        MainApplication.getInstance().sendBroadcast(new Intent(GeniusConstant.ACTION_LOGIN_MODE_CHANGE));

    }

    public void showUpdateDialog(boolean selfUpdate, UpdateInfo updateInfo) {

        // NEW_TASK is needed because the activity is started from the application context. The
        // "force" extra carries selfUpdate.
        startActivity(new Intent().setClass(this, UpdateActivity.class)
                .putExtra("force", selfUpdate)
                .putExtra("apk_url", updateInfo.downloadUrl)
                .putExtra("version_name", updateInfo.target_name)
                .putExtra("content", updateInfo.title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void checkUpdate(boolean isUserCheck) {
        // Casts the shared instance to MainApplication.
        UpdateHelper.checkUpdate((MainApplication) MainApplication.getInstance(), isUserCheck);
    }
}
