/*
 * Robolectric tests that drive the book reader activity against a local stub server that is
 * started before each test and stopped after it. Each test first calls open(), which logs in,
 * stores and unpacks the book, sets up native drawing on the test thread, stores the last page
 * read and starts the activity through its route. Touches are built as MotionEvents at page points
 * that display() converts to PDF view pixels. Results are checked in the user's note table, in
 * preferences and in the PDF view's state. The main looper is idled by hand, and waitUntil polls
 * because server replies and page rendering finish on other threads.
 */
package com.ixneren.genius.book.detail.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.book.detail.NotesSession;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.view.BookDetailGuideView;
import com.ixneren.genius.book.detail.view.BookResView;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.core.page.PageView;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;
import com.velnolio.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader as the shelf opens it: teacher1 logs in to the replacement server, the current books
 * are fetched and stored, book 10001 (4 pages of 600x800, "Chinese Grade 3 Volume 1 - Page n" in
 * 24 pt from (60, 100) y down; catalogue units on pages 1 and 3; exercise icons on pages 2 and 4)
 * is downloaded and unpacked, and the reader is routed to with its path, id and name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDetailActivityTest {

    /**
     * Same id NotesSession opens; it is also the preference key for the last page read and the
     * BookId filter in notes().
     */
    private static final String BOOK = "10001";
    /**
     * Server root, built from the port AppHost reports, so URLs the app stores can be compared
     * exactly.
     */
    private String base;

    /**
     * Kept so a test can take the activity through pause, stop and destroy itself.
     */
    private ActivityController<BookDetailActivity> controller;
    private BookDetailActivity activity;
    private PDFView pdfView;

    @Before
    public void startServer() throws Exception {
        // Each test hands AppHost.start a new temporary directory.
        base = "http://127.0.0.1:" + AppHost.start(Files.createTempDirectory("reader").toFile()).port();
    }

    @After
    public void stopServer() {
        // Stopped after every test so the next @Before can start the server again.
        StubServer.stop();
    }

    @Test
    public void opensAtLastPageTurnsPagesAndStoresTheLastPage() throws Exception {
        // The stored last page is 2, so the reader is expected to open on index 2.
        open(2);
        assertEquals(2, pdfView.getCurrentPageIndex());
        pager().setCurrentItem(3);
        // The page change only shows in getCurrentPageIndex after the looper has run.
        idle();
        assertEquals(3, pdfView.getCurrentPageIndex());

        // The first click switches to two-page display and hides the tool menu; the second goes
        // back to single display.
        click(R.id.img_page_mode);
        assertFalse(pdfView.isSingleDisplay());
        assertEquals(View.GONE, activity.findViewById(R.id.menu_tool).getVisibility());
        click(R.id.img_page_mode);
        assertTrue(pdfView.isSingleDisplay());

        // The index reached (3) must already be stored once the activity is stopped; it is read
        // back with the same user name and BOOK that open() used to write it.
        controller.pause().stop();
        assertEquals(3, PreferencesUtils.getIntegerPreference(activity, GeniusUserManager.INSTANCE.getCurrentUserName(), BOOK, 0));
        controller.destroy();
    }

    @Test
    public void catalogueEntryJumpsToItsPage() throws Exception {
        open(0);
        click(activity.findViewById(R.id.book_footbar).findViewById(R.id.tev_catalog));
        final DrawerLayout drawer = activity.findViewById(R.id.root_view);
        // Robolectric draws no frames, so the drawer's slide is advanced by calling computeScroll
        // on each poll.
        waitUntil(() -> {
            // The slide advances as frames are drawn.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        RecyclerView catalogue = activity.findViewById(R.id.recycler_view_categary);
        // Every adapter position is scanned; if several entries carry the name, the last one is
        // used.
        int unit2 = -1;
        for (int i = 0; i < catalogue.getAdapter().getItemCount(); i++) {
            // nameAt gives null for a row that is not bound, so the comparison is simply false
            // there.
            if ("第二单元".equals(nameAt(catalogue, i))) {
                unit2 = i;
            }
        }
        catalogue.findViewHolderForAdapterPosition(unit2).itemView.performClick();
        idle();
        // The second catalogue unit starts on the third page, which is index 2.
        assertEquals(2, pdfView.getCurrentPageIndex());
        // Choosing an entry also closes the drawer, again advanced by computeScroll.
        waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(Gravity.LEFT);
        });
    }

    @Test
    public void lineNoteOnSelectedTextIsStoredWithAreasAndLabels() throws Exception {
        open(0);
        final PageView page = page(0);
        // Inside the "C" of the page's line of text.
        final PointF at = display(page, 68, 90);
        // A long press: down, 800 ms of looper time for the long-press timeout, then up. It is
        // repeated until the selection menu appears, because the page may not take touches yet.
        waitUntil(() -> {
            long down = SystemClock.uptimeMillis();
            touch(MotionEvent.ACTION_DOWN, at.x, at.y, down);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            touch(MotionEvent.ACTION_UP, at.x, at.y, down);
            idle();
            // The selection menu is its own window, so it is looked for among the window manager's
            // views and not in the activity.
            return windowView(R.id.ll_note_line) != null;
        });
        // Choosing the line option stores a note of type 1.
        windowView(R.id.ll_note_line).performClick();
        idle();
        GeniusNoteInfo note = onlyNote(1);
        assertFalse(note.getSelectAreas().isEmpty());
        // The stored area contains the pressed point (68, 90) itself, so the areas are kept in
        // page points, not screen pixels.
        assertTrue(note.getSelectAreas().get(0).contains(68, 90));
        assertEquals(0, note.getPageIndex());
        assertTrue(note.getContent().startsWith("C"));

        // A tap on the line opens its editor (the page takes the first tap after a selection to
        // end it); a new label is made on the server and attached.
        tap(at);
        Thread.sleep(1100);
        tap(at);
        // The line's editor is shown as a Dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_add).performClick();
        idle();
        // The add-label box is a PopupWindow that the application's shadow keeps track of.
        PopupWindow addLabel = shadowOf(ReaderBaseApplication.getInstance()).getLatestPopupWindow();
        ((EditText) addLabel.getContentView().findViewById(R.id.et_addlabel)).setText("重点");
        addLabel.getContentView().findViewById(R.id.bt_confirm).performClick();
        // The box closes only once the server has answered for the new label.
        waitUntil(() -> !addLabel.isShowing());
        RecyclerView unadded = dialog.findViewById(R.id.rv_labels_unadd);
        // The dialog list is laid out through its root so that the holder at position 0, the new
        // label, gets bound.
        layout(unadded);
        unadded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root_view).performClick();
        idle();
        // This closes the dialog and saves the attached label on the note.
        dialog.findViewById(R.id.tev_edit).performClick();
        idle();

        note = onlyNote(1);
        assertEquals("重点", note.getLabelNames().get(0));
        assertEquals(1, note.getLabelIds().size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void freeBrushStrokeIsSavedAndUndone() throws Exception {
        open(0);
        PageView page = page(0);
        // The tool menu is opened first; the paint button sits inside it.
        click(R.id.menu_tool);
        click(R.id.menu_paint);
        stroke(page, 300);
        // Ending paint mode saves the stroke as a note of type 13: one stroke of the three points
        // passed to stroke().
        click(R.id.paint_cancel);
        GeniusNoteInfo note = onlyNote(13);
        assertEquals(1, note.getGeniusFreeBrushInfos().size());
        assertEquals(3, note.getGeniusFreeBrushInfos().get(0).getPointFS().size());

        Thread.sleep(1100);
        click(R.id.menu_paint);
        stroke(page, 400);
        // Revoke removes the stroke just drawn at y 400, so after cancel the note still holds one
        // stroke, the one at y 300.
        click(R.id.paint_revoke);
        click(R.id.paint_cancel);
        note = onlyNote(13);
        assertEquals(1, note.getGeniusFreeBrushInfos().size());
        // A 5-point tolerance allows for rounding when page points are turned into pixels and
        // stored again.
        assertEquals(300, note.getGeniusFreeBrushInfos().get(0).getPointFS().get(0).y, 5);
    }

    @Test
    public void pageResourceIsListedAndDraggedInAsLinkNote() throws Exception {
        open(0);
        // The resource panel is found among note_contain's children by its type.
        click(activity.findViewById(R.id.book_footbar).findViewById(R.id.tev_res));
        ViewGroup panels = activity.findViewById(R.id.note_contain);
        View resView = null;
        for (int i = 0; i < panels.getChildCount(); i++) {
            if (panels.getChildAt(i) instanceof BookResView) {
                resView = panels.getChildAt(i);
            }
        }
        final RecyclerView list = resView.findViewById(R.id.recycler_view);
        // Waits for both resources to be listed and for a title row to be bound.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewById(R.id.tv_bookres_title) != null);
        layout(list);
        View item = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_bookres_item);
        assertEquals("秋天 微课", ((android.widget.TextView) item.findViewById(R.id.tv_bookres_title)).getText().toString());

        // A press held past 500 ms is a drag; it is dropped on the page, right of the middle.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The down time is set 600 ms in the past, so the move at down + 600 comes after the 500
        // ms hold. With a 480-pixel-wide display, the move goes to x 240 and the drop to x 360.
        long down = SystemClock.uptimeMillis() - 600;
        dispatch(item, MotionEvent.ACTION_DOWN, 20, 20, down, down);
        dispatch(item, MotionEvent.ACTION_MOVE, width / 2f, 100, down, down + 600);
        dispatch(item, MotionEvent.ACTION_UP, width * 3 / 4f, 200, down, down + 700);
        // The link note (type 14) is written later, after the drop, so it is polled for.
        waitUntil(() -> !notes(14).isEmpty());
        GeniusNoteInfo note = onlyNote(14);
        // The note keeps the server's page URL for resource id 1.
        assertEquals(base + "/web/resource?id=1", note.getHtmlUrl());
        // The resource file is expected to be on disk at resPath.
        assertTrue(new File(note.getResPath()).isFile());
        assertEquals(0, note.getPageIndex());
        assertNotNull(note.getPoint());
    }

    @Test
    public void exerciseIconFromTheForwardEndpointIsShownOnItsPage() throws Exception {
        // Page index 1 is the second page, one of the two that carry an exercise icon.
        open(1);
        // Icons come from the server after the page opens, so they are polled for.
        waitUntil(() -> exercise(1) != null);
        AnnotationInfo icon = exercise(1);
        assertEquals(base + "/web/exercise", icon.getResPath());
        assertNotNull(icon.getResDrawable());
        // As with the second page, the fourth page (index 3) has an icon and the first page (index
        // 0) has none.
        assertTrue(exercise(0) == null && exercise(3) != null);
        ViewGroup layer = page(1).getAnnotationView().getResourceLayer();
        // The icon must also show as a child view in page 1's resource layer.
        waitUntil(() -> layer.getVisibility() == View.VISIBLE && layer.getChildCount() > 0);
    }

    @Test
    public void tapShowsTheMenuBarsAgainAfterTheNotePanelIsClosedWithBack() throws Exception {
        open(0);
        click(activity.findViewById(R.id.book_footbar).findViewById(R.id.tev_note));
        // Opening the note panel hides the footbar.
        assertEquals(View.GONE, activity.findViewById(R.id.book_footbar).getVisibility());
        click(activity.findViewById(R.id.note_contain).findViewById(R.id.img_back));
        // An empty spot below the page's line of text.
        tap(display(page(0), 300, 500));
        // After the panel is closed with back, a tap on an empty spot must bring the footbar back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.book_footbar).getVisibility());
    }

    // ------------------------------------------------------------------------------------------

    /**
     * Logs in, stores the current books and downloads and unpacks BOOK as the shelf does
     * (NotesSession), sets the last page read and opens the reader through its route.
     */
    private void open(int lastPage) throws Exception {
        ReaderBaseApplication app = ReaderBaseApplication.getInstance();
        NotesSession.login("teacher1");
        GeniusBookItem book = NotesSession.openBook(true);
        // Robolectric's native graphics set up their JNI references on first use, which aborts on
        // a pool thread: a page is drawn, and read back as the page cache does, on this thread first.
        PDFDocument first = new PDFDocument(book.getDecodedPath());
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        first.drawPage(0, bitmap, 120, 160, 0, 0, 120, 160);
        first.release();
        // PNG is lossless, so the quality value 85 does not change the output.
        File png = new File(app.getCacheDir(), "first.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
        out.close();
        FileInputStream in = new FileInputStream(png);
        // The decoded bitmap is thrown away; only the decode on this thread matters.
        BitmapFactory.decodeFileDescriptor(in.getFD());
        in.close();

        // Written before the activity starts, so that it opens on lastPage.
        PreferencesUtils.setIntegerPreference(app, GeniusUserManager.INSTANCE.getCurrentUserName(), BOOK, lastPage);
        ARouter.getInstance().build("/genius_book_detail/book_detail_activity")
                .withString("book_path", book.getDecodedPath())
                .withString("book_id", book.getBook_id())
                .withString("book_name", book.getBook_full_name())
                .navigation();
        // Robolectric records the started activity instead of launching it, so the routed intent
        // is taken and the activity is built and set up from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        activity = controller.get();
        pdfView = activity.findViewById(R.id.pdf_container);
        // Waits until the page it opened on has rendered.
        page(lastPage);
        // The first-open guide covers the reader until a tap.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The guide is the last child added to the decor view, on top of the reader.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(guide instanceof BookDetailGuideView);
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        idle();
    }

    /**
     * All notes in the user's database for BOOK that have the given type.
     */
    private List<GeniusNoteInfo> notes(int type) {
        return ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder()
                .where(GeniusNoteInfoDao.Properties.BookId.eq(BOOK), GeniusNoteInfoDao.Properties.Type.eq(type)).list();
    }

    private GeniusNoteInfo onlyNote(int type) {
        // Clears the session's cached entities, so the query reads the latest rows and not objects
        // held from an earlier read.
        ReaderBaseApplication.getInstance().getUserDaoSession().clear();
        List<GeniusNoteInfo> notes = notes(type);
        assertEquals(1, notes.size());
        return notes.get(0);
    }

    private AnnotationInfo exercise(int pageIndex) {
        // Null until the page's annotations are loaded; waitUntil keeps polling until then.
        PageAnnotation annotation = pdfView.getPageAnnotation(pageIndex);
        if (annotation != null && annotation.getSystemResourceInfos() != null) {
            for (AnnotationInfo info : annotation.getSystemResourceInfos()) {
                // Returns the first system resource info whose annotation type is 307.
                if (info.getAnnotationType() == 307) {
                    return info;
                }
            }
        }
        return null;
    }

    private String nameAt(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((android.widget.TextView) holder.itemView.findViewById(R.id.tev_name)).getText().toString().trim();
    }

    /**
     * A view of a window the activity added to the window manager (the selection menu).
     */
    private View windowView(int id) {
        // The window manager's shadow lists every root view added to it, popups included.
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            View found = view.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        // Every click is followed by 100 ms of looper time.
        idle();
    }

    private ViewPager pager() {
        // The pager is the PDF view's first child, and pages are children of the pager.
        return (ViewPager) pdfView.getChildAt(0);
    }

    /**
     * A horizontal stroke through page points (100, y), (200, y) and (300, y).
     */
    private void stroke(PageView page, float y) {
        // All three events share one down time.
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Page x values 100, 200 and 300 are turned into PDF view pixels before dispatch.
            PointF at = display(page, 100 + 100 * i, y);
            touch(actions[i], at.x, at.y, down);
        }
        idle();
    }

    private void tap(PointF at) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, at.x, at.y, down);
        touch(MotionEvent.ACTION_UP, at.x, at.y, down);
        // 400 ms of looper time lets handling that is posted after a tap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private void touch(int action, float x, float y, long downTime) {
        // Coordinates are in the PDF view's pixels, as display() returns them.
        dispatch(pdfView, action, x, y, downTime, SystemClock.uptimeMillis());
    }

    private static void dispatch(View view, int action, float x, float y, long downTime, long eventTime) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        // The event is recycled right after dispatch, so it must not be kept.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void layout(View view) {
        View root = view.getRootView();
        // The whole root is measured and laid out at its current size, because no layout pass runs
        // by itself; the root may be a dialog's window.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        idle();
    }

    /**
     * Waits until the given document page shows its bitmap.
     */
    private PageView page(final int pageIndex) throws Exception {
        final PageView[] found = new PageView[1];
        waitUntil(() -> {
            for (int i = 0; i < pager().getChildCount(); i++) {
                View item = pager().getChildAt(i);
                if (item instanceof PageView) {
                    PageView page = (PageView) item;
                    // Pager children are not in page order, so a page is matched by the index of
                    // its free-brush layer, and only once it has stopped loading.
                    if (!page.isLoading() && page.getAnnotationView() != null
                            && page.getAnnotationView().getFreeBrushLayer().getPageIndex() == pageIndex) {
                        found[0] = page;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * A page point (PDF points, y down) in the PDF view's pixels.
     */
    private PointF display(PageView page, float x, float y) {
        // The display rect is where the page bitmap sits in the photo view. Pages are 600 points
        // wide, so a 300-pixel rect gives a scale of 0.5 and x 68 becomes rect.left + 34. The
        // page's offset is then added, minus the pager's horizontal scroll.
        RectF rect = page.getPhotoView().getDisplayRect();
        float scale = rect.width() / 600f;
        return new PointF(rect.left + x * scale + page.getLeft() - pager().getScrollX(), rect.top + y * scale + page.getTop());
    }

    private static void idle() {
        // 100 ms of main-looper time per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Server replies and page work arrive from other threads, so the looper is idled while waiting.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Limited by 20 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            // The real sleep gives background threads time between looper turns.
            Thread.sleep(20);
        }
        // One more idle lets work posted with the result run before the test goes on.
        idle();
    }
}
