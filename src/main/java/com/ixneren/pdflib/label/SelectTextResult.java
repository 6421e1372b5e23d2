/*
 * Plain bean filled in through setters by whatever code computes a selection. It holds no logic
 * and checks nothing, so every field stays null or false until it is set.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 选择文字的结果：起止位置、是否交换过起止、选中的文字及每行的区域
 */
public class SelectTextResult {
    /**
     * Defaults to false until setChangeState is called.
     */
    private boolean changeState;
    private SelectPosition startPosition;
    private SelectPosition endPosition;
    private String selectContent;
    private ArrayList<RectF> selectRectF;

    public boolean isChangeState() {
        return changeState;
    }

    public void setChangeState(boolean changeState) {
        this.changeState = changeState;
    }

    public SelectPosition getStartPosition() {
        return startPosition;
    }

    /**
     * Stores the reference given. SelectPosition's fields are public, so a later change to that
     * object shows up here too.
     */
    public void setStartPosition(SelectPosition startPosition) {
        this.startPosition = startPosition;
    }

    public SelectPosition getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(SelectPosition endPosition) {
        this.endPosition = endPosition;
    }

    public String getSelectContent() {
        return selectContent;
    }

    public void setSelectContent(String selectContent) {
        this.selectContent = selectContent;
    }

    public ArrayList<RectF> getSelectRectF() {
        return selectRectF;
    }

    /**
     * The list is kept as given, one rect per selected line, not copied.
     */
    public void setSelectRectF(ArrayList<RectF> selectRectF) {
        this.selectRectF = selectRectF;
    }
}
