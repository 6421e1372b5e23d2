/*
 * Maps touch points to line and character positions in a page's text and turns two positions into
 * a selection: the covered text joined by line breaks and one rectangle per touched line.
 * getPointLineIndex finds the positions. select orders them, applies the isExclusive adjustment,
 * and builds rectangles from partial first and last lines plus whole middle lines. After release
 * both methods return null.
 */
package com.ixneren.pdflib.label;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.pdflib.mupdf.TextChar;

import java.util.ArrayList;

public class TextSelector {

    private static final String TAG = "TextSelector";

    private SelectPosition mSelectPosition;

    private TextLine[] mText;
    private SelectTextResult mSelectTextResult;

    public TextSelector(TextLine[] mLines) {
        this.mText = mLines;
    }

    /**
     * 选择文字
     */
    public SelectTextResult select(SelectPosition startIndex, SelectPosition endIndex, boolean isExclusive) {
        // Returns null when either position or the text is missing, or when no rectangle was
        // produced.
        if (startIndex != null && endIndex != null && mText != null) {
            mSelectTextResult = getContainLineRectF(startIndex, endIndex, isExclusive);
            if (mSelectTextResult.getSelectRectF() != null && mSelectTextResult.getSelectRectF().size() != 0) {
                return mSelectTextResult;
            }
        }
        return null;
    }

    public SelectPosition getPointLineIndex(PointF point) {
        if (mText == null) {
            return null;
        }
        // Both indexes stay -1 when no line covers the point, and charIndex alone stays -1 when
        // the point is within a line's height but over no character. Lines are scanned in order,
        // and a line hit without a character hit lets a later matching line overwrite lineIndex.
        mSelectPosition = new SelectPosition(-1, -1);
        for (int index = 0, length = mText.length; index < length; index++) {
            TextLine line = mText[index];
            if (point.y >= line.top && point.y <= line.bottom) {
                mSelectPosition.lineIndex = index;//标记行号
                TextChar[] linTextChars = line.linTextChars;//行内所有字符的集合
                int textIndex = 0;
                for (TextChar textChar : linTextChars) {//遍历一行中的所有字符
                    if (point.x >= textChar.left && point.x <= textChar.right) {
                        //在左右之中
                        mSelectPosition.charIndex = textIndex;
                        return mSelectPosition;
                    }
                    textIndex++;
                }
            }
        }
        return mSelectPosition;
    }

    /**
     * 判断包含范围 并获取RectF的集合
     */
    private SelectTextResult getContainLineRectF(SelectPosition startIndex, SelectPosition endIndex, boolean isExclusive) {
        boolean changeState = false;
        SelectTextResult selectTextResult = new SelectTextResult();
        ArrayList<RectF> rectFs = new ArrayList<>();

        // Start must come before end, compared by character on the same line and by line
        // otherwise; reversed positions are swapped and the swap is recorded in changeState.
        if (startIndex.lineIndex == endIndex.lineIndex){
            changeState = startIndex.charIndex > endIndex.charIndex;
        }else {
            changeState = startIndex.lineIndex > endIndex.lineIndex;
        }
        if (changeState){
            SelectPosition selectPosition = startIndex;
            startIndex = endIndex;
            endIndex = selectPosition;
        }
        // The result holds the same SelectPosition objects, so the adjustments below, which also
        // change the caller's objects, show up in it.
        selectTextResult.setChangeState(changeState);
        selectTextResult.setStartPosition(startIndex);
        selectTextResult.setEndPosition(endIndex);

        StringBuilder selectContent = new StringBuilder();
        // The adjustment applies only after a swap. Start 5 and end 2 on one line become 2 and 5;
        // exclusive mode then moves start to 3 and selects characters 3 to 5, while the other mode
        // moves end to 4 and selects 2 to 4.
        if (isExclusive){
            if (changeState){
                startIndex.charIndex++;
            }
        }else {
            if (changeState){
                endIndex.charIndex--;
            }
        }
        if (startIndex.lineIndex == endIndex.lineIndex) {
            TextLine line = mText[startIndex.lineIndex];
            int endCharIndex = endIndex.charIndex - startIndex.charIndex + 1;
            TextLine rectfWordModel = getRectfWordModel(line, startIndex.charIndex, endCharIndex);
            if (rectfWordModel != null) {
                selectContent.append(rectfWordModel.w);
                rectFs.add(rectfWordModel);
            }
        } else if (endIndex.lineIndex > startIndex.lineIndex){
            TextLine startLine = mText[startIndex.lineIndex];
            // The first line runs from the start character to the line's end, the last line from
            // its first character through the end character, and every line strictly between is
            // taken whole.
            TextLine startTextLine = getRectfWordModel(startLine, startIndex.charIndex, startLine.linTextChars.length - startIndex.charIndex);
            TextLine endTextLine = getRectfWordModel(mText[endIndex.lineIndex], 0, endIndex.charIndex + 1);

            if (startTextLine != null) {
                rectFs.add(startTextLine);
                selectContent.append(startTextLine.w + "\n");
            }

            for (int i = 0, lineCount = mText.length; i < lineCount; i++) {
                if (i > startIndex.lineIndex && i < endIndex.lineIndex) {
                    TextLine centerTextLine = mText[i];
                    rectFs.add(centerTextLine);
                    selectContent.append(centerTextLine.w);
                    selectContent.append("\n");
                }
            }

            if (endTextLine != null) {
                rectFs.add(endTextLine);
                selectContent.append(endTextLine.w);
            }
        }
        selectTextResult.setSelectContent(selectContent.toString());
        selectTextResult.setSelectRectF(rectFs);
        return selectTextResult;
    }


    /**
     * 获取到一行中的部分内容
     *
     * @param line        需要取的行
     * @param startIndex  开始字符的index
     * @param letterCount 在startIndex的基础上，增加字符个数
     */
    private TextLine getRectfWordModel(TextLine line, int startIndex, int letterCount) {
        // A count of 0 gives null and a negative count gives an empty line; the range is also cut
        // off at the line's length.
        if (letterCount == 0) {
            return null;
        }
        TextLine textLine = new TextLine();
        TextChar[] linTextChars = line.linTextChars;
        for (int index = startIndex; index < startIndex + letterCount && index < linTextChars.length; index++) {
            TextChar textChar = linTextChars[index];
            // Each character takes the line's top and bottom, so the rectangle spans the full line
            // height; this changes the character objects held in mText.
            textChar.bottom = line.bottom;
            textChar.top = line.top;
            textLine.Add(textChar);
        }
        return textLine;
    }

    public void release() {
        mText = null;
    }

}
