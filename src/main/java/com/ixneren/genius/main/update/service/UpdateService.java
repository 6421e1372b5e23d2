/*
 * Downloads a new APK through the system DownloadManager and starts installation when the download
 * succeeds. onStartCommand takes the URL from the intent and hands it to a DownloadApkHelper. The
 * helper cancels the download whose id is stored in the "update_sp" preferences, enqueues a new
 * request to a fixed file in public external storage, and saves the new id there. It then
 * registers a completion receiver and a progress observer. The receiver, the helper and onDestroy
 * share isRegister and mDownloadObserver so each listener is unregistered before it is replaced.
 * If enqueueing throws, the URL is opened with a VIEW intent instead.
 */
package com.ixneren.genius.main.update.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.main.MainApplication;
import com.velnolio.utils.IOUtils;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.PreferencesUtils;
import com.velnolio.utils.StringUtil;

import java.io.File;

public class UpdateService extends Service {
    private static final String TAG = UpdateService.class.getSimpleName() + " cchen";  // log tag
    public static final String APK_DOWNLOAD_ID = "apkDownloadId";

    private CompleteReceiver completeReceiver;
    private DownloadManager downloadManager;
    private String ApkUrl;// 新版本apk的下载地址
    private String notificationTitle, notificationDescription;// 通知栏标题
    /**
     * True only while completeReceiver is registered, so that the helper constructor and onDestroy
     * unregister it at most once.
     */
    private boolean isRegister = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, and an empty URL is ignored; in both
        // cases no download is started.
        if (intent != null) {
            ApkUrl = intent.getStringExtra("apk_url");
            if (!StringUtil.isEmpty(ApkUrl)) {
                // Each start with a URL builds a fresh helper, which swaps out the previous
                // receiver and cancels the previously stored download.
                new DownloadApkHelper().execute();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 查看下载状态
     */
    public static int queryDownloadStatus(DownloadManager downloadManager,
                                          long downloadId) {
        // Stays -1 when the cursor is null or has no row for the id; otherwise it holds the status
        // column value, such as STATUS_SUCCESSFUL.
        int ret = -1;
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                ret = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                return ret;
            }
        } finally {
            // Runs on the early return too, so the cursor is closed on every path.
            if (c != null) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * 广播接受者，知道下载完成自动安装
     */
    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            /**
             * get the id of download which have download success, if the id is my id and it's status is successful,
             * then install it
             **/

            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            // The broadcast only carries a download id, so it is compared with the id saved by
            // execute, and other ids are ignored.
            long id = PreferencesUtils.getLongPreference(MainApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID, 0);
            if (completeDownloadId == id) {
                // The completion broadcast alone does not say the download succeeded, so the
                // status is queried and only STATUS_SUCCESSFUL leads on to install.
                int status = queryDownloadStatus(downloadManager, id);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Clearing the saved id means a later execute will not pass this finished
                    // download to DownloadManager.remove.
                    PreferencesUtils.removeSharedPreferenceByKey(MainApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID);
                    // The service stops only when install reports true; otherwise it keeps running
                    // with the receiver still registered.
                    if (ReaderBaseApplication.install(true)) {
                        UpdateService.this.stopSelf();
                    }
                }
            }
        }
    }

    /**
     * 使用系统下载器下载
     */
    class DownloadApkHelper {
        public DownloadApkHelper() {
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // Unregisters the receiver left by an earlier helper before creating a new one, so two
            // completion receivers are never registered at once.
            if (isRegister) {
                unregisterReceiver(completeReceiver);
                isRegister = false;
            }
            completeReceiver = new CompleteReceiver();
        }

        /**
         * 开始下载
         */
        public void execute() {
            try {

                // Reads the id of the previous download so that download can be removed before a
                // new one is enqueued.
                long downloadId = PreferencesUtils.getLongPreference(MainApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID, 0L);
                if (downloadId != -1L) {
                    downloadManager.remove(downloadId);
                    PreferencesUtils.removeSharedPreferenceByKey(MainApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID);
                }

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ApkUrl));
                // 设置通知栏标题
                request.setTitle(notificationTitle);
                request.setDescription(notificationDescription);
                request.setNotificationVisibility(
                        StringUtil.isEmpty(notificationTitle) && StringUtil.isEmpty(notificationDescription) ?
                                8 : DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(false);
                // Creates the "genius" public directory if it is missing, because the request's
                // destination lies inside it.
                File filePath = Environment.getExternalStoragePublicDirectory("genius");
                if (!filePath.exists() || !filePath.isDirectory()) {
                    filePath.mkdirs();
                }
                // 下载路径必须指定(是将我们的下载路径引导到我们自己的路径下，或则系统会乱放)
                File file = new File(Environment.getExternalStoragePublicDirectory("genius") + File.separator + "genius_new.apk");
                // Deletes an existing file of the same name so the new download can use that exact
                // name; otherwise it could be saved under a different name.
                if (file.exists()) {
                    IOUtils.delFileOrFolder(file);
                }
                request.setDestinationInExternalPublicDir("genius", "genius_new.apk");

                // The MIME type comes from the URL's extension; for example, a URL ending in
                // ".apk" maps to the Android package type.
                String mimeString = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(
                                MimeTypeMap.getFileExtensionFromUrl(ApkUrl));
                // 指定下载mime - type
                request.setMimeType(mimeString);

                // enqueue returns the download id. Saving it lets both the completion receiver and
                // the next execute find this download.
                long id = downloadManager.enqueue(request);
                PreferencesUtils.setLongPreference(MainApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID, id);

                Toast.makeText(UpdateService.this, R.string.update_started,Toast.LENGTH_LONG).show();
                // Registered only after enqueue succeeds, so the fallback in the catch block
                // leaves isRegister false.
                UpdateService.this.registerReceiver(
                        completeReceiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                isRegister = true;
                // Drops the observer of any earlier download so that only the newest id is
                // tracked.
                if (mDownloadObserver != null) {
                    UpdateService.this.getContentResolver().unregisterContentObserver(mDownloadObserver);
                }
                // With a null handler, onChange runs on a binder thread. Registering with
                // descendants enabled makes any change under the downloads provider trigger a
                // query.
                mDownloadObserver = new DownloadObserver(null, id);
                UpdateService.this.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"),
                        true, mDownloadObserver);

            } catch (Exception e) {
                e.printStackTrace();
                isRegister = false;
                // Falls back to letting another app open the URL directly, then stops the service
                // whether or not that activity starts.
                Intent it = new Intent("android.intent.action.VIEW");
                it.setData(Uri.parse(ApkUrl));
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    UpdateService.this.startActivity(it);
                } catch (Exception ex) {
                    e.printStackTrace();
                }
                UpdateService.this.stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are released here, because the receiver and the observer refer to this
        // service instance.
        if (isRegister) {
            unregisterReceiver(completeReceiver);
        }
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
            mDownloadObserver = null;
        }
    }


    DownloadObserver mDownloadObserver;


    /**
     * Observes the downloads provider and logs the progress of one download id; it does not change
     * any state.
     */
    class DownloadObserver extends ContentObserver {

        private Handler handler;
        private long downid;

        public DownloadObserver(Handler handler, long downid) {
            super(handler);
            this.handler = handler;
            this.downid = downid;
        }

        @Override
        public void onChange(boolean selfChange) {
            // 每当有数据库内容变化，都开始查询数据库
            super.onChange(selfChange);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downid);

            DownloadManager downloadManager = (DownloadManager) (MainApplication.getInstance().getSystemService(DOWNLOAD_SERVICE));

            Cursor cursor = null;
            try {
                if (downloadManager != null) {
                    cursor = downloadManager.query(query);
                }
                if (cursor != null) {
                    // The query filters by one id, so the loop sees at most one row.
                    while (cursor.moveToNext()) {
                        int downloadSoFar = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int percent;
                        // Total size is -1 until it is known, so 0 downloaded of -1 yields 100
                        // instead of dividing by a negative or zero size.
                        if (downloadSoFar >= total) {
                            percent = 100;
                        } else {
                            // The long literal keeps the product from overflowing int. For
                            // example, 512 of 2048 bytes gives 512*100/2048 = 25.
                            percent = (int) (downloadSoFar * 100l / total);
                        }
                        LogUtil.d(TAG, downloadSoFar + " " + total + " " + String.valueOf(percent));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
