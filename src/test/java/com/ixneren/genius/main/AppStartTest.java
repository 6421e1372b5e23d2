/*
 * Boots the app under Robolectric with the manifest's application and checks the first screens
 * from splash to login. AppHost.start points the app at a stub server whose data sits in a
 * TemporaryFolder, and the server is stopped after each test. The looper clock is moved on one
 * second so the splash's delayed routing runs without real waiting.
 */
package com.ixneren.genius.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.main.login.v.LoginActivity;
import com.ixneren.genius.main.login.v.LoginModeFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * JUnit gives each test a new temporary folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * The manifest's application starts, the splash logs the app start and after a second routes
     * to the login screen, which asks for the login mode on a first start.
     */
    @Test
    public void splashRoutesToLoginWhichAsksForTheMode() throws Exception {
        // Runs before the splash is built, so the server address and ARouter's context are set
        // when the app starts routing.
        AppHost.start(folder.getRoot());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Building the splash must write exactly one log record to the public database.
        assertEquals(1, ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao().count());
        // Moves the looper clock on by one second, the splash's delay before routing; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The login intent is read from the application's record of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The recorded intent is built into a real LoginActivity to check which fragment it shows
        // first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof LoginModeFragment);
    }
}
