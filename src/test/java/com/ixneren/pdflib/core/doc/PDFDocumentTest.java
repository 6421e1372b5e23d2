/*
 * Exercises PDFDocument on PDFs written by TestPdfs.make: the result codes passed to its open
 * listener, page size under rotation, text read into lines with page-space rects, and drawing of
 * whole pages and of offset patches. The last test calls CharReorganizer directly on hand-made
 * characters to check how it groups them into lines and which lines it drops.
 */
package com.ixneren.pdflib.core.doc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.pdflib.TestPdfs;
import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.mupdf.TextChar;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFDocumentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    /** Records the open outcome: -1 for success, otherwise the failure code. */
    private static class Result implements OnPDFDocOpenListener {
        /**
         * -2 remains only if neither callback was called.
         */
        int code = -2;

        @Override
        public void onPDFDocOpenSuccess(PDFDocument pdfDocument) {
            code = -1;
        }

        @Override
        public void onPDFDocOpenFailure(int state) {
            code = state;
        }
    }

    private int open(String path, String password) {
        Result result = new Result();
        // The code is read right after construction, so the listener must be called before the
        // constructor returns.
        new PDFDocument(path, password, result).release();
        return result.code;
    }

    @Test
    public void openResultCodes() throws Exception {
        File two = TestPdfs.make(tmp.getRoot(), "two.pdf", 2, 0, null, "Hello");
        Result result = new Result();
        PDFDocument doc = new PDFDocument(two.getPath(), result);
        assertEquals(-1, result.code);
        assertEquals(2, doc.getPageCount());
        doc.release();

        File broken = tmp.newFile("broken.pdf");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a pdf".getBytes());
        out.close();
        // A missing file and a file that is not a PDF both give 0, a document without pages gives
        // 1, and a missing or wrong password gives 2.
        assertEquals(0, open(new File(tmp.getRoot(), "missing.pdf").getPath(), null));
        assertEquals(0, open(broken.getPath(), null));
        assertEquals(1, open(TestPdfs.make(tmp.getRoot(), "empty.pdf", 0, 0, null).getPath(), null));

        String locked = TestPdfs.make(tmp.getRoot(), "locked.pdf", 1, 0, "secret", "Hello").getPath();
        assertEquals(2, open(locked, null));
        assertEquals(2, open(locked, "wrong"));
        assertEquals(-1, open(locked, "secret"));
    }

    @Test
    public void pageSizeFollowsRotation() throws Exception {
        PDFDocument upright = new PDFDocument(TestPdfs.make(tmp.getRoot(), "a.pdf", 1, 0, null, "A").getPath());
        PDFDocument turned = new PDFDocument(TestPdfs.make(tmp.getRoot(), "b.pdf", 1, 90, null, "A").getPath());
        assertEquals(new PointF(200, 300), upright.getPageSize(0));
        PointF size = turned.getPageSize(0);
        // A 90 degree rotation swaps width and height.
        assertEquals(new PointF(300, 200), size);

        // Turned clockwise, the baseline at (20, 250) comes to x 250, y 20; the glyph reaches right.
        RectF a = turned.getTextChars(0, size)[0];
        assertEquals(250, a.left, 0.01);
        assertEquals(20, a.top, 0.01);
        assertTrue(a.right > 255 && a.bottom > 27);
        // Rendered as PageControl does, into an ARGB_4444 bitmap of the page's size.
        Bitmap bm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_4444);
        // After the bitmap come the size the whole page is drawn at, then the left, top, width and
        // height of the part copied into the bitmap.
        turned.drawPage(0, bm, 300, 200, 0, 0, 300, 200);
        // One is added to right and bottom because the int casts cut off the fraction.
        assertTrue(hasInk(bm, (int) a.left, (int) a.top, (int) a.right + 1, (int) a.bottom + 1));
        upright.release();
        turned.release();
    }

    @Test
    public void textLinesAndRendering() throws Exception {
        PDFDocument doc = new PDFDocument(TestPdfs.make(tmp.getRoot(), "t.pdf", 1, 0, null,
                "Hello World", "Second line").getPath());
        PointF size = doc.getPageSize(0);
        TextLine[] lines = doc.getTextChars(0, size);
        assertEquals(2, lines.length);
        assertEquals("Hello World", lines[0].w);
        assertEquals("Second line", lines[1].w);
        // The first baseline is 250 up from the bottom of a 300 high page, so 50 from the top.
        TextLine first = lines[0];
        // The bounds are checked within about 1 pt of the positions the text was written at.
        assertTrue(first.left >= 19 && first.left <= 21 && first.bottom >= 49 && first.bottom <= 51 && first.top < 45);
        assertTrue(lines[1].top > first.bottom);

        // Whole page at twice its size: ink where the first line stands, white beside it.
        Bitmap page = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        doc.drawPage(0, page, 400, 600, 0, 0, 400, 600);
        // The page is drawn at twice its size, so the line's page rect is doubled to find it in
        // the bitmap.
        assertTrue(hasInk(page, (int) first.left * 2, (int) first.top * 2, (int) first.right * 2, (int) first.bottom * 2));
        // (300, 500) lies in the lower right of the doubled page, below and to the right of all
        // the text.
        assertEquals(Color.WHITE, page.getPixel(300, 500));

        // A patch of the same zoom starting at the first line's corner shows the line at its origin.
        Bitmap patch = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        doc.drawPage(0, patch, 400, 600, (int) first.left * 2, (int) first.top * 2, 100, 40);
        // Only the top 30 rows are checked, where the line's glyphs must fall.
        assertTrue(hasInk(patch, 0, 0, 100, 30));
        doc.release();
    }

    private static boolean hasInk(Bitmap bm, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++)
            for (int x = left; x < right; x++)
                if (Color.alpha(bm.getPixel(x, y)) == 255 && Color.red(bm.getPixel(x, y)) < 100) return true;
        return false;
    }

    @Test
    public void charReorganizerGroupsByMidpoint() {
        TextChar[] chars = {
                new TextChar(0, 95, 10, 105, 'a'),   // line base 100
                new TextChar(10, 98, 20, 108, 'b'),  // midpoint 103: same line
                new TextChar(0, 99, 10, 109, 'c'),   // midpoint 104: new line, reaches past 30
                new TextChar(40, 99, 50, 109, 'd'),
                new TextChar(0, 120, 10, 130, 'e'),  // last line, kept unchecked
                new TextChar(40, 120, 50, 130, 'f')};
        TextLine[] lines = CharReorganizer.getTextFromChars(new TextChar[][][][]{{{chars}}}, new PointF(30, 200));
        assertEquals(2, lines.length);
        assertEquals("ab", lines[0].w);
        assertEquals(2, lines[0].linTextChars.length);
        // The line's top is the smallest top of 'a' and 'b', and its bottom the largest bottom.
        assertEquals(95, lines[0].top, 0);
        assertEquals(108, lines[0].bottom, 0);
        assertEquals("ef", lines[1].w);
    }
}
