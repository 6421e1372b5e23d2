/*
 * Read-only folder entry holding an id and a name.
 */
package com.ixneren.genius.base.entity.response;

/**
 * 学生可分享到的小组文件夹
 */
public class ShareFolderResponse {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
