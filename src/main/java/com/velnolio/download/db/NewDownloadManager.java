/*
 * Manages downloads keyed by URL: keeps one DownloadTask per URL, runs it on a PriorityExecutor,
 * stores items in the "download" table through BaseDao, and relays each task's events to every
 * registered RequestCallBack on the main thread. download() builds an item and calls addDownload,
 * which refuses running items, reuses or creates the task, then startWorking registers the
 * callback, posts WAITING and queues it. pause() and cancel() take a task off the executor and
 * post CANCELLED; cancel() also forgets the task and deletes the target file. Success and failure
 * remove the task from the map, and final events empty the URL's callback list.
 */
package com.velnolio.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velnolio.VelnolioApplication;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.download.DownloadState;
import com.velnolio.download.IDownloadCore;
import com.velnolio.download.IDownloadItem;
import com.velnolio.task.PriorityExecutor;
import com.velnolio.utils.IOUtils;
import com.velnolio.utils.LogUtil;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewDownloadManager extends BaseDao<IDownloadItem> implements IDownloadCore {

    private static final String TAG = NewDownloadManager.class.getSimpleName() + " jdoe";
    /**
     * Returned by addDownload when the task is queued; 101 and 102 are its rejection codes.
     */
    private static final int ADDED = 1;
    public static final int MAX_TASK = 5;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * One callback group per URL, created by register() and fetched by DownloadTask when its run()
     * starts.
     */
    private ConcurrentHashMap<String, TotalRequestCallBack> totalCallbacks = new ConcurrentHashMap<>();
    /**
     * Entries leave only on success, failure, cancel or shutdown, so paused tasks stay here and
     * can be reused.
     */
    private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private PriorityExecutor executor = new PriorityExecutor();

    /**
     * Package-private so DownloadTask can find its URL's callback group.
     */
    ConcurrentHashMap<String, TotalRequestCallBack> getTotalCallbacks() {
        return totalCallbacks;
    }


    private NewDownloadManager() {
        super(new DBHelper(VelnolioApplication.getInstance()));
    }

    private static volatile NewDownloadManager instance;

    /**
     * Lazy singleton; the volatile field and second null check inside the lock stop two threads
     * from building two managers.
     */
    public static NewDownloadManager getInstance() {
        if (instance == null) {
            synchronized (NewDownloadManager.class) {
                if (instance == null) {
                    instance = new NewDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two calls for one URL cannot both create a task. Returns 102 for an empty
     * URL, 101 when the item or an existing task is waiting, started or loading, and ADDED
     * otherwise.
     */
    private synchronized int addDownload(BaseDownloadItem downloadItem, RequestCallBack<File> callBack) {
        final String requestUrl = downloadItem.getDownloadUrl();
        LogUtil.d(TAG, "addDownload: " + requestUrl);
        if (TextUtils.isEmpty(requestUrl)) {
            return 102;
        }
        if (DownloadState.LOADING == downloadItem.getState()
                || DownloadState.WAITING == downloadItem.getState()
                || DownloadState.STARTED == downloadItem.getState()) {
            return 101;
        }

        DownloadTask task = taskMap.get(requestUrl);
        LogUtil.d(TAG, "getTask! " + task);

        // An existing stopped task is reused and keeps the item it was built with, while
        // startWorking below configures the item passed in.
        if (task == null) {
            task = new DownloadTask(downloadItem);
            taskMap.put(requestUrl, task);
        } else {
            DownloadState downloadState = getTaskStatus(requestUrl);
            if (downloadState == DownloadState.LOADING
                    || DownloadState.WAITING == downloadState
                    || DownloadState.STARTED == downloadState) {
                LogUtil.d(TAG, "already! " + requestUrl);
                return 101;
            }
        }
        startWorking(downloadItem, task, callBack);
        return ADDED;
    }

    /**
     * Registers the callback before waiting() so the new listener also receives onWaiting, then
     * queues the task.
     */
    private void startWorking(IDownloadItem baseDownloadItem, DownloadTask task, RequestCallBack<File> callBack) {
        final String requestUrl = baseDownloadItem.getDownloadUrl();
        LogUtil.d(TAG, "startWorking: " + requestUrl);
        baseDownloadItem.setAutoRename(false);
        baseDownloadItem.setAutoResume(true);
        register(requestUrl, callBack);
        task.waiting(); // 被添加就是 等待状态
        executor.execute(task);
    }

    @Override
    public void configRequestThreadPoolSize(int threadPoolSize) {
        executor.setPoolSize(threadPoolSize);
    }

    @Override
    public void configTimeout(int timeout) {
    }

    @Override
    public void download(IDownloadItem downloadItem) {

    }

    /**
     * Pauses every task before clearing the maps, so running copy loops see CANCELLED before the
     * tasks are forgotten.
     */
    @Override
    public void shutdown() {
        pauseAll();
        taskMap.clear();
        totalCallbacks.clear();
        unInit();
    }


    public void pauseAll() {
        for (String requestUrl : taskMap.keySet()) {
            pause(requestUrl);
        }
    }

    /**
     * Pauses first so the copy loop stops before the file is deleted; the target path comes from
     * the stored row, and null is passed through when there is none.
     */
    @Override
    public void cancel(String requestUrl) {
        pause(requestUrl);
        taskMap.remove(requestUrl);
        IDownloadItem item = getItem(requestUrl);
        IOUtils.delFileOrFolder(item == null ? null : item.getTargetPath());
    }

    /**
     * executor.remove drops a task still queued; a running one stops on its next chunk once
     * cancel() posts CANCELLED. The task stays in taskMap.
     */
    @Override
    public void pause(String requestUrl) {
        DownloadTask task = taskMap.get(requestUrl);
        LogUtil.d(TAG, " pause " + task);
        if (task != null) {
            executor.remove(task);
            task.cancel();
        }
    }

    /**
     * Called from onSuccess and onFailure on the task's thread, right after the main-thread notice
     * is queued.
     */
    private void removeTask(String requestUrl) {
        DownloadTask task = taskMap.get(requestUrl);
        LogUtil.d(TAG, " removeTask " + task);
        if (task != null) {
            executor.remove(task);
            taskMap.remove(requestUrl);
        }
    }

    /**
     * Defaults autoRename and autoResume to true, though startWorking then sets them to false and
     * true.
     */
    public int download(String requestUrl, String target, RequestCallBack<File> callBack) {
        return download(requestUrl, target, true, true, callBack);
    }

    public int download(String requestUrl, String target, boolean autoRename, boolean autoResume, RequestCallBack<File> callBack) {
        BaseDownloadItem baseDownloadItem = new BaseDownloadItem(requestUrl, target, autoRename, autoResume);
        LogUtil.d(TAG, "BaseDownloadItem " + baseDownloadItem);
        int flag = addDownload(baseDownloadItem, callBack);
        return flag;
    }

    @Override
    public String getTableName() {
        return "download";
    }

    @Override
    public void unInit() {

    }

    @Override
    public BaseDownloadItem parseCursorToBean(Cursor cursor) {
        return BaseDownloadItem.from(cursor);
    }

    @Override
    public ContentValues getContentValues(IDownloadItem entity) {
        return entity.toContentValues();
    }

    public IDownloadItem getItem(String requestUrl) {
        return queryOne("url=?", new String[]{requestUrl});
    }

    /**
     * URLs without a task report IDLE, which addDownload treats as free to start.
     */
    public DownloadState getTaskStatus(String requestUrl) {
        DownloadTask task = taskMap.get(requestUrl);
        LogUtil.d(TAG, " getTaskStatus " + task);
        return task == null ? DownloadState.IDLE : task.getState();
    }

    private RequestCallBack<File> getCallback(String requestUrl) {
        return totalCallbacks.get(requestUrl);
    }

    // 直接 replace 是可以的
    public void resetItem(String requestUrl, String target) {
        replace(new BaseDownloadItem(requestUrl, target, true, true));
    }

    public void deleteItem(String requestUrl) {
        delete("url=?", new String[]{requestUrl});
    }

    /**
     * Counts every task in the map, paused ones included, not only those running.
     */
    public int getRunningTaskCount() {
        return taskMap.size();
    }


    ////////////////////////////////自定义事件回调////////////////////////////////

    public void register(String requestUrl, RequestCallBack<File> callBack) {
        // A null callback is ignored and the same callback is added only once; a new group is
        // tagged with its URL so its events can find the task again.
        if (callBack != null) {
            TotalRequestCallBack totalCallBack = totalCallbacks.get(requestUrl);
            if (totalCallBack == null) {
                totalCallBack = new TotalRequestCallBack();
                totalCallBack.setUserTag(requestUrl);
                totalCallbacks.put(requestUrl, totalCallBack);
            }
            if (!totalCallBack.callBacks.contains(callBack)) {
                totalCallBack.callBacks.add(callBack);
            }
        }
    }

    /**
     * Receives events on the DownloadTask thread and reposts each to the main thread; callBacks is
     * copy-on-write so register() can add while the main thread iterates without
     * ConcurrentModificationException.
     */
    class TotalRequestCallBack extends RequestCallBack<File> {

        CopyOnWriteArrayList<RequestCallBack<File>> callBacks = new
                CopyOnWriteArrayList<RequestCallBack<File>>();


        /**
         * The tag is the URL set by register(), so this string is the key into taskMap and the
         * Handler token.
         */
        String getUserTagStr() {
            return super.getUserTag() == null ? "" : super.getUserTag().toString();
        }


        @Override
        public void onStart() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callback : callBacks) {
                        callback.onStart();
                    }
                }
            });
            LogUtil.d(TAG, executor.isBusy() + " DownloadTask   " + executor.getPoolWorkQueueSize());

        }

        @Override
        public void onCancelled() {
            Runnable notifyTask = new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack callback : callBacks) {
                        LogUtil.d(TAG, " callBacks onCancelled " + callback);
                        callback.onCancelled();
                    }
                    // The group is emptied after a final event, so the next download must register
                    // its callbacks again, as startWorking does. A download already restarted for
                    // this URL keeps its group.
                    DownloadState state = getTaskStatus(getUserTagStr());
                    if (DownloadState.WAITING != state && DownloadState.STARTED != state
                            && DownloadState.LOADING != state) {
                        callBacks.clear();
                    }
                }
            };
            // Removing messages tagged with this URL drops a final notice still pending, so only
            // the latest final event is delivered; onStart, onLoading and onWaiting are posted
            // without the token and are left alone.
            mMainHandler.removeCallbacksAndMessages(getUserTagStr());
            mMainHandler.postAtTime(notifyTask, getUserTagStr(), SystemClock.uptimeMillis());
        }

        @Override
        public void onLoading(final long total, final long current,
                              final boolean isUploading) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callback : callBacks) {
                        callback.onLoading(total, current, isUploading);
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String responseInfo) {
            LogUtil.d(TAG, responseInfo + " onSuccess responseInfo ");
            Runnable notifyTask = new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callback : callBacks) {
                        callback.onSuccess(responseInfo);
                    }
                    callBacks.clear();
                }
            };
            mMainHandler.removeCallbacksAndMessages(getUserTagStr());
            mMainHandler.postAtTime(notifyTask, getUserTagStr(), SystemClock.uptimeMillis());
            // Runs at once on the task thread, so the task leaves taskMap before listeners hear
            // onSuccess.
            removeTask(getUserTagStr());
        }


        @Override
        public void onFailure(final int error, final String msg) {
            LogUtil.d(TAG, getUserTagStr() + " " + error + " onFailure: " + msg);
            Runnable notifyTask = new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callback : callBacks) {
                        callback.onFailure(error, msg);
                    }
                    callBacks.clear();
                }
            };
            mMainHandler.removeCallbacksAndMessages(getUserTagStr());
            mMainHandler.postAtTime(notifyTask, getUserTagStr(), SystemClock.uptimeMillis());
            // As in onSuccess, the task is removed before the queued failure notice runs, so
            // getTaskStatus already reports IDLE.
            removeTask(getUserTagStr());
        }


        @Override
        public void onWaiting() {
            // Unlike final events, the callback list is kept, so later progress and final events
            // still reach the same listeners.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callback : callBacks) {
                        callback.onWaiting();
                    }
                }
            });
        }
    }


}
