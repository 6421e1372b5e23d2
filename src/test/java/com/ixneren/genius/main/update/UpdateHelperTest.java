/*
 * Checks the app-update offer reached from the personal centre's settings row. Each test starts a
 * server, logs teacher1 in through AppSession and clicks the version-upgrade row. It then expects
 * either the up-to-date toast or an UpdateActivity started with a force extra. serveUpdate edits
 * the server's app.json so its first update entry targets version 54 with way 0 (can be ignored)
 * or 1 (forced), and offered checks the message and content shown. The forced case follows the
 * update button into UpdateService and the browser view it starts.
 */
package com.ixneren.genius.main.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixneren.genius.R;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.personal.AppSession;
import com.ixneren.genius.main.update.service.UpdateService;
import com.ixneren.genius.main.update.ui.UpdateActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Settings, "version upgrade" row. */
    private static void checkFromSettings() {
        AppSession.openCentre(R.id.personal_rb_setting).findViewById(R.id.setting_version_upgrade_).performClick();
    }

    /** The server's update info (its data folder's app.json) for this version (53), with the given way. */
    private static void serveUpdate(File data, int way) throws Exception {
        // Starting and stopping once is expected to leave the server's default app.json in the
        // folder, so it can be edited before the server serves it.
        StubServer.start(0, data);
        StubServer.stop();
        File file = new File(data, "app.json");
        JsonObject app = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first entry of the update array is changed.
        JsonObject update = app.getAsJsonArray("update").get(0).getAsJsonObject();
        update.addProperty("way", way);
        update.addProperty("target_code", "54");
        update.addProperty("target_name", "1.2.0");
        update.addProperty("content", "修复已知问题");
        Files.write(file.toPath(), app.toString().getBytes(StandardCharsets.UTF_8));
        // The restart serves the edited file, and the login comes after it so the check runs
        // against this server.
        AppSession.startServer(data);
        AppSession.login("teacher1", "123456");
    }

    private static UpdateActivity offered(boolean force) throws Exception {
        checkFromSettings();
        AppSession.waitFor(() -> shadowOf(MainApplication.getInstance()).peekNextStartedActivity() != null);
        Intent intent = AppSession.nextStarted(UpdateActivity.class);
        // The default of !force makes a missing extra fail the check in both the forced and the
        // optional case.
        assertEquals(force, intent.getBooleanExtra("force", !force));
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // The message embeds target_name 1.2.0, and the content is shown just as the server sent
        // it.
        assertEquals("发现新版本 1.2.0，是否更新？", ((TextView) activity.findViewById(R.id.txt_update_message)).getText().toString());
        assertEquals("修复已知问题", ((TextView) activity.findViewById(R.id.txt_update_content)).getText().toString());
        return activity;
    }

    @Test
    public void noUpdateWhenTheServerHasNoNewerVersion() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("teacher1", "123456");
        checkFromSettings();
        // With a fresh folder's unedited app.json there is no newer version, so only the toast
        // appears and no activity is started.
        AppSession.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(MainApplication.getInstance()).peekNextStartedActivity());
    }

    @Test
    public void aRemindedUpdateCanBeIgnored() throws Exception {
        serveUpdate(tmp.newFolder(), 0);
        UpdateActivity activity = offered(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ignore).getVisibility());
        activity.findViewById(R.id.btn_ignore).performClick();
        assertTrue(activity.isFinishing());
        // Ignoring stores a positive ignore_date in update_sp and finishes the screen.
        assertTrue(activity.getSharedPreferences("update_sp", Context.MODE_PRIVATE).getLong("ignore_date", 0) > 0);
    }

    @Test
    public void aForcedUpdateCannotBeSkippedAndStartsTheDownload() throws Exception {
        serveUpdate(tmp.newFolder(), 1);
        UpdateActivity activity = offered(true);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ignore).getVisibility());
        // onKeyDown returns true for back, consuming it so the forced screen cannot be dismissed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        activity.findViewById(R.id.btn_update).performClick();
        // The forced screen stays open and starts UpdateService with the package address in
        // apk_url.
        assertFalse(activity.isFinishing());
        Intent start = shadowOf(activity).getNextStartedService();
        String apkUrl = start.getStringExtra("apk_url");
        // Android 10+ (this host runs 35) refuses the system downloader a non-standard public folder
        // ("genius"), so the service hands the package address to a browser and stops
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        Intent view = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apkUrl, view.getDataString());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Fetches the package address to confirm the server serves the file; its first byte must
        // be 'P'.
        try (InputStream in = new URL(apkUrl).openStream()) {
            assertEquals('P', in.read());
        }
    }
}
