/*
 * Filesystem helpers: creating folders, copying files, measuring and formatting file or folder
 * sizes, and resolving a Uri to a filesystem path. getPathFromUri chooses a strategy by scheme
 * and, for document URIs, by authority; content lookups end in getDataColumn, which reads the
 * _data column through the ContentResolver. copyFile and getDataColumn log caught errors and
 * return false or null instead of throwing.
 */
package com.velnolio.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

    /** getFileOrFilesSize units */
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    /**
     * Any sizeType other than the KB, MB and GB values, SIZETYPE_B included, yields bytes.
     */
    private static final int SIZETYPE_GB = 4;

    /**
     * Creates the folder and its parents when missing.
     */
    public static boolean makeDir(String path) {
        File dir = new File(path);
        // An existing directory returns true without calling mkdirs; if a plain file sits at the
        // path, mkdirs fails and false is returned.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Copies the bytes of src into dest (created with its folders, or overwritten).
     *
     * @return false when the copy failed
     */
    public static boolean copyFile(File src, File dest) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // Its result is not checked; if the folders are still missing, FileOutputStream throws
            // and the method returns false.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            // Copies in 8 KiB chunks; read returns -1 at end of file and may return fewer bytes
            // than the buffer holds.
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e("FileUtils", "copyFile " + e);
            return false;
        } finally {
            // Both streams are closed in every case, including when opening one of them failed and
            // left it null.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Size text: two decimals, a space and one unit letter, e.g. "512.00 B", "1.50 K", "12.34 M", "1.00 G".
     * MediaUtil.isQualified reads the unit from the last letter and the number from before the space.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            // Locale.US fixes the decimal point as "." whatever the device locale; e.g. 1536 bytes
            // takes the next branch and gives "1.50 K".
            return String.format(Locale.US, "%.2f B", (double) size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2f K", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2f M", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2f G", size / (1024.0 * 1024 * 1024));
    }

    /**
     * Size of a file, or of everything in a folder, in the given unit (SIZETYPE_*); 0 when missing.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long size = getSize(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            default:
                return size;
        }
    }

    /**
     * Sums file lengths recursively; a missing path has length 0, and a folder that cannot be
     * listed contributes 0.
     */
    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * File path behind a file:// or content:// uri (media store, documents), or null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id has the form "volume:rest"; e.g. "primary:DCIM/a.jpg" resolves to the
            // external storage directory plus "/DCIM/a.jpg".
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    // Other volumes than "primary" fall through to return null.
                    return Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Downloads document ids are expected to be numeric row ids; any other id
                    // yields null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // E.g. "image:42" queries the images collection for the row with _ID 42.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is queried for its _data column directly.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor or an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            LogUtil.e("FileUtils", "getPathFromUri " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
