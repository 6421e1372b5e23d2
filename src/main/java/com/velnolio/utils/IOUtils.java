package com.velnolio.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Makes sure the folder exists; a file standing in its place is deleted first.
     *
     * @return true when the folder exists afterwards
     */
    public static boolean createFolder(File folder) {
        if (folder.exists()) {
            if (folder.isDirectory()) {
                return true;
            }
            folder.delete();
        }
        return folder.mkdirs();
    }

    public static boolean delFileOrFolder(String path) {
        return path != null && delFileOrFolder(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     *
     * @return true when nothing is left at that path (also when nothing was there)
     */
    public static boolean delFileOrFolder(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delFileOrFolder(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
