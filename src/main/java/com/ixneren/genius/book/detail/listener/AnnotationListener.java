package com.ixneren.genius.book.detail.listener;

import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.List;

/**
 * @Description: pdf标注监听
 */

public interface AnnotationListener {
    /**
     * 增加标注
     *
     * @param pageIndex      第几页 从0开始算
     * @param annotationType 解析出来的标注类型
     * @param content        标注内容-Rect
     */
    void addAnnotation(int pageIndex, String annotationType, String content);

    /**
     * 增加链接标注
     *
     * @param pageIndex 当前页面
     * @param title     跳转目标页面标题
     * @param text      跳转目标页面text
     * @param target    跳转目标页面地址
     * @param linkUrl   链接地址
     * @param left      相对界面左边距 用于显示popupwindow
     * @param top       相对界面上边距
     */
    void addLinkAnnotation(int pageIndex, String title, String text, String target, String linkUrl, int left, int top);

    /**
     * 更新标注
     *
     * @param annotationInfo 标注相关信息
     */
    void updateAnnotation(AnnotationInfo annotationInfo);

    /**
     * 删除标注
     *
     * @param id 标注id
     */
    void deleteAnnotationInfoById(Long id);

    /**
     * Line annotations take points and rects here as lists of strings, but addLineAnnotation takes
     * each as a single string.
     */
    void updateLineAnnotation(AnnotationInfo annotationInfo, List<String> points, List<String> rects);

    void addLineAnnotation(int pageIndex, int width, String rect, String points);

    void refreshPDFAnnotation();

    /**
     * Deletes by the whole info object, while deleteAnnotationInfoById deletes by id alone.
     */
    void deleteAnnotationInfo(AnnotationInfo annotationInfo);

    void onAnnotationSelected(GeniusNoteInfo geniusNoteInfo);

    /**
     * Overload of refreshPDFAnnotation() that also takes a page index, a timestamp and the note.
     */
    void refreshPDFAnnotation(int pageIndex, long ts, GeniusNoteInfo geniusNoteInfo);

    boolean jump2Page(int targetPageIndex, JumpPageType jumpPageType);
}
