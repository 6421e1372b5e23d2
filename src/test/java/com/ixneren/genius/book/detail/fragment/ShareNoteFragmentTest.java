/*
 * Robolectric tests of the shared-notes tab in the reader's notes panel, run against a stub
 * server. Each test starts AppHost on a new temporary data directory in setUp and stops the server
 * in tearDown. The end-to-end tests log in through NotesSession, open the reader via ARouter in
 * openPanel, then press views in dialogs, popup windows and window-manager windows. After each
 * action they call AppHost.idleUntil, because the app's requests answer on worker threads and post
 * back to the main looper. One test builds a CloudDetailFragment by hand and checks how its
 * MultiSelector moves selected positions when a folder row opens and closes. closeReader has to
 * run before the next login reopens the reader, because openPanel overwrites the single reader
 * field.
 */
package com.ixneren.genius.book.detail.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteFolderRequest;
import com.ixneren.genius.book.detail.NotesSession;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.activity.BookDetailActivity;
import com.ixneren.genius.book.detail.activity.VerticalPDFActivity;
import com.ixneren.genius.book.detail.adapter.BaseNoteAdapter;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.view.BookDetailGuideView;
import com.ixneren.genius.book.detail.view.loopview.LoopView;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.DateUtils;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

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

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared-notes tab of the notes panel in the reader, as the reader's note button opens it, with
 * teacher1 and student1 (class 三年级1班, one student) on book 10001.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareNoteFragmentTest {

    /**
     * Controller of the reader that openPanel opened last; closeReader drives it to destroyed, so
     * a test that opens the reader twice must close it in between or the first reader is never
     * torn down.
     */
    private ActivityController<BookDetailActivity> reader;

    /**
     * Each test gets a new temporary directory for the server's data, so nothing one test writes
     * there reaches the next.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.start(Files.createTempDirectory("notes").toFile());
    }

    @After
    public void tearDown() {
        // Paired with AppHost.start in setUp, which picks a new free port, so each test talks to
        // its own server.
        StubServer.stop();
    }

    /** A selected row below a submission folder keeps its selection while the folder opens and closes. */
    @Test
    public void selectionsBelowAFolderMoveWithTheRows() {
        // Built by hand without an activity; the folder's id "7" must match the studentMapInfos
        // key 7L, whose two entries are the rows the folder opens into.
        CloudDetailFragment detail = new CloudDetailFragment();
        GeniusNoteInfo folder = new GeniusNoteInfo();
        folder.setIsFolder(true);
        folder.setFolder_id("7");
        detail.studentMapInfos.put(7L, new ArrayList<>(Arrays.asList(new GeniusNoteInfo(), new GeniusNoteInfo())));
        detail.mNoteInfos = new ArrayList<>(Arrays.asList(folder, new GeniusNoteInfo()));
        detail.mBaseNoteAdapter = new BaseNoteAdapter();
        detail.mBaseNoteAdapter.setDataWithoutReset(detail.mNoteInfos);
        // The selector the helper returns for 3 is the one this test expects onItemClick to
        // update.
        MultiSelector selector = NoteManagerHelper.getInstance().getCurrentSelector(3);
        // Marks position 1, the plain note after the folder, as selected.
        selector.setSelected(1, 0L, true);

        // Opening the folder inserts its two entries after it, so the note moves from position 1
        // to 1 + 2 = 3 and its selection must follow.
        detail.onItemClick(null, 0);
        assertEquals(Collections.singletonList(3), selector.getSelectedPositions());
        // A second click closes the folder and removes the two rows again, taking the selection
        // back to 1.
        detail.onItemClick(null, 0);
        assertEquals(Collections.singletonList(1), selector.getSelectedPositions());
    }

    /**
     * Runs three logins against one server: the teacher makes a folder, the student shares into
     * it, the teacher views the submission; the reader is closed before each new login.
     */
    @Test
    public void studentShareReachesTheTeachersHomeworkFolder() {
        // The teacher makes a homework folder for the class.
        NotesSession.login("teacher1");
        // Tab 2 of the panel holds the ShareNoteFragment used throughout this flow.
        BookDetailActivity activity = openPanel(2);
        ShareNoteFragment share = fragment(activity, ShareNoteFragment.class);
        share.getView().findViewById(R.id.img_add_folder).performClick();
        // The add-folder button opens a dialog, and the newest dialog shown is that one.
        Dialog folder = ShadowDialog.getLatestDialog();
        ((EditText) folder.findViewById(R.id.et_folder_name)).setText("第一单元作业");
        ((CheckBox) ((LinearLayout) folder.findViewById(R.id.ll_choose_classes)).getChildAt(0)).setChecked(true);
        // The deadline wheel starts on tomorrow; dragging it up by one row picks the day after.
        folder.findViewById(R.id.tv_date_choose).performClick();
        // The date wheel is not inside the folder dialog's view tree, so it is found by searching
        // every window the window manager holds.
        LoopView dates = windowView(activity, R.id.date_loop_view);
        long t = SystemClock.uptimeMillis();
        // Down at y 200, then move and up at y 160: a 40-pixel upward drag whose events are a
        // second apart in event time.
        drag(dates, MotionEvent.ACTION_DOWN, 200, t);
        drag(dates, MotionEvent.ACTION_MOVE, 160, t + 1000);
        drag(dates, MotionEvent.ACTION_UP, 160, t + 2000);
        // Index 2 of get7date is the day one row past the wheel's starting day; the text shows it
        // with a midnight time.
        String deadline = DateUtils.get7date().get(2) + " 00:00";
        TextView chosen = folder.findViewById(R.id.tv_date_choose);
        // Polled rather than asserted at once, so a text set on a later looper pass still counts;
        // a wrong row times out after 20 seconds.
        AppHost.idleUntil("deadline picked", () -> deadline.equals(chosen.getText().toString()));
        // Found by the same window search as the wheel.
        windowView(activity, R.id.tv_close_info).performClick();
        folder.findViewById(R.id.tev_save).performClick();
        // The dialog closing is taken as the sign that the save finished.
        AppHost.idleUntil("folder made", () -> !folder.isShowing());
        // Closed before the next login so openPanel can reuse the reader field.
        closeReader();

        // The student shares a note into it from the local list.
        NotesSession.login("student1");
        // The student's note is written straight to local storage before the reader opens, so the
        // local list has a row to share.
        GeniusNoteManager.addAnnotation(NotesSession.BOOK, 7, "我的读后感", "", 1, null);
        // Tab 0 shows the local notes list.
        activity = openPanel(0);
        LocalNoteFragment local = fragment(activity, LocalNoteFragment.class);
        local.getView().findViewById(R.id.img_upload).performClick();
        ((CheckBox) NotesSession.row(local.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.select_box)).setChecked(true);
        // After the upload button and the ticked select box, tev_action opens the dialog of share
        // targets.
        local.getView().findViewById(R.id.tev_action).performClick();
        Dialog target = ShadowDialog.getLatestDialog();
        RecyclerView targets = target.findViewById(R.id.share_list);
        // The target list fills from the server; waiting for exactly two items makes row index 1
        // below safe to use.
        AppHost.idleUntil("share targets", () -> targets.getAdapter() != null && targets.getAdapter().getItemCount() == 2);
        // The subject teacher first, then the class's open homework folder.
        assertEquals("第一单元作业", ((TextView) NotesSession.row(targets, 1).findViewById(R.id.shareInfoName)).getText().toString());
        // Clicking row 1 picks the folder as the target before saving.
        NotesSession.row(targets, 1).performClick();
        target.findViewById(R.id.tev_save).performClick();
        // Polls the local record, not the UI: the note at index 0 must become a cloud note.
        AppHost.idleUntil("shared", () -> GeniusNoteManager.queryGeniusNoteInfos(NotesSession.BOOK).get(0).getIsCloudNote());
        closeReader();

        // The teacher opens the folder from the notes shared to them.
        NotesSession.login("teacher1");
        activity = openPanel(2);
        ShareNoteFragment sharedToMe = fragment(activity, ShareNoteFragment.class);
        // The filter popup switches the list to notes shared to this user.
        shareFilter(sharedToMe, R.id.share_in);
        RecyclerView folders = sharedToMe.getView().findViewById(R.id.recycler_view);
        // Exactly one row: the folder made above, whose description must carry the picked
        // deadline.
        AppHost.idleUntil("folder row", () -> sharedToMe.getNoteAdapter().getItemCount() == 1);
        assertTrue(((TextView) NotesSession.row(folders, 0).findViewById(R.id.tev_des)).getText().toString().contains(deadline));
        // tap handles this row whether or not it is wrapped in a swipe menu.
        tap(NotesSession.row(folders, 0));
        // Opening the folder brings up a CloudDetailFragment; fragment() polls until one has a
        // view.
        CloudDetailFragment detail = fragment(activity, CloudDetailFragment.class);
        // Waits for the tev_push view itself, not just the fragment's view, before reading its
        // text.
        AppHost.idleUntil("submissions", () -> detail.getView() != null
                && detail.getView().findViewById(R.id.tev_push) != null);
        // The count reads 1 of 1, matching the class's single student who submitted.
        assertEquals("已提交1/1人", ((TextView) detail.getView().findViewById(R.id.tev_push)).getText().toString());
        assertEquals("第一单元作业", ((TextView) activity.findViewById(R.id.cloud_detail_tv_title)).getText().toString());

        // The submitted student's name opens the submission, page by page.
        RecyclerView names = detail.getView().findViewById(R.id.commit_students);
        // Robolectric records the started activity instead of launching it, so the intent is built
        // into a VerticalPDFActivity by hand.
        NotesSession.row(names, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerticalPDFActivity.class.getName(), intent.getComponent().getClassName());
        VerticalPDFActivity submission = Robolectric.buildActivity(VerticalPDFActivity.class, intent).setup().get();
        assertEquals("当前学生：李小明", ((TextView) submission.findViewById(R.id.tev_current_name)).getText().toString());
        // With only one student there is no next student, so that button is hidden.
        assertEquals(View.GONE, submission.findViewById(R.id.tev_next_student).getVisibility());
    }

    /**
     * Creates the folder through the HTTP manager directly, then renames it through the row's
     * swipe menu.
     */
    @Test
    public void teacherRenamesAHomeworkFolder() {
        NotesSession.login("teacher1");
        // openBook supplies the book id the folder request carries; openPanel calls it again
        // later.
        GeniusBookItem book = NotesSession.openBook(true);
        GeniusNoteFolderRequest request = new GeniusNoteFolderRequest();
        request.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
        request.name = "第一单元作业";
        // Deadline two days ahead, with a midnight time in the seconds format the request uses.
        request.expire_date = DateUtils.getFutureDate(2) + " 00:00:00";
        request.book_id = book.getBook_id();
        request.type = "Task";
        GeniusNoteFolderRequest.ClassesBean clazz = new GeniusNoteFolderRequest.ClassesBean();
        clazz.class_id = "301";
        clazz.class_name = "三年级1班";
        request.classes = new ArrayList<>(Collections.singletonList(clazz));
        // A one-element array lets the anonymous callback, which runs later, report back through a
        // final local.
        boolean[] made = new boolean[1];
        GeniusHttpManager.getInstance().createGeniusNoteFolder(request, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestCode, String body) {
                made[0] = true;
            }

            @Override
            public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String body) {
                // A failed request becomes an assertion failure that carries the server's body.
                throw new AssertionError(body);
            }
        });
        // Callbacks post back to the main looper, so idleUntil both runs the callback and polls
        // the flag.
        AppHost.idleUntil("folder", () -> made[0]);

        BookDetailActivity activity = openPanel(2);
        ShareNoteFragment share = fragment(activity, ShareNoteFragment.class);
        shareFilter(share, R.id.share_in);
        RecyclerView folders = share.getView().findViewById(R.id.recycler_view);
        AppHost.idleUntil("folder row", () -> share.getNoteAdapter().getItemCount() == 1);
        // The folder's swipe menu opens the folder editor.
        swipeMenu(activity, NotesSession.row(folders, 0)).getChildAt(0).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        EditText name = editor.findViewById(R.id.et_folder_name);
        // The editor opens with the folder's current name already filled in.
        assertEquals("第一单元作业", name.getText().toString());
        name.setText("单元测验");
        editor.findViewById(R.id.tev_save).performClick();
        // Polls the adapter's data until the new name arrives; only then is the row's text view
        // checked.
        AppHost.idleUntil("renamed", () -> share.getNoteAdapter().getItemCount() == 1
                && "单元测验".equals(share.getNoteAdapter().getGeniusNoteInfos().get(0).getFolderName()));
        TextView shown = NotesSession.row(folders, 0).findViewById(R.id.tev_name);
        assertEquals("单元测验", shown.getText().toString());
    }

    // ---- helpers ----

    /** Opens the reader on book 10001 the way the shelf does, then its notes panel on a tab. */
    private BookDetailActivity openPanel(int tab) {
        // The book record supplies the path, id and name the route carries.
        GeniusBookItem book = NotesSession.openBook(true);
        // Navigates without an activity context, which is why AppHost gives ARouter the current
        // test's application.
        ARouter.getInstance().build("/genius_book_detail/book_detail_activity")
                .withString("book_path", book.getDecodedPath())
                .withString("book_id", book.getBook_id())
                .withString("book_name", book.getBook_full_name())
                .navigation();
        // ARouter starts the reader from the application, so the intent is taken from the
        // application's shadow and built into a real activity.
        Intent intent = shadowOf(ReaderBaseApplication.getInstance()).getNextStartedActivity();
        reader = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        BookDetailActivity activity = reader.get();
        // The first-open guide covers the reader until a tap.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // When the first-open guide is shown it is the decor view's last child; a click on it
        // clears it.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        if (guide instanceof BookDetailGuideView) {
            guide.performClick();
        }
        activity.findViewById(R.id.tev_note).performClick();
        ((TabLayout) activity.findViewById(R.id.tab_layout_shelf)).getTabAt(tab).select();
        // A condition that is already true runs the main looper exactly once, letting the tab
        // switch settle.
        AppHost.idleUntil("panel", () -> true);
        return activity;
    }

    private void closeReader() {
        // Drives the reader through the rest of its lifecycle so the next login opens a new one.
        reader.pause().stop().destroy();
    }

    private static <T extends Fragment> T fragment(BookDetailActivity activity, Class<T> type) {
        // An array lets the lambda keep its match; if several fragments match, the last one in the
        // list wins.
        Object[] found = new Object[1];
        AppHost.idleUntil(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment without a view yet cannot be searched by id, so it is skipped until a
                // later poll.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Picks "shared to me" or "my shares" in the share filter popup. */
    private static void shareFilter(ShareNoteFragment share, int item) {
        // The filter button shows a popup window, not a dialog, so it is read from the
        // application's latest popup.
        share.getView().findViewById(R.id.select_share).performClick();
        shadowOf(ReaderBaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    private static <T extends View> T windowView(BookDetailActivity activity, int id) {
        // Dialogs and popups the app adds as separate windows are reached through the shadow
        // window manager's list of root views.
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            // Returns the match from the first window, in the manager's order, that contains the
            // id.
            T found = view.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows " + id);
    }

    private static void drag(View view, int action, float y, long eventTime) {
        // x stays at 50 and the meta state at 0; the down time equals the event time for each
        // event.
        MotionEvent event = MotionEvent.obtain(eventTime, eventTime, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        // The event came from MotionEvent's shared pool, so it is recycled once dispatched.
        event.recycle();
    }

    /** Taps a list row; a row with a swipe menu has the note's own view inside the menu layout. */
    private static void tap(View row) {
        // The click goes to the first child of swipe_content, the note's own view, not to the menu
        // layout.
        if (row instanceof SwipeMenuLayout) {
            ((ViewGroup) row.findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        } else {
            row.performClick();
        }
    }

    /** Swipes a row's menu open (it slides in as frames are drawn) and returns its buttons. */
    private static ViewGroup swipeMenu(BookDetailActivity activity, View row) {
        SwipeMenuLayout layout = (SwipeMenuLayout) row;
        // The menu opens by animation, which only advances as frames are drawn.
        layout.smoothOpenRightMenu();
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the decor view to draw frames into; the NATIVE graphics mode gives
        // it real pixels.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each step draws the whole decor once, moving the animation on, until the right menu
        // reports open.
        NotesSession.stepUntil("swipe menu", () -> {
            decor.draw(frame);
            return layout.isRightMenuOpen();
        });
        return (ViewGroup) layout.findViewById(R.id.swipe_right);
    }
}
