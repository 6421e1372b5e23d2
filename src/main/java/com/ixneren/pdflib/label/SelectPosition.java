/*
 * Mutable holder of two public ints, set by the constructor and changeable directly afterward.
 */
package com.ixneren.pdflib.label;

/**
 * 选中位置：行号与行内字符序号
 */
public class SelectPosition {
    public int lineIndex;
    public int charIndex;

    public SelectPosition(int lineIndex, int charIndex) {
        this.lineIndex = lineIndex;
        this.charIndex = charIndex;
    }
}
