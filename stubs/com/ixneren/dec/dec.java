package com.ixneren.dec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the app's native textbook decryptor (libdec, JNI method nativeDecFile).
 * The replacement server (stubserver) serves books unencrypted, so this decodes nothing: it
 * hands the file on as it is, copying src to dst, and answers 1 (success) as the native call did.
 */
public class dec {

    /**
     * Copies src to dst unchanged. 1 when dst was written, 0 otherwise.
     */
    public static int nativeDecFile(String src, String dst) {
        if (src == null || dst == null || !new File(src).isFile()) {
            return 0;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }
}
