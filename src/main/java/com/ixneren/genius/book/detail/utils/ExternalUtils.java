/*
 * Builds a view Intent for a note attachment. getMimeType picks the type from the path's suffix,
 * and the path then becomes either a content Uri or a parsed URL.
 */
package com.ixneren.genius.book.detail.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ixneren.genius.base.ReaderBaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * 用外部应用打开文档笔记的文件
 */
public class ExternalUtils {

    /**
     * 文件后缀与 MIME 类型
     */
    private static final String[][] MIME_TYPES = {
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".pdf", "application/pdf"},
            {".txt", "text/plain"},
            {".htm", "text/html"},
            {".html", "text/html"},
            {".jpg", "image/*"},
            {".jpeg", "image/*"},
            {".png", "image/*"},
            {".mp3", "audio/*"},
            {".wav", "audio/*"},
            {".mp4", "video/*"},
            {".zip", "application/zip"}
    };

    /**
     * 打开文件的 Intent（ACTION_VIEW，类型按后缀）；后缀未知或本地文件不存在时返回 null。
     * 本地文件经 FileProvider 交给外部应用，网络地址直接交出。
     */
    public static Intent openFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String type = getMimeType(path);
        if (type == null) {
            return null;
        }
        Uri uri;
        // Remote URLs are not checked for reachability; only local files are tested for existence.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            uri = Uri.parse(path);
        } else {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            ReaderBaseApplication app = ReaderBaseApplication.getInstance();
            // The authority must match a provider declared in the manifest, and the file must lie
            // under that provider's configured paths, or getUriForFile throws.
            uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting the Intent from a non-activity context; the read grant lets the
        // receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }

    private static String getMimeType(String path) {
        // Lower-cases the path and drops any query string before matching, so a path ending in
        // Report.PDF?v=2 yields application/pdf. The first suffix in MIME_TYPES that matches wins.
        String name = path.toLowerCase(Locale.ROOT);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        for (String[] mime : MIME_TYPES) {
            if (name.endsWith(mime[0])) {
                return mime[1];
            }
        }
        return null;
    }
}
