/*
 * Each test builds a fresh PDF with PDFBox, opens it as a PDFDocument and hosts a PDFView at 320 x
 * 440 inside a Robolectric activity. The tests then drive the view through its public API and
 * through MotionEvents dispatched at view pixels. display() converts page points into those pixels
 * from the PhotoView's display rect. Page rendering and text reading finish in the background, so
 * waitUntil polls a condition while advancing the main looper's clock. Shared state needs care:
 * the EventBus default instance is replaced before each test, and BaseInfoManager is a singleton
 * that holds paint and zoom settings across calls.
 */
package com.ixneren.pdflib.core.container;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.TestPdfs;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.core.page.DoublePageView;
import com.ixneren.pdflib.core.page.PageView;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;
import com.ixneren.pdflib.photoview.PhotoView;
import com.ixneren.pdflib.viewpager.verticalviewpager.VerticalViewPager;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * PDFView as the reader joins it, on generated 200x300 pages that say "HELLO" in 24 pt from
 * (20, 250), that is with the baseline 50 below the page top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The activity is created and set up fresh in each setUp and destroyed in tearDown.
     */
    private ActivityController<Activity> controller;
    /**
     * Assigned by show(); it stays null in any test that never calls it, which tearDown checks
     * for.
     */
    private PDFView pdfView;

    @Before
    public void setUp() throws Exception {
        // A new default EventBus per test: a main-thread delivery that the last test left on the
        // cleared looper would otherwise hold back every later one.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private and static, so it is made accessible and set to null on the class,
        // with no instance; EventBus.getDefault() then builds a new bus.
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        controller = Robolectric.buildActivity(Activity.class).setup();
        // PDFBox on Android needs its resource loader set up with a context before show() writes
        // documents with it.
        PDFBoxResourceLoader.init(controller.get());
        TestPdfs.warmUpNativeDecoding(controller.get().getCacheDir());
    }

    @After
    public void tearDown() {
        // Detaching releases the pages and unregisters them from the shared EventBus.
        if (pdfView != null && pdfView.getParent() != null) {
            ((ViewGroup) pdfView.getParent()).removeView(pdfView);
        }
        // The view is removed first, so its pages are released before the activity goes through
        // pause, stop and destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void showsPagesSingleAndDoubleAndGoesToPage() throws Exception {
        show(5, PDFView.HORIZONTAL, null);
        final List<int[]> changes = new ArrayList<>();
        // Each change is stored as {old index, new index, 1 if slid else 0}.
        pdfView.setOnPageIndexChangedListener(new PDFViewAttacher.OnPageIndexChangedListener() {
            @Override
            public void onPageIndexChanged(int oldPageIndex, int pageIndex, boolean isSlide) {
                changes.add(new int[]{oldPageIndex, pageIndex, isSlide ? 1 : 0});
            }
        });
        assertEquals(5, pdfView.getPageCount());
        assertTrue(hasInk(page(0)));
        assertEquals(new PointF(200, 300), pdfView.getPageSize(0));
        assertFalse(pdfView.isLoading());

        pdfView.goToPage(3);
        assertTrue(hasInk(page(3)));
        assertEquals(3, pdfView.getCurrentPageIndex());
        // A goToPage call is reported as a jump from 0 to 3, not a slide.
        assertArrayEquals(new int[]{0, 3, 0}, changes.get(0));
        // An index past the end lands on the last page, 4 of 0..4.
        pdfView.goToPage(99);
        idle();
        assertEquals(4, pdfView.getCurrentPageIndex());

        // Five pages make three spreads; page 4 is on spread 2, which starts at page 4.
        pdfView.setDisplayDouble();
        idle();
        assertFalse(pdfView.isSingleDisplay());
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(4, pdfView.getCurrentPageIndex());
        assertTrue(hasInk(page(4)));
        // Page 4 has no partner, yet it still sits inside a DoublePageView.
        assertTrue(page(4).getParent() instanceof DoublePageView);
    }

    @Test
    public void doubleDisplayMapsPagesToSpreads() throws Exception {
        // Page 3 is current before switching to double display, so the switch has to choose its
        // spread.
        show(4, PDFView.HORIZONTAL, null);
        pdfView.goToPage(3);
        idle();
        pdfView.setDisplayDouble();
        idle();
        // Spread 1 holds pages 2 and 3, left and right.
        assertEquals(2, pdfView.getCurrentPageIndex());
        DoublePageView spread = (DoublePageView) page(2).getParent();
        assertTrue(spread.getLeftPageView() == page(2) && spread.getRightPageView() == page(3));
        // Back to single display on the right-hand page the reader came from.
        pdfView.setDisplaySingle();
        idle();
        assertEquals(3, pdfView.getCurrentPageIndex());

        // Starting from the left page instead, the round trip through double display comes back to
        // that same page 2.
        pdfView.goToPage(2);
        idle();
        pdfView.setDisplayDouble();
        idle();
        pdfView.setDisplaySingle();
        idle();
        assertEquals(2, pdfView.getCurrentPageIndex());
    }

    @Test
    public void nextPageInDoubleDisplayGoesToNextSpread() throws Exception {
        show(10, PDFView.HORIZONTAL, null);
        pdfView.setDisplayDouble();
        idle();
        // In double display the argument picks a spread: spread 1 starts at page 2, so that page
        // becomes current.
        pdfView.goToPage(1);
        idle();
        assertEquals(2, pdfView.getCurrentPageIndex());
        // Spread 1 holds pages 2 and 3; the next spread starts at page 4.
        pdfView.goToNextPage();
        idle();
        assertEquals(4, pdfView.getCurrentPageIndex());
    }

    @Test
    public void showsChosenPagesVertically() throws Exception {
        // Only pages 2 and 0 are shown, in that order, so the pager has two items.
        show(3, PDFView.VERTICAL, new int[]{2, 0});
        assertTrue(pager() instanceof VerticalViewPager);
        assertEquals(2, pager().getAdapter().getCount());
        assertTrue(hasInk(page(2)));
        assertFalse(BaseInfoManager.getInstance().isZoomable());
        // The index here counts the chosen list, so item 1 is document page 0 and the current
        // index reports 1.
        pdfView.goToPage(1);
        assertTrue(hasInk(page(0)));
        assertEquals(1, pdfView.getCurrentPageIndex());
    }

    @Test
    public void doubleTapZoomsAndDrawsSharpPatch() throws Exception {
        show(2, PDFView.HORIZONTAL, null);
        final List<RectF> matrices = new ArrayList<>();
        pdfView.setOnMatrixChangeListener(new PDFViewAttacher.OnMatrixChangeListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                matrices.add(new RectF(rect));
            }
        });
        final PageView page = page(0);
        PhotoView photoView = page.getPhotoView();
        // Width of the page as first fitted, before any zoom.
        float fitWidth = photoView.getDisplayRect().width();
        // Zooms about the text, so the patch that covers the view's top left shows it.
        PointF text = display(page, 40, 45);
        // The two taps land 50 ms apart on the looper clock; the 500 ms idle that follows lets the
        // zoom animation finish.
        doubleTap(text.x, text.y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // One double tap takes the scale to 1.75, and the display rect and the last matrix
        // reported to the listener both widen by that factor.
        assertEquals(1.75f, photoView.getScale(), 0.01f);
        assertEquals(fitWidth * 1.75f, photoView.getDisplayRect().width(), 1);
        assertEquals(fitWidth * 1.75f, matrices.get(matrices.size() - 1).width(), 1);
        // The visible part is rendered again at the zoomed size into a patch over the page.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ImageView patch = patch(page);
                // The patch may not exist yet, or may still have no drawable, until its background
                // render is done.
                Bitmap shown = patch == null || patch.getDrawable() == null ? null : ((BitmapDrawable) patch.getDrawable()).getBitmap();
                return shown != null && hasInk(shown);
            }
        });

        // With zoom turned off, a second double tap leaves the scale at 1.75 instead of changing
        // it.
        pdfView.setZoomable(false);
        doubleTap(text.x, text.y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1.75f, photoView.getScale(), 0.01f);
    }

    @Test
    public void longPressSelectsTextAndShowsMenu() throws Exception {
        show(1, PDFView.HORIZONTAL, null);
        // A one-element array lets the anonymous listener hand its value back to the test.
        final AnnotationInfo[] menu = new AnnotationInfo[1];
        pdfView.setOnMenuDisplayListener(new PDFViewAttacher.OnMenuDisplayListener() {
            @Override
            public void onMenuDisplay(AnnotationInfo annotationInfo, float offsetX, RectF menuRect) {
                menu[0] = annotationInfo;
            }

            @Override
            public void onMenuDismiss() {
            }
        });
        PageView page = page(0);
        // Inside the "H": x 20 to about 37, baseline at 50.
        final PointF at = display(page, 26, 44);
        // The page's text is read in the background; a long press before that selects nothing.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each attempt holds the press for 800 ms of looper time before releasing, and
                // both events share one down time so they form a single gesture.
                long down = SystemClock.uptimeMillis();
                touch(MotionEvent.ACTION_DOWN, at.x, at.y, down);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
                touch(MotionEvent.ACTION_UP, at.x, at.y, down);
                return menu[0] != null;
            }
        });
        assertEquals("H", menu[0].getSelectText());
        assertEquals(1, menu[0].getAnnotationType());
        assertEquals(0, menu[0].getPageIndex());
        // Select areas are given in page points, so the page point (26, 44) that was pressed lies
        // inside the first one.
        assertTrue(menu[0].getSelectAreas().get(0).contains(26, 44));
    }

    @Test
    public void showsAddsUpdatesAndDeletesLineAnnotations() throws Exception {
        show(1, PDFView.HORIZONTAL, null);
        final PageView page = page(0);
        AnnotationInfo line = new AnnotationInfo();
        line.setAnnotationId("1");
        line.setAnnotationType(AnnotationInfo.ANNOTATION_TYPE_LINE);
        line.setLineType(1);
        // The colour is passed as a resource id; waitForColor looks for a mostly red pixel, not an
        // exact value.
        line.setColor(android.R.color.holo_red_dark);
        // The area spans page x 20 to 120 and y 150 to 160; the probe point sits at the middle of
        // its bottom edge.
        line.setSelectAreas(new ArrayList<>(Arrays.asList(new RectF(20, 150, 120, 160))));
        final PointF under = display(page, 70, 160);

        pdfView.setAnnotationData(new ArrayList<>(Arrays.asList(line)));
        waitForColor(page, under, Color.RED);
        line.setColor(android.R.color.holo_blue_dark);
        pdfView.updateAnnotation(line);
        waitForColor(page, under, Color.BLUE);
        pdfView.deleteAnnotation(line);
        // After deletion, all five pixels of the probe column must be pure white again.
        waitForColor(page, under, Color.WHITE);
        assertTrue(pdfView.getPageAnnotation(0).getUnderLineInfos().isEmpty());
        // The same object is added back with its blue colour still set.
        pdfView.addAnnotation(line);
        waitForColor(page, under, Color.BLUE);
    }

    @Test
    public void showsAddsUpdatesAndDeletesResourceAnnotations() throws Exception {
        show(1, PDFView.HORIZONTAL, null);
        PageView page = page(0);
        ViewGroup layer = page.getAnnotationView().getResourceLayer();
        AnnotationInfo res = new AnnotationInfo();
        res.setAnnotationId("7");
        res.setAnnotationType(AnnotationInfo.ANNOTATION_TYPE_IMAGE);
        res.setPosition(new PointF(100, 150));
        // A 10 x 10 px image, so half its width is 5 before scaling.
        res.setResDrawable(new BitmapDrawable(page.getResources(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        pdfView.setAnnotationData(new ArrayList<>(Arrays.asList(res)));
        idle();
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals(1, layer.getChildCount());
        // The image is placed so its horizontal centre falls on the position: its left margin is
        // the view x of page point 100 minus 5 * scale, within 1.5 px.
        assertEquals(display(page, 100, 150).x - 5 * scale(page), leftMargin(layer), 1.5);

        res.setPosition(new PointF(40, 150));
        pdfView.updateAnnotation(res);
        idle();
        assertEquals(display(page, 40, 150).x - 5 * scale(page), leftMargin(layer), 1.5);

        pdfView.deleteAnnotation(res);
        idle();
        // Once the last resource is removed, the layer is hidden with GONE and has no children.
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals(0, layer.getChildCount());
        pdfView.addAnnotation(res);
        idle();
        assertEquals(1, layer.getChildCount());
    }

    @Test
    public void freeBrushDrawsErasesClearsAndSaves() throws Exception {
        show(1, PDFView.HORIZONTAL, null);
        // Saved paths reach the test only through this listener.
        final List<ArrayList<GraffitiPath>> saved = listenFreeBrushEnd();
        PageView page = page(0);
        // Strokes take their colour and width from these shared singleton settings.
        BaseInfoManager.getInstance().setPaintColor(Color.BLUE);
        BaseInfoManager.getInstance().setPaintWidth(4);

        assertTrue(pdfView.openFreeBrushMode());
        idle();
        stroke(page, 100);
        stroke(page, 200);
        pdfView.openEraseMode();
        idle();
        // (80, 200) is the middle point of the second stroke, so a tap there in erase mode removes
        // that stroke.
        PointF onSecond = display(page, 80, 200);
        touch(MotionEvent.ACTION_DOWN, onSecond.x, onSecond.y, SystemClock.uptimeMillis());
        touch(MotionEvent.ACTION_UP, onSecond.x, onSecond.y, SystemClock.uptimeMillis());
        // Paths are reported when the modes are closed, so the strokes and the erase above all
        // arrive as one callback.
        pdfView.closeEraseMode();
        pdfView.closeFreeBrushMode();
        idle();

        assertEquals(1, saved.size());
        GraffitiPath path = saved.get(0).get(0);
        assertEquals(1, saved.get(0).size());
        assertEquals(Color.BLUE, path.getColor());
        assertEquals(4, path.getStrokeWidth(), 0);
        // The down, move and up events each give one point.
        assertEquals(3, path.getPoints().size());
        // Points are stored in page coordinates, so the first point reads (50, 100), not its view
        // pixels.
        assertEquals(50, path.getPoints().get(0).x, 1);
        assertEquals(100, path.getPoints().get(0).y, 1);
        // The page's stored free-brush info holds the same paths that the callback reported.
        assertEquals(saved.get(0), pdfView.getPageAnnotation(0).getFreeBrushInfo().getFreeBrushPaths());

        assertTrue(pdfView.openFreeBrushMode());
        idle();
        // Clearing everything and closing reports a second callback, this time with an empty list.
        pdfView.clearAllFreeBrush();
        pdfView.closeFreeBrushMode();
        idle();
        assertEquals(2, saved.size());
        assertTrue(saved.get(1).isEmpty());
    }

    @Test
    public void undoRemovesOnlyTheLastStroke() throws Exception {
        show(1, PDFView.HORIZONTAL, null);
        final List<ArrayList<GraffitiPath>> saved = listenFreeBrushEnd();
        PageView page = page(0);
        assertTrue(pdfView.openFreeBrushMode());
        idle();
        stroke(page, 100);
        stroke(page, 200);
        // The second undo does not remove the first stroke: only the stroke drawn last is undone.
        pdfView.revokeFreeBrush();
        pdfView.revokeFreeBrush();
        pdfView.closeFreeBrushMode();
        idle();
        assertEquals(1, saved.get(0).size());
        // The stroke that remains is the first one, drawn at y 100.
        assertEquals(100, saved.get(0).get(0).getPoints().get(0).y, 1);
    }

    private void show(int pages, int orientation, int[] pageIndexes) throws Exception {
        PDDocument doc = new PDDocument();
        for (int i = 0; i < pages; i++) {
            // Page sizes are in PDF points, with the origin at the bottom left.
            PDPage page = new PDPage(new PDRectangle(200, 300));
            doc.addPage(page);
            PDPageContentStream cs = new PDPageContentStream(doc, page);
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.newLineAtOffset(20, 250);
            cs.showText("HELLO");
            cs.endText();
            cs.close();
        }
        // A new name each time, so no page bitmap is taken from another test's cache.
        File file = new File(tmp.getRoot(), "book" + System.nanoTime() + ".pdf");
        doc.save(file);
        doc.close();

        PDFDocument document = new PDFDocument(file.getPath());
        // The orientation is set, and the view laid out at 320 x 440, before initPDFView is given
        // the document.
        pdfView = new PDFView(controller.get());
        pdfView.setOrientation(orientation);
        controller.get().setContentView(pdfView, new FrameLayout.LayoutParams(320, 440));
        pdfView.initPDFView(document, pageIndexes);
        // Lets the first layout and page setup run on the looper.
        idle();
    }

    private List<ArrayList<GraffitiPath>> listenFreeBrushEnd() {
        final List<ArrayList<GraffitiPath>> saved = new ArrayList<>();
        pdfView.setOnFreeBrushEndListener(new PDFViewAttacher.OnFreeBrushEndListener() {
            @Override
            public void onFreeBrushEnd(AnnotationInfo annotationInfo) {
                assertEquals(AnnotationInfo.ANNOTATION_TYPE_FREE_BRUSH, annotationInfo.getAnnotationType());
                // Each callback stores a copy of the path list as it stood at that moment.
                saved.add(new ArrayList<>(annotationInfo.getFreeBrushPaths()));
            }
        });
        return saved;
    }

    /**
     * A horizontal stroke through page points (50, y), (80, y) and (110, y).
     */
    private void stroke(PageView page, float y) {
        // All three events share one down time, so the view sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            PointF at = display(page, 50 + 30 * i, y);
            touch(actions[i], at.x, at.y, down);
        }
        // Lets the finished stroke be processed before the next one starts.
        idle();
    }

    private void doubleTap(float x, float y) {
        for (int i = 0; i < 2; i++) {
            // Each tap gets its own down time; 50 ms between taps is well within the platform's
            // double-tap window.
            long down = SystemClock.uptimeMillis();
            touch(MotionEvent.ACTION_DOWN, x, y, down);
            touch(MotionEvent.ACTION_UP, x, y, down);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void touch(int action, float x, float y, long downTime) {
        // Events go to pdfView itself, so they pass through its own touch handling before reaching
        // a page; recycle returns the event to the pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        pdfView.dispatchTouchEvent(event);
        event.recycle();
    }

    private ViewPager pager() {
        // The pager is expected to be the view's first child, either the horizontal or the
        // vertical kind.
        return (ViewPager) pdfView.getChildAt(0);
    }

    /**
     * Waits until the given document page shows its bitmap, in a single or a double item.
     */
    private PageView page(final int pageIndex) throws Exception {
        final PageView[] found = new PageView[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < pager().getChildCount(); i++) {
                    View item = pager().getChildAt(i);
                    // A double item holds two pages, so both the left and the right one are
                    // checked.
                    List<View> pages = item instanceof DoublePageView
                            ? Arrays.<View>asList(((DoublePageView) item).getLeftPageView(), ((DoublePageView) item).getRightPageView())
                            : Arrays.asList(item);
                    for (View view : pages) {
                        PageView page = (PageView) view;
                        // A page counts as found only once it has stopped loading and has its
                        // annotation view; the free-brush layer's page index tells which document
                        // page it shows.
                        if (!page.isLoading() && page.getAnnotationView() != null
                                && page.getAnnotationView().getFreeBrushLayer().getPageIndex() == pageIndex) {
                            found[0] = page;
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static ImageView patch(PageView page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            // The zoom patch is the page's first ImageView child that is not the PhotoView.
            if (child instanceof ImageView && !(child instanceof PhotoView)) {
                return (ImageView) child;
            }
        }
        return null;
    }

    private static float scale(PageView page) {
        // Pixels per page point: the shown width over the 200 pt page width, so a 320 px wide page
        // gives 1.6.
        return page.getPhotoView().getDisplayRect().width() / 200f;
    }

    /**
     * A page point in the page view's pixels.
     */
    private static PointF display(PageView page, float x, float y) {
        RectF rect = page.getPhotoView().getDisplayRect();
        // For example, with the display rect's left at 0 and scale 1.6, page x 50 maps to view x
        // 80.
        return new PointF(rect.left + x * scale(page), rect.top + y * scale(page));
    }

    private static int leftMargin(ViewGroup layer) {
        // Reads only the first child, which is all these tests ever add to the layer.
        return ((FrameLayout.LayoutParams) layer.getChildAt(0).getLayoutParams()).leftMargin;
    }

    /**
     * Waits until the page on screen (bitmap and annotation layers) has a pixel of the colour's
     * main channel, or for white only white, within 2 px of the point.
     */
    private void waitForColor(final PageView page, final PointF at, final int color) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The whole page is drawn, so the check sees the bitmap together with every
                // annotation layer above it.
                Bitmap screen = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.draw(new Canvas(screen));
                boolean any = false, allWhite = true;
                // Five pixels are sampled in the same column, from y - 2 to y + 2.
                for (int dy = -2; dy <= 2; dy++) {
                    int p = screen.getPixel((int) at.x, (int) at.y + dy);
                    allWhite &= p == Color.WHITE;
                    // Red is matched by a high red and low blue channel, anything else by high
                    // blue and low red; white needs every sample to be exactly white.
                    any |= color == Color.RED ? Color.red(p) > 150 && Color.blue(p) < 100
                            : Color.blue(p) > 150 && Color.red(p) < 100;
                }
                return color == Color.WHITE ? allWhite : any;
            }
        });
    }

    private static boolean hasInk(PageView page) {
        // The PhotoView's drawable is expected to be a BitmapDrawable holding the rendered page.
        return hasInk(((BitmapDrawable) page.getPhotoView().getDrawable()).getBitmap());
    }

    private static boolean hasInk(Bitmap bitmap) {
        int dark = 0;
        // Only every second pixel in each direction is sampled, which is enough to find 24 pt
        // glyphs.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (Color.red(bitmap.getPixel(x, y)) < 100) {
                    dark++;
                }
            }
        }
        // More than 10 dark samples are needed, so a few stray pixels do not count as ink.
        return dark > 10;
    }

    /**
     * Frames (layout, scrolling) run on the looper's clock, so the clock moves on a little.
     */
    private static void idle() {
        // 100 ms of looper time per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Background page work posts to the main looper, so the looper is idled while waiting.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The 20 s limit is measured on the wall clock, not on the looper clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            // The real sleep gives background threads time to run while the looper clock advances.
            Thread.sleep(20);
        }
        // One more idle so work posted just before the condition came true also runs.
        idle();
    }
}
