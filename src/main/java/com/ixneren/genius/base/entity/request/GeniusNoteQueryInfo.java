/*
 * Holds the filter fields for a note query as public fields that callers set directly; the only
 * behaviour is toString, which can be overridden by a hot patch.
 */
package com.ixneren.genius.base.entity.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GeniusNoteQueryInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String user_type;
    public String user_code;
    public List<Integer> tags;
    public String offset_time;
    public List<String> note_type;
    public String start_time;
    public String end_time;
    public List<String> class_ids;
    /**
     * Starts at 30, so a query that never sets it still carries that value.
     */
    public int ps = 30;
    public String keyword;
    @Override
    public String toString() {
        // If a hot patch is installed for toString, its string is returned and the concatenation
        // below is skipped.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Lists only the scalar fields; tags, note_type and class_ids are left out of the text.
        return "GeniusNoteQueryInfo{" +
                "user_type='" + user_type + '\'' +
                ", user_code='" + user_code + '\'' +
                ", offset_time='" + offset_time + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", ps=" + ps +
                ", keyword='" + keyword + '\'' +
                '}';
    }
}
