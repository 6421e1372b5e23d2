package com.ixneren.genius.main.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.base.vm.LoginViewModel;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.personal.v.PersonalInfoActivity;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.PasswordUtil;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support for the personal-centre tests: the replacement server on this machine and a login
 * through the app's own LoginViewModel, ending as LoginFragment's onNetLogin does (current user set).
 */
public final class AppSession {

    private AppSession() {
    }

    public static StubServer startServer(File dataDir) throws Exception {
        GeniusUserManager.INSTANCE.clearUser();
        return AppHost.start(dataDir);
    }

    /** Logs in; returns the view model's live data (code "1" with the user, or the failure code). */
    public static LoginViewModel.LoginLiveData login(String name, String password) throws Exception {
        KeyHelper.instance.keyUserData.setValue(null);
        KeyHelper.instance.requestKey(true);
        waitFor(() -> KeyHelper.instance.keyUserData.getValue() != null);
        String encoded = PasswordUtil.encodePassword(password);
        LoginViewModel vm = new LoginViewModel();
        final boolean[] done = {false};
        vm.getLoginLiveData().observeForever(new Observer<GeniusUser>() {
            @Override
            public void onChanged(GeniusUser user) {
                done[0] = true;
            }
        });
        vm.requestRegionAndLogin(LoginViewModel.getLoginJson(name, encoded).toString(), name, encoded);
        waitFor(() -> done[0]);
        if (vm.getLoginLiveData().getValue() != null) {
            GeniusUserManager.INSTANCE.setCurrentUser(vm.getLoginLiveData().getValue());
        }
        return vm.getLoginLiveData();
    }

    /** Opens the personal centre by its route, as the shelf's avatar does, and shows the given tab. */
    public static PersonalInfoActivity openCentre(int tabId) {
        MainApplication app = (MainApplication) MainApplication.getInstance();
        // the camera permission the info page asks for is granted
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ARouter.getInstance().build("/genius_main/personal_center").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class,
                nextStarted(PersonalInfoActivity.class)).setup().get();
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity the app started (asserting its class). */
    public static Intent nextStarted(Class<?> cls) {
        Intent intent = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        AppHost.idleUntil("the app", condition);
    }
}
