/*
 * Callback interface for a note dialog, covering cloud upload, sharing through a channel, teacher
 * and student sharing, and cancel. Each share call carries the note id as a String.
 */
package com.ixneren.genius.book.detail.listener;

import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;

import java.util.Map;

/**
 * 笔记对话框操作监听器
 */
public interface NoteDialogOperateListener {
    void upload2CloudNote();

    void share2Other(int shareType, String shareChannelName, ShareSelectAdapterBean selectItem, Map<String, String> shareBookInfo, String noteId);

    void onCancel();

    void teacherShare2Student(Map<String, String> shareBookInfo, String noteId);

    void studentShare2Teacher(int appointmentType, String teacherId, String noteId);
}
