/*
 * Static helpers for note attachments and class pickers. The three getAttachPath overloads all
 * reduce to the URL form, which maps a resource URL to a file named after its last path segment,
 * inside the current user's attachment directory. downloadNoteAttach fetches a URL to such a path
 * through the shared download manager. getCheckboxForFolder builds a wrap-content CheckBox for one
 * class, and isMyShared is a process-wide flag with no logic here.
 */
package com.ixneren.genius.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.download.db.NewDownloadManager;

import java.io.File;

/**
 * 笔记附件与分享相关的工具
 */
public class GeniusAnnotationUtil {

    /**
     * 分享笔记列表当前是否是"我的分享"（否则是"分享给我的"）
     */
    public static boolean isMyShared;

    public static String getAttachPath(AnnotationInfo annotationInfo) {
        return getAttachPath(annotationInfo.getResPath());
    }

    public static String getAttachPath(GeniusNoteInfo noteInfo) {
        return getAttachPath(noteInfo.getResourcePath());
    }

    /**
     * 网络附件下载到本地的路径：当前用户附件目录 + 地址中的文件名；没有地址时为空字符串
     */
    public static String getAttachPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Uri decodes the segment and ignores any query, so a URL ending in /a/b/c.pdf?x=1 yields
        // c.pdf.
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            // A decoded segment can still hold a slash that came from %2F; getName keeps only its
            // last part, so ..%2Fx becomes x.
            name = new File(name).getName();
        }
        // Empty, . and .. would not name a file inside the directory, so they get the same empty
        // answer as a missing URL.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return "";
        }
        File dir = new File(ConstantUtil.getCurrentUserAttachDirPath());
        // The directory is created while the path is computed, so callers can write to the result
        // directly.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name).getPath();
    }

    /**
     * 下载附件到 path（不改名、不续传）
     */
    public static void downloadNoteAttach(String url, String path, RequestCallBack<File> callBack) {
        NewDownloadManager.getInstance().download(url, path, false, false, callBack);
    }

    /**
     * 班级选择框：文字和tag都是去掉括号的班级名
     */
    public static View getCheckboxForFolder(Activity activity, String className, CompoundButton.OnCheckedChangeListener listener) {
        String name = ConstantUtil.removeParenthesis(className);
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(name);
        // The tag holds the same stripped name as the text, so the listener can read which class
        // was toggled from the button's tag.
        checkBox.setTag(name);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        checkBox.setOnCheckedChangeListener(listener);
        return checkBox;
    }
}
