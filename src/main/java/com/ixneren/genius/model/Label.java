/*
 * Read-only holder for one cloud tag: its id, name and use count, with getters only and no
 * setters.
 */
package com.ixneren.genius.model;

/**
 * 云端标签（某书下某用户的标签列表项）
 */
public class Label {
    private Long tag_id;
    private int use_count;
    private String tag_name;

    public Long getTag_id() {
        return tag_id;
    }

    public int getUse_count() {
        return use_count;
    }

    public String getTag_name() {
        return tag_name;
    }
}
