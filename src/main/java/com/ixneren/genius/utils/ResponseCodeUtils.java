/*
 * Reads JSON response strings. One method shows a toast for whether a revert succeeded, and the
 * other extracts the integer "code" field. Both fall back to a default instead of throwing on
 * malformed JSON.
 */
package com.ixneren.genius.utils;

import com.ixneren.genius.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleRevertResponseInfo(String jsonString) {
        if (PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 1970, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            // optInt yields 0 for a missing or non-numeric "data" field, so such a response counts
            // as success; {"data":1} shows the failure tip.
            int data = json.optInt("data");
            if (data > 0) {// 撤回失败
                ToastUtil.showToast(R.string.revert_fail_tip);
            } else {
                ToastUtil.showToast(R.string.revert_success_tip);
            }
        } catch (JSONException e) {
            // Text that is not valid JSON shows the failure tip.
            ToastUtil.showToast(R.string.revert_fail_tip);
        }
    }

    public static int getResponseCode(String response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 1971, new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 0 is returned for null, empty and malformed input and for a missing or non-numeric code,
        // so callers cannot tell these apart from a real code of 0.
        if (response == null) {
            return 0;
        } else if ("".equals(response)) {
            return 0;
        }
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
}
