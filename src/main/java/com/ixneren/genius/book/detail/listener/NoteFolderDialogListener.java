/*
 * Callbacks for a note folder dialog that edit a folder by id or create one from a request.
 */
package com.ixneren.genius.book.detail.listener;

import com.ixneren.genius.base.entity.request.GeniusNoteFolderRequest;

/**
 * 笔记目录对话框监听器
 */
public interface NoteFolderDialogListener {
    void modifyFileFolder(Long folderId, String folderName, String folderDesc, String dialogTitle);
    void createFileFolder(GeniusNoteFolderRequest folderRequest);
}
