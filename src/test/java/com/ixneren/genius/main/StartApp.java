package com.ixneren.genius.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.genius.R;
import com.ixneren.genius.main.login.v.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * The start command (README): mvn -q test -Dtest=StartApp
 * Starts the replacement server (data in target/stubserver-data, or -Dstubserver.data) and the app
 * under Robolectric as a device starts it: the manifest's application, the launcher activity
 * (splash), after a second the login screen with its permission step, then the login form after
 * the login mode is confirmed. For each screen it prints which one is up and the texts on it, and
 * saves a picture to target/start/ (-Dstart.out), the texts also to screens.txt there. Not a test:
 * surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class StartApp {

    private final File out = new File(System.getProperty("start.out", "target/start"));
    private final StringBuilder report = new StringBuilder();

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        out.mkdirs();
        File data = new File(System.getProperty("stubserver.data", "target/stubserver-data"));
        StubServer server = AppHost.start(data);
        say("replacement server: http://127.0.0.1:" + server.port() + " (data " + data.getAbsolutePath() + ")");
        say("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Robolectric shows no permission dialog: answer the login screen's request as a user who allows it
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        say("permissions asked: " + Arrays.toString(asked) + " -> allowed");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        login.onRequestPermissionsResult(3, asked, granted);
        idle();
        show(login, "login_mode");

        login.findViewById(R.id.btn_confirm_login).performClick();
        idle();
        show(login, "login");
        Files.write(new File(out, "screens.txt").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void say(String line) {
        System.out.println(line);
        report.append(line).append('\n');
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        idle();
        String screen = activity.getClass().getSimpleName();
        if (activity instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.login_container);
            if (fragment != null) {
                screen += " / " + fragment.getClass().getSimpleName();
            }
        }
        say("");
        say("screen: " + screen);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        say("  picture: " + png.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = TextUtils.isEmpty(text.getText()) ? "(hint) " + text.getHint() : text.getText().toString();
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            say("  " + view.getClass().getSimpleName() + id + ": " + shown.trim());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
