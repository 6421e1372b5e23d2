package com.ixneren.genius.main;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.pdflib.TestPdfs;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests and the start command share to run the app under Robolectric: the replacement
 * server, ARouter's context and waiting for the app's background requests.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the replacement server on a free port of 127.0.0.1 with its data in dataDir, points
     * the app at it (GeniusWeb's base address setting) and hands ARouter this test's application.
     */
    public static StubServer start(File dataDir) throws IOException {
        StubServer server = StubServer.start(0, dataDir);
        System.setProperty("genius.server", "http://127.0.0.1:" + server.port());
        // ARouter initialises once per process and keeps that Application for context-less
        // navigation; Robolectric makes a new Application for each test in the same process.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        // The key helper is a process-wide singleton: a key left by an earlier test would reach a
        // new login's observer at once, with a key this server never handed out.
        ReflectionHelpers.setField(KeyHelper.instance, "keyUserData", new MutableLiveData<String>());
        // EventBus's default bus is process-wide too. A main-thread delivery still queued when an
        // earlier test ended is dropped with that test's looper, and the bus then waits for it
        // for ever: no later event would reach the main thread.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        TestPdfs.warmUpNativeDecoding(RuntimeEnvironment.getApplication().getCacheDir());
        return server;
    }

    /**
     * Runs the main looper until done holds (the app's requests answer on worker threads and post
     * back to the main thread), for at most 20 seconds.
     */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
