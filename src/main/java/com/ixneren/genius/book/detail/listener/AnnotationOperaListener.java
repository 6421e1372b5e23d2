package com.ixneren.genius.book.detail.listener;

/**
 * @Description: 标注操作监听
 */

public interface AnnotationOperaListener {
}
