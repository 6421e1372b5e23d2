/*
 * Sets the enabled state on a whole view tree, descending into nested groups.
 */
package com.velnolio.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Enables or disables the group and every view below it.
     */
    public static void disableEnableControls(boolean enable, ViewGroup vg) {
        vg.setEnabled(enable);
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            // Nested groups go through the recursion, which also sets the group's own state first.
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            } else {
                child.setEnabled(enable);
            }
        }
    }
}
