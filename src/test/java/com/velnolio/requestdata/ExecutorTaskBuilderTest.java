/*
 * Runs request tasks built by ExecutorTaskBuilder against a local mock HTTP server under
 * Robolectric. Each test sets a path, method, headers or body and a request code, executes the
 * task, and waits, draining the main looper, until the callback fires. It then checks both the
 * answer and the request the server recorded. The tests cover GET, JSON POST, PUT with a form,
 * failing requests, a JSON code interceptor that takes over matching bodies, and a file upload
 * with progress. The interceptor is set statically, so tearDown clears it.
 */
package com.velnolio.requestdata;

import android.app.Application;
import android.os.Looper;

import com.velnolio.VelnolioApplication;
import com.velnolio.interfaces.IJsonCodeInterceptor;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.interfaces.ProgressListener;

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
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorTaskBuilderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MockWebServer server;
    /**
     * A synchronized list shared by the answers and the interceptor, recording in one order which
     * of them ran.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** Keeps the one answer of a task and whether it came on the main looper. */
    private class Answer implements IResponseCallBack {
        /**
         * volatile, so the waiting loop sees the flag set by whichever thread answers.
         */
        volatile boolean done;
        int requestCode;
        FProtocol.NetDataProtocol.ResponseStatus status;
        String data;
        boolean onMain;

        @Override
        public void resultDataSuccess(int requestCode, String data) {
            // A success carries no status, so null stands in for it.
            answer(requestCode, null, data);
        }

        @Override
        public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String msg) {
            answer(requestCode, status, msg);
        }

        private void answer(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
            this.requestCode = requestCode;
            this.status = status;
            this.data = data;
            // Records whether the answer ran on the main looper's thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            calls.add("callback");
            // Set last, so once done is seen, the other fields are already written.
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        VelnolioApplication.setInstance(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        // The interceptor is held statically and would carry over into the next test if not
        // cleared.
        ExecutorTaskBuilder.setJsonCodeInterceptor(null);
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Drains the main looper between polls, since answers are posted there.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition once more, so a time-out fails with "no answer".
        assertTrue("no answer", done.getAsBoolean());
    }

    private Answer run(ExecutorTaskBuilder builder) throws InterruptedException {
        Answer answer = new Answer();
        // build then execute starts the request, and await blocks until the callback fires.
        builder.setCallBack(answer).build().execute();
        await(() -> answer.done);
        return answer;
    }

    @Test
    public void getAndPostJsonReachTheCallbackOnTheMainLooper() throws Exception {
        server.enqueue(new MockResponse().setBody("books"));
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", "t1");

        Answer get = run(new ExecutorTaskBuilder().setPath(server.url("/books").toString())
                .setMethod(FProtocol.HttpMethod.GET).setHeaders(headers).setRequestCode(7));
        assertEquals(7, get.requestCode);
        assertEquals("books", get.data);
        assertTrue(get.onMain);
        // takeRequest returns requests in the order the server received them.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("t1", request.getHeader("token"));

        Answer post = run(new ExecutorTaskBuilder().setPath(server.url("/note").toString())
                .setMethod(FProtocol.HttpMethod.POST_JSON).setJsonToPost("{\"a\":1}").setRequestCode(8));
        assertEquals(8, post.requestCode);
        assertEquals("{\"code\":1}", post.data);
        assertTrue(post.onMain);
        request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        // startsWith allows a charset parameter after the media type.
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
    }

    @Test
    public void failuresReachResultDataMistake() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        HashMap<String, String> form = new HashMap<>();
        form.put("name", "x");
        Answer failed = run(new ExecutorTaskBuilder().setPath(server.url("/tag/1").toString())
                .setMethod(FProtocol.HttpMethod.PUT).setPostParameters(form).setRequestCode(4));
        // A 500 comes back as LOAD_MISTAKE with the same request code.
        assertEquals(4, failed.requestCode);
        assertEquals(FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, failed.status);
        assertTrue(failed.onMain);
        RecordedRequest request = server.takeRequest();
        assertEquals("PUT", request.getMethod());
        // The form map is sent as a URL-encoded body, even for PUT.
        assertEquals("name=x", request.getBody().readUtf8());

        // A path that is not a URL fails as LOAD_EXCEPTION.
        Answer badUrl = run(new ExecutorTaskBuilder().setPath("no url").setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost("{}").setRequestCode(5));
        assertEquals(5, badUrl.requestCode);
        assertEquals(FProtocol.NetDataProtocol.ResponseStatus.LOAD_EXCEPTION, badUrl.status);
    }

    @Test
    public void jsonCodeInterceptorTakesItsBodyInsteadOfTheCallback() throws Exception {
        // 401 counts as an answer (HttpUtil.isValidResponse), as an expired login does.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"code\":998}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        ExecutorTaskBuilder.setJsonCodeInterceptor(new IJsonCodeInterceptor() {
            @Override
            public int getCode() {
                // Bodies whose code is 998 go to setData instead of the callback.
                return 998;
            }

            @Override
            public void setData(String data) {
                calls.add("interceptor " + data);
            }
        });
        Answer expired = new Answer();
        new ExecutorTaskBuilder().setPath(server.url("/tag/2").toString())
                .setMethod(FProtocol.HttpMethod.DELETE).setCallBack(expired).build().execute();
        // The task's own callback never fires, so the wait is for the interceptor's entry.
        await(() -> !calls.isEmpty());
        assertEquals("DELETE", server.takeRequest().getMethod());
        // A second request whose body does not carry that code reaches its callback as usual.
        run(new ExecutorTaskBuilder().setPath(server.url("/tag/3").toString()).setMethod(FProtocol.HttpMethod.DELETE));
        assertEquals(2, calls.size());
        assertEquals("interceptor {\"code\":998}", calls.get(0));
        assertEquals("callback", calls.get(1));
        // The first task's callback was never called.
        assertFalse(expired.done);
    }

    @Test
    public void uploadReportsProgressAndTheAnswer() throws Exception {
        File file = tmp.newFile("page.png");
        // 100 KB of a repeating byte pattern, large enough for many progress steps.
        byte[] content = new byte[100 * 1024];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        Files.write(file.toPath(), content);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"url\":\"u\"}"));
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("file_name", file.getName());

        Answer upload = run(new ExecutorTaskBuilder().setPath(server.url("/storage/page.png").toString())
                .setMethod(FProtocol.HttpMethod.POST_UPLOAD).setHeaders(headers).setTag("upload_file")
                .setFileToUpload(file.getAbsolutePath())
                .setUploadProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(int percent) {
                        progress.add(percent);
                    }
                })
                .setRequestCode(3));
        assertEquals(3, upload.requestCode);
        assertEquals("{\"code\":200,\"url\":\"u\"}", upload.data);
        assertTrue(upload.onMain);
        // More than ten reports, each strictly higher than the one before, ending at 100.
        assertTrue(progress.size() > 10);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) > progress.get(i - 1));
        }
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The body is exactly the file's bytes, typed image/png, with the file name carried in a
        // header.
        assertEquals("image/png", request.getHeader("Content-Type"));
        assertEquals("page.png", request.getHeader("file_name"));
        assertEquals(content.length, request.getBodySize());
    }
}
