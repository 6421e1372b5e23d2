package com.velnolio.requestdata;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velnolio.VelnolioApplication;
import com.velnolio.interfaces.ProgressListener;
import com.velnolio.interfaces.UploadCallback;
import com.velnolio.responsedata.ProgressRequestBody;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.MD5Util;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {

    private static final String TAG = HttpUtil.class.getSimpleName() + " cchen";

    /**
     * Produces 14 digits with no separators: four for the year, then two each for month, day,
     * hour, minute and second.
     */
    private static final String SIMPLE_DATE_PATTERN = "yyyyMMddHHmmss";

    /**
     * One formatter instance is shared by every method below that builds a DEVICE_INFO header.
     */
    private static final DateFormat simpleDateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.CHINESE) {
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    };
    /**
     * Stays empty until setDeviceInfo is called. Each request sends it as the DEVICE_INFO header
     * with "&nowTime=" and the formatted time appended, so "a=1" becomes "a=1&nowTime=" plus 14
     * digits.
     */
    private static String DEVICE_INFO = "";
    private static String DEFAULT_USERAGENT ;

    static {
        // If the "http.agent" property is unset, string concatenation yields "null;ca".
        DEFAULT_USERAGENT = System.getProperty("http.agent") + ";ca";
    }
    private static final int MAX_REQUESTS = 5;


    /**
     * Affects only requests built after this call, since the field is read fresh for each header.
     */
    public static void setDeviceInfo(String deviceInfo) {
        HttpUtil.DEVICE_INFO = deviceInfo;
    }


    private static OkHttpClient client, uploadClient;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * get method
     * You need to call getLastModified method first to get the lastModified value
     *
     * @param url          a string url
     * @param lastModified a string last modified
     * @return a string json result
     */
    public static String httpGet(String url, String lastModified, String boundaryId) {
        // Sends lastModified as If-Modified-Since. On an accepted response, the Last-Modified
        // header is saved under the MD5 of the url, which is the key a later getLastModified
        // lookup must use.
        Request request = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("If-Modified-Since", lastModified)
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                .url(url)
                .build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            // The body is read in full before the status check, so rejected responses are drained
            // too.
            String responseString = response.body().string();
            if (isValidResponse(response)) {
                lastModified = response.header("Last-Modified");
                LastModified.saveLastModified(VelnolioApplication.getInstance(), MD5Util.md5(url), lastModified);
                return responseString;
            }
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        // A rejected response and an IOException both yield the empty string, so callers cannot
        // tell them apart.
        return "";
    }

    /**
     * Accepts a response when isSuccessful() is true or code() equals 401, so a 401 body reaches callers as a
     * result instead of the empty string. A null response is rejected.
     */
    private static boolean isValidResponse(Response response) {
        return response != null && (response.isSuccessful() || response.code() == 401);
    }

    /**
     * get options method
     *
     * @param url         a string url
     * @param contentType unused
     * @param options     a hashMap, contains all options headers
     * @return a string json result
     */
    public static String httpGet(String url, String contentType, HashMap<String, String> options) {
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

        // Option entries go after the default headers, so a key that matches a default is handed
        // to the builder a second time.
        if (options != null && options.size() > 0) {
            for (Map.Entry<String, String> entry : options.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder
                .url(url)
                .build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            String responseString = response.body().string();
            if (isValidResponse(response)) {
                return responseString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * post a String json
     *
     * @param url           url
     * @param postJsonBody  a string
     * @param token         a string
     * @param customHeaders a hash map customed headers
     * @return a string result
     */
    public static String httpPostJson(String url, String postJsonBody, String token, HashMap<String, String> customHeaders) {
        // Unlike the other request methods, this one adds no User-Agent, Cache-Control or
        // DEVICE_INFO header; only customHeaders are sent.
        Request.Builder builder = new Request.Builder();

        if (customHeaders == null) {
            customHeaders = new HashMap<>();
        }
        Set<String> headers = customHeaders.keySet(); // Always from a map not to have repetitions keys

        for (String header : headers) {
            builder.addHeader(header, customHeaders.get(header));
        }

        // add body content
        RequestBody body = RequestBody.create(JSON, postJsonBody);
        Request request = builder
                .url(url)
                .post(body)
                .build();

        try {
            Response response = getCustomClient().newCall(request).execute();
            // Here the body is read only after the check, so a rejected response is closed with
            // its body unread.
            if (isValidResponse(response)) {
                String responseString = response.body().string();
                return responseString;
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * post a request form
     *
     * @param url     url
     * @param options options
     * @return a string result
     */
    public static String httpPost(String url, HashMap<String, String> options, String boundaryId) {
        // Same as the four-argument form with no extra headers.
        return httpPost(url, options, boundaryId, null);
    }

    /**
     * post a request form method
     *
     * @param url      url
     * @param options  options
     * @param headers 自定义头
     * @return a string result
     */
    public static String httpPost(String url, HashMap<String, String> options, String boundaryId, HashMap<String, String> headers) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            // A null map gives an empty form body rather than an error.
            if (options == null) {
                options = new HashMap<>();
            }
            Set<String> params = options.keySet();
            // Add the options to the form.
            for (String param : params) {
                builder.add(param, options.get(param));
            }

            // Caller headers go in before the defaults here, the reverse of httpPut and
            // httpDelete, so on a shared key the default is applied last.
            Request.Builder reqBuilder = new Request.Builder();
            if (headers == null) {
                headers = new HashMap<>();
            }
            Set<String> params2 = headers.keySet();
            // Add the options to the header.
            for (String param : params2) {
                reqBuilder.addHeader(param, headers.get(param));
            }

            // Add the request body to the request
            FormBody requestBody = builder.build();
            Request request = reqBuilder
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url)
                    .post(requestBody)
                    .build();
            Response response = getCustomClient().newCall(request).execute();
            String responseString = response.body().string();
            if (isValidResponse(response)) {
                return responseString;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            e.printStackTrace();
        }
        return "";
    }


    /**
     * put a request form
     *
     * @param url      url
     * @param options  方法体参数
     * @param headers 自定义头
     * @return a string result
     */
    public static String httpPut(String url, HashMap<String, String> options, String boundaryId, HashMap<String, String> headers) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            if (options == null) {
                options = new HashMap<>();
            }
            Set<String> params = options.keySet();
            // Add the options to the form.
            for (String param : params) {
                builder.add(param, options.get(param));
            }


            // Add the request body to the request
            FormBody requestBody = builder.build();
            // Defaults go in first and caller headers after, so on a shared key the caller's value
            // is applied last.
            Request.Builder reqBuilder = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url)
                    .put(requestBody);
            if (headers == null) {
                headers = new HashMap<>();
            }
            Set<String> params2 = headers.keySet();
            // Add the options to the header.
            for (String param : params2) {
                reqBuilder.addHeader(param, headers.get(param));
            }
            Response response = getCustomClient().newCall(reqBuilder.build()).execute();
            String responseString = response.body().string();
            if (isValidResponse(response)) {
                return responseString;
            }
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * put a String json
     *
     * @param url           url
     * @param postJsonBody  a string
     * @param token         a string
     * @param customHeaders a hash map customed headers
     * @return a string result
     */
    public static String httpPutJson(String url, String postJsonBody, String token, HashMap<String, String> customHeaders) {
        try {
            // add body content
            RequestBody body = RequestBody.create(JSON, postJsonBody);
            // Same order as httpPut: defaults first, then customHeaders.
            Request.Builder reqBuilder = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url)
                    .put(body);

            if (customHeaders == null) {
                customHeaders = new HashMap<>();
            }
            Set<String> headers = customHeaders.keySet(); // Always from a map not to have repetitions keys

            for (String header : headers) {
                reqBuilder.addHeader(header, customHeaders.get(header));
            }


            Response response = getCustomClient().newCall(reqBuilder.build()).execute();
            String responseString = response.body().string();
            if (isValidResponse(response)) {
                return responseString;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * delete with a request form
     *
     * @param url      url
     * @param options  options
     * @param headers 自定义头
     * @return a string result
     */
    public static String httpDelete(String url, HashMap<String, String> options, String boundaryId, HashMap<String, String> headers) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            if (options == null) {
                options = new HashMap<>();
            }
            Set<String> params = options.keySet();
            // Add the options to the form.
            for (String param : params) {
                builder.add(param, options.get(param));
            }


            // Add the request body to the request
            FormBody requestBody = builder.build();
            // The method name is passed explicitly so the form body travels with a DELETE.
            Request.Builder reqBuilder = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url)
                    .method("DELETE", requestBody);
            if (headers == null) {
                headers = new HashMap<>();
            }
            Set<String> params2 = headers.keySet();
            // Add the options to the header.
            for (String param : params2) {
                reqBuilder.addHeader(param, headers.get(param));
            }
            Response response = getCustomClient().newCall(reqBuilder.build()).execute();
            String responseString = response.body().string();
            if (isValidResponse(response)) {
                return responseString;
            }
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Send multipart\form-data POST to server
     *
     * @param url      url
     * @param filePaths a List of string
     * @return a string result
     */
    public static String httpUploadFile(String url, ArrayList<String> filePaths) {
        LogUtil.i("HttpUtil", "upload files url is \n ::: " + filePaths);
        String responseString = "";
        try {
            // A null or empty list returns the empty string without any network call.
            if (filePaths != null && filePaths.size() != 0) {
                // setting multipart\form-data
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM); // type


                FileNameMap fileNameMap = URLConnection.getFileNameMap();

                // add files
                for (int i = 0; i < filePaths.size(); i++) {
                    // The same path is parsed as a Uri for the part's filename and opened as a
                    // File for its contents; for "/x/y/pic.png" the filename is "pic.png".
                    Uri fileUri = Uri.parse(filePaths.get(i));
                    File file = new File(filePaths.get(i));
                    //判断文件类型
                    String type = fileNameMap.getContentTypeFor(file.getName());
                    //无法识别文件类型时使用 multipart/form-data
                    if (type == null) {
                        type = "multipart/form-data";
                    }
                    final RequestBody fileBody = RequestBody.create(MediaType.parse(type), file);
                    // Every file uses the part name "upload", so the server receives them as
                    // repeated fields under one name.
                    multipartBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"upload\"; filename=\"" + fileUri.getLastPathSegment() + "\""),
                            fileBody);
                }

                // builder request content
                MultipartBody multipartBody = multipartBuilder.build();

                // Generate request
                Request request = new Request.Builder()
                        .addHeader("User-Agent", DEFAULT_USERAGENT)
                        .url(url)
                        .post(multipartBody) // post content
                        .build();

                // Make request and get response
                Response response = getCustomClient().newCall(request).execute();
                responseString = response.body().string();
                if (isValidResponse(response)) {
                    return responseString;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        // Reached only after an exception. It holds the body if the body was read before the
        // failure, and the empty string otherwise.
        return responseString;
    }


    /**
     * Returns true only after the whole body has been copied to path. An existing file at path is
     * overwritten, and an exception mid-copy returns false and leaves the partial file behind.
     */
    public static boolean httpSyncDownLoadFile(String urlStr, String path) {
        LogUtil.i("HttpUtil", "getFile url to path\n ::: " + path);
        try {

            Request request = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .url(urlStr)
                    .build();
            Response response = getCustomClient().newCall(request).execute();
            if (isValidResponse(response)) {
                InputStream is = response.body().byteStream();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(path);
                    byte[] buf = new byte[1204];
                    int ch;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                    }
                } finally {
                    response.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
                return true;
            } else {
                response.close();
                return false;
            }

        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Built once on first use under the class lock, and later calls return the same instance. It
     * adds no StethoInterceptor, and cancelCallByTag searches only this client's calls.
     */
    private static OkHttpClient getUploadClient() {
        if (uploadClient == null) {
            synchronized (HttpUtil.class) {
                if (uploadClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(10, TimeUnit.SECONDS);
                    builder.writeTimeout(15, TimeUnit.SECONDS);
                    builder.readTimeout(10, TimeUnit.SECONDS);
                    uploadClient = builder.build();
                    uploadClient.dispatcher().setMaxRequests(5);
                }
            }

        }
        return uploadClient;
    }

    /**
     * Built once on first use under the class lock and shared by every synchronous method here, so
     * the StethoInterceptor sees each of those requests.
     */
    private static OkHttpClient getCustomClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addNetworkInterceptor(new StethoInterceptor());
                    builder.connectTimeout(10, TimeUnit.SECONDS);
                    builder.writeTimeout(10, TimeUnit.SECONDS);
                    builder.readTimeout(30, TimeUnit.SECONDS);
                    client = builder.build();
                }
            }
        }
        return client;
    }

    /**
     * get options method
     *
     * @param url     a string url
     * @param options a hashMap, contains all options headers
     * @return response 响应返回信息
     */
    public static Response httpGet(String url, HashMap<String, String> options) {
        // Returns the response unread and not checked by isValidResponse, or null when the call
        // throws IOException, so callers must handle null.
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

        if (options != null && options.size() > 0) {
            for (Map.Entry<String, String> entry : options.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder
                .url(url)
                .build();
        Response response = null;
        try {
            response = getCustomClient().newCall(request).execute();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }

        return response;
    }


    /**
     * 带进度的文件上传
     *
     * @param url         地址
     * @param params      方法体参数
     * @param headers    增加头
     * @param filePath    文件地址
     * @param tag         请求标志，可用于 cancelCallByTag 取消请求
     * @param progressListener 对上传文件的监听
     * @param uploadCallback 上传结果监听
     */
    public static void upload(String url, HashMap<String, String> params, HashMap<String, String> headers, String filePath, String tag, ProgressListener progressListener, final UploadCallback uploadCallback) {
        // A missing file returns silently, and neither callback method is invoked.
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        //创建一个添加了上传进度信息的FileRequestBody，将其交由requestBuilder构建新的Request对象，交由okHttpClient执行
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        Request.Builder requestBuilder = new Request.Builder();
        if (params == null) {
            params = new HashMap<>();
        }
        Set<String> keys = params.keySet();
        // Add the options to the form.
        for (String key : keys) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        Set<String> keys2 = headers.keySet();
        // Add the options to the header.
        for (String key : keys2) {
            requestBuilder.addHeader(key, headers.get(key));
        }
        MediaType mediaType = MediaType.parse("application/zip");
        String type = URLConnection.guessContentTypeFromName(file.getName());
        //无法识别文件类型时使用 application/zip
        if (!TextUtils.isEmpty(type)) {
            mediaType = MediaType.parse(type);
        }

        // The tag set here is what cancelCallByTag compares with equals.
        Request request = requestBuilder
                .url(url)
                .tag(tag)
                .post(ProgressRequestBody.createProgressRequestBody(mediaType, file, progressListener))
                .build();

        // uploadCallback must be non-null, since each outcome below calls it.
        getUploadClient().newCall(request).enqueue(new Callback() {

            @Override public void onFailure(Call call, IOException e) {
                Log.d(TAG, "IOException " + e);
                e.printStackTrace();
                uploadCallback.onMistake(e.toString());
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                // A 401 passes isValidResponse, so it is reported through onSuccess, not
                // onMistake.
                if (!isValidResponse(response)) {
                    uploadCallback.onMistake(responseString);
                } else {
                    uploadCallback.onSuccess(responseString);
                }
            }
        });

    }

    /**
     * 根据设置的标志为flag取消回调
     *
     * @param tag 标志
     */
    public static void cancelCallByTag(Object tag) {

        // Both lists from the upload client's dispatcher() are searched. A null tag cancels nothing, and
        // calls made through getCustomClient are never matched.
        for (Call call : getUploadClient().dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag()))
                call.cancel();//cancel
        }
        for (Call call : getUploadClient().dispatcher().runningCalls()) {
            if (tag != null && tag.equals((call.request().tag()))) {
                call.cancel();//cancel
            }
        }
    }


}
