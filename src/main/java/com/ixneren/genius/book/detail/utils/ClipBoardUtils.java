/*
 * Copies text to the system clipboard as a plain-text ClipData labelled "Copied Text", unless
 * PatchProxy reports that a Robust patch handles the call, in which case the body is skipped.
 */
package com.ixneren.genius.book.detail.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClipBoardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setClipboard(Context context, String text) {
        if (!PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 1221, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            ClipData clipData = ClipData.newPlainText("Copied Text", text);
            // If the clipboard service is unavailable the call does nothing, and the previous clip
            // stays in place.
            if (clipboardManager != null && clipData != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
        }
    }
}
