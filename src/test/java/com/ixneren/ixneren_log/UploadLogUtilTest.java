/*
 * Follows one log event from LogManager through two upload passes against a server whose data
 * folder is the test's temporary root. The test first gets a signing key and logs teacher1 in, as
 * the login screen would. The first uploadOrClearLogs sends the event, which appears in the
 * server's logs.jsonl, and marks its stored row uploaded. The second pass removes that row,
 * leaving the log table empty.
 */
package com.ixneren.ixneren_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.greendao.LogInfoDao;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.base.vm.LoginViewModel;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.utils.PasswordUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UploadLogUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * After the key and the login (as the login screen does), an event logged through LogManager
     * is sent by the next upload, marked uploaded, and removed by the upload after that.
     */
    @Test
    public void loggedEventIsUploadedMarkedAndThenCleared() throws Exception {
        AppHost.start(folder.getRoot());
        KeyHelper.instance.requestKey(true);
        // Any non-null key ends this wait; ShelfTestLogin instead clears the key first and waits
        // for a non-empty one.
        AppHost.idleUntil("the key", () -> KeyHelper.instance.keyUserData.getValue() != null);
        String password = PasswordUtil.encodePassword("123456");
        LoginViewModel login = new LoginViewModel();
        login.requestRegionAndLogin(LoginViewModel.getLoginJson("teacher1", password).toString(), "teacher1", password);
        AppHost.idleUntil("the login", () -> login.getLoginLiveData().getValue() != null);

        LogInfoDao dao = ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao();
        LogManager.addLogByOperation(LogEventCode.EVENT_BOOKSHELVES_ENTER.getCode(), Collections.singletonMap("k", "v"));
        UploadLogUtil.uploadOrClearLogs();
        // The upload completes asynchronously, so the test polls until the row is marked with
        // IsUpload 1.
        AppHost.idleUntil("the upload", () -> dao.queryBuilder().where(LogInfoDao.Properties.IsUpload.eq(1)).count() == 1);

        // logs.jsonl is the server's record of received logs. The checks look for the event code
        // as a quoted string and for the extra k/v pair.
        String received = new String(Files.readAllBytes(new File(folder.getRoot(), "logs.jsonl").toPath()), StandardCharsets.UTF_8);
        assertTrue(received, received.contains("\"event_code\":\"" + LogEventCode.EVENT_BOOKSHELVES_ENTER.getCode() + "\""));
        assertTrue(received, received.contains("\"k\":\"v\""));

        UploadLogUtil.uploadOrClearLogs();
        // Checked without waiting, so the second pass is expected to clear the uploaded row before
        // it returns.
        assertEquals(0, dao.count());
    }
}
