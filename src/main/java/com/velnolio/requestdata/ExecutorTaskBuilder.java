/*
 * Collects a request's settings through chained setters and freezes them into an ExecutorTask with
 * build(). execute() then runs that task on a shared cached thread pool. run() picks the HttpUtil
 * call by method and passes results to deliver(), which posts them to the main looper. A
 * successful body is first offered to the static JSON code interceptor and reaches
 * resultDataSuccess only if the interceptor does not take it. Failures go straight to
 * resultDataMistake. Uploads return at once and are delivered later from their UploadCallback.
 */
package com.velnolio.requestdata;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velnolio.interfaces.IJsonCodeInterceptor;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.interfaces.ProgressListener;
import com.velnolio.interfaces.UploadCallback;
import com.velnolio.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds a request task: execute() runs it on a worker thread through HttpUtil and hands the
 * result to the IResponseCallBack on the main thread.
 */
public class ExecutorTaskBuilder {

    private static final String TAG = ExecutorTaskBuilder.class.getSimpleName();

    /**
     * Shared by every task. A cached pool starts a new thread when none is idle and reuses idle
     * ones, so concurrent requests do not wait behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Static, so one interceptor serves every task. It is volatile because it can be set on one
     * thread and read on the main thread in intercept().
     */
    private static volatile IJsonCodeInterceptor jsonCodeInterceptor;

    private String path;
    /**
     * If this is left null, run() throws NullPointerException at the switch, and the catch turns
     * that into LOAD_EXCEPTION.
     */
    private FProtocol.HttpMethod method;
    private HashMap<String, String> headers;
    private String jsonToPost;
    private HashMap<String, String> postParameters;
    private String fileToUpload;
    private ProgressListener uploadProgressListener;
    private String tag;
    /**
     * Stays 0 when setRequestCode is never called.
     */
    private int requestCode;
    private IResponseCallBack callBack;

    /**
     * Set to null to remove the interceptor.
     */
    public static void setJsonCodeInterceptor(IJsonCodeInterceptor interceptor) {
        jsonCodeInterceptor = interceptor;
    }

    public ExecutorTaskBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public ExecutorTaskBuilder setMethod(FProtocol.HttpMethod method) {
        this.method = method;
        return this;
    }

    /**
     * The map is kept by reference and not copied, so edits made to it before the task runs still
     * reach the request.
     */
    public ExecutorTaskBuilder setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public ExecutorTaskBuilder setJsonToPost(String jsonToPost) {
        this.jsonToPost = jsonToPost;
        return this;
    }

    public ExecutorTaskBuilder setPostParameters(HashMap<String, String> postParameters) {
        this.postParameters = postParameters;
        return this;
    }

    public ExecutorTaskBuilder setFileToUpload(String fileToUpload) {
        this.fileToUpload = fileToUpload;
        return this;
    }

    public ExecutorTaskBuilder setUploadProgressListener(ProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
        return this;
    }

    /**
     * The tag of a POST_UPLOAD, for HttpUtil.cancelCallByTag.
     */
    public ExecutorTaskBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Passed back as the first argument of both callback methods.
     */
    public ExecutorTaskBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ExecutorTaskBuilder setCallBack(IResponseCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Each call makes a new task from the current values. Changing the builder later does not
     * affect tasks already built, except through the shared maps.
     */
    public ExecutorTask build() {
        return new ExecutorTask(this);
    }

    /**
     * One request with the builder's values at build() time.
     */
    public static class ExecutorTask implements Runnable {
        private final String path;
        private final FProtocol.HttpMethod method;
        private final HashMap<String, String> headers;
        private final String jsonToPost;
        private final HashMap<String, String> postParameters;
        private final String fileToUpload;
        private final ProgressListener uploadProgressListener;
        private final String tag;
        private final int requestCode;
        private final IResponseCallBack callBack;
        /**
         * Bound to the main looper when the task is constructed, so a task built on any thread
         * still delivers its callbacks on the main thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ExecutorTask(ExecutorTaskBuilder builder) {
            path = builder.path;
            method = builder.method;
            headers = builder.headers;
            jsonToPost = builder.jsonToPost;
            postParameters = builder.postParameters;
            fileToUpload = builder.fileToUpload;
            uploadProgressListener = builder.uploadProgressListener;
            tag = builder.tag;
            requestCode = builder.requestCode;
            callBack = builder.callBack;
        }

        /**
         * Returns at once. run() can also be called directly, and then it blocks the calling
         * thread for every method except POST_UPLOAD.
         */
        public void execute() {
            EXECUTOR.execute(this);
        }

        @Override
        public void run() {
            String result;
            try {
                switch (method) {
                    // Uses postParameters, headers, fileToUpload, tag and the progress listener;
                    // jsonToPost is ignored here.
                    case POST_UPLOAD:
                        // Asynchronous on HttpUtil's upload client; a missing file gets no answer.
                        HttpUtil.upload(path, postParameters, headers, fileToUpload, tag, uploadProgressListener, new UploadCallback() {
                            @Override
                            public void onSuccess(String data) {
                                deliver(true, null, data);
                            }

                            @Override
                            public void onMistake(String msg) {
                                deliver(false, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, msg);
                            }
                        });
                        // Returning skips the empty-result check below, because the upload
                        // callback delivers the outcome itself.
                        return;
                    // The JSON methods send jsonToPost, while PUT and DELETE send postParameters;
                    // the field each one does not use is ignored.
                    case POST_JSON:
                        result = HttpUtil.httpPostJson(path, jsonToPost, null, headers);
                        break;
                    case PUT:
                        result = HttpUtil.httpPut(path, postParameters, null, headers);
                        break;
                    case PUT_JSON:
                        result = HttpUtil.httpPutJson(path, jsonToPost, null, headers);
                        break;
                    case DELETE:
                        result = HttpUtil.httpDelete(path, postParameters, null, headers);
                        break;
                    case GET:
                    default:
                        // The cast picks the httpGet overload whose second parameter is a String.
                        // GET sends neither postParameters nor jsonToPost.
                        result = HttpUtil.httpGet(path, (String) null, headers);
                        break;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, path + " " + e);
                // e.toString() becomes the message, so the callback receives the exception class
                // together with its text.
                deliver(false, FProtocol.NetDataProtocol.ResponseStatus.LOAD_EXCEPTION, e.toString());
                return;
            }
            // HttpUtil answers "" for a rejected status, an empty body and any failure it caught.
            if (TextUtils.isEmpty(result)) {
                // result may be null or "" here, and it is passed on unchanged as the message.
                deliver(false, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, result);
            } else {
                deliver(true, null, result);
            }
        }

        private void deliver(final boolean success, final FProtocol.NetDataProtocol.ResponseStatus status, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only successes are offered to the interceptor. A failure always reaches
                    // resultDataMistake with a non-null status, while a success carries a null
                    // status.
                    if (success) {
                        if (!intercept(data)) {
                            callBack.resultDataSuccess(requestCode, data);
                        }
                    } else {
                        callBack.resultDataMistake(requestCode, status, data);
                    }
                }
            });
        }

        /**
         * True when the interceptor took the body: the request's own callback then does not get it.
         */
        private static boolean intercept(String data) {
            // Read once into a local, so a concurrent setJsonCodeInterceptor(null) cannot change
            // the object between the null check and the calls below.
            IJsonCodeInterceptor interceptor = jsonCodeInterceptor;
            if (interceptor == null || TextUtils.isEmpty(data)) {
                return false;
            }
            int code;
            try {
                // optInt gives 0 when "code" is missing or cannot be read as a number. For
                // example, {"msg":"ok"} reads as code 0 and is taken by an interceptor whose
                // getCode() returns 0.
                code = new JSONObject(data).optInt("code");
            } catch (JSONException e) {
                // Not a JSON object: nothing to intercept.
                return false;
            }
            if (code != interceptor.getCode()) {
                return false;
            }
            // The interceptor receives the raw body string, not the parsed JSONObject.
            interceptor.setData(data);
            return true;
        }
    }
}
