/*
 * Sends blocking HTTP requests (GET, form POST, PUT, DELETE, JSON POST and file upload) through
 * one OkHttpClient that getCustomClient builds on first use and every method then shares. Most
 * methods add a User-Agent, Cache-Control: no-cache and a DEVICE_INFO header made of the string
 * stored by setDeviceInfo plus the current time; until setDeviceInfo runs, that header holds only
 * the nowTime part. Each call runs with execute(), which blocks the calling thread. Nine of the
 * ten request methods return the Response only for a 2xx status and otherwise close it and return
 * null. The caller owns a returned Response and must close it.
 */
package com.velnolio.responsedata;

import android.text.TextUtils;

import com.velnolio.VelnolioApplication;
import com.velnolio.interfaces.ProgressListener;
import com.velnolio.requestdata.LastModified;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.MD5Util;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Describe:okhttpresponse
 */

public class ResponseUtil {
    /**
     * The HH field is the 24-hour clock. This pattern gives the nowTime suffix sent in the
     * DEVICE_INFO header of most requests.
     */
    private static final String SIMPLE_DATE_PATTERN = "yyyyMMddHHmmss";

    /**
     * json
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built lazily by getCustomClient and reused by every request, so all calls share its
     * connection pool and timeouts; the code here reads it only through that method.
     */
    private static OkHttpClient client;

    /**
     * SimpleDateFormat keeps mutable state between calls, so format is overridden as synchronized;
     * concurrent requests stamping their nowTime through format(Date) then cannot corrupt each
     * other's output.
     */
    private static final DateFormat simpleDateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.CHINESE) {
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    };
    // 添加设备基本信息
    private static String DEVICE_INFO = "";

    /**
     * Every member is static, so no instance is needed to send a request.
     */
    ResponseUtil() {
    }

    /**
     * 设置设备信息
     *
     * @param info info
     */
    public static void setDeviceInfo(String info) {
        // Stored in a plain static field that each later request reads; with the value a=1 the
        // header goes out as a=1&nowTime= followed by 14 digits: four for the year, then two each
        // for month, day, hour, minute and second.
        DEVICE_INFO = info;
    }

    /**
     * Read once when the class loads; if the http.agent system property is unset, string
     * concatenation gives the text null;ca.
     */
    private static String DEFAULT_USERAGENT = System.getProperty("http.agent") + ";ca";

    /**
     * get请求
     *
     * @param url      URL
     * @param useAgent 未使用
     * @return 成功时返回响应，否则为null
     */
    public static Response httpGet(String url, String useAgent) {
        // The request is built outside the try, so an invalid URL makes url() throw to the caller
        // instead of yielding null.
        Request request = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                // 添加请求头
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                .url(url).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            // A response for which isSuccessful() is false is dropped, so callers see null both for that and
            // for an IOException.
            if (response.isSuccessful()) {
                return response;
            }
            // Closing a non-2xx response releases its connection back to the pool before null is
            // returned.
            response.close();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    private static OkHttpClient getCustomClient() {
        // The unsynchronized null test skips locking once the client exists, and the second test
        // inside the lock stops two threads that both saw null from each building a client.
        if (client == null) {
            synchronized (ResponseUtil.class) {
                if (client == null) {
                    OkHttpClient.Builder build = new OkHttpClient.Builder();
                    // As a network interceptor, Stetho sees each request and response as they go
                    // over the wire, including headers OkHttp adds itself.
                    build.addNetworkInterceptor(new StethoInterceptor());
                    // A call fails with an IOException, and so ends in null here, if connecting or
                    // writing stalls past 10 seconds or a read waits past 30.
                    build.connectTimeout(10L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS);
                    client = build.build();
                }
            }
        }
        return client;
    }

    /**
     * post请求
     *
     * @param url      URL
     * @param params   postmap
     * @param useAgent 未使用
     * @return 成功时返回响应，否则为null
     */
    public static Response httpPost(String url, HashMap<String, String> params, String useAgent) {
        // Unlike the GET methods, building the form and the request sits inside a try that catches
        // Exception, so a bad URL or any other runtime failure is also logged and turned into
        // null.
        try {
            FormBody.Builder builder = new FormBody.Builder();
            // A null map is replaced by an empty one, giving a form body with no fields; HashMap
            // iteration order is unspecified, so the field order in the body is too.
            if (params == null) {
                params = new HashMap<>();
            }
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
            FormBody formBody = builder.build();
            Request request = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    // 添加请求头
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url).post(formBody).build();
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     * put请求
     *
     * @param url         URL
     * @param params      postmap
     * @param contentType 未使用
     * @return 成功时返回响应，否则为null
     */
    public static Response httpPut(String url, HashMap<String, String> params, String contentType) {
        // Same flow and catch as httpPost; the form is sent with the PUT method.
        try {
            FormBody.Builder builder = new FormBody.Builder();
            if (params == null) {
                params = new HashMap<>();
            }
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
            FormBody formBody = builder.build();
            Request request = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    // 添加请求头
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url).put(formBody).build();
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     * delete请求
     *
     * @param url         URL
     * @param params      postmap
     * @param contentType 未使用
     * @return 成功时返回响应，否则为null
     */
    public static Response httpDelete(String url, HashMap<String, String> params, String contentType) {
        // The form goes out as the body of a DELETE request, with the same headers and error
        // handling as httpPost.
        try {
            FormBody.Builder builder = new FormBody.Builder();
            if (params == null) {
                params = new HashMap<>();
            }
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
            FormBody formBody = builder.build();
            Request request = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    // 添加请求头
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url).method("DELETE", formBody).build();
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     * 带缓存的get请求
     *
     * @param url URL
     * @return 成功时返回响应，否则为null
     */
    public static Response httpGet(String url, String lastModified, String userAgent) {
        // Asks for a conditional response: under HTTP rules a server that finds no change since
        // lastModified may answer 304, which isSuccessful (200 to 299 only) rejects, so this
        // method then closes the response and returns null just as it does for a failure.
        Request request = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                // 添加请求头，获取该网页上一次更改的日期和时间
                .addHeader("If-Modified-Since", lastModified)
                // 添加设备基本信息
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                .url(url).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            // The server's Last-Modified value is stored only on 2xx, keyed by the MD5 of the URL
            // so each URL keeps its own entry; header() gives null when the server sent none, and
            // that null is passed on as is.
            if (response.isSuccessful()) {
                //保存Last-Modified
                LastModified.saveLastModified(VelnolioApplication.getInstance(), MD5Util.md5(url), response.header("Last-Modified"));
                return response;
            }
            response.close();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     * 带请求头的get请求
     *
     * @param url       URL
     * @param userAgent 未使用
     * @param headerMap mapheader
     * @return 成功时返回响应，否则为null
     */
    public static Response httpGet(String url, String userAgent, HashMap<String, String> headerMap) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("User-Agent", DEFAULT_USERAGENT).addHeader("Cache-Control", "no-cache")
                // 添加请求头
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));
        // Caller headers are added with addHeader after the defaults, so a key such as User-Agent
        // adds a second value rather than replacing the default.
        if (headerMap != null && headerMap.size() > 0) {
            Iterator<Map.Entry<String, String>> netueeIterator = headerMap.entrySet().iterator();
            while (netueeIterator.hasNext()) {
                Map.Entry<String, String> netueeEntry = netueeIterator.next();
                builder.addHeader(netueeEntry.getKey(), netueeEntry.getValue());
            }
        }
        Request request = builder.url(url).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     *  get
     *
     * @param url   URL
     * @param param map
     * @return 响应，出错时为null
     */
    public static Response httpGet(String url, HashMap<String, String> param) {
        Request.Builder builder = new Request.Builder();
        // 添加设备基本信息
        builder.addHeader("User-Agent", DEFAULT_USERAGENT).addHeader("Cache-Control", "no-cache")
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));
        // Entries in the param map become request headers, not query parameters, exactly as in the
        // header-map overload.
        if (param != null && param.size() > 0) {
            Iterator<Map.Entry<String, String>> netueeIterator = param.entrySet().iterator();
            while (netueeIterator.hasNext()) {
                Map.Entry<String, String> netueeEntry = netueeIterator.next();
                builder.addHeader(netueeEntry.getKey(), netueeEntry.getValue());
            }
        }
        Request request = builder.url(url).build();
        Response response = null;
        try {
            response = getCustomClient().newCall(request).execute();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        // Unlike the other methods, this returns the response whatever isSuccessful() gives. It is null only
        // after an IOException.
        return response;
    }

    /**
     * 带请求头的post请求
     *
     * @param url     URL
     * @param params  postmap
     * @param headers postheader
     * @return 成功时返回响应，否则为null
     */
    public static Response httpPost(String url, HashMap<String, String> params,
                              HashMap<String, String> headers) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            if (params == null) {
                params = new HashMap<>();
            }
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
            // Caller headers are added before the defaults here, the reverse of the header-map
            // GET, so a duplicated name carries the caller's value first.
            Request.Builder header = new Request.Builder();
            if (headers == null) {
                headers = new HashMap<>();
            }
            for (String key : headers.keySet()) {
                header.addHeader(key, headers.get(key));
            }
            FormBody formBody = builder.build();
            Request request = header.addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    // 添加请求头
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()))
                    .url(url)
                    .post(formBody).build();
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the json string as the body, with params used as headers; it adds no DEVICE_INFO
     * header, and because the request is built before the try, a failure there reaches the caller,
     * while a failure during execute is only printed and gives null.
     */
    public static Response httpPostJson(String url, HashMap<String, String> params,
                                  HashMap<String, String> headers, String useragent, String json) {
        Request.Builder requestBuilder = new Request.Builder();
        // params作为请求头
        if (params == null) {
            params = new HashMap<>();
        }

        for (String key : params.keySet()) {
            requestBuilder.addHeader(key, params.get(key));
        }

        // The charset in JSON makes OkHttp encode the string as UTF-8.
        RequestBody formBody = RequestBody.create(JSON, json);

        Request request = requestBuilder.url(url).addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .post(formBody).build();

        try {
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 上传文件
     * @param url
     * @param headers
     * @param params
     * @param filePath
     * @param progressListener
     * @return 成功时返回响应，否则为null
     */
    public static Response httpPostUpload(String url,
                                           HashMap<String, String> headers,
                                           HashMap<String, String> params,
                                           String filePath,
                                           ProgressListener progressListener) {

        // A missing file returns null before any request is built or sent.
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        Request.Builder requestBuilder = new Request.Builder();
        if (params == null) {
            params = new HashMap<>();
        }
        for (String key : params.keySet()) {
            mbuilder.addFormDataPart(key, params.get(key));
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        for (String key : headers.keySet()) {
            requestBuilder.addHeader(key, headers.get(key));
        }

        // MediaType > Content-Type
        MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/zip");
        // The guess looks only at the file name's extension: photo.png gives image/png, while a
        // name it cannot map leaves the application/zip default in place.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (!TextUtils.isEmpty(contentType)) {
            DEFAULT_MEDIA_TYPE = MediaType.parse(contentType);
        }

        // The body comes from ProgressRequestBody, given the chosen media type, the file and the
        // listener; this request carries only the caller's headers, with no User-Agent,
        // Cache-Control or DEVICE_INFO added.
        Request request = requestBuilder.url(url).post(ProgressRequestBody.createProgressRequestBody(DEFAULT_MEDIA_TYPE, file, progressListener)).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
