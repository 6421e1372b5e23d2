package com.ixneren.genius.model;

/**
 * 笔记界面间的事件（EventBus）。action：
 * 101 选择变化，102 打开文件夹（what 为文件夹id Long），103 关闭文件夹，104 打开 VerticalPDFActivity，
 * 105 显示筛选，106 刷新，107 笔记面板关闭，108 笔记变化（type 0/1/2 为增/改/删，what 为 GeniusNoteInfo），
 * 109/110 刷新本地列表，111 刷新 PDF 上的笔记。
 */
public class NoteEvent {
    private int action;
    private int type;
    private long param;
    /** 事件是否来自笔记管理界面 */
    private boolean managerActivity;
    public Object what;

    public NoteEvent(int action) {
        this.action = action;
    }

    public NoteEvent(int action, int type) {
        this.action = action;
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getParam() {
        return param;
    }

    public boolean isManagerActivity() {
        return managerActivity;
    }

    public void setManagerActivity(boolean managerActivity) {
        this.managerActivity = managerActivity;
    }
}
