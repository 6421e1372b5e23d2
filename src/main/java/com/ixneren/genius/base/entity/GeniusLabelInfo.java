/*
 * Holds one label entry for a book: its text, numeric type, local and server ids, usage counts and
 * two public state flags. Equality rests on labelServerId alone: two labels are equal only when
 * both server ids are non-null and equal, so a label with a null server id equals no object.
 * toString and equals first let PatchProxy run a patch installed in changeQuickRedirect.
 */
package com.ixneren.genius.base.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GeniusLabelInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 书id
     */
    private String bookId;

    /**
     * 标签文字内容
     */
    private String labelContent;

    /**
     * 标签类型
     */
    private int type;

    /**
     * 表情使用时，表情对应labelId
     */
    private Long labelId;

    /**
     * 标签状态：true：标签执行新增操作，false：标签执行删除操作
     */
    public boolean status;

    /**
     * 标签是否可编辑
     */
    public boolean isEditable;

    /**
     * 表情在服务端的对应id
     */
    private Long labelServerId;

    /**
     * 当前标签在全班的使用人数总数：是分享需要显示的数据
     */
    private int use_count;

    /**
     * 点钟教师当前标签的使用次数：和labelId一起确定唯一
     */
    private int local_use_count;

    /**
     * Leaves status and isEditable false; set those public fields directly after construction when
     * needed.
     */
    public GeniusLabelInfo(String bookId, String labelContent, int type, Long labelId, Long labelServerId, int use_count, int local_use_count) {
        this.bookId = bookId;
        this.labelContent = labelContent;
        this.type = type;
        this.labelId = labelId;
        this.labelServerId = labelServerId;
        this.use_count = use_count;
        this.local_use_count = local_use_count;
    }

    /**
     * Both ids start null here, so equals returns false for such a label until setLabelServerId
     * gives it an id.
     */
    public GeniusLabelInfo() {

    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public Long getLabelServerId() {
        return labelServerId;
    }

    public void setLabelServerId(Long labelServerId) {
        this.labelServerId = labelServerId;
    }

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public int getLocal_use_count() {
        return local_use_count;
    }

    public void setLocal_use_count(int local_use_count) {
        this.local_use_count = local_use_count;
    }

    /**
     * Prints every field, including the two public flags; null ids appear as the text null.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "GeniusLabelInfo{" +
                "bookId='" + bookId + '\'' +
                ", labelContent='" + labelContent + '\'' +
                ", type=" + type +
                ", labelId=" + labelId +
                ", status=" + status +
                ", isEditable=" + isEditable +
                ", labelServerId=" + labelServerId +
                ", use_count=" + use_count +
                ", local_use_count=" + local_use_count +
                '}';
    }

    /**
     * bookId, content, type and counts play no part, so two labels with different text but the
     * same labelServerId are equal.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 82, new Class[]{Object.class}, Boolean.TYPE);
        // Long.equals compares values, so two ids boxed separately from 500L still match where ==
        // could fail; both null checks come before that call, so it cannot throw.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : o != null && o instanceof GeniusLabelInfo && ((GeniusLabelInfo) o).getLabelServerId() != null && this.labelServerId != null && ((GeniusLabelInfo) o).getLabelServerId().equals(this.labelServerId);
    }
}
