/*
 * Wraps one pdfbox PDDocument and its PDFRenderer, loaded from a file whose path is kept for a
 * later password retry. A document that needs a password leaves mDocument null, and needsPassword
 * and countPages read that as locked; authenticatePassword reloads the file and installs the
 * document and renderer together. Every public method is synchronized on the instance, so
 * rendering and text extraction never use the document at the same time. getPageSize,
 * drawPageSynchrinized and getTextChars need an open document. onDestroy closes it and returns the
 * object to the same null state.
 */
package com.ixneren.pdflib.mupdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;
import com.tom_roush.pdfbox.util.Matrix;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * pdf 文档的打开、页面尺寸、渲染与文字提取，由 pdfbox-android 完成。
 * 尺寸与文字外框均为页面单位（pt，已计入裁剪框与旋转），y 轴自页面顶部向下。
 * 使用前须已调用 PDFBoxResourceLoader.init(context)（渲染与文字提取要读取其字体资源）。
 */
public class MuPDFCore {
    private static final String TAG = "MuPDFCore";

    /**
     * Kept so authenticatePassword can reload the same file with a password.
     */
    private final File mFile;
    /**
     * Null both before a password is accepted and after onDestroy. setDocument is the only place
     * it becomes non-null, always together with mRenderer.
     */
    private PDDocument mDocument;
    private PDFRenderer mRenderer;

    /**
     * 文件无法读取或不是 pdf 时抛出异常；需要密码时打开成功但页数为 0，直到 authenticatePassword 成功
     */
    public MuPDFCore(String path) throws IOException {
        mFile = new File(path);
        try {
            // InvalidPasswordException extends IOException, so catching it here lets only other
            // read errors reach the caller.
            setDocument(PDDocument.load(mFile));
        } catch (InvalidPasswordException e) {
            mDocument = null;
        }
    }

    private void setDocument(PDDocument document) {
        mDocument = document;
        mRenderer = new PDFRenderer(document);
    }

    public synchronized boolean needsPassword() {
        return mDocument == null;
    }

    public synchronized boolean authenticatePassword(String password) {
        // An open document answers true without looking at the password.
        if (mDocument != null) return true;
        try {
            // A wrong password throws and leaves mDocument null, so the caller may try again.
            setDocument(PDDocument.load(mFile, password));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized int countPages() {
        return mDocument == null ? 0 : mDocument.getNumberOfPages();
    }

    public synchronized PointF getPageSize(int page) {
        PDPage pdPage = mDocument.getPage(page);
        PDRectangle cropBox = pdPage.getCropBox();
        // Normalises any multiple of 90 into 0 to 270, so -90 becomes 270 and 450 becomes 90.
        int rotation = (pdPage.getRotation() % 360 + 360) % 360;
        // Quarter turns swap the sides: a 595 x 842 crop box rotated 90 reports 842 x 595.
        if (rotation == 90 || rotation == 270)
            return new PointF(cropBox.getHeight(), cropBox.getWidth());
        return new PointF(cropBox.getWidth(), cropBox.getHeight());
    }

    /**
     * 把页面缩放到 pageW x pageH，将其中 (patchX, patchY) 起、大小为 patchW x patchH 的区域画到 bm 的 (0, 0) 处
     */
    public synchronized void drawPageSynchrinized(int page, Bitmap bm, int pageW, int pageH,
                                                  int patchX, int patchY, int patchW, int patchH) {
        // Scale factors are per axis. A 595 pt wide page at pageW 1190 renders at 2.0, and a pageH
        // of another ratio stretches the page.
        PointF size = getPageSize(page);
        Canvas canvas = new Canvas(bm);
        // Clipping to the patch keeps both the white fill and the rendering inside patchW x patchH
        // even when bm is larger.
        canvas.clipRect(0, 0, patchW, patchH);
        canvas.drawColor(Color.WHITE);
        // Shifting by the patch origin puts page pixel (patchX, patchY) at bitmap (0, 0); with
        // patchX 300, page x 300 lands at bitmap x 0.
        canvas.translate(-patchX, -patchY);
        // pdfbox 用这支画笔先铺页面底色
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        try {
            // A render error is only logged, leaving the patch white or partly drawn.
            mRenderer.renderPageToGraphics(page, paint, canvas, pageW / size.x, pageH / size.y);
        } catch (IOException e) {
            Log.e(TAG, "drawPage " + page + ": " + e);
        }
    }

    /**
     * 按阅读顺序返回页面上的字符，结构为 [块][行][段][字符]，这里只有一块、一行、一段
     */
    public synchronized TextChar[][][][] getTextChars(int page) {
        // Filled by the stripper's writeString callbacks during getText below.
        final ArrayList<TextChar> chars = new ArrayList<TextChar>();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> textPositions) {
                    for (TextPosition position : textPositions) {
                        String unicode = position.getUnicode();
                        // Positions without Unicode text produce no char.
                        if (unicode == null || unicode.length() == 0) continue;
                        // 基线起点与终点、字高方向，均在未旋转的用户空间（y 向上）
                        Matrix tm = position.getTextMatrix();
                        float x0 = tm.getTranslateX(), y0 = tm.getTranslateY();
                        // One position can stand for several characters, a ligature for example.
                        // The baseline from start to end is split evenly, so fi running from x 100
                        // to 110 gives boxes starting at 100 and 105.
                        float dx = (position.getEndX() - x0) / unicode.length();
                        float dy = (position.getEndY() - y0) / unicode.length();
                        // The text matrix's second row points along the glyph's up direction.
                        // Scaling it to the position height gives the box's height vector, so (0,
                        // 12) with height 8 becomes (0, 8).
                        float ux = tm.getValue(1, 0), uy = tm.getValue(1, 1);
                        float scale = (float) (position.getHeight() / Math.hypot(ux, uy));
                        ux *= scale;
                        uy *= scale;
                        for (int i = 0; i < unicode.length(); i++) {
                            float sx = x0 + dx * i, sy = y0 + dy * i;
                            // The corners are the baseline start, the baseline end, and both of
                            // those raised by the up vector, which also covers skewed or rotated
                            // text.
                            chars.add(toPageChar(position, unicode.charAt(i), new float[]{sx, sy,
                                    sx + dx, sy + dy, sx + ux, sy + uy, sx + dx + ux, sy + dy + uy}));
                        }
                    }
                }
            };
            // Sorting by position orders characters by where they sit on the page rather than by
            // content stream order.
            stripper.setSortByPosition(true);
            // The stripper counts pages from 1, this class from 0.
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            stripper.getText(mDocument);
        } catch (IOException e) {
            Log.e(TAG, "getTextChars " + page + ": " + e);
        }
        // Even a failed extraction returns the one-block, one-line, one-span shape, holding
        // whatever chars were collected.
        return new TextChar[][][][]{{{chars.toArray(new TextChar[chars.size()])}}};
    }

    /**
     * 把用户空间中的角点换算到旋转后的页面（y 轴向下），取其外框
     */
    private static TextChar toPageChar(TextPosition position, char c, float[] corners) {
        float w = position.getPageWidth(), h = position.getPageHeight();
        int rotation = (position.getRotation() % 360 + 360) % 360;
        // Starting from an inverted box lets the first corner set all four edges through min and
        // max.
        TextChar textChar = new TextChar(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, c);
        for (int i = 0; i < corners.length; i += 2) {
            float x = corners[i], y = corners[i + 1];
            // Rotation 0 keeps x and flips y: with page height 842, user point (100, 700) becomes
            // (100, 142) measured from the top.
            float px = rotation == 90 ? y : rotation == 180 ? w - x : rotation == 270 ? h - y : x;
            float py = rotation == 90 ? x : rotation == 180 ? y : rotation == 270 ? w - x : h - y;
            textChar.left = Math.min(textChar.left, px);
            textChar.top = Math.min(textChar.top, py);
            textChar.right = Math.max(textChar.right, px);
            textChar.bottom = Math.max(textChar.bottom, py);
        }
        return textChar;
    }

    public synchronized void onDestroy() {
        // Repeated calls do nothing once the document is null; a close error is logged and the
        // fields are still cleared.
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException e) {
                Log.e(TAG, "onDestroy: " + e);
            }
            mDocument = null;
            mRenderer = null;
        }
    }
}
