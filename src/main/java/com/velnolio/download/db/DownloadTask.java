/*
 * Runs one resumable HTTP download for a BaseDownloadItem on an executor thread, writing the body
 * into the target file from the file's current length by sending a Range header. run() works out
 * the start offset and total size, opens the file, sends the request through one OkHttpClient
 * shared by all tasks, and hands the stream to download(). download() copies buffers while the
 * item's state stays LOADING, STARTED or WAITING. Every state change goes through postSaveState,
 * which sets the item state, persists it through NewDownloadManager and forwards it to the URL's
 * TotalRequestCallBack, fetched at the start of run(). cancel() and waiting() only change state;
 * the copy loop checks the state before each chunk and stops on CANCELLED.
 */
package com.velnolio.download.db;

import android.os.SystemClock;

import com.velnolio.VelnolioApplication;
import com.velnolio.download.DownloadState;
import com.velnolio.download.IDownloadItem;
import com.velnolio.utils.IOUtils;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadTask implements Runnable {
    /**
     * Used both as the BufferedInputStream size and as the read length, so each loop pass writes
     * at most 8192 bytes and posts one LOADING update.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final String TAG = DownloadTask.class.getSimpleName() + " jdoe";

    /**
     * 进度刷新间隔
     */
    private static final long REFRESH_TIME = 1000;
    /**
     * Shared with NewDownloadManager: this task writes its state, currentSize, progress and
     * totalSize, and the copy loop polls its state to decide whether to go on.
     */
    private final BaseDownloadItem mDownloadItem;


    /**
     * Assigned in run() just before download() is called; download() reads isCanceled() on it, so
     * download() depends on run() having set it first.
     */
    private Call call;

    // 下载文件的总大小
    private long mTotalSize = 0;
    /**
     * Starts as the existing file length and grows by every chunk written, so after a copy it
     * equals the bytes on disk; run() compares it with mTotalSize to choose success or failure.
     */
    private long startPosition = 0; // 初始位置

    /**
     * Null when no callback was registered for the URL; postSaveState then only updates the item
     * and the database.
     */
    private NewDownloadManager.TotalRequestCallBack totalRequestCallBack;


    /**
     * Volatile so the double-checked lock in getDownloadClient publishes a fully built client to
     * other threads.
     */
    private static volatile OkHttpClient downloadClient;
    /**
     * Applied with TimeUnit.SECONDS, so the connect, write and read timeouts are each 60 seconds.
     */
    public static final long DEFAULT_MILLISECONDS = 60;     //默认的超时时间

    /**
     * Builds the client lazily; the second null check inside the lock stops two threads from each
     * building one.
     */
    private static OkHttpClient getDownloadClient() {
        if (downloadClient == null) {
            synchronized (DownloadTask.class) {
                if (downloadClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.retryOnConnectionFailure(true)
                            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS);
                    downloadClient = builder.build();
                }
            }
        }
        return downloadClient;
    }

    /**
     * Download a file from the passed URL
     */
    DownloadTask(BaseDownloadItem downloadItem) {
        mDownloadItem = downloadItem;
    }

    @Override
    public void run() {
        final String requestUrl = mDownloadItem.getDownloadUrl();
        totalRequestCallBack = (NewDownloadManager.TotalRequestCallBack) NewDownloadManager.getInstance().getTotalCallbacks()
                .get(requestUrl);
        File downloadTo = new File(mDownloadItem.getTargetPath());

        // A stored row supplies a previously saved total size; mTotalSize is only read from
        // Content-Length below when it is still 0.
        IDownloadItem downloadItem = NewDownloadManager.getInstance().getItem(requestUrl);
        if (downloadItem != null) {
            LogUtil.d(TAG, downloadItem + " startPosition " + downloadTo.length());
            mTotalSize = downloadItem.getTotalSize();
        }
        // An existing file's length becomes the resume offset, e.g. 3000 bytes on disk gives Range
        // "bytes=3000-".
        if (downloadTo.exists()) { // 如果文件已存在，则下载缺失部分
            startPosition = downloadTo.length();
        }

        LogUtil.d(TAG, startPosition + " resume download " + downloadTo.exists());
        if (startPosition > 0 && !downloadTo.exists()) {
            return;
        }

        // An empty existing file is deleted and then recreated by the block below, so the download
        // starts on a fresh file.
        if (startPosition == 0 && downloadTo.exists() && downloadTo.isFile()) {
            IOUtils.delFileOrFolder(downloadTo);
        }

        // If createNewFile returns false, run() returns without posting any state; an IOException
        // is only printed and the open below is still tried.
        if (!downloadTo.exists()) {
            try {
                final File parentFile = downloadTo.getParentFile();
                LogUtil.d(TAG, parentFile.mkdirs() + " mkdirs " + parentFile);
                if (!downloadTo.createNewFile()) {
                    new Exception().printStackTrace();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        LogUtil.d(TAG, downloadTo.exists() + " run "
                + Thread.currentThread().getName() + " "
                + downloadTo.getAbsolutePath());
        // 从输入流中写入文件

        RandomAccessFile downloadedFile;
        try {
            // Mode "rw" creates the file if missing, and the seek makes writes continue after the
            // bytes already there.
            downloadedFile = new RandomAccessFile(downloadTo, "rw");
            downloadedFile.seek(startPosition);
        } catch (Exception e) {
            e.printStackTrace();
            // Manager cancel pauses the task, drops it from the task map and deletes the target
            // file.
            NewDownloadManager.getInstance().cancel(requestUrl);
            return;
        }

        // No request is sent when the file already holds the known total, e.g. total 5000 and 5000
        // bytes on disk posts FAILURE with code 103.
        if (mTotalSize > 0 && startPosition >= mTotalSize) {
            IOUtils.closeQuietly(downloadedFile);
            postSaveState(DownloadState.FAILURE, 103, "");
            return;
        }

        InputStream input = null;
        try {
            // 请求添加断点下载Headers
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .addHeader("Range", "bytes=" + startPosition + "-")
                    .build();

            // Kept in the field so download() can see whether the call was cancelled.
            call = getDownloadClient().newCall(request);
            Response response = call.execute();

            final int code = response.code();
            LogUtil.d(TAG, "request============================================== " + request.header("Range"));
            LogUtil.d(TAG, "code============================================== " + code);
            final ResponseBody body = response.body();
            if (body == null) {
                IOUtils.closeQuietly(downloadedFile);
                postSaveState(DownloadState.FAILURE, 104, "");
                return;
            }
            // Non-2xx responses post FAILURE 105 carrying the HTTP status message.
            if (!response.isSuccessful()) {
                IOUtils.closeQuietly(downloadedFile);
                response.close();
                postSaveState(DownloadState.FAILURE, 105, response.message());
                return;
            }
            // A resume answered without 206 means the server ignored Range and is sending the
            // whole file, so the file is truncated and writing restarts at 0; e.g. 3000 bytes on
            // disk plus a 200 reply empties the file.
            if (code != 206 && startPosition > 0) {
                startPosition = 0;
                downloadedFile.setLength(0);
                downloadedFile.seek(0);
            }
            input = body.byteStream();
            // Content-Length covers only the requested range, so the offset is added: offset 3000
            // plus length 2000 gives 5000. An unknown length (-1) leaves mTotalSize negative until
            // after the copy.
            if (mTotalSize == 0) {
                final long length = body.contentLength();
                mTotalSize = length < 0 ? length : startPosition + length;
            }
            LogUtil.d(TAG, "mTotalSize============================================== " + mTotalSize);
            // Set on the item before the copy so the rows saved by the LOADING replace calls carry
            // the total.
            mDownloadItem.totalSize = mTotalSize;
            download(input, downloadedFile);

            // These states mean the copy ended through cancel(), a posted failure or a requeue,
            // and that outcome has already been reported, so no final state is posted here.
            if (mDownloadItem.getState() == DownloadState.CANCELLED ||
                    mDownloadItem.getState() == DownloadState.FAILURE ||
                    mDownloadItem.getState() == DownloadState.WAITING)
            {
                return;
            }
            // With no known length, the bytes actually received become the total, so the check
            // below reports success.
            if (mTotalSize < 0) {
                mTotalSize = startPosition;
                mDownloadItem.totalSize = mTotalSize;
            }
            // Success only when bytes on disk equal the total; a short body posts FAILURE 106.
            if (startPosition == mTotalSize) {
                postSaveState(DownloadState.SUCCESS, 0, "");
            } else {
                // 仅仅为了判断能否全部下载完成的标志
                postSaveState(DownloadState.FAILURE, 106, " ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(downloadedFile);
            postSaveState(DownloadState.FAILURE, 105, e.getMessage());
        }
    }

    /**
     * Copies the stream into the file chunk by chunk at the current file pointer, advancing
     * startPosition; the finally block closes the file and both streams on every path, so run()
     * must not touch downloadedFile after this returns.
     */
    private void download(InputStream input, RandomAccessFile downloadedFile) throws IOException {
        int len = 0;
        if (input != null && downloadedFile != null) {
            postSaveState(DownloadState.STARTED, 0, "", false);
            final byte[] buff = new byte[BUFFER_SIZE];
            BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);

            try {
                // An already cancelled call reads nothing and reports CANCELLED.
                if (!call.isCanceled()) {
                    while ((len = in.read(buff, 0, BUFFER_SIZE)) != -1) {
                        // Checked before every write, so a pause from another thread takes effect
                        // within one buffer.
                        boolean stateRight = (mDownloadItem.getState() == DownloadState.LOADING
                                || mDownloadItem.getState() == DownloadState.STARTED
                                || mDownloadItem.getState() == DownloadState.WAITING);
                        LogUtil.d("download", startPosition + "_download " + mTotalSize + " " + mDownloadItem.getState());
                        if (!stateRight) {
                            cancel();
                            LogUtil.d("download", startPosition + "!stateRight " + mTotalSize + " " + mDownloadItem.getState());
                            break;
                        }
                        downloadedFile.write(buff, 0, len); // 写数据
                        startPosition += len; // 修改下载位置

                        mDownloadItem.currentSize = startPosition;
                        // Whole-number percentage, e.g. 4096 of 8192 bytes gives 50.
                        mDownloadItem.progress = startPosition * 100 / mTotalSize;
                        LogUtil.d("download", startPosition + " download_ " + mTotalSize + " " + mDownloadItem.getState());
                        // Each chunk replaces the whole database row; the callback side is
                        // throttled to one update per second in postSaveState.
                        postSaveState(DownloadState.LOADING, 0, "", false);
                    }
                } else {
                    cancel();
                }
                LogUtil.d("download", len + " len " + mTotalSize + " " + mDownloadItem.getState());
            } catch (Exception e) {
                e.printStackTrace();
                String errorStr = e.getMessage();
                LogUtil.d(TAG, errorStr + " Exception " + e);

                // A timeout, abort or reset while the device has no connection is reported as
                // CANCELLED instead of FAILURE; with a connection it falls through to FAILURE 105.
                if (e instanceof SocketException && ((errorStr.contains("ETIMEDOUT")) // -- Connection timed out
                        || errorStr.contains("Software caused connection abort")//-- recv failed
                        || errorStr.contains("Connection reset by peer")) // Connection reset by peer
                        && VelnolioApplication.getInstance() != null) {
                    // 网络已断开时按取消处理
                    if (!NetWorkUtil.isConnect(VelnolioApplication.getInstance())) {
                        cancel();
                        return;
                    }
                }
                postSaveState(DownloadState.FAILURE, 105, errorStr);
            } finally {
                IOUtils.closeQuietly(downloadedFile);
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(input);
            }
        }
    }

    /**
     * replaceDb true updates only the status column; the four-argument form with false replaces
     * the whole row.
     */
    private synchronized void postSaveState(final DownloadState downloadState, final int code,
                               final String error) {
        postSaveState(downloadState, code, error, true);
    }

    /**
     * Starts at 0, so the first LOADING event always reaches the callback.
     */
    private long lastRefreshTime;

    /**
     * Synchronized so setting state, persisting it and the refresh throttle happen as one step
     * between the executor thread and threads calling cancel() or waiting().
     */
    private synchronized void postSaveState(final DownloadState downloadState, final int code,
                                            final String error, boolean replaceDb) {
        mDownloadItem.setState(downloadState);
        if (replaceDb) {

            NewDownloadManager.getInstance().update("status", mDownloadItem.getState().value(), "url=?", new String[]{mDownloadItem.getDownloadUrl()});
        } else {
            NewDownloadManager.getInstance().replace(mDownloadItem);
        }

        LogUtil.d(TAG, Thread.currentThread().getName() + " postSaveState " + mDownloadItem.getState());

        if (totalRequestCallBack != null) {
            switch (downloadState) {
                case FAILURE: {
                    totalRequestCallBack.onFailure(code, error);
                    break;
                }
                case SUCCESS: {
                    // For SUCCESS the error argument carries the message passed by run(), an empty
                    // string.
                    totalRequestCallBack.onSuccess(error);
                    break;
                }
                case WAITING: {
                    totalRequestCallBack.onWaiting();
                    break;
                }
                case STARTED: {
                    totalRequestCallBack.onStart();
                    break;
                }
                case LOADING: {//1s
                    long newRefreshTime = SystemClock.elapsedRealtime();
                    // Example: last refresh at 10000 ms, now 10600 gives 600 < 1000 and is
                    // skipped; at 11000 the callback fires and the timestamp moves on.
                    boolean isNeedRefresh = !(newRefreshTime - lastRefreshTime < REFRESH_TIME);
                    if (isNeedRefresh) {
                        totalRequestCallBack.onLoading(mTotalSize, startPosition, false);
                        lastRefreshTime = newRefreshTime;
                    }
                    break;
                }
                case CANCELLED: {
                    totalRequestCallBack.onCancelled();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return "DownloadTask{" +
                "mDownloadItem=" + mDownloadItem +
                ", startPosition=" + startPosition +
                ", mTotalSize=" + mTotalSize +
                '}';
    }

    /**
     * 取消下载
     */
    void cancel() {
        // Only posts CANCELLED; the request is not closed here, and a running copy loop stops when
        // it next checks the state.
        postSaveState(DownloadState.CANCELLED, 0, "");
    }

    DownloadState getState() {
        return mDownloadItem.getState();
    }

    /**
     * Called by the manager before queueing, so listeners get onWaiting and the stored status
     * becomes WAITING.
     */
    void waiting() {
        postSaveState(DownloadState.WAITING, 0, "");
    }

}
