/*
 * Drives LoginActivity's login form end to end under Robolectric against the replacement server.
 * Each test fills the username, password and agreement fields and clicks login. It then runs the
 * main looper until the app starts the shelf, shows a dialog or toasts a refusal, because server
 * replies come back on worker threads. Afterwards it checks what the login left behind: the stored
 * Record, the current user and token in GeniusUserManager, and the privacy preference. Other tests
 * cover the offline, remembered-password, test-model and expired-token paths.
 */
package com.ixneren.genius.main.login.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.Record;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.book.detail.dialog.TipUserPrivacyAgreementDialog;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.main.personal.vm.PersonalViewModel;
import com.ixneren.genius.main.shelf.v.ShelfActivity;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.genius.utils.PasswordUtil;
import com.velnolio.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * LoginFragment against the replacement server (accounts teacher1 / student1, password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Gives every test its own empty data folder for the replacement server, so one test's server
     * data does not reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context app;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before any login screen is built, since the login requests
        // go to it.
        AppHost.start(folder.getRoot());
        app = RuntimeEnvironment.getApplication();
        // The mode is set before any screen is built. A start with no mode shows the login-mode
        // step first, and loginScreen's assertion would then fail.
        GeniusUserUtil.setMode(GeniusConstant.LoginMode.PRIVATE);
        // granted earlier, so the login screen asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Builds a new LoginActivity through create, start and resume. The assertion stops the test
     * early if the container holds anything but LoginFragment, so the later findViewById calls
     * reach the login form.
     */
    private LoginActivity loginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof LoginFragment);
        return activity;
    }

    /**
     * Ticks the agreement box every time. The outcome then depends only on the name and password,
     * and a blank password is refused by a toast before any request is sent.
     */
    private static void enterAndLogin(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.edit_username)).setText(user);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.chk_agree)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
    }

    private Intent awaitShelf() {
        return awaitStart(ShelfActivity.class);
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each wait uses up one
     * start. The one-element array lets the lambda hand the intent it polled back to this method.
     * If the app started another activity first, the class-name assertion fails on that one.
     */
    private Intent awaitStart(Class<?> screen) {
        Intent[] started = new Intent[1];
        AppHost.idleUntil(screen.getSimpleName(), () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * The privacy preference starts unset in a fresh app. The login therefore stops at
     * TipUserPrivacyAgreementDialog, and only confirming it opens the shelf and stores the
     * preference as true.
     */
    @Test
    public void firstLoginStoresTheRecordAndOpensTheShelfAfterThePrivacyConsent() {
        LoginActivity activity = loginScreen();
        enterAndLogin(activity, "teacher1", "123456");

        AppHost.idleUntil("the privacy dialog", () -> ShadowDialog.getLatestDialog() instanceof TipUserPrivacyAgreementDialog);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.bt_confirm).performClick();
        awaitShelf();
        assertTrue(activity.isFinishing());
        assertTrue(PreferencesUtils.getBooleanPreference(app, "genius_sp", GeniusConstant.SP_KEY_IS_AGREE_PRIVACY_SOFTWARE_LICENSE, false));

        // The public database keeps one Record per login name. Its book number holds the user id
        // and its token the session token. The user database keys the GeniusUser by that same id.
        Record record = ReaderBaseApplication.getInstance().getPublicDaoSession().getRecordDao().load("teacher1");
        assertEquals(GeniusUserManager.INSTANCE.getCurrentUserId(), record.getBookNumber());
        assertEquals(GeniusUserManager.INSTANCE.getToken(), record.getToken());
        assertFalse(GeniusUserManager.INSTANCE.getConfigUrl("storage_center_url").isEmpty());
        assertNotNull(ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusUserDao().load(record.getBookNumber()));
    }

    /**
     * The blank-password toast is checked right after the click without idling, so that refusal
     * happens inside the click itself. The wrong password needs a server reply, so its toast is
     * awaited.
     */
    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        LoginActivity activity = loginScreen();
        enterAndLogin(activity, "teacher1", "");
        assertEquals(app.getString(R.string.password_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        enterAndLogin(activity, "teacher1", "654321");
        AppHost.idleUntil("the refusal", () -> app.getString(R.string.please_check_name_password).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login sets no user and starts no activity.
        assertFalse(GeniusUserManager.INSTANCE.hasUser());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The first login runs online, with the privacy consent already given, and stores a Record.
     * Clearing the active network and stopping the server then leaves only that Record for the
     * second login.
     */
    @Test
    public void offlineLoginUsesTheStoredRecord() {
        PreferencesUtils.setBooleanPreference(app, "genius_sp", GeniusConstant.SP_KEY_IS_AGREE_PRIVACY_SOFTWARE_LICENSE, true);
        enterAndLogin(loginScreen(), "student1", "123456");
        awaitShelf();
        String token = GeniusUserManager.INSTANCE.getToken();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        StubServer.stop();
        LoginActivity offline = loginScreen();
        assertFalse(GeniusUserManager.INSTANCE.hasUser());
        enterAndLogin(offline, "student1", "123456");
        // The offline confirmation dialog is already showing right after the click, with no
        // idling. Its positive button accepts the offline login.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitShelf();
        assertEquals("student1", GeniusUserManager.INSTANCE.getLoginName());
        // The token matches the online one, so the offline login read the token back from the
        // stored Record.
        assertEquals(token, GeniusUserManager.INSTANCE.getToken());
    }

    /**
     * With "remember" ticked, the next login screen shows a fixed placeholder instead of the
     * password and keeps the Record in the field's tag. Clicking login without typing logs in from
     * that Record.
     */
    @Test
    public void rememberedPasswordIsShownAsPlaceholderAndLogsInUntilTyped() {
        PreferencesUtils.setBooleanPreference(app, "genius_sp", GeniusConstant.SP_KEY_IS_AGREE_PRIVACY_SOFTWARE_LICENSE, true);
        LoginActivity first = loginScreen();
        ((CheckBox) first.findViewById(R.id.chk_remember)).setChecked(true);
        enterAndLogin(first, "teacher1", "123456");
        awaitShelf();

        LoginActivity again = loginScreen();
        EditText password = again.findViewById(R.id.edit_password);
        assertEquals("00000000", password.getText().toString());
        assertTrue(password.getTag() instanceof Record);
        ((CheckBox) again.findViewById(R.id.chk_agree)).setChecked(true);
        again.findViewById(R.id.btn_login).performClick();
        awaitShelf();

        EditText typed = loginScreen().findViewById(R.id.edit_password);
        // Typing a single character into the placeholder clears both the text and the tag, so the
        // whole password must be typed again.
        typed.append("1");
        assertEquals("", typed.getText().toString());
        assertNull(typed.getTag());
    }

    /**
     * The agreement checkbox text carries a ClickableSpan. Clicking the first span starts
     * WebViewActivity on the software-licence URL. The default of true passed to getBooleanExtra
     * means the check passes only if "redirect" is sent as false.
     */
    @Test
    public void agreementLinkOpensTheLicencePage() {
        TextView agree = loginScreen().findViewById(R.id.chk_agree);
        Spanned text = (Spanned) agree.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agree);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GeniusWeb.getSoftwareLicense(), page.getStringExtra("URL"));
        assertFalse(page.getBooleanExtra("redirect", true));
    }

    /**
     * This name and password pair opens a separate login dialog and sets NetTestModel. A login
     * from that dialog stores the Record with the encoded password as its book digit. Dismissing
     * the dialog and idling the looper turns NetTestModel off again.
     */
    @Test
    public void testModelLogsInFromItsOwnDialog() {
        PreferencesUtils.setBooleanPreference(app, "genius_sp", GeniusConstant.SP_KEY_IS_AGREE_PRIVACY_SOFTWARE_LICENSE, true);
        enterAndLogin(loginScreen(), "#geniusmodel#", "zwzx");
        Dialog test = ShadowDialog.getLatestDialog();
        assertTrue(GeniusWeb.NetTestModel);
        ((EditText) test.findViewById(R.id.edit_username)).setText("student1");
        ((EditText) test.findViewById(R.id.edit_password)).setText("123456");
        test.findViewById(R.id.btn_login).performClick();
        awaitShelf();
        assertEquals("student1", GeniusUserManager.INSTANCE.getLoginName());
        assertEquals(PasswordUtil.encodePassword("123456"),
                ReaderBaseApplication.getInstance().getPublicDaoSession().getRecordDao().load("student1").getBookDigit());
        test.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GeniusWeb.NetTestModel);
    }

    /**
     * Replacing the token with "expired" makes the server reject the change-password request. The
     * app then starts LoginActivity as a new task and toasts the invalid-token message. The & mask
     * checks only the clear-task bit, whatever other flags the intent carries.
     */
    @Test
    public void expiredTokenSendsTheUserBackToLogin() {
        PreferencesUtils.setBooleanPreference(app, "genius_sp", GeniusConstant.SP_KEY_IS_AGREE_PRIVACY_SOFTWARE_LICENSE, true);
        enterAndLogin(loginScreen(), "teacher1", "123456");
        awaitShelf();
        GeniusUserManager.INSTANCE.setToken("expired");
        // the password screen's own callback toasts the reply: it must not get the taken one
        new PersonalViewModel().changePassword("teacher1", "old", "new");
        Intent back = awaitStart(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(app.getString(R.string.token_invalidate_login), ShadowToast.getTextOfLatestToast());
    }
}
