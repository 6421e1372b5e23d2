/*
 * Static helpers for the PDF viewer. They check zoom levels and scale types for the image view,
 * map between page content coordinates and on-screen coordinates, cache rendered pages as PNG
 * files under the app's private files directory, derive a per-book directory name or an MD5 key
 * from a book name, and turn an annotation's relative placement into page coordinates. The two
 * coordinate mappings are inverses: display = offset + content × scale, and content = (display −
 * offset) ÷ scale, each rounded to two decimals. saveBitmapToLocal and getBitmapFromLocal build
 * the same file path from bookDir and pageIndex, so with the same arguments the second finds what
 * the first wrote.
 */
package com.ixneren.pdflib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class Util {

    /**
     * Directory name that getBookDir returns when the book name is null or lacks a path separator
     * or a ".pdf" suffix.
     */
    private static final String DEFAULT_PATH = "xuexijinling_common";

    /**
     * Throws an {@link IllegalArgumentException} if any of the given {@code minZoom}, {@code mediumZoom} and {@code maxZoom} values are not in strictly ascending order.
     */
    public static void checkZoomLevels(float minZoom, float mediumZoom, float maxZoom) {
        // Equal values also fail, so the three levels must be strictly increasing: 1, 1.75, 3
        // passes, but 1, 1, 3 throws here.
        if (minZoom >= mediumZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (mediumZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    /**
     * Returns false for null and true for every other scale type except MATRIX, which throws
     * instead of returning.
     */
    public static boolean isSupportedScaleType(final ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return false;
        }

        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException("Matrix scale type is not supported");
        }

        return true;
    }

    /**
     * Pulls the pointer index out of the high byte of the action: an action of 0x0105 masks to
     * 0x0100 and shifts to index 1.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Recycles the bitmap behind the view's drawable only when the drawable is a BitmapDrawable
     * whose bitmap is not already recycled; a null view or any other drawable type is left
     * untouched.
     */
    public static void releaseImageViewResouce(PhotoView imageView) {
        if (imageView == null) {
            return;
        }

        Drawable bd = imageView.getDrawable();
        if (bd != null && bd instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable)bd).getBitmap();
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * 绝对坐标转相对于图片显示的坐标
     */
    public static ArrayList<RectF> getDisplayRects(ArrayList<RectF> rectFs, float scale, RectF offset) {
        // A null input yields an empty list rather than null, so callers can iterate the result
        // directly.
        ArrayList<RectF> res = new ArrayList<>();
        if (rectFs != null)
            for (RectF rectF :
                    rectFs) {
                res.add(Util.getDisplayRect(rectF, scale, offset));
            }
        return res;
    }

    /**
     * Maps the top-left and bottom-right corners separately, so the rectangle keeps its
     * proportions and its width and height grow by the scale factor.
     */
    private static RectF getDisplayRect(RectF resRect, float sacle, RectF offset) {
        PointF lt = getDisplayPoint(resRect.left, resRect.top, sacle, offset);
        PointF rb =getDisplayPoint(resRect.right,resRect.bottom,sacle,offset);
       return new RectF(lt.x,lt.y,rb.x,rb.y);
    }

    /**
     * 绝对坐标转相对于图片显示的坐标
     */
    public static PointF getDisplayPoint(float x, float y, float scale, RectF offset) {
        // Without an offset the result is (0, 0), whatever x, y and scale are.
        if (offset == null){
            return new PointF();
        }
        float px = offset.left + x * scale;
        float py = offset.top + y * scale;
        // Rounds to two decimals: offset.left 10, x 3.333 and scale 2 give 16.666, then
        // Math.round(1666.6) = 1667, so px = 16.67.
        px = Math.round(px *100)/100f;
        py = Math.round(py *100)/100f;
        return new PointF(px, py);
    }

    /**
     * 把相对于view的坐标转为pdf内容里的坐标
     * @param offset 内容偏移位置
     * @param scale  内容当前缩放scale
     */
    public static PointF getRealPoint(float x, float y, RectF offset, float scale) {
        // Inverse of getDisplayPoint, and offset must not be null. Example: x 30, offset.left 10
        // and scale 3 give 6.666…, which rounds to 6.67.
        float px = (x - offset.left) / scale;
        float py = (y - offset.top) / scale;
        px = Math.round(px *100)/100f;
        py = Math.round(py *100)/100f;
        return new PointF(px, py);
    }

    public static PointF getDisplayPoint(PointF pointF, float sacle, RectF offset) {
        return getDisplayPoint(pointF.x, pointF.y, sacle, offset);
    }

    /**
     * Writes the bitmap as <bookDir><pageIndex>.png inside a folder named bookDir under the app's
     * files directory, creating that folder first; bookDir "math" and page 3 give math/math3.png.
     * PNG is lossless, so the quality argument of 85 has no effect. Write failures are printed and
     * swallowed, so the caller gets no signal.
     */
    public static void saveBitmapToLocal(Context context, Bitmap bitmap, int pageIndex, String bookDir) {
        String pngName = bookDir;
        String pngPath = context.getFilesDir().getAbsolutePath()
                + "/xuexijinling/MicroMsg/" + pngName;
        File path = new File(pngPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path.getAbsolutePath(), pngName + pageIndex + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Looks up the file that saveBitmapToLocal writes for the same bookDir and pageIndex. Returns
     * null when the file is missing or cannot be decoded.
     */
    public static Bitmap getBitmapFromLocal(Context context, int pageIndex, String bookDir) {
        String pngName = bookDir;
        String pngPath = context.getFilesDir().getAbsolutePath()
                + "/xuexijinling/MicroMsg/" + pngName;
        File file = new File(pngPath, pngName + pageIndex + ".png");
        Bitmap bm = null;
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel and drops alpha, which halves memory compared
            // with ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        return bm;
    }

    /**
     * 获取bookDir
     */
    public static String getBookDir(String bookName) {
        String bookDir = DEFAULT_PATH;
        if (bookName != null) {
            // Lowercasing lets ".PDF" match and makes the result lowercase.
            // "/sdcard/Books/Math.PDF" gives "math", while "Math.pdf", which has no separator,
            // falls back to DEFAULT_PATH.
            bookName = bookName.toLowerCase();
            int startIndex = bookName.lastIndexOf(File.separator);
            int endIndex = bookName.lastIndexOf(".pdf");
            if (startIndex != -1 && endIndex != -1) {
                bookDir = bookName.substring(startIndex + 1, endIndex);
                return bookDir;
            }
        }
        return bookDir;
    }

    /**
     * 通过书名获取MD5
     */
    public static String md5(String bookName) {
        String md5;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(bookName.getBytes("UTF-8"));
            // Each digest byte becomes two lowercase hex digits, with a leading zero added below
            // 0x10 (0x0a gives "0a"), so the 16-byte digest always yields 32 characters.
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                if ((b & 0xff) < 0x10) sb.append("0");
                sb.append(Integer.toHexString(b & 0xff));
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        return md5;
    }

    /**
     * Computes the absolute position, and the resource rectangle when a relative size exists, only
     * if the annotation has no position yet. It mutates the same info object and returns it.
     * Relative values live in a getRelativeWidth() × getRelativeHeight() frame and are scaled per
     * axis to the current page size.
     */
    public static AnnotationInfo getExactPosition(AnnotationInfo info, PointF currPageSize){
        if (info.getPosition() == null) {
            Log.e("===", "getExactPosition: " + info.toString());
            // The page size is required, and checked, only when a position has to be computed.
            if (currPageSize == null || currPageSize.x <= 0 || currPageSize.y <= 0)
                throw new IllegalArgumentException("请传入正确的页面大小");
            float yscale = currPageSize.y / info.getRelativeHeight();
            float xscale = currPageSize.x / info.getRelativeWidth();
            PointF  relativeP = info.getRelativePosition();
            // Example: a 1000×800 page and a 500×400 relative frame give xscale = yscale = 2, so
            // relative position (100, 50) becomes (200, 100).
            PointF p = new PointF(relativeP.x * xscale, relativeP.y * yscale);
            info.setPosition(p);

            PointF relativeS = info.getRelativeSize();
            if (relativeS != null) {
                PointF s = new PointF(relativeS.x * xscale, relativeS.y * yscale);
                // The rectangle is centred on the position: in the example above, relative size
                // (40, 20) scales to (80, 40), giving the rectangle (160, 80, 240, 120).
                info.setResRect(new RectF(
                        p.x - s.x / 2, p.y - s.y / 2,
                        p.x + s.x / 2, p.y + s.y / 2));
            }
        }
        return info;
    }
}
