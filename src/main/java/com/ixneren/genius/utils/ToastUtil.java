/*
 * Shows text or string-resource messages as a single reused, centred toast, moving the call onto
 * the main looper's thread when it is made from another thread. Resource ids are resolved to text,
 * empty resource text is dropped, and all paths end in the private toast method, which owns the
 * one shared Toast instance. Each method first runs a PatchProxy.proxy check and returns without
 * doing anything when that call reports the method as supported.
 */
package com.ixneren.genius.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Toast工具类
 */
public class ToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Toast mToast;

    /**
     * 默认为短吐司
     */
    public static void showToast(final int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true, 2003, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 0 is Toast.LENGTH_SHORT, so this overload gives the short default.
        showToast(resId, 0);
    }

    public static void showToast(final String text) {
        if (!PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 2004, new Class[]{String.class}, Void.TYPE).isSupported) {
            showToast(text, 0);
        }
    }

    public static void showToast(final String text, final int length) {
        if (!PatchProxy.proxy(new Object[]{text, new Integer(length)}, null, changeQuickRedirect, true, 2005, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Toast只能在主线程显示，其它线程切换到主线程
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                toast(text, length);
            } else {
                // The captured text and length are shown later, when the main looper runs this
                // Runnable; the caller returns at once.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2008, new Class[0], Void.TYPE).isSupported) {
                            ToastUtil.toast(text, length);
                        }
                    }
                });
            }
        }
    }

    private static void toast(String text, int length) {
        if (!PatchProxy.proxy(new Object[]{text, new Integer(length)}, null, changeQuickRedirect, true, 2006, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Reusing one Toast means a new message replaces the text and duration of the current
            // one instead of queuing a second toast.
            if (mToast == null) {
                mToast = Toast.makeText(ReaderBaseApplication.getInstance(), text, length);
            } else {
                mToast.setText(text);
                mToast.setDuration(length);
            }
            // Centred, then moved 200 pixels down from the centre.
            mToast.setGravity(Gravity.CENTER, 0, 200);
            mToast.show();
        }
    }

    public static void showToast(int resId, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), new Integer(duration)}, null, changeQuickRedirect, true, 2007, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CharSequence temp = ReaderBaseApplication.getInstance().getResources().getText(resId);
        // Empty resource text shows nothing; an id that does not exist makes getText throw
        // Resources.NotFoundException before this check is reached.
        if (!TextUtils.isEmpty(temp)) {
            showToast(String.valueOf(temp), duration);
        }
    }
}
