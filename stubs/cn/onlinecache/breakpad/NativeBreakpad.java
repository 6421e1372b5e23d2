// Stand-in for the native crash reporter (cn.onlinecache breakpad, not served by any registry): its native
// library can't run here, so it only makes sure the dump folder exists and installs no native handler.
package cn.onlinecache.breakpad;

import java.io.File;

public class NativeBreakpad {
    public static void a(String dumpPath) {
        new File(dumpPath).mkdirs();
    }
}
