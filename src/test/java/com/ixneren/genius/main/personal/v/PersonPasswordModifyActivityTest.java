/*
 * Tests the change-password screen, opened from the personal centre's settings tab, against the
 * replacement server through AppSession. One test changes a password and checks that the app
 * returns to login, drops the account's stored Record, and afterwards accepts only the new
 * password. The other checks that a mismatched confirmation and a wrong old password are both
 * refused, and that the old password still logs in.
 */
package com.ixneren.genius.main.personal.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ixneren.genius.R;
import com.ixneren.genius.base.greendao.RecordDao;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.login.v.LoginActivity;
import com.ixneren.genius.main.personal.AppSession;
import com.ixneren.genius.main.views.ShowHidePasswordEditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonPasswordModifyActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Settings, "change password" row. */
    private static PersonPasswordModifyActivity open() {
        // Clicks the settings tab, then the change-password row. It builds the screen from the
        // intent that click started, and nextStarted asserts that intent's class.
        AppSession.openCentre(R.id.personal_rb_setting).findViewById(R.id.setting_password_modify).performClick();
        return Robolectric.buildActivity(PersonPasswordModifyActivity.class, AppSession.nextStarted(PersonPasswordModifyActivity.class))
                .setup().get();
    }

    /**
     * Appends to each field, which is empty on a freshly built screen, then clicks the change
     * button.
     */
    private static void submit(PersonPasswordModifyActivity a, String old, String pwd, String again) {
        ((ShowHidePasswordEditText) a.findViewById(R.id.personal_et_password_old_input)).getText().append(old);
        ((ShowHidePasswordEditText) a.findViewById(R.id.personal_et_password_new_input)).getText().append(pwd);
        ((ShowHidePasswordEditText) a.findViewById(R.id.personal_et_password_new_confirm_input)).getText().append(again);
        a.findViewById(R.id.btn_change_password).performClick();
    }

    @Test
    public void anAcceptedPasswordReturnsToLoginAndLogsIn() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("student1", "123456");
        RecordDao records = MainApplication.getInstance().getPublicDaoSession().getRecordDao();
        assertNotNull(records.load("student1"));

        submit(open(), "123456", "654321", "654321");
        // peek, unlike get, leaves the intent queued, so nextStarted can still take it and check
        // its class.
        AppSession.waitFor(() -> shadowOf(MainApplication.getInstance()).peekNextStartedActivity() != null);
        AppSession.nextStarted(LoginActivity.class);
        // A successful change deletes the stored Record for the account.
        assertNull(records.load("student1"));

        assertEquals("1", AppSession.login("student1", "654321").code);
        // The old password no longer returns the success code "1"; this test expects "994".
        assertEquals("994", AppSession.login("student1", "123456").code);
    }

    @Test
    public void aWrongOldPasswordOrAMismatchIsRefused() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("teacher1", "123456");
        PersonPasswordModifyActivity mismatch = open();
        submit(mismatch, "123456", "654321", "654320");
        // The mismatch toast is checked with no waiting, so this refusal happens locally and sends
        // no request.
        assertEquals("请确认两次输入的新密码一致", ShadowToast.getTextOfLatestToast());

        submit(open(), "000000", "654321", "654321");
        AppSession.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong old password starts no activity and leaves the original password working.
        assertNull(shadowOf(MainApplication.getInstance()).peekNextStartedActivity());
        assertEquals("1", AppSession.login("teacher1", "123456").code);
    }
}
