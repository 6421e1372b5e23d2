/*
 * Hosts the book shelf screen: a three-tab bar that switches between two book-list fragments and a
 * web view for the resource center. onCreate restores the logged-in user if needed (or finishes),
 * builds the tabs, prepares the web view and fragments, and registers a receiver for login-mode
 * changes. Tab selection shows one fragment and hides the web view, or loads or reloads the web
 * view and hides both fragments. The web view's enabled flag records whether the resource URL has
 * been loaded. onDestroy stops downloads, undoes the listener and receiver registrations, and runs
 * the application-level exit hooks.
 */
package com.ixneren.genius.main.shelf.v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.ixneren_log.UploadLogUtil;
import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.base.v.GeniusBaseFragmentActivity;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.databinding.ActivityShelfBinding;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.download.db.NewDownloadManager;
import com.velnolio.utils.NetWorkUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/genius_main/book_shelf")
public class ShelfActivity extends GeniusBaseFragmentActivity implements TabLayout.OnTabSelectedListener {

    private static final String TAG = ShelfActivity.class.getSimpleName() + " jdoe";
    private TabLayout activity_shelf;
    private WebView web_view_resources;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long firstTime;

    @Override
    public int getFragmentContentId() {
        // Container view id handed to the base class, inside which the book fragments are placed.
        return R.id.layout_shelf_container;
    }

    @Override
    public Fragment getFirstFragment() {
        // No initial fragment comes from here; onCreate adds both book fragments itself and shows
        // the current-books one.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: " + GeniusUserManager.INSTANCE.getCurrentData());
        // After the process is recreated the user manager may be empty, so the user saved by
        // onSaveInstanceState under "user" is put back before the login check.
        if (savedInstanceState != null && !GeniusUserManager.INSTANCE.hasUser()) {
            Serializable data = savedInstanceState.getSerializable("user");
            GeniusUserManager.INSTANCE.setCurrentData(data);
        }
        // Without a user the screen cannot bind its layout, so it closes before any view, receiver
        // or fragment is set up; onDestroy relies on activity_shelf staying null in this case.
        if (!GeniusUserManager.INSTANCE.hasUser()) {
            finish();
            return;
        }
        ActivityShelfBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_shelf);
        GeniusUser geniusUser = (GeniusUser) GeniusUserManager.INSTANCE.getCurrentData();
        dataBinding.setLoginUser(geniusUser);
        activity_shelf = (TabLayout) findViewById(R.id.tab_layout_shelf);
        TabLayout.Tab tab_left = activity_shelf.newTab().setCustomView(R.layout.tab_left);
        TabLayout.Tab tab_middle = activity_shelf.newTab().setCustomView(R.layout.tab_middle);
        TabLayout.Tab tab_right = activity_shelf.newTab().setCustomView(R.layout.tab_right);
        // Tabs are added in this order, so positions 0, 1 and 2 in onTabSelected mean current
        // books, all books and resource center.
        activity_shelf.addTab(tab_left.setText(R.string.current_books));
        activity_shelf.addTab(tab_middle.setText(R.string.all_books));
        activity_shelf.addTab(tab_right.setText(R.string.resource_center));
        try {
            if (tab_right.getCustomView() != null) {
                // The listener goes on the tab's parent view, which receives the touch that would
                // select the tab.
                View tabParent = (View) tab_right.getCustomView().getParent();
                // Block switching to the resource center while offline
                tabParent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
                                ToastUtil.showToast(R.string.net_connection_error);
                                // Consuming ACTION_DOWN while offline stops the tab from being
                                // selected; returning false otherwise lets the normal selection go
                                // ahead.
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWebView();
        activity_shelf.addOnTabSelectedListener(this);
        currentBooksFragment = new CurrentBooksFragment();
        allBooksFragment = new AllBooksFragment();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(currentBooksFragment);
        fragmentList.add(allBooksFragment);
        // The callback shows the current-books fragment once the base class has handled adding the
        // list of fragments.
        addFragmentIfNot(new Runnable() {
            @Override
            public void run() {
                showFragment(currentBooksFragment);
            }
        }, fragmentList);
        findViewById(R.id.img_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/genius_main/personal_center").navigation();
                quitManagement();
            }
        });
        findViewById(R.id.img_search_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is matched in onActivityResult to refresh both lists when the
                // search screen returns RESULT_OK.
                ARouter.getInstance().build("/genius_main/book_search").navigation(ShelfActivity.this, 100);
                quitManagement();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(GeniusConstant.ACTION_LOGIN_MODE_CHANGE);
        // The returned value is kept in intent_hasReg.
        intent_hasReg = ShelfActivity.this.registerReceiver(loginStateChangeReceiver, filter);
        LogManager.addLogByOperation(LogEventCode.EVENT_BOOKSHELVES_ENTER.getCode(), null);
        UploadLogUtil.uploadOrClearLogs();
    }

    /**
     * Takes both book lists out of management mode before leaving for another screen.
     */
    private void quitManagement() {
        if (currentBooksFragment != null) currentBooksFragment.quitManage();
        if (allBooksFragment != null) allBooksFragment.quitManage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (currentBooksFragment != null)
                currentBooksFragment.resumeFromSearch();
            if (allBooksFragment != null)
                allBooksFragment.resumeFromSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment is refreshed; the note count is refreshed only when a current
        // book item is set.
        if (allBooksFragment != null && allBooksFragment.isVisible()) {
            allBooksFragment.refreshTabCount();
            if (GeniusBookUtil.currentBookItem != null)
                allBooksFragment.refreshBookNoteCount(GeniusBookUtil.currentBookItem);
        }
        if (currentBooksFragment != null && currentBooksFragment.isVisible()) {
            if (GeniusBookUtil.currentBookItem != null)
                currentBooksFragment.refreshBookNoteCount(GeniusBookUtil.currentBookItem);
        }
    }

    private void initWebView() {
        web_view_resources = (WebView) findViewById(R.id.web_view_resources);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources on API 21 and
            // above.
            web_view_resources.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web_view_resources.getSettings().setDomStorageEnabled(true);
        web_view_resources.getSettings().setJavaScriptEnabled(true);
        web_view_resources.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load; for an untrusted
                // certificate a bundled asset page is loaded instead, and other SSL errors only
                // get the default handling.
                super.onReceivedSslError(view, handler, error);
                final SslError e = error;
                if (e != null && e.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    web_view_resources.loadUrl("file:///android_asset/a.html");
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 16) {
            web_view_resources.getSettings().setAllowUniversalAccessFromFileURLs(false);
            web_view_resources.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        // Disabled marks the resource page as not loaded yet; loadUrl enables the view once it has
        // issued a load.
        web_view_resources.setEnabled(false);
        loadUrl();
    }

    /**
     * Does nothing offline. Otherwise it loads the page if none was loaded, reloads the current
     * page when its URL is non-empty and not a file URL, and loads the page again when the view
     * shows the local asset page or has no URL.
     */
    private void checkTokenAndLoadUrl() {
        if (NetWorkUtil.isConnect(MainApplication.getInstance())) {
            if (!web_view_resources.isEnabled()) {
                loadUrl();
            } else {
                if (web_view_resources.isEnabled()) {
                    if (!TextUtils.isEmpty(web_view_resources.getUrl()) && !web_view_resources.getUrl().startsWith("file")) {
                        web_view_resources.reload();
                    } else {
                        loadUrl();
                    }
                }
            }
        }
    }

    private void loadUrl() {
        // Key headers for the redirect endpoint; when none are returned the page is loaded without
        // extra headers.
        HashMap<String, String> headers = KeyHelper.instance.getKeyHeaders(null, "/api/v2/app/redirect");

        String url1 = GeniusUserManager.INSTANCE.getConfigUrl("zaiclass_url");
        String url2 = url1 + "?user_id=" + GeniusUserManager.INSTANCE.getCurrentUserId();
        String encodeUrl = URLEncoder.encode(url2);
        String url = String.format(GeniusWeb.getRedirect(), encodeUrl);
        if (headers == null || headers.isEmpty()) {
            web_view_resources.loadUrl(url);
        } else {
            web_view_resources.loadUrl(url, headers);
        }
        web_view_resources.setEnabled(true);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the order the tabs were added in onCreate.
        switch (tab.getPosition()) {
            case 0:
                showFragment(currentBooksFragment);
                hideResCenter();
                break;
            case 1:
                showFragment(allBooksFragment);
                hideResCenter();
                break;
            case 2:
                // The page is checked and loaded before the web view is shown, and both fragments
                // are then hidden so only the web view is visible.
                checkTokenAndLoadUrl();
                showResCenter();
                hideFragment();
                break;
        }
    }

    private void showResCenter() {
        web_view_resources.setVisibility(View.VISIBLE);
    }

    private void hideResCenter() {
        // INVISIBLE keeps the web view's layout space while a book fragment is shown.
        web_view_resources.setVisibility(View.INVISIBLE);
    }

    private void hideFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(currentBooksFragment);
        transaction.hide(allBooksFragment);
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroy() {
        // Downloads are paused, then the download manager is shut down, before the activity is
        // torn down.
        NewDownloadManager.getInstance().pauseAll();
        NewDownloadManager.getInstance().shutdown();
        if (activity_shelf != null)
            activity_shelf.removeOnTabSelectedListener(this);
        // activity_shelf is non-null only when onCreate got past the user check, which is also the
        // only path that registers the receiver.
        if (activity_shelf != null)
            ShelfActivity.this.unregisterReceiver(loginStateChangeReceiver);
        super.onDestroy();
        // The application and helper exit hooks and the shelf book holder clearing run after the
        // framework's own onDestroy.
        ReaderBaseApplication.getInstance().onExit();
        BookManageHelper.getInstance().onExit();
        ShelfBooksHolder.clear();
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Two presses within 2000 ms close the screen. For example, a press at 10000 ms with
        // firstTime 0 shows the toast and sets firstTime to 10000; a press at 11500 ms gives 1500,
        // so the close is logged and the activity finishes.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, R.string.double_tip_exit, Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("app_close_way", "DOUBLE_PRESS_BACK");
            LogManager.addLogByOperation(LogEventCode.EVENT_APP_CLOSE.getCode(), paramsMap);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
        // Stores the current user under "user", the key onCreate reads back when the manager has
        // no user.
        outState.putSerializable("user", GeniusUserManager.INSTANCE.getCurrentSerializable());
    }

    private BroadcastReceiver loginStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a login-mode change each existing fragment is refreshed, the current-books list
            // with argument 0 and the all-books list with 1.
            if (GeniusConstant.ACTION_LOGIN_MODE_CHANGE.equals(action)) {
                if (currentBooksFragment != null)
                    currentBooksFragment.refreshByLoginMode(0);
                if (allBooksFragment != null)
                    allBooksFragment.refreshByLoginMode(1);
            }
        }
    };
    private CurrentBooksFragment currentBooksFragment;
    private AllBooksFragment allBooksFragment;
    private android.content.Intent intent_hasReg;
}
