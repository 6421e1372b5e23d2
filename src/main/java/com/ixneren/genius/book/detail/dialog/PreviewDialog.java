/*
 * Abstract base for annotation preview dialogs. It holds the annotation shown and a read-only flag
 * that subclasses check to hide editing and deletion.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixneren.pdflib.label.AnnotationInfo;

public abstract class PreviewDialog extends CommonDialog {
    public AnnotationInfo mAnnotationInfo;
    public boolean isReadOnly; //是否只读模式，不可编辑和删除笔记

    /**
     * Defaults to editable, with isReadOnly false.
     */
    public PreviewDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo) {
        this(context, themeResId, annotationInfo, false);
    }

    public PreviewDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo, boolean isReadOnly) {
        super(context, themeResId);
        this.mAnnotationInfo = annotationInfo;
        this.isReadOnly = isReadOnly;
    }
}
