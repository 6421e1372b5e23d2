/*
 * Shows a web page in a WebView, or only an offline error panel when onCreate finds no network
 * connection. When online, onCreate reads intent extras into url, headers and display flags,
 * configures the WebView in initWebView, and loads the page through refresh(). The WebViewClient
 * rewrites the shared url field as the user follows links, and the toolbar popup menu then shares,
 * copies, opens or reloads that latest value. The chrome client fills the upload callbacks and
 * mCustomView, which onActivityResult and the back key later consume and clear. JsInterface and
 * LoginReceiver answer page scripts by running loginCallBack or shareCallBack through loadUrl on
 * the UI thread. The lifecycle methods pause and resume the WebView, request transient audio focus
 * on pause, and tear everything down in onDestroy.
 */
package com.ixneren.genius.base.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.utils.FileUtils;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Implements OnClickListener so that every popup menu item built in initToolbar is routed to the
 * single onClick below.
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
    public static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Stays null until initToolbar runs, which is why onReceivedTitle checks it before writing the
     * title.
     */
    private ViewGroup mToolbar;
    private FrameLayout customViewContainer;
    /**
     * Read by initToolbar, so it must hold its final value before that call; the offline path
     * forces it to false so no menu appears.
     */
    boolean rightIcon = true;
    /**
     * Non-null only while a full-screen view from the chrome client is shown; onKeyDown and
     * onHideCustomView both test it.
     */
    private View mCustomView;

    /**
     * A new window is built on each right-button press, and onClick dismisses it; onClick is only
     * reachable from that window's items.
     */
    PopupWindow popWindow;
    /**
     * Request code shared by selectImage and onActivityResult to recognise the chooser's result.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private ProgressBar mHorizontalProgress;
    /**
     * Callback for the single-Uri file chooser hooks; set by openFileChooser and nulled once a
     * value is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser; when set, onActivityResult passes the result to it in
     * preference to mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File Uri the camera is told to write to, delivered as the result when the chooser returns no
     * data Uri.
     */
    private Uri imageUri;
    private View web_content;
    private View web_view_error;

    private SwipeRefreshLayout layout_swipe_refresh;
    private WebView mWebView;
    private boolean pullToRefresh;
    /**
     * Only assigned on the online path, so requestAudioFocus and onDestroy depend on it being null
     * whenever mWebView is null.
     */
    private AudioManager mAudioManager;
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_SHARE_URL = "extra_share_url";
    public static final String EXTRA_TITLE = "title";
    public static final String RIGHT_SHARE_BUTTON_DISPLAY = "right_share_btn_display";
    public static final String SCREEN_ORIENTATION_MODE = "screen_orientation_mode";
    public static final String EXTRA_PULL_TO_REFRESH = "pull_to_refresh";
    public static final String EXTRA_REDIRECT = "redirect";
    public static final String SOURCE_FROM = "SOURCE";
    public static final String EXTRA_HEADER = "header";
    public static final String EXTRA_RIGHT_ICON = "rightIcon";
    /**
     * Values for the SCREEN_ORIENTATION_MODE extra, mapped to platform constants in
     * setOrientation.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_SENSOR = 3;

    /**
     * Value of the SOURCE_FROM extra that selects the fixed URL built in onCreate and makes
     * refresh also set the token cookie.
     */
    public static final int FROM_CSL = 2;

    /**
     * 0 means the URL comes from EXTRA_URL; any value other than 0 or FROM_CSL leaves url unset.
     */
    private int source = 0;
    private String title;
    /**
     * Read once in onCreate; every later cookie write in this activity reuses this stored value.
     */
    private String sso_tk;
    private boolean redirect = true;
    /**
     * Sent with the initial load and every refresh; onCreate replaces it with the map that
     * KeyHelper returns.
     */
    private HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * Starts as the computed entry URL, then is overwritten by shouldOverrideUrlLoading on each
     * navigation it handles, so the menu and refresh act on the latest page.
     */
    private String url;
    /**
     * Only the source 0 branch sets this (from an extra defaulting to true); for other sources the
     * share item stays hidden.
     */
    private boolean mIsRightShareBtnDisplay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        web_content = findViewById(R.id.web_content);
        web_view_error = findViewById(R.id.web_view_error);

        // With no connection nothing else is set up: mWebView stays null, no receiver is
        // registered and no page loads, which the lifecycle methods allow for with null checks.
        if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
            web_content.setVisibility(View.GONE);
            web_view_error.setVisibility(View.VISIBLE);
            rightIcon = false;
            initToolbar();
        } else {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            customViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
            if (getIntent() != null) {
                source = getIntent().getIntExtra(SOURCE_FROM, 0);
                title = getIntent().getStringExtra(EXTRA_TITLE);
                pullToRefresh = getIntent().getBooleanExtra(EXTRA_PULL_TO_REFRESH, false);
                redirect = getIntent().getBooleanExtra(EXTRA_REDIRECT, true);
                // Only a HashMap extra replaces the empty default map; any other serializable
                // value is ignored.
                Serializable serializable = getIntent().getSerializableExtra(EXTRA_HEADER);
                if (serializable instanceof HashMap) {
                    try {
                        headers = (HashMap<String, String>) serializable;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The result replaces the map, so the token header put below goes into the map
                // KeyHelper returned.
                headers = KeyHelper.instance.getKeyHeaders(headers, "/api/v2/app/redirect");
                // Applied before any page loads, so the first layout already uses the requested
                // orientation.
                setOrientation();
                sso_tk = FakeUserCenter.getSSO_TOKEN();
                switch (source) {
                    case FROM_CSL:
                        // The follow-up page is passed URL-encoded as a query parameter; the
                        // one-argument URLEncoder.encode uses the platform default charset.
                        url = "http://sso.xxxx/user/setUserStatus?from=mobile&next_action=" + URLEncoder.encode("http://next.html");
                        // For this source the token travels both as this header and as the cookie
                        // that refresh sets.
                        headers.put("SSOTK", sso_tk);
                        break;
                    case 0:
                        url = getIntent().getStringExtra(EXTRA_URL);
                        //添加协议头
                        LogUtil.d(TAG, "url " + url);

                        // A URL with no scheme is given http; the second parse repeats the test on
                        // the rebuilt string and only acts if the first rebuild still left no
                        // scheme.
                        if (url != null) {
                            Uri uri = Uri.parse(url);
                            Uri.Builder builder = Uri.parse(url).buildUpon();
                            if (uri.getScheme() == null) {
                                builder.scheme("http");
                                url = builder.build().toString();
                            }
                            Uri uri2 = Uri.parse(url);
                            if (uri2.getScheme() == null) {
                                url = uri2.buildUpon().scheme("http").build().toString();
                            }
                        }
                        if (redirect) {
                            url = String.format(GeniusWeb.getRedirect(), URLEncoder.encode(url));
                        }
                        mIsRightShareBtnDisplay = getIntent().getBooleanExtra(RIGHT_SHARE_BUTTON_DISPLAY, true);
                        break;
                    default:
                        break;
                }

                // Read for every source, after the source-specific flags, so initToolbar sees both
                // rightIcon and mIsRightShareBtnDisplay.
                rightIcon = getIntent().getBooleanExtra(EXTRA_RIGHT_ICON, true);
                initToolbar();
            }
            mHorizontalProgress = (ProgressBar) findViewById(R.id.progress_horizontal);
            // Must run before refresh, which calls loadUrl on mWebView.
            initWebView();
            // Looked up before refresh because refresh calls setRefreshing(false) on it.
            layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
            layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // The pull gesture stays disabled unless the extra asks for it; refresh still works
            // from the menu.
            layout_swipe_refresh.setEnabled(pullToRefresh);
            refresh();
            // Registered only on the online path; onDestroy unregisters it only when it was
            // created.
            IntentFilter filter = new IntentFilter();
            filter.addAction("login_status_change");
            mLoginReceiver = new LoginReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(mLoginReceiver, filter);
        }

    }

    /**
     * Configures settings, clients, the script bridge and long-press handling; it must run before
     * refresh or any use of mWebView.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        String userAgent = settings.getUserAgentString();
        // The ApplicationInfo.name value is appended directly to the default agent string, with no
        // separator.
        settings.setUserAgentString(userAgent + getApplication().getApplicationInfo().name);
        // 让WebView支持Js
        settings.setJavaScriptEnabled(true);
        // 5.0+ https页面仅以兼容模式加载http混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ an https page may load some http subresources in compatibility mode
            // instead of blocking them all.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //支持缩放

        settings.setSupportZoom(true);
        // Pinch zoom and the on-screen zoom controls are both enabled.
        settings.setDisplayZoomControls(true);
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);

        // Together these make the page lay out at its declared viewport width and start zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        //缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With LOAD_NO_CACHE pages come from the network instead of the HTTP cache.
        settings.setAppCacheEnabled(false);

        // The cache directory is created only when external storage reports the mounted state.
        if (Environment.getExternalStorageState().equals("mounted")) {
            // 设置 缓存文件路径
            String appCacheDir = "/sdcard" + File.separator + "ez_webview_cache";
            File file = new File(appCacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            settings.setAppCachePath(appCacheDir);
        }
        //设置缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //setAllowUniversalAccessFromFileURLs处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16+ scripts in file URLs cannot read content from other origins.
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ cookies set by third-party frames are accepted.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Field initializers run before onCreate, so webViewClient and jsInterface are already
        // built when used here.
        mWebView.setWebViewClient(webViewClient);
        // Kept in a field so onKeyDown can close a full-screen view through onHideCustomView.
        mWebView.setWebChromeClient(myWebChromeClient = new MyWebChromeClient());
        // Downloads are not saved here; the URL is handed to whichever app handles ACTION_VIEW for
        // it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        // These names are removed so page scripts cannot reach objects that some system WebView
        // versions register under them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Page scripts call the methods below as myJsInterface.getLoginData() and
        // myJsInterface.shareData(...).
        mWebView.addJavascriptInterface(jsInterface, "myJsInterface");
        // A long-pressed image is opened in an external app; UNKNOWN_TYPE returns false so default
        // handling continues, and every other type is consumed with no action.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @SuppressLint("NewApi")
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                int type = result.getType();
                String name = result.getExtra();
                Log.d(TAG, type + " onLongClick  " + name);
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        // 长按图片时用外部应用打开
                        name = result.getExtra();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(name));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case WebView.HitTestResult.UNKNOWN_TYPE:
                        return false;
                }

                // Returning true consumes the long press for image, link and other known hit
                // types.
                return true;

            }

        });


    }

    /**
     * Without the extra the default is -1, which matches none of the three codes and leaves
     * orientation unchanged.
     */
    private void setOrientation() {
        int orientation = getIntent().getIntExtra(SCREEN_ORIENTATION_MODE, -1);
        if (orientation == SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == SCREEN_ORIENTATION_SENSOR) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Reloads the current url rather than the original entry URL, because shouldOverrideUrlLoading
     * keeps url up to date.
     */
    private void refresh() {

        // Clears the swipe spinner at once, so it never stays visible while the page loads.
        layout_swipe_refresh.setRefreshing(false);
        if (getIntent() != null) {
            switch (source) {
                case FROM_CSL:
                    // For the fixed-URL source the token is also set as a cookie for url before
                    // loading with headers.
                    CookieManager.getInstance().setCookie(url, "sso_tk=" + sso_tk);
                    mWebView.loadUrl(url, headers);
                    break;

                default:
                    if (FakeUserCenter.isLogin()) {
                    }
                    // Without headers the plain loadUrl overload is used.
                    if (headers == null || headers.isEmpty()) {
                        mWebView.loadUrl(url);
                    } else {
                        mWebView.loadUrl(url, headers);
                    }

                    break;

            }

        }
    }

    WebViewClient webViewClient = new WebViewClient() {


        // Sets the token cookie for the app's own host, sends special schemes to other apps, and
        // otherwise records the URL and lets the WebView load it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (FakeUserCenter.isLogin()) {
            }
            Uri uri = Uri.parse(url);
            // The session token goes only to the app's own server, not to a link's other host.
            if (TextUtils.equals(uri.getHost(), Uri.parse(GeniusWeb.getApiGateBase()).getHost())) {
                // CookieSyncManager.getInstance throws if createInstance has not been called
                // first, so the order of these two calls matters.
                CookieSyncManager.createInstance(WebViewActivity.this);
                String sso_token = "sso_tk=" + sso_tk;
                CookieManager.getInstance().setCookie(url, sso_token);
                CookieSyncManager.getInstance().sync();
            }
            // These schemes cannot be shown in a WebView; they go to an external app, and
            // returning true stops the WebView from trying to load them.
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("weixin:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if ("qq.launch".equals(uri.getScheme()) && "www.qq.com".equals(uri.getHost())) {
                if ("h5".equals(uri.getQueryParameter("from"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    String urlNew = uri.getQueryParameter("url");
                    WebViewActivity.this.url = urlNew;
                    mWebView.loadUrl(urlNew);
                }
                return true;
            } else if ("qq.client".equals(uri.getScheme())) {
                // This scheme is consumed and nothing is opened.
                return true;
            } else {

                // Recording the URL keeps the menu and refresh in step; super returns false, so
                // the WebView loads the link itself.
                WebViewActivity.this.url = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

        }

        // The form POST is resent without asking the user whenever the WebView would re-post data.
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        // No error page is shown from here; the offline panel is only chosen in onCreate.
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    };


    /**
     * Handles progress, alerts, geolocation prompts, titles, full-screen views and file choosing
     * for the page.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mVideoProgressView;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 or more hides the bar, 0 to 99 shows and sets it, and negative values change
            // nothing.
            if (newProgress >= 100) {
                if (mHorizontalProgress != null) {
                    mHorizontalProgress.setVisibility(View.GONE);
                }
            } else if (mHorizontalProgress != null) {
                if (newProgress >= 0) {
                    mHorizontalProgress.setVisibility(View.VISIBLE);
                    mHorizontalProgress.setProgress(newProgress);
                }
            }
        }

        /**
         * The alert is shown but confirmed at once, so the script continues without waiting for
         * the user to close the dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d(TAG, message);
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);

            builder.setMessage(message);
            builder.setTitle("Alert");


            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();

            result.confirm();

            return true;
        }

        /**
         * The dialog cannot be cancelled, so one button always answers the callback; retain is
         * false, so the choice is not remembered and the prompt comes again.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setCancelable(false)
                    .show();
            Toast.makeText(getApplicationContext(), "onGeolocationPermissionsShowPrompt", Toast.LENGTH_LONG).show();
        }

        /**
         * Titles starting with http are skipped as raw URLs; an accepted title also becomes the
         * subject used by the share menu item.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                WebViewActivity.this.title = title;
                if (mToolbar != null) {
                    ((TextView) mToolbar.findViewById(R.id.tv_action_title)).setText(title);
                }
                //针对Android4.4 不能上传图片 hack
                if (title.contains("教师快速编题") && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    // Shown only on API 19 for a page whose title contains the given text.
                    ToastUtil.showToast(getString(R.string.cannot_select_file), Toast.LENGTH_LONG);
                }
            }
        }

        /**
         * The requested orientation is ignored; both variants share the logic below.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Only one custom view is shown at a time; a second request is dismissed at once
            // through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;

            // The WebView is hidden and the container shown, and the callback is kept so
            // onHideCustomView can report the close.
            mWebView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        /**
         * Inflated on first request and reused for later requests.
         */
        @Override
        public View getVideoLoadingProgressView() {
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(WebViewActivity.this);
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        /**
         * Restores the WebView, removes the custom view, notifies the stored callback and clears
         * mCustomView so the back key returns to page history.
         */
        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            }
            mWebView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        /**
         * Not overrides of public API; older WebView versions call these hooks by signature. Both
         * store the single-Uri callback and open the chooser.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            selectImage();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            selectImage();
        }

        //For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true commits to calling filePathCallback later, which
            // onActivityResultAboveL does even on cancel, with null.
            mUploadCallbackAboveL = filePathCallback;
            selectImage();
            return true;
        }
    }


    /**
     * Builds one chooser combining the image picker with an entry for each camera app, each told
     * to write to a new file under Pictures/Genius.
     */
    private void selectImage() {


        File cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Genius");
        if (!cameraFile.exists()) {
            cameraFile.mkdirs();
        }
        // The name comes from the current time in milliseconds, e.g. 123456789 gives
        // IMG_123456789.jpg.
        imageUri = Uri.fromFile(new File(cameraFile + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        // 指定开启系统相机的Action
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");

        List<Intent> intentList = new ArrayList<>();
        List<ResolveInfo> listCam = this.getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intentList.add(intent);
        }

        // The camera intents are listed beside the picker in the same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

    }

    /**
     * Delivers the chooser result to whichever upload callback is pending; nothing happens when
     * neither is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {


        switch (requestCode) {
            case FILECHOOSER_RESULTCODE:
                if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                    return;
                }
                // result is null when the user cancelled or no data Intent came back.
                Uri result = intent == null || resultCode != WebViewActivity.this.RESULT_OK ? null : intent.getData();

                // The array callback wins whenever both are set.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {


                    if (result != null) {

                        // A picked content Uri is converted to a file path and passed on as a file
                        // Uri.
                        String path = FileUtils.getPathFromUri(ReaderBaseApplication.getInstance(), result);


                        // path 是根据Uri返回的文件绝对路径
                        Uri suitableUri = Uri.fromFile(new File(path));


                        // With no data Uri, as after a camera capture, the pre-assigned imageUri
                        // is delivered instead.
                        mUploadMessage.onReceiveValue(suitableUri);
                    } else


                        mUploadMessage.onReceiveValue(imageUri);
                    // Cleared so a later result is not delivered to a callback that has already
                    // been answered.
                    mUploadMessage = null;

                }
                break;
            default:
                break;

        }


    }

    /**
     * Builds the Uri array for the API 21+ callback and always answers and clears that callback.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        // Any result code other than RESULT_OK leaves results null, which reports a cancel.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // No data Intent after OK means the camera wrote to imageUri.
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    // Several picked items arrive as ClipData, e.g. three images give an array of
                    // three Uris.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A single data Uri replaces any array built from ClipData.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }


    }


    /**
     * Created with the activity, so it exists when initWebView registers it.
     */
    private JsInterface jsInterface = new JsInterface();

    /**
     * Methods here run on a WebView background thread, so each posts its work to the UI thread,
     * where WebView calls must be made.
     */
    final class JsInterface {

        /**
         * Answers by running loginCallBack(id, token) in the page, or loginCallBack('','') when no
         * user is logged in.
         */
        @JavascriptInterface
        public void getLoginData() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    if (!FakeUserCenter.isLogin()) {
                        mWebView.loadUrl("javascript:loginCallBack('','')");
                    } else {
                        mWebView.loadUrl("javascript:loginCallBack('" + FakeUserCenter.getId() + "','"
                                + FakeUserCenter.getSSO_TOKEN() + "')");
                    }
                }
            });
        }


        /**
         * @param shareContent    分享问候语
         * @param shareTitle      分享title
         * @param shareContentURL 分享内容
         */
        @JavascriptInterface
        public void shareData(final String shareContent, final String shareTitle, final String shareContentURL, String shareImageURL) {
            // Starts a text share and calls shareCallBack('1'); empty content, title or content
            // URL, or any exception, gives shareCallBack('0'); with no current page URL, no
            // callback is sent.
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = mWebView.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Uri.parse(url).getHost();

                            if (TextUtils.isEmpty(shareContent) || TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContentURL)) {
                                mWebView.loadUrl("javascript:shareCallBack('" + 0 + "')");
                            } else {
                                shareUrl(shareContent + "\n" + shareContentURL, shareTitle);
                                mWebView.loadUrl("javascript:shareCallBack('" + 1 + "')");
                            }
                        }
                    } catch (Exception ex) {
                        mWebView.loadUrl("javascript:shareCallBack('" + 0 + "')");

                    }

                }
            });
        }

    }


    /**
     * Wires the back button to finish, sets the title (null offline), and, if rightIcon is set,
     * makes the right button open a popup menu.
     */
    private void initToolbar() {
        mToolbar = (ViewGroup) findViewById(R.id.toolbar);

        mToolbar.findViewById(R.id.img_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) mToolbar.findViewById(R.id.tv_action_title)).setText(title);
        if (rightIcon) {
            mToolbar.findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
            mToolbar.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is rebuilt on each press; focusable lets a touch outside or the
                    // back key dismiss it.
                    popWindow = new PopupWindow(WebViewActivity.this);
                    View popWindowView = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.webview_menu_popwindow, null);
                    popWindow.setContentView(popWindowView);
                    popWindow.setTouchable(true);
                    popWindowView.setFocusable(true);
                    popWindowView.setFocusableInTouchMode(true);
                    popWindowView.findViewById(R.id.share).setOnClickListener(WebViewActivity.this);
                    popWindowView.findViewById(R.id.copy).setOnClickListener(WebViewActivity.this);
                    popWindowView.findViewById(R.id.open_in_explore).setOnClickListener(WebViewActivity.this);
                    popWindowView.findViewById(R.id.refresh).setOnClickListener(WebViewActivity.this);
                    popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                    popWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                    popWindow.setFocusable(true);
                    if (!mIsRightShareBtnDisplay)
                        popWindowView.findViewById(R.id.share).setVisibility(View.GONE);
                    // The menu drops 25 pixels below the right button.
                    popWindow.showAsDropDown(mToolbar.findViewById(R.id.right_btn), 0, 25);
                }
            });
        }

    }


    /**
     * Handles the popup items using the current url and title, and dismisses the popup after
     * share, refresh, and copy or open when url is not empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share) {

            shareUrl(url, title);
            popWindow.dismiss();
        } else if (id == R.id.copy) {
            //复制链接
            if (!TextUtils.isEmpty(url)) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setText(url);
                    // The toast shows only after reading the text back from the clipboard and
                    // finding it equal to url.
                    if (cmb.getText().equals(url)) {
                        Toast.makeText(this, "url_has_been_copied",
                                Toast.LENGTH_LONG).show();
                    }
                    popWindow.dismiss();
                }
            }
        } else if (id == R.id.open_in_explore) {

            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                popWindow.dismiss();
            }
        } else if (id == R.id.refresh) {
            refresh();
            popWindow.dismiss();
        } else if (id == android.R.id.home) {
            finish();
        }
    }

    /**
     * Sends plain text through ACTION_SEND with no chooser wrapper; the subject is the page title.
     */
    private void shareUrl(String text, String subject) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("text/plain");
        startActivity(intent);


    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the WebView resumes, so the focus listener stops re-requesting focus.
        this.isPause = false;

        if (mWebView != null)
            mWebView.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Set so that, while paused, a permanent focus loss makes the listener request focus
        // again.
        this.isPause = true;

        if (mWebView != null)
            mWebView.onPause();

        // A transient focus request makes other players that hold focus get a transient loss while
        // this activity is paused.
        requestAudioFocus();
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e(TAG, "focusChange: " + focusChange);
            // Only a permanent loss while paused triggers a new request; other changes are just
            // logged.
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }

        }
    };
    private LoginReceiver mLoginReceiver;

    /**
     * Does nothing when mAudioManager is null, as on the offline path.
     */
    private void requestAudioFocus() {

        if (mAudioManager != null) {
            int state = mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (state == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.e(TAG, "audio focus been granted");
            }
        }
    }

    private boolean isPause = false;


    /**
     * Back first closes a full-screen view, then steps back through page history, and only then
     * does the default back handling; other keys are left to the platform.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCustomView != null) {
                myWebChromeClient.onHideCustomView();
                return true;
            }
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
            // The back key is always consumed here, whichever branch ran.
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private MyWebChromeClient myWebChromeClient;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Detaches the WebView, blanks it, drops its clients and destroys it, then unregisters the
     * login receiver.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                // History is cleared and the view detached before loading about:blank, so the
                // blank page is not a back target and the view is out of the layout before
                // destroy.
                mWebView.clearHistory();
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.loadUrl("about:blank");
                mWebView.stopLoading();
                // Clearing the clients stops callbacks into this finishing activity during
                // teardown.
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
            }
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Safe to reach only because mAudioManager and mWebView are both set on the same
            // online path.
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginReceiver);
        }
        super.onDestroy();

    }

    /**
     * Pushes the new id and token to the page only when logged in; a logout broadcast sends
     * nothing.
     */
    private void onLoginStatusChanged() {
        if (FakeUserCenter.isLogin())
            mWebView.loadUrl("javascript:loginCallBack('" + FakeUserCenter.getId() + "','"
                    + FakeUserCenter.getSSO_TOKEN() + "')");
    }

    /**
     * Listens for the local login_status_change broadcast registered in onCreate.
     */
    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();

            if (action != null && "login_status_change".equals(action)) {
                onLoginStatusChanged();
            }
        }
    }

    /**
     * Fetches the URL with a blocking OkHttp call on a new thread and shows the returned HTML in
     * the WebView on the UI thread.
     */
    private void getWebData(final String requestUrl) {

        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(requestUrl).build();
                try {

                    ResponseBody body = okHttpClient.newCall(request).execute().body();
                    if (body != null) {


                        // string() reads the whole body into memory and consumes it.
                        final String data = body.string();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(data)) {

                                    // Only on API 17+, where isDestroyed exists, and only while
                                    // the activity is alive; the HTML is loaded with a null base
                                    // URL.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                                        if (!isDestroyed()) {
                                            mWebView.loadDataWithBaseURL(null,
                                                    data, "text/html", "UTF-8", null);
                                        }

                                    }

                                }

                            }
                        });


                    }

                } catch (IOException e) {
                    // A network failure is only logged and the WebView keeps its current page.
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}
