/*
 * Wraps a file as an OkHttp RequestBody whose writeTo copies it into the sink in chunks. After
 * each chunk that changes the whole percent sent, it tells the ProgressListener the new value. The
 * length is the file's size, read again each time contentLength is called.
 */
package com.velnolio.responsedata;

import com.velnolio.interfaces.ProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file request body that reports the percent sent while OkHttp writes it.
 */
public class ProgressRequestBody {

    /**
     * Upper bound in bytes for each read; a read may return fewer.
     */
    private static final long SEGMENT_SIZE = 2048;

    public static RequestBody createProgressRequestBody(final MediaType contentType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                long sent = 0;
                // -1 never equals a real percent, so the first chunk is always reported.
                int lastPercent = -1;
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    long read;
                    while ((read = source.read(buffer, SEGMENT_SIZE)) != -1) {
                        sink.write(buffer, read);
                        sent += read;
                        // For a 5000-byte file, reads of 2048, 2048 and 904 bytes give 40, 81 and
                        // 100. An empty file ends the loop at once, so no division happens and no
                        // progress is reported.
                        int percent = (int) (sent * 100 / total);
                        // Only whole-percent changes are reported; the listener is optional.
                        if (listener != null && percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            }
        };
    }
}
