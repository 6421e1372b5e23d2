/*
 * Reads the text lines of a generated two-line page through PDFDocument and hands them to
 * TextSelector. The test checks that a point inside a character maps to its line and character
 * index, and that a selection running from there into the next line returns the text joined by a
 * newline and one rect per line.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;

import com.ixneren.pdflib.TestPdfs;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextSelectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void selectAcrossTwoLines() throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        PDFDocument doc = new PDFDocument(TestPdfs.make(tmp.getRoot(), "t.pdf", 1, 0, null,
                "Hello World", "Second line").getPath());
        TextLine[] lines = doc.getTextChars(0, doc.getPageSize(0));
        // The lines are used after the document is released, so they do not depend on it staying
        // open.
        doc.release();
        TextSelector selector = new TextSelector(lines);

        // A point in the middle of the "W" of the first line.
        RectF w = lines[0].linTextChars[6];
        SelectPosition start = selector.getPointLineIndex(new android.graphics.PointF(w.centerX(), w.centerY()));
        assertEquals(0, start.lineIndex);
        assertEquals(6, start.charIndex);

        // The end position (1, 2) is inclusive: "Sec" takes characters 0 to 2 of the second line.
        SelectTextResult result = selector.select(start, new SelectPosition(1, 2), false);
        assertEquals("World\nSec", result.getSelectContent());
        ArrayList<RectF> rects = result.getSelectRectF();
        assertEquals(2, rects.size());
        assertEquals(lines[0].top, rects.get(0).top, 0.01);
        assertEquals(lines[1].bottom, rects.get(1).bottom, 0.01);
        // The first rect starts at the left edge of the 'W' and spans from the first line's top;
        // the last ends at the second line's bottom.
        assertEquals(w.left, rects.get(0).left, 0.01);
    }
}
