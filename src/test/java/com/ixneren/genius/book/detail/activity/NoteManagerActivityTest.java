/*
 * Drives the note manager activity against the stub server: uploading a local note to the cloud,
 * importing cloud notes with their labels and strokes, creating a label in the label library,
 * filtering the list by note type, and revoking a shared note. Each test signs in through
 * NotesSession, opens the book, seeds notes through GeniusNoteManager or over HTTP, then opens the
 * activity on a tab with open. The tests then act on the list fragment that fragment returns,
 * using select and click. Background work is awaited with AppHost.idleUntil or
 * NotesSession.stepUntil, and results are checked in the local store through localNotes, which
 * first clears cached entities.
 */
package com.ixneren.genius.book.detail.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.book.detail.NotesSession;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.dialog.LabelManagerDialog;
import com.ixneren.genius.book.detail.fragment.BaseNoteListFragment;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The note manager as the notes panel opens it (note_manage: tab index, page count, page size),
 * with book 10001 open, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteManagerActivityTest {

    private NoteManagerActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new temporary directory for the app's files.
        AppHost.start(Files.createTempDirectory("notes").toFile());
    }

    @After
    public void tearDown() {
        // Stops the stub server after each test so the next test can start its own.
        StubServer.stop();
    }

    @Test
    public void localNoteUploadedThenListedInTheCloudTab() {
        NotesSession.login("teacher1");
        NotesSession.openBook(false);
        GeniusNoteManager.addAnnotation(NotesSession.BOOK, 7, "秋天的诗", "", 1, null);
        open(0);

        // fragment waits until the tab's list fragment has been added before returning it.
        BaseNoteListFragment local = fragment("manage_LocalNoteFragment");
        select(local, 0);
        click(local, R.id.img_upload);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Switches the dialog from its default, sharing, to uploading the note.
        dialog.findViewById(R.id.rb_upload_note).performClick();
        dialog.findViewById(R.id.tev_save).performClick();
        // Re-reads the note until it is marked as a cloud note; a server note id above zero then
        // shows that the server stored it.
        AppHost.idleUntil("uploaded", () -> localNotes().get(0).getIsCloudNote());
        assertTrue(localNotes().get(0).getServerNoteId() > 0);

        tab(1);
        BaseNoteListFragment cloud = fragment("manage_CloudNoteFragment");
        AppHost.idleUntil("cloud list", () -> cloud.getNoteAdapter().getItemCount() == 1);
        assertEquals("秋天的诗", cloud.getNoteAdapter().getGeniusNoteInfos().get(0).getPostil());
        // The cloud tab's entry must carry the same server id as the local note it came from.
        assertEquals(localNotes().get(0).getServerNoteId(), cloud.getNoteAdapter().getGeniusNoteInfos().get(0).getServerNoteId());
    }

    @Test
    public void cloudNotesImportedToLocalWithTheirLabelAndStrokes() throws Exception {
        NotesSession.login("teacher1");
        NotesSession.openBook(false);
        // On an earlier device: a labelled line note and a free-brush stroke, uploaded.
        long tagId = new JSONObject(NotesSession.call(cb -> GeniusHttpManager.getInstance().createGeniusNoteLabel("重点", NotesSession.BOOK,
                GeniusUserManager.INSTANCE.getCurrentUserId(), cb))).getJSONObject("data").getLong("id");
        // The returned id is passed back as a string so that updateLineAnnotation attaches the
        // label to this same note.
        long line = GeniusNoteManager.addLineAnnotation(NotesSession.BOOK, 0, "", ConstantUtil.getPaintColor(0), 20, 2, "秋天来了",
                Collections.singletonList(new RectF(60, 80, 200, 104)), Collections.singletonList(new RectF(60, 80, 200, 104)),
                new RectF(60, 80, 200, 104), null);
        GeniusNoteManager.updateLineAnnotation(NotesSession.BOOK, "秋天来了", 0, ConstantUtil.getPaintColor(0),
                new ArrayList<>(Collections.singletonList(String.valueOf(tagId))), new ArrayList<>(Collections.singletonList("重点")), String.valueOf(line), null);
        AnnotationInfo brush = new AnnotationInfo();
        brush.setPageIndex(1);
        brush.setFreeBrushPaths(new ArrayList<>(Collections.singletonList(new GraffitiPath(ConstantUtil.getPaintColor(1),
                ConstantUtil.getPaintWidth(1), new ArrayList<>(Arrays.asList(new PointF(10, 20), new PointF(30, 40)))))));
        GeniusNoteManager.freeBrushOperation(NotesSession.BOOK, brush, null);
        // Uploads with a page size of 600 × 800, the same size that open passes to the activity.
        NotesSession.call(cb -> GeniusHttpManager.getInstance().uploadGeniusNotes(
                GeniusNoteManager.convert2UploadGeniusNoteRequestBeans(localNotes(), new PointF(600, 800)), cb));
        // The local copies are deleted, so the two notes found afterwards can only have come from
        // the import.
        for (GeniusNoteInfo note : localNotes()) {
            GeniusNoteManager.deleteAnnotation(note.getAnnotationId(), null);
        }

        open(1);
        BaseNoteListFragment cloud = fragment("manage_CloudNoteFragment");
        AppHost.idleUntil("cloud list", () -> cloud.getNoteAdapter().getItemCount() == 2);
        ((CheckBox) cloud.getView().findViewById(R.id.check_all)).setChecked(true);
        click(cloud, R.id.img_import);
        // Waits for both the notes and the label, since the label may be written after the notes.
        AppHost.idleUntil("imported", () -> localNotes().size() == 2
                && !GeniusNoteManager.queryAllNoteLables(NotesSession.BOOK).isEmpty());

        GeniusNoteInfo lineNote = byType(1);
        assertEquals("秋天来了", lineNote.getContent());
        assertEquals(Collections.singletonList("重点"), lineNote.getLabelNames());
        assertEquals(Collections.singletonList(String.valueOf(tagId)), lineNote.getLabelIds());
        assertEquals(new RectF(60, 80, 200, 104), lineNote.getSelectAreas().get(0));
        GeniusLabelInfo label = GeniusNoteManager.queryAllNoteLables(NotesSession.BOOK).get(0);
        assertEquals("重点", label.getLabelContent());
        assertEquals(tagId, (long) label.getLabelServerId());
        GeniusNoteInfo brushNote = byType(13);
        assertEquals(1, brushNote.getPageIndex());
        // Index 1 is the stroke's second point, so this checks that the import kept both points in
        // order.
        assertEquals(new PointF(30, 40), brushNote.getGeniusFreeBrushInfos().get(0).getPointFS().get(1));
    }

    @Test
    public void labelMadeInTheLibraryAndAttachedShowsOnTheNote() {
        NotesSession.login("teacher1");
        NotesSession.openBook(false);
        long line = GeniusNoteManager.addLineAnnotation(NotesSession.BOOK, 0, "", ConstantUtil.getPaintColor(0), 20, 0, "秋天来了",
                Collections.singletonList(new RectF(60, 80, 200, 104)), Collections.singletonList(new RectF(60, 80, 200, 104)),
                new RectF(60, 80, 200, 104), null);
        open(0);
        BaseNoteListFragment local = fragment("manage_LocalNoteFragment");

        // Pauses Robolectric's choreographer; the waits in this test use NotesSession.stepUntil
        // instead of AppHost.idleUntil.
        ShadowChoreographer.setPaused(true);
        click(local, R.id.img_tag);
        NotesSession.stepUntil("label dialog", () -> ShadowDialog.getLatestDialog() instanceof LabelManagerDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Adding a label puts an input row at adapter position 0, which is where the name is
        // typed.
        dialog.findViewById(R.id.rl_addTag).performClick();
        RecyclerView labels = dialog.findViewById(R.id.recycler_label);
        NotesSession.stepUntil("new label row", () -> labels.findViewHolderForAdapterPosition(0) != null);
        View row = labels.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.et_info_input)).setText("重点");
        row.findViewById(R.id.tv_confirm).performClick();
        NotesSession.stepUntil("label made", () -> !GeniusNoteManager.queryAllNoteLables(NotesSession.BOOK).isEmpty());
        GeniusLabelInfo label = GeniusNoteManager.queryAllNoteLables(NotesSession.BOOK).get(0);
        assertEquals("重点", label.getLabelContent());
        // A server id above zero shows the new label was created on the server, not only in the
        // local store.
        assertTrue(label.getLabelServerId() > 0);

        // The line-note editor attaches the picked label to the note.
        GeniusNoteManager.updateLineAnnotation(NotesSession.BOOK, "秋天来了", 0, ConstantUtil.getPaintColor(0),
                new ArrayList<>(Collections.singletonList(String.valueOf(label.getLabelServerId()))),
                new ArrayList<>(Collections.singletonList("重点")), String.valueOf(line), null);
        // The chip check runs after the label dialog is closed and waits until the list row shows
        // one chip.
        dialog.findViewById(R.id.tv_close).performClick();
        RecyclerView notes = local.getView().findViewById(R.id.recycler_view);
        NotesSession.stepUntil("label chip", () -> notes.findViewHolderForAdapterPosition(0) != null
                && ((ViewGroup) notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_lebals)).getChildCount() == 1);
        ViewGroup chips = notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_lebals);
        assertEquals("重点", ((TextView) chips.getChildAt(0)).getText().toString());
    }

    @Test
    public void advancedFilterNarrowsTheListToTheCheckedType() {
        NotesSession.login("teacher1");
        NotesSession.openBook(false);
        GeniusNoteManager.addAnnotation(NotesSession.BOOK, 7, "秋天的诗", "", 0, null);
        GeniusNoteManager.addLineAnnotation(NotesSession.BOOK, 0, "", ConstantUtil.getPaintColor(0), 20, 2, "秋天来了",
                Collections.singletonList(new RectF(60, 80, 200, 104)), Collections.singletonList(new RectF(60, 80, 200, 104)),
                new RectF(60, 80, 200, 104), null);
        open(0);
        BaseNoteListFragment local = fragment("manage_LocalNoteFragment");
        AppHost.idleUntil("two notes", () -> local.getNoteAdapter().getItemCount() == 2);

        click(local, R.id.img_screen);
        DrawerLayout drawer = activity.findViewById(R.id.root_view);
        View decor = activity.getWindow().getDecorView();
        // An off-screen bitmap of the decor's size, drawn into each round so that the drawer's
        // slide animation moves forward.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // The drawer slides in as frames are drawn.
        NotesSession.stepUntil("filter drawer", () -> {
            decor.draw(frame);
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        // The second type cell is the text note.
        NotesSession.row(activity.findViewById(R.id.type_list), 1).performClick();
        activity.findViewById(R.id.note_screen_bt_confirm).performClick();
        // Only the type-7 note is left, so the count must drop from 2 to 1.
        AppHost.idleUntil("filtered", () -> local.getNoteAdapter().getItemCount() == 1);
        assertEquals(7, local.getNoteAdapter().getGeniusNoteInfos().get(0).getType());
    }

    @Test
    public void studentRevokesANoteSharedToTheTeacher() throws Exception {
        NotesSession.login("student1");
        NotesSession.openBook(false);
        GeniusNoteManager.addAnnotation(NotesSession.BOOK, 7, "我的读后感", "", 1, null);
        open(0);
        BaseNoteListFragment local = fragment("manage_LocalNoteFragment");
        select(local, 0);
        click(local, R.id.img_upload);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Share is the dialog's default; the teacher of the book's subject comes first.
        RecyclerView targets = dialog.findViewById(R.id.share_list);
        // Picks the first entry in the share list, the subject's teacher according to the comment
        // above.
        NotesSession.row(targets, 0).performClick();
        dialog.findViewById(R.id.tev_save).performClick();
        AppHost.idleUntil("shared", () -> localNotes().get(0).getIsCloudNote());

        tab(2);
        BaseNoteListFragment share = fragment("manage_ShareNoteFragment");
        AppHost.idleUntil("my shares", () -> share.getNoteAdapter().getItemCount() == 1);
        select(share, 0);
        click(share, R.id.img_revoke);
        // Revoking must remove the note from the student's share list before the teacher's view is
        // checked.
        AppHost.idleUntil("revoked", () -> share.getNoteAdapter().getItemCount() == 0);

        // Signs in as the teacher, so that queryAs builds its query with the teacher's user id.
        NotesSession.login("teacher1");
        JSONObject sharedToTeacher = new JSONObject(NotesSession.call(cb -> GeniusHttpManager.getInstance().queryGeniusNote(queryAs("teacher"), NotesSession.BOOK, 3, cb)));
        // After revoking, the teacher's query must return no annotations for the book.
        assertEquals(0, sharedToTeacher.getJSONArray("annotations").length());
    }

    // ---- helpers ----

    private static GeniusNoteQueryInfo queryAs(String type) {
        GeniusNoteQueryInfo q = new GeniusNoteQueryInfo();
        q.user_type = type;
        // Reads the user who is signed in at call time, so the query must be built after the
        // matching login.
        q.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
        q.ps = 30;
        return q;
    }

    private void open(int tab) {
        Intent intent = new Intent(ReaderBaseApplication.getInstance(), NoteManagerActivity.class);
        // The tab index picks the tab the activity opens on: 0 is local, 1 cloud, 2 share in these
        // tests.
        intent.putExtra("noteview_index", tab);
        intent.putExtra("pdfview_pageconut", 4);
        // 600 × 800 matches the page size that the import test uploads with.
        intent.putExtra("pdfview_params", new PointF(600, 800));
        activity = Robolectric.buildActivity(NoteManagerActivity.class, intent).setup().get();
    }

    private void tab(int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout_shelf)).getTabAt(index).select();
    }

    private BaseNoteListFragment fragment(String tag) {
        // Waits because fragments are added after setup, and the lookup would return null if done
        // at once.
        AppHost.idleUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (BaseNoteListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Ticks a row's select box, which enables the tool buttons. */
    private static void select(BaseNoteListFragment fragment, int position) {
        ((CheckBox) NotesSession.row(fragment.getView().findViewById(R.id.recycler_view), position).findViewById(R.id.select_box)).setChecked(true);
    }

    private static void click(BaseNoteListFragment fragment, int id) {
        View button = fragment.getView().findViewById(id);
        // Waits for the button to become enabled, which happens only after a row is ticked, before
        // clicking it.
        AppHost.idleUntil("enabled", button::isEnabled);
        button.performClick();
    }

    private static List<GeniusNoteInfo> localNotes() {
        // Clears the DAO session's cached entities, so the query re-reads rows and shows changes
        // such as isCloudNote or the server id made by other code.
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().detachAll();
        return GeniusNoteManager.queryGeniusNoteInfos(NotesSession.BOOK);
    }

    /**
     * Returns the first local note of the given type, and fails the test with an AssertionError if
     * there is none.
     */
    private static GeniusNoteInfo byType(int type) {
        for (GeniusNoteInfo note : localNotes()) {
            if (note.getType() == type) {
                return note;
            }
        }
        throw new AssertionError("no note of type " + type);
    }
}
