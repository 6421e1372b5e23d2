/*
 * Runs the download manager against a local mock HTTP server under Robolectric. It covers pause
 * and resume by Range request, refusal of an already complete file, deletion on cancel, bodies
 * without a length, and servers that ignore Range. The manager is a singleton, so setUp and
 * tearDown clear its static instance by reflection. Downloads run on their own threads while
 * callbacks arrive through the main looper, so waitUntil polls a condition and drains that looper
 * until the condition holds or ten seconds pass.
 */
package com.velnolio.download.db;

import android.app.Application;
import android.os.Looper;

import com.velnolio.VelnolioApplication;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.download.DownloadState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewDownloadManagerTest {

    /**
     * Forty thousand bytes, so a whole-file response takes ten throttled 4 KB chunks, about five
     * seconds.
     */
    private static final byte[] CONTENT = new byte[40000];

    static {
        for (int i = 0; i < CONTENT.length; i++) {
            // A repeating pattern, so bytes written at the wrong offset make the final comparison
            // fail.
            CONTENT[i] = (byte) (i * 7);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MockWebServer server;

    /** Events in the order the manager delivered them. */
    private static class Events extends RequestCallBack<File> {
        /**
         * A concurrent list, since the test thread reads it while callbacks add to it.
         */
        final List<String> list = new CopyOnWriteArrayList<>();

        @Override public void onStart() { list.add("start"); }
        @Override public void onWaiting() { list.add("waiting"); }
        @Override public void onLoading(long total, long current, boolean isUploading) { list.add("loading"); }
        @Override public void onSuccess(String result) { list.add("success"); }
        @Override public void onFailure(int statusCode, String errorMsg) { list.add("failure " + statusCode); }
        @Override public void onCancelled() { list.add("cancelled"); }
    }

    @Before
    public void setUp() throws Exception {
        // Gives the application singleton the Robolectric application before any manager is
        // created.
        VelnolioApplication.setInstance(RuntimeEnvironment.getApplication());
        resetManager();
        server = new MockWebServer();
        // A whole file comes slowly (4 KB each 500 ms); a Range from N on gets the rest at once.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                // Strips the "bytes=" prefix and the trailing '-': "bytes=1000-" gives 1000. A
                // request without a Range header would throw here.
                int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                if (from == 0) {
                    // From zero: a plain 200 with the whole body, throttled so that a pause can
                    // land mid-transfer.
                    return new MockResponse().setBody(new Buffer().write(CONTENT))
                            .throttleBody(4096, 500, TimeUnit.MILLISECONDS);
                }
                // A 206 with only the bytes from the offset on, sent at once.
                return new MockResponse().setResponseCode(206)
                        .setBody(new Buffer().write(CONTENT, from, CONTENT.length - from));
            }
        });
        // Port 0 lets the system pick a free port, and server.url builds addresses with it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        resetManager();
    }

    /** The manager is a singleton bound to one application's database. */
    private static void resetManager() throws Exception {
        Field instance = NewDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static instance, so each test gets a fresh manager.
        instance.set(null, null);
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Fails the test once ten seconds pass without the condition turning true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks posted to the main looper so far, which deliver the callbacks the
            // conditions wait on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last drain, so callbacks posted alongside the state change are in before the test
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True while any thread has a DownloadTask frame on its stack; used to wait until the task
     * thread has stopped.
     */
    private static boolean downloadTaskRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement element : stack) {
                if (element.getClassName().equals(DownloadTask.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pauseStopsTheTransferAndTheNextDownloadResumesByRange() throws Exception {
        final NewDownloadManager manager = NewDownloadManager.getInstance();
        final String url = server.url("/books/1.pdf").toString();
        final File target = new File(tmp.getRoot(), "books/1.pdf");
        Events first = new Events();

        // 1 means the download was accepted.
        assertEquals(1, manager.download(url, target.getPath(), first));
        // The same URL while it is still running gives 101, and an empty URL gives 102.
        assertEquals(101, manager.download(url, target.getPath(), first));
        assertEquals(102, manager.download("", target.getPath(), first));

        // Waits for at least one 4 KB chunk on disk, so the pause leaves a partial file.
        waitUntil(() -> target.length() >= 4096);
        manager.pause(url);
        assertEquals(DownloadState.CANCELLED, manager.getTaskStatus(url));
        // Waiting for the thread to end keeps the file length stable before it is read.
        waitUntil(() -> !downloadTaskRunning());
        assertTrue(first.list.contains("cancelled"));
        final long partial = target.length();
        assertTrue(partial < CONTENT.length);
        assertEquals(DownloadState.CANCELLED, manager.getItem(url).getState());
        // The total size learned from the first response is kept in the stored item.
        assertEquals(CONTENT.length, manager.getItem(url).getTotalSize());

        final Events second = new Events();
        // The paused task no longer blocks the URL, so a new download is accepted.
        assertEquals(1, manager.download(url, target.getPath(), second));
        waitUntil(() -> second.list.contains("success"));
        // The first request started from zero, and the resume asks from the bytes already on disk.
        assertEquals("bytes=0-", server.takeRequest().getHeader("Range"));
        assertEquals("bytes=" + partial + "-", server.takeRequest().getHeader("Range"));
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
        assertEquals(DownloadState.SUCCESS, manager.getItem(url).getState());
        // success drops the task, so the URL is idle and may be downloaded again
        assertEquals(DownloadState.IDLE, manager.getTaskStatus(url));
        assertEquals(0, manager.getRunningTaskCount());
    }

    @Test
    public void aCompleteFileFailsWith103() throws Exception {
        NewDownloadManager manager = NewDownloadManager.getInstance();
        String url = server.url("/books/2.pdf").toString();
        File target = new File(tmp.getRoot(), "2.pdf");
        Files.write(target.toPath(), CONTENT);
        // A stored item whose total size equals the file already on disk.
        BaseDownloadItem done = new BaseDownloadItem(url, target.getPath(), true, false);
        done.totalSize = CONTENT.length;
        manager.replace(done);
        final Events events = new Events();

        assertEquals(1, manager.download(url, target.getPath(), events));
        // The manager reports failure 103 without contacting the server.
        waitUntil(() -> events.list.contains("failure 103"));
        assertEquals(DownloadState.FAILURE, manager.getItem(url).getState());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void cancelDeletesThePartialFile() throws Exception {
        NewDownloadManager manager = NewDownloadManager.getInstance();
        String url = server.url("/books/cancelled.pdf").toString();
        File target = new File(tmp.getRoot(), "cancelled.pdf");
        // 1000 bytes on disk stand for a partial download, registered below.
        Files.write(target.toPath(), Arrays.copyOf(CONTENT, 1000));
        manager.replace(new BaseDownloadItem(url, target.getPath(), true, false));

        manager.cancel(url);
        assertFalse(target.exists());
    }

    @Test
    public void aBodyWithoutContentLengthDownloadsToSuccess() throws Exception {
        NewDownloadManager manager = NewDownloadManager.getInstance();
        String url = server.url("/books/3.pdf").toString();
        File target = new File(tmp.getRoot(), "3.pdf");
        // QueueDispatcher replaces the Range-based dispatcher, so the queued response is served
        // whatever the request asks for.
        server.setDispatcher(new QueueDispatcher());
        // A chunked body carries no Content-Length; it is sent in 1024-byte chunks.
        server.enqueue(new MockResponse().setChunkedBody(new Buffer().write(CONTENT), 1024));
        final Events events = new Events();

        assertEquals(1, manager.download(url, target.getPath(), events));
        // Waits for either outcome, so a failure is reported by the assertion with the event list
        // rather than by a time-out.
        waitUntil(() -> events.list.contains("success") || events.list.contains("failure 106"));
        assertTrue(events.list.toString(), events.list.contains("success"));
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aServerIgnoringRangeRestartsTheFileFromZero() throws Exception {
        NewDownloadManager manager = NewDownloadManager.getInstance();
        String url = server.url("/books/4.pdf").toString();
        File target = new File(tmp.getRoot(), "4.pdf");
        Files.write(target.toPath(), Arrays.copyOf(CONTENT, 1000));
        server.setDispatcher(new QueueDispatcher());
        // A plain 200 with the whole content, ignoring the Range.
        server.enqueue(new MockResponse().setBody(new Buffer().write(CONTENT)));
        final Events events = new Events();

        assertEquals(1, manager.download(url, target.getPath(), events));
        waitUntil(() -> events.list.contains("success") || events.list.contains("failure 106"));
        // The manager asked to resume from the 1000 bytes on disk.
        assertEquals("bytes=1000-", server.takeRequest().getHeader("Range"));
        assertTrue(events.list.toString(), events.list.contains("success"));
        // The file equals the content, so the old 1000 bytes were overwritten rather than kept in
        // front.
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
    }
}
