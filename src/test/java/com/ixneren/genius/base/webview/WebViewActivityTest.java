/*
 * Drives WebViewActivity end to end under Robolectric. AppSession starts a stub server in a
 * temporary folder and logs a user in. open then clicks a row in the personal centre and builds
 * the WebViewActivity from the intent that click started. The tests inspect the ShadowWebView: its
 * last URL, extra headers, clients and the "myJsInterface" bridge. They also make real HTTP calls
 * to the stub server through fetch. Each test idles the main looper after a bridge call before
 * reading what the view loaded, and tearDown stops the server after every test.
 */
package com.ixneren.genius.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixneren.genius.R;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.personal.AppSession;
import com.ixneren.genius.manager.GeniusUserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Gives each test a fresh folder for the stub server's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * openCentre shows the tab and returns its view, the click starts WebViewActivity, and
     * nextStarted returns that intent. setup then runs the activity through create, start and
     * resume.
     */
    private static WebViewActivity open(int tab, int row) {
        AppSession.openCentre(tab).findViewById(row).performClick();
        return Robolectric.buildActivity(WebViewActivity.class, AppSession.nextStarted(WebViewActivity.class)).setup().get();
    }

    /** student1's about page row, opened with a fresh replacement server. */
    private WebViewActivity openAboutPage(int row) throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("student1", "123456");
        return open(R.id.personal_rb_about, row);
    }

    /**
     * Sends each header. When form is non-null, setDoOutput turns the request into a POST with the
     * form as a UTF-8 body. The response body is returned as a UTF-8 string.
     */
    private static String fetch(String url, Map<String, String> headers, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void teacherSetsAStudentPasswordOnAPageReachedThroughTheRedirectWhoseBridgeGivesTheUser() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("teacher1", "123456");
        // The teacher's id is needed both in the page address and in the bridge's callback checked
        // at the end.
        String teacherId = GeniusUserManager.INSTANCE.getCurrentUserId();
        WebViewActivity activity = open(R.id.personal_rb_setting, R.id.setting_studentpassword_modify);
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        String page = GeniusUserManager.INSTANCE.getConfigUrl("student_password_set_url") + "?userId=" + teacherId;
        // The activity does not load the page itself; it loads GeniusWeb's redirect format with
        // the URL-encoded page address filled in.
        assertEquals(String.format(GeniusWeb.getRedirect(), URLEncoder.encode(page)), shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        // The login token travels as a "token" header, and fetch sends the same headers to the
        // stub server.
        assertEquals(GeniusUserManager.INSTANCE.getToken(), headers.get("token"));

        String html = fetch(shadow.getLastLoadedUrl(), headers, null);
        assertTrue(html, html.contains("李小明 (student1)"));
        // The (?s) flag lets . span line breaks, so the whole page is replaced by the hidden
        // student_id value. If that input is missing, the HTML comes back unchanged.
        String studentId = html.replaceAll("(?s).*name=\"student_id\" value=\"([^\"]+)\".*", "$1");
        // Posting the form sets the student's password. The later login with the new password must
        // return code "1".
        assertTrue(fetch(page, headers, "userId=" + teacherId + "&student_id=" + studentId + "&password=777777").contains("密码已修改"));
        assertEquals("1", AppSession.login("student1", "777777").code);
        // Logging the teacher in again makes the current user and token the teacher's for the
        // bridge check; the expected token is read after this login.
        AppSession.login("teacher1", "123456");

        ((WebViewActivity.JsInterface) shadow.getJavascriptInterface("myJsInterface")).getLoginData();
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge answers by loading a loginCallBack call with the user id and token as quoted
        // arguments.
        assertEquals("javascript:loginCallBack('" + teacherId + "','" + GeniusUserManager.INSTANCE.getToken() + "')",
                shadow.getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnAppThatIsNotInstalledLeavesThePageOpen() throws Exception {
        WebViewActivity activity = openAboutPage(R.id.setting_service_agree);
        WebView webView = activity.findViewById(R.id.webview);
        // No app handles weixin:, so starting it throws ActivityNotFoundException.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Returning true means the client handles the link itself. The failed start must leave the
        // activity open instead of finishing it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://dl/chat"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFollowedLinkGetsTheSessionCookieOnlyOnTheAppsOwnServer() throws Exception {
        WebViewActivity activity = openAboutPage(R.id.setting_service_agree);
        WebView webView = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A foreign host is followed first, then the app's own licence address; only the second
        // may receive the session cookie.
        client.shouldOverrideUrlLoading(webView, "http://other.example/page");
        client.shouldOverrideUrlLoading(webView, GeniusWeb.getSoftwareLicense());
        assertNull(CookieManager.getInstance().getCookie("http://other.example/page"));
        assertTrue(CookieManager.getInstance().getCookie(GeniusWeb.getSoftwareLicense()).contains("sso_tk="));
    }

    @Test
    public void thePageSharesTheTextTitleAndAddressItHandsTheBridge() throws Exception {
        WebViewActivity activity = openAboutPage(R.id.setting_service_agree);
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.webview));
        ((WebViewActivity.JsInterface) shadow.getJavascriptInterface("myJsInterface"))
                .shareData("来看看这一课", "第一课", "http://share.example/note/1", "");
        // The bridge's work only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The share text joins the text and the address with a line break, and the title goes in
        // as the subject.
        assertEquals("来看看这一课\nhttp://share.example/note/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("第一课", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // After the share is started, the page is told through shareCallBack('1').
        assertEquals("javascript:shareCallBack('1')", shadow.getLastLoadedUrl());
    }

    @Test
    public void theBridgeGivesNoUserOrTokenOnceLoggedOut() throws Exception {
        WebViewActivity activity = openAboutPage(R.id.setting_service_agree);
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.webview));
        // Clearing the user before calling the bridge must give empty strings in the callback, not
        // "null".
        GeniusUserManager.INSTANCE.clearUser();
        ((WebViewActivity.JsInterface) shadow.getJavascriptInterface("myJsInterface")).getLoginData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:loginCallBack('','')", shadow.getLastLoadedUrl());
    }

    @Test
    public void theLicencePageLoadsWithoutRedirectAndItsMenuCopiesTheAddress() throws Exception {
        WebViewActivity activity = openAboutPage(R.id.setting_service_agree);
        WebView webView = activity.findViewById(R.id.webview);
        // The licence page is loaded directly, not wrapped in the redirect used for the password
        // page.
        assertEquals(GeniusWeb.getSoftwareLicense(), shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.right_btn).performClick();
        // The right button opens a popup, found as the application's latest popup window; its copy
        // item must put the page address on the clipboard.
        View menu = shadowOf(MainApplication.getInstance()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(GeniusWeb.getSoftwareLicense(), clipboard.getText().toString());
    }

    @Test
    public void theFileChooserHandsThePickedFileToThePage() throws Exception {
        WebViewActivity activity = openAboutPage(R.id.setting_privacy_agreement);
        WebView webView = activity.findViewById(R.id.webview);
        // A one-element holder lets the anonymous callback store the Uri array it receives.
        final Uri[][] chosen = {null};
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked content Uri comes back through the activity result and must reach the page's
        // callback as the first element of the array.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, chosen[0][0]);
    }
}
