/*
 * Groups MuPDF characters into visual text lines. getTextFromChars walks the nested block, line
 * and segment arrays in order. It appends each character to the current TextLine and starts a new
 * line when a character's vertical midpoint leaves the current line's base by more than a small
 * threshold. A line closed by such a break is kept only if it lies within the screen width.
 */
package com.ixneren.pdflib.core.doc;

import android.graphics.PointF;

import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.mupdf.TextChar;

import java.util.ArrayList;

public class CharReorganizer {

    /**
     * Allowed drift of the midpoint within one line: with a base of 100, midpoints 97 to 103 stay
     * on the line and 104 starts a new one.
     */
    private static final int LINE_MINIMUM_SPACE = 3;

    CharReorganizer() {}

    static TextLine[] getTextFromChars(TextChar[][][][] charInfos, PointF screenSize) {
        if (charInfos == null) return null;
        ArrayList<TextLine> textChars = new ArrayList<TextLine>();
        TextLine line = new TextLine();
        ArrayList<TextChar> chars = new ArrayList<TextChar>();
        int lastY = 0;
        for (TextChar[][][] blocks : charInfos) {
            if (blocks == null) continue;
            for (TextChar[][] lines : blocks) {
                for (TextChar[] segs : lines) {
                    for (TextChar ch : segs) {
                        // The midpoint is truncated to int, and lastY of 0 means no base yet, so a
                        // first midpoint of 0 is taken as a fresh base.
                        int y = (int) ((ch.top + ch.bottom) / 2);
                        if (lastY == 0) lastY = y;
                        // 纵向偏移超过阈值时开始新的一行，基准 y 只在换行时更新
                        if (Math.abs(lastY - y) > LINE_MINIMUM_SPACE && line.w.length() > 0) {
                            line.linTextChars = chars.toArray(new TextChar[chars.size()]);
                            // Only a line whose left is at least 0 and whose right is within
                            // screenSize.x is kept; characters of a dropped line are discarded,
                            // not carried over.
                            if (line.left >= 0 && line.right <= screenSize.x)
                                textChars.add(line);

                            line = new TextLine();
                            chars = new ArrayList<TextChar>();
                            lastY = y;
                        }
                        line.Add(ch);
                        chars.add(ch);
                    }
                }
            }
        }
        if (line.w.length() > 0) {
            line.linTextChars = chars.toArray(new TextChar[chars.size()]);
            textChars.add(line);
        }
        return textChars.toArray(new TextLine[textChars.size()]);
    }
}
