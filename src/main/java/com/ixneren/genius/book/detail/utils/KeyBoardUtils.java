/*
 * Shows the soft keyboard for an EditText after a 500 ms delay on a one-shot Timer, and hides it
 * for a view's window, both through the "input_method" system service.
 */
package com.ixneren.genius.book.detail.utils;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

public class KeyBoardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openKeybord(EditText mEditText, Context
            mContext) {
        if (!PatchProxy.proxy(new Object[]{mEditText, mContext}, null, changeQuickRedirect, true, 1253, new Class[]{EditText.class, Context.class}, Void.TYPE).isSupported) {
            // A new Timer per call. Its thread runs the task once after 500 ms, and because run
            // cancels the timer, that thread ends after the task.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    // Cancelled before the patch check, so the timer stops even when a patch
                    // replaces the body. This task runs on the Timer thread, not the main thread.
                    timer.cancel();
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
                        // mContext and mEditText are captured from the enclosing call; a null
                        // manager skips both keyboard calls.
                        InputMethodManager imm2 = (InputMethodManager) mContext.getSystemService("input_method");
                        if (imm2 != null) {
                            imm2.showSoftInput(mEditText, 2);
                            imm2.toggleSoftInput(2, 1);
                        }
                    }
                }
            }, 500);
        }
    }

    public static void closeKeyboard(View view, Application
            context) {
        // The manager comes from the Application passed in. Any exception, such as a null view
        // when its window token is read, is printed and swallowed.
        if (!PatchProxy.proxy(new Object[]{view, context}, null, changeQuickRedirect, true, 1254, new Class[]{View.class, Application.class}, Void.TYPE).isSupported) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
