/*
 * Tests the personal centre after AppSession logs in to the replacement server. The info tab shows
 * the account's name, school and classes, with labels that differ for teacher and student. The
 * avatar flow goes pick, crop, upload, and the new URL ends up on the server and on the shared
 * current-user object. The last two tests cover switching account and the settings tab's
 * login-mode and auto-sync controls. Each test starts its own server in a temporary folder, and
 * tearDown stops it.
 */
package com.ixneren.genius.main.personal.v;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ixneren.genius.R;
import com.ixneren.genius.base.BR;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.login.v.LoginActivity;
import com.ixneren.genius.main.personal.AppSession;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.velnolio.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Reads a view's current text as a plain String for comparison.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDetailsOfTheLoggedInTeacherAndStudent() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("teacher1", "123456");
        PersonalInfoActivity teacher = AppSession.openCentre(R.id.personal_rb_info);
        assertEquals("王老师", text(teacher, R.id.setting_tv_username));
        assertEquals("teacher1", text(teacher, R.id.personal_username_content));
        assertEquals("第一实验小学", text(teacher, R.id.personal_userschool_content));
        assertEquals("所教班级:", text(teacher, R.id.personal_userclass_prefix));
        // The teacher's class list ends with a newline and the student's does not; the tests pin
        // both forms.
        assertEquals("三年级1班\n", text(teacher, R.id.personal_userclass_content));

        // Logging in again replaces the current user, and a new centre opened after it shows the
        // student.
        AppSession.login("student1", "123456");
        PersonalInfoActivity student = AppSession.openCentre(R.id.personal_rb_info);
        assertEquals("李小明", text(student, R.id.setting_tv_username));
        assertEquals("第一实验小学", text(student, R.id.personal_userschool_content));
        assertEquals("所属班级:", text(student, R.id.personal_userclass_prefix));
        assertEquals("三年级1班", text(student, R.id.personal_userclass_content));
    }

    @Test
    public void aPickedPictureBecomesTheAvatarOnTheServerAndTheShelf() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("student1", "123456");
        // Counts change notifications for the avatar property on the current user object, the
        // object the shelf's views observe. A one-element array is needed because the anonymous
        // callback can only capture an effectively final variable.
        final int[] avatarChanges = {0};
        ((GeniusUser) GeniusUserManager.INSTANCE.getCurrentData()).addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.avatar) avatarChanges[0]++;
            }
        });
        PersonalInfoActivity activity = AppSession.openCentre(R.id.personal_rb_info);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.setting_iv_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_avatar_from_gallery).performClick();
        // Takes the pick request off the queue; its intent is needed to route the fake result
        // back.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        byte[] picture = "a picked picture".getBytes();
        File picked = tmp.newFile("class_photo.jpg");
        Files.write(picked.toPath(), picture);
        // The picked file's name, class_photo.jpg, is what the uploaded URL later has to contain.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the crop app writes its output where the crop request says
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop step writes the same bytes to the EXTRA_OUTPUT path and returns an empty
        // result, so the app reads the cropped picture from that file.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropOut = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(cropOut.getPath()).toPath(), picture);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Advances the looper clock five seconds, so tasks the crop result posted with a delay get
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // After the upload toast, the avatar URL holds the file name and serves back exactly the
        // picked bytes.
        AppSession.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = GeniusUserManager.INSTANCE.getAvatar();
        assertTrue(url, url.contains("class_photo.jpg"));
        assertTrue(avatarChanges[0] > 0);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
        // the server keeps it: a new login brings it back
        assertEquals(url, AppSession.login("student1", "123456").getValue().getAvatar());
    }

    @Test
    public void switchAccountReturnsToLogin() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("student1", "123456");
        PersonalInfoActivity activity = AppSession.openCentre(R.id.personal_rb_info);
        activity.findViewById(R.id.bt_switch_account).performClick();
        // Idles once so the switch-account click can start LoginActivity, which has to be a new
        // task.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = AppSession.nextStarted(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void settingsSwitchTheLoginModeAndTheAutoSync() throws Exception {
        AppSession.startServer(tmp.newFolder());
        AppSession.login("student1", "123456");
        // Private mode is set before opening settings, so the private arrow starts visible.
        GeniusUserUtil.setMode(GeniusConstant.LoginMode.PRIVATE);
        PersonalInfoActivity activity = AppSession.openCentre(R.id.personal_rb_setting);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_icon_arrow_private).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_studentpassword_modify).getVisibility());

        // Choosing school mode switches the mode at once, swaps the two arrows, and sends the
        // mode-change broadcast as the first broadcast of this test.
        activity.findViewById(R.id.setting_module_school).performClick();
        assertEquals(GeniusConstant.LoginMode.SCHOOL, GeniusUserUtil.getLoginMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_icon_arrow_school).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_icon_arrow_private).getVisibility());
        assertEquals(GeniusConstant.ACTION_LOGIN_MODE_CHANGE,
                shadowOf(MainApplication.getInstance()).getBroadcastIntents().get(0).getAction());

        ((Switch) activity.findViewById(R.id.togglebutton)).setChecked(true);
        // The toggle writes the auto-sync preference synchronously.
        assertTrue(PreferencesUtils.getBooleanPreference(MainApplication.getInstance(), "genius_sp",
                "sp_key_refresh_automatic_synchronization", false));
    }
}
