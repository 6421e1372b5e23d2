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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.e;
import okhttp3.f;
import okhttp3.q;
import okhttp3.s;
import okhttp3.u;
import okhttp3.v;
import okhttp3.w;
import okhttp3.y;
import okhttp3.z;

public class HttpUtil {

    private static final String TAG = HttpUtil.class.getSimpleName() + " cchen";

    /**
     * Produces 14 digits with no separators: four for the year, then two each for month, day,
     * hour, minute and second.
     */
    private static final String SIMPLE_DATE_PATTERN = "yyyyMMddhhmmss";

    /**
     * One formatter instance is shared by every method below that builds a DEVICE_INFO header.
     */
    private static final DateFormat simpleDateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.CHINESE);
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


    private static w client, uploadClient;

    public static final u JSON = u.a("application/json; charset=utf-8");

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
        y request = new y.a()
                .b("User-Agent", DEFAULT_USERAGENT)
                .b("Cache-Control", "no-cache")
                .b("If-Modified-Since", lastModified)
                .b("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                .a(url)
                .a();
        try {
            aa response = getCustomClient().a(request).b();
            // The body is read in full before the status check, so rejected responses are drained
            // too.
            String responseString = response.g().string();
            if (isValidResponse(response)) {
                lastModified = response.a("Last-Modified");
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
     * Accepts a response when c() is true or b() equals 401, so a 401 body reaches callers as a
     * result instead of the empty string. A null response is rejected.
     */
    private static boolean isValidResponse(aa response) {
        return response != null && (response.c() || response.b() == 401);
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
        y.a builder = new y.a()
                .b("User-Agent", DEFAULT_USERAGENT)
                .b("Cache-Control", "no-cache")
                .b("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

        // Option entries go after the default headers, so a key that matches a default is handed
        // to the builder a second time.
        if (options != null && options.size() > 0) {
            for (Map.Entry<String, String> entry : options.entrySet()) {
                builder.b(entry.getKey(), entry.getValue());
            }
        }
        y request = builder
                .a(url)
                .a();
        try {
            aa response = getCustomClient().a(request).b();
            String responseString = response.g().string();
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
        y.a builder = new y.a();

        if (customHeaders == null) {
            customHeaders = new HashMap<>();
        }
        Set<String> headers = customHeaders.keySet(); // Always from a map not to have repetitions keys

        for (String header : headers) {
            builder.b(header, customHeaders.get(header));
        }

        // add body content
        z body = z.create(JSON, postJsonBody);
        y request = builder
                .a(url)
                .a(body)
                .a();

        try {
            aa response = getCustomClient().a(request).b();
            // Here the body is read only after the check, so a rejected response leaves its body
            // unread.
            if (isValidResponse(response)) {
                String responseString = response.g().string();
                return responseString;
            }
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
            q.a builder = new q.a();
            // A null map gives an empty form body rather than an error.
            if (options == null) {
                options = new HashMap<>();
            }
            Set<String> params = options.keySet();
            // Add the options to the form.
            for (String param : params) {
                builder.a(param, options.get(param));
            }

            // Caller headers go in before the defaults here, the reverse of httpPut and
            // httpDelete, so on a shared key the default is applied last.
            y.a reqBuilder = new y.a();
            if (headers == null) {
                headers = new HashMap<>();
            }
            Set<String> params2 = headers.keySet();
            // Add the options to the header.
            for (String param : params2) {
                reqBuilder.b(param, headers.get(param));
            }

            // Add the request body to the request
            q requestBody = builder.a();
            y request = reqBuilder
                    .b("User-Agent", DEFAULT_USERAGENT)
                    .b("Cache-Control", "no-cache")
                    .b("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .a(url)
                    .a(requestBody)
                    .a();
            aa response = getCustomClient().a(request).b();
            String responseString = response.g().string();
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
            q.a builder = new q.a();
            if (options == null) {
                options = new HashMap<>();
            }
            Set<String> params = options.keySet();
            // Add the options to the form.
            for (String param : params) {
                builder.a(param, options.get(param));
            }


            // Add the request body to the request
            q requestBody = builder.a();
            // Defaults go in first and caller headers after, so on a shared key the caller's value
            // is applied last.
            y.a reqBuilder = new y.a()
                    .b("User-Agent", DEFAULT_USERAGENT)
                    .b("Cache-Control", "no-cache")
                    .b("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .a(url)
                    .b(requestBody);
            if (headers == null) {
                headers = new HashMap<>();
            }
            Set<String> params2 = headers.keySet();
            // Add the options to the header.
            for (String param : params2) {
                reqBuilder.b(param, headers.get(param));
            }
            aa response = getCustomClient().a(reqBuilder.a()).b();
            String responseString = response.g().string();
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
            z body = z.create(JSON, postJsonBody);
            // Same order as httpPut: defaults first, then customHeaders.
            y.a reqBuilder = new y.a()
                    .b("User-Agent", DEFAULT_USERAGENT)
                    .b("Cache-Control", "no-cache")
                    .b("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .a(url)
                    .b(body);

            if (customHeaders == null) {
                customHeaders = new HashMap<>();
            }
            Set<String> headers = customHeaders.keySet(); // Always from a map not to have repetitions keys

            for (String header : headers) {
                reqBuilder.b(header, customHeaders.get(header));
            }


            aa response = getCustomClient().a(reqBuilder.a()).b();
            String responseString = response.g().string();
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
            q.a builder = new q.a();
            if (options == null) {
                options = new HashMap<>();
            }
            Set<String> params = options.keySet();
            // Add the options to the form.
            for (String param : params) {
                builder.a(param, options.get(param));
            }


            // Add the request body to the request
            q requestBody = builder.a();
            // The method name is passed explicitly so the form body travels with a DELETE.
            y.a reqBuilder = new y.a()
                    .b("User-Agent", DEFAULT_USERAGENT)
                    .b("Cache-Control", "no-cache")
                    .b("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .a(url)
                    .a("DELETE", requestBody);
            if (headers == null) {
                headers = new HashMap<>();
            }
            Set<String> params2 = headers.keySet();
            // Add the options to the header.
            for (String param : params2) {
                reqBuilder.b(param, headers.get(param));
            }
            aa response = getCustomClient().a(reqBuilder.a()).b();
            String responseString = response.g().string();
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
                v.a multipartBuilder = new v.a()
                        .a(v.e); // type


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
                    final z fileBody = z.create(u.a(type), file);
                    // Every file uses the part name "upload", so the server receives them as
                    // repeated fields under one name.
                    multipartBuilder.a(
                            s.a("Content-Disposition", "form-data; name=\"upload\"; filename=\"" + fileUri.getLastPathSegment() + "\""),
                            fileBody);
                }

                // builder request content
                v multipartBody = multipartBuilder.a();

                // Generate request
                y request = new y.a()
                        .b("User-Agent", DEFAULT_USERAGENT)
                        .a(url)
                        .a(multipartBody) // post content
                        .a();

                // Make request and get response
                aa response = getCustomClient().a(request).b();
                responseString = response.g().string();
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

            y request = new y.a()
                    .b("User-Agent", DEFAULT_USERAGENT)
                    .a(urlStr)
                    .a();
            aa response = getCustomClient().a(request).b();
            if (isValidResponse(response)) {
                InputStream is = response.g().byteStream();
                FileOutputStream fos = new FileOutputStream(path);
                byte[] buf = new byte[1204];
                int ch;
                while ((ch = is.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                }
                return true;
            } else {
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
    private static w getUploadClient() {
        if (uploadClient == null) {
            synchronized (HttpUtil.class) {
                if (uploadClient == null) {
                    w.a builder = new w.a();
                    builder.a(10, TimeUnit.SECONDS);
                    builder.c(15, TimeUnit.SECONDS);
                    builder.b(10, TimeUnit.SECONDS);
                    uploadClient = builder.a();
                    uploadClient.s().a(5);
                }
            }

        }
        return uploadClient;
    }

    /**
     * Built once on first use under the class lock and shared by every synchronous method here, so
     * the StethoInterceptor sees each of those requests.
     */
    private static w getCustomClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    w.a builder = new w.a();
                    builder.a(new StethoInterceptor());
                    builder.a(10, TimeUnit.SECONDS);
                    builder.c(10, TimeUnit.SECONDS);
                    builder.b(30, TimeUnit.SECONDS);
                    client = builder.a();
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
    public static aa httpGet(String url, HashMap<String, String> options) {
        // Returns the response unread and not checked by isValidResponse, or null when the call
        // throws IOException, so callers must handle null.
        y.a builder = new y.a()
                .b("User-Agent", DEFAULT_USERAGENT)
                .b("Cache-Control", "no-cache")
                .b("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

        if (options != null && options.size() > 0) {
            for (Map.Entry<String, String> entry : options.entrySet()) {
                builder.b(entry.getKey(), entry.getValue());
            }
        }
        y request = builder
                .a(url)
                .a();
        aa response = null;
        try {
            response = getCustomClient().a(request).b();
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
        v.a multipartBuilder = new v.a();
        y.a requestBuilder = new y.a();
        if (params == null) {
            params = new HashMap<>();
        }
        Set<String> keys = params.keySet();
        // Add the options to the form.
        for (String key : keys) {
            multipartBuilder.a(key, params.get(key));
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        Set<String> keys2 = headers.keySet();
        // Add the options to the header.
        for (String key : keys2) {
            requestBuilder.b(key, headers.get(key));
        }
        u mediaType = u.a("application/zip");
        String type = URLConnection.guessContentTypeFromName(file.getName());
        //无法识别文件类型时使用 application/zip
        if (!TextUtils.isEmpty(type)) {
            mediaType = u.a(type);
        }

        // The tag set here is what cancelCallByTag compares with equals.
        y request = requestBuilder
                .a(url)
                .a((Object) tag)
                .a(ProgressRequestBody.createProgressRequestBody(mediaType, file, progressListener))
                .a();

        // uploadCallback must be non-null, since each outcome below calls it.
        getUploadClient().a(request).a(new f() {

            @Override public void onFailure(e call, IOException e) {
                Log.d(TAG, "IOException " + e);
                e.printStackTrace();
                uploadCallback.onMistake(e.toString());
            }

            @Override public void onResponse(e call, aa response) throws IOException {
                String responseString = response.g().string();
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

        // Both lists from the upload client's s() are searched. A null tag cancels nothing, and
        // calls made through getCustomClient are never matched.
        for (e call : getUploadClient().s().b()) {
            if (tag != null && tag.equals(call.a().e()))
                call.c();//cancel
        }
        for (e call : getUploadClient().s().c()) {
            if (tag != null && tag.equals((call.a().e()))) {
                call.c();//cancel
            }
        }
    }


}
