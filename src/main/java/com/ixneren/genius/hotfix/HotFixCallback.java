/*
 * Receives Robust patch callbacks and logs each one under the shared hot-fix tag. Only the applied
 * callback changes anything: it records the result on the patch and removes the patch's temp file.
 */
package com.ixneren.genius.hotfix;

import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.Arrays;
import java.util.List;

/**
 * 热修复回调实现
 */
public class HotFixCallback implements RobustCallBack {
    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        // A null list is logged as the word empty rather than failing on toArray.
        Log.i(PatchManipulateImp.TAG_HOT_FIX, "onPatchListFetched " + (patches == null ? "empty" : Arrays.toString(patches.toArray())));
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        Log.i(PatchManipulateImp.TAG_HOT_FIX, " onPatchFetched " + patch);
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        Log.i(PatchManipulateImp.TAG_HOT_FIX, " onPatchApplied " + patch);
        // The outcome is stored first. The temp path is then deleted whether or not the apply
        // succeeded.
        patch.setAppliedSuccess(result);
        patch.delete(patch.getTempPath());
    }

    @Override
    public void logNotify(String log, String where) {
        Log.i(PatchManipulateImp.TAG_HOT_FIX, log + " _logNotify_ " + where);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        // The full trace goes to standard error, and only the message (which may be null) goes to
        // the tagged log.
        throwable.printStackTrace();
        Log.i(PatchManipulateImp.TAG_HOT_FIX, where + " exceptionNotify " + throwable.getMessage());
    }
}
