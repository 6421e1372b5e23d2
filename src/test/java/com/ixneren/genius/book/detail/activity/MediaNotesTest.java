/*
 * Drives picture, video and audio notes through the book reader with Robolectric, from the tool
 * menu through saving to reopening the saved note from its page icon. Each test starts from setUp,
 * which starts a stub server on a free port, signs in a user, registers the Gallery provider,
 * builds the reader on a generated two-page PDF and waits for it to finish loading. Device apps
 * are answered by pick, which feeds Gallery.path to the provider before handing back a content
 * URI. Saved notes are found by polling the note store with waitForNote, and an icon is tapped
 * through tapNote. Audio lengths come from the media info provider that playerReadsAdtsFrames
 * installs, which counts frames in the files that adts writes.
 */
package com.ixneren.genius.book.detail.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.RectF;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.request.GeniusNoteRequest;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.dialog.AudioPlayPostilDialog;
import com.ixneren.genius.book.detail.dialog.PreviewMediaDialog;
import com.ixneren.genius.book.detail.dialog.PreviewPhotoSelectDialog;
import com.ixneren.genius.book.detail.popupwindow.AudioRecordPopWindow;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.pdflib.TestPdfs;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.core.page.PageView;
import com.ixneren.pdflib.label.AnnotationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picture, video and audio notes made in the reader as a user makes them: the tool menu, the note
 * dialogs, the recorder, the note's icon on the page. The device parts come from the host: the
 * gallery is a content provider answering the picked item's file, the camera apps answer through
 * receiveResult, the recorder and the players are Robolectric's, and the test writes what the
 * recorder's encoder would have written.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaNotesTest {

    private static final String BOOK_ID = "10001";

    /**
     * Gives each test its own folders for the stub server's files, the generated book and the
     * files the tests pick or record.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<BookDetailActivity> controller;
    private BookDetailActivity activity;

    /**
     * The gallery: answers any picked item with the file in MediaStore's DATA column.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; pick sets it just before
         * returning a result, so the next query answers with that file.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection and selection and always returns one row with one DATA
         * column, so any content URI under this authority resolves to the file in path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and the port it actually got is read back to
        // build the address in the system property.
        StubServer server = StubServer.start(0, tmp.newFolder("server"));
        System.setProperty("genius.server", "http://127.0.0.1:" + server.port());
        GeniusUser user = new GeniusUser();
        user.setUser_id("20001");
        user.setLogin_name("student1");
        user.setUser_type_code("01");
        GeniusUserManager.INSTANCE.setCurrentUser(user);
        // Makes sure the attachment folder exists before any test writes files into it, because
        // the audio tests write straight into it and also list it.
        new File(ConstantUtil.getCurrentUserAttachDirPath()).mkdirs();
        Robolectric.setupContentProvider(Gallery.class, "media");

        File pdf = TestPdfs.make(tmp.newFolder("book"), "book.pdf", 2, 0, null, "HELLO");
        GeniusBookItem book = new GeniusBookItem();
        book.setBook_id(BOOK_ID);
        book.setDecodedPath(pdf.getPath());
        // The book item is set on the static field as well as passed in the intent extras, before
        // the activity is built.
        GeniusBookUtil.currentBookItem = book;
        Intent intent = new Intent(ReaderBaseApplication.getInstance(), BookDetailActivity.class)
                .putExtra("book_id", BOOK_ID).putExtra("book_name", "数学").putExtra("book_path", pdf.getPath());
        controller = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        activity = controller.get();
        final PDFView pdfView = activity.findViewById(R.id.pdf_container);
        // Returns only once the PDF view reports that it is no longer loading, polling through
        // waitUntil for at most 10 s.
        waitUntil(() -> !pdfView.isLoading());
    }

    @After
    public void tearDown() {
        // Runs the activity through pause, stop and destroy so that the next test starts from a
        // fresh reader.
        controller.pause().stop().destroy();
        StubServer.stop();
    }

    @Test
    public void pickedPictureIsSavedWithItsCommentAndBrowsed() throws Exception {
        File picture = tmp.newFile("cat.jpg");
        // 2048 zero bytes are enough for a picture here; the test only checks that the same number
        // of bytes arrives in the copy.
        Files.write(picture.toPath(), new byte[2048]);

        Dialog dialog = openToolDialog(R.id.menu_photo);
        pick(dialog.findViewById(R.id.tev_local), picture, Intent.ACTION_PICK);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_display).getVisibility());
        ((EditText) dialog.findViewById(R.id.edit_postil)).setText("一只猫");
        dialog.findViewById(R.id.tev_save).performClick();

        // 19 is the note type the saved picture note is looked up by.
        GeniusNoteInfo note = waitForNote(19);
        assertEquals("一只猫", note.getPostil());
        // The picture is copied into the user's attachment folder, where the upload reads it.
        assertTrue(note.getResPath().startsWith(ConstantUtil.getCurrentUserAttachDirPath()));
        assertEquals(2048, new File(note.getResPath()).length());
        // The upload request is built with the open page size, and its attachment URL must be the
        // local copy's path.
        GeniusNoteRequest upload = GeniusNoteManager.convert2UploadGeniusNoteRequestBeans(
                Collections.singletonList(note), activity.getCurrentPageSize()).get(0);
        assertEquals("NoteImage", upload.note_type);
        assertEquals(note.getResPath(), upload.attaches.get(0).url);

        // The note's icon opens its preview; the picture there opens the note browser.
        tapNote(note);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PreviewPhotoSelectDialog);
        assertEquals("一只猫", ((TextView) preview.findViewById(R.id.tev_content)).getText().toString());
        // Tapping the preview's picture must start the note browser; the started intent is then
        // turned into a real activity here to check what it shows.
        preview.findViewById(R.id.img_display).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteResBrowseActivity.class.getName(), browse.getComponent().getClassName());
        NoteResBrowseActivity browser = Robolectric.buildActivity(NoteResBrowseActivity.class, browse).setup().get();
        idle();
        // A single picture note gives the pager one page, with the photo shown and the play icon
        // hidden.
        assertEquals(1, ((ViewPager) browser.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.pv_browse).getVisibility());
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.iv_play).getVisibility());
        assertEquals("一只猫", ((TextView) browser.findViewById(R.id.tv_note_postil)).getText().toString());
    }

    @Test
    public void pictureOverTwoHundredMegabytesIsRefused() throws Exception {
        File picture = tmp.newFile("huge.jpg");
        // setLength makes the file 201 × 1024 × 1024 = 210,763,776 bytes without writing any data,
        // just over 200 × 1024 × 1024 = 209,715,200.
        RandomAccessFile file = new RandomAccessFile(picture, "rw");
        file.setLength(201L * 1024 * 1024);
        file.close();

        Dialog dialog = openToolDialog(R.id.menu_photo);
        pick(dialog.findViewById(R.id.tev_local), picture, Intent.ACTION_PICK);
        assertEquals("插入的图片不能超过200M", ShadowToast.getTextOfLatestToast());
        // The refused picture is never displayed, so saving afterwards has nothing to store.
        assertEquals(View.GONE, dialog.findViewById(R.id.img_display).getVisibility());
        dialog.findViewById(R.id.tev_save).performClick();
        idle();
        // idle runs the save click's work before the note store is checked for emptiness.
        assertTrue(GeniusNoteManager.queryGeniusNoteInfos(BOOK_ID).isEmpty());
    }

    @Test
    public void recordedVideoIsSavedAndOpensThePlayer() throws Exception {
        File video = tmp.newFile("lesson.mp4");
        Files.write(video.toPath(), new byte[4096]);
        // Without the camera permission granted, the camera choice would not start the capture
        // intent that pick expects.
        shadowOf(ReaderBaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);

        Dialog dialog = openToolDialog(R.id.menu_video);
        pick(dialog.findViewById(R.id.tev_camera), video, MediaStore.ACTION_VIDEO_CAPTURE);
        ((EditText) dialog.findViewById(R.id.edit_postil)).setText("实验视频");
        dialog.findViewById(R.id.tev_save).performClick();
        // 18 is the note type the saved video note is looked up by.
        GeniusNoteInfo note = waitForNote(18);
        assertEquals("实验视频", note.getPostil());
        assertEquals(4096, new File(note.getResPath()).length());

        tapNote(note);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PreviewMediaDialog);
        preview.findViewById(R.id.img_display).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SysVideoBrowserActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("video/*", play.getType());
        SysVideoBrowserActivity player = Robolectric.buildActivity(SysVideoBrowserActivity.class, play).setup().get();
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(note.getResPath(), videoView.getVideoURIString());
        // The player starts playing as soon as it is set up, with no further user action.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
    }

    @Test
    public void audioRecordedInTwoPartsIsJoinedAndSavedWithItsDuration() throws Exception {
        // The recorder needs the record-audio permission before the menu opens it.
        shadowOf(ReaderBaseApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Installed before the recorder opens, so that the dialog's player can read the length of
        // the joined file.
        playerReadsAdtsFrames();
        activity.findViewById(R.id.menu_audio).performClick();
        idle();
        PopupWindow recorder = shadowOf(ReaderBaseApplication.getInstance()).getLatestPopupWindow();
        assertTrue(recorder instanceof AudioRecordPopWindow);
        View window = recorder.getContentView();
        View record = window.findViewById(R.id.iv_audio_middle);
        File attachments = new File(ConstantUtil.getCurrentUserAttachDirPath());
        // Snapshot of the attachment folder, so the file the save creates can be told apart from
        // files left by setUp.
        List<String> before = Arrays.asList(attachments.list());

        // Record 2 s, pause, record 2 s more, save.
        press(record);
        // Robolectric's recorder writes nothing, so the test writes the recorded part itself: 43
        // frames of 107 bytes each, 4601 bytes in all.
        byte[] first = adts(43);
        Files.write(new File(outputOf(recorder)).toPath(), first);
        // Advances the main looper's clock by 1900 ms so the recorder's timer runs for this part;
        // the 1100 ms sleep inside press only moves the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // A second press pauses the recording, and the middle label turns to continue.
        press(record);
        assertEquals("继续", ((TextView) window.findViewById(R.id.tv_audio_middle)).getText().toString());
        press(record);
        // The output path is read again rather than reused, so the second part lands in whatever
        // file the recorder is writing now.
        byte[] second = adts(44);
        Files.write(new File(outputOf(recorder)).toPath(), second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // The timer shows 00:04 after two segments of 1900 ms each on the looper clock.
        assertEquals("00:04", ((TextView) window.findViewById(R.id.audio_record_tv_time)).getText().toString());
        press(window.findViewById(R.id.iv_audio_save));

        // One file: the first part whole, the second without its leading ADTS header; the parts
        // are gone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AudioPlayPostilDialog);
        List<String> made = new ArrayList<>(Arrays.asList(attachments.list()));
        made.removeAll(before);
        // Exactly one new file must remain: the joined recording. The two part files must be gone.
        assertEquals(1, made.size());
        File file = new File(attachments, made.get(0));
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(first);
        // Offset 7 with length second.length − 7 drops the second part's first frame header. The
        // 100 zero payload bytes that follow carry no sync word, so the frame counter steps over
        // them.
        joined.write(second, 7, second.length - 7);
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(file.toPath()));
        // 86 whole frames of 1024 samples at 44.1 kHz: 1.997 s, shown rounded up.
        assertEquals(" /00:02", ((TextView) dialog.findViewById(R.id.audio_play_tv_end_time)).getText().toString());

        ((EditText) dialog.findViewById(R.id.edit_postil)).setText("课文朗读");
        dialog.findViewById(R.id.tev_save).performClick();
        // 17 is the note type the saved audio note is looked up by. Its file must be the joined
        // file itself, not a copy.
        GeniusNoteInfo note = waitForNote(17);
        assertEquals("课文朗读", note.getPostil());
        assertEquals(file.getPath(), note.getResPath());
    }

    @Test
    public void audioNoteIsPlayedEditedAndDeleted() throws Exception {
        playerReadsAdtsFrames();
        File audio = new File(ConstantUtil.getCurrentUserAttachDirPath(), "reading.aac");
        // 130 frames are read by the provider as 130 × 1024 × 1000 / 44100 = 3018 ms, which the
        // player shows as 00:04 further down.
        Files.write(audio.toPath(), adts(130));
        // Adds the audio note straight through the activity, skipping the recorder, so that the
        // test starts from a saved note.
        activity.addAnnotation(17, "第一段", audio.getPath());
        GeniusNoteInfo note = waitForNote(17);

        // The icon plays the note in the small player, which shows its comment and length.
        tapNote(note);
        PopupWindow player = shadowOf(ReaderBaseApplication.getInstance()).getLatestPopupWindow();
        View window = player.getContentView();
        assertEquals("第一段", ((TextView) window.findViewById(R.id.txt_add_postil)).getText().toString());
        assertEquals(" /00:04", ((TextView) window.findViewById(R.id.audio_play_tv_end_time)).getText().toString());

        // Its comment opens the note's dialog, where the comment is edited.
        window.findViewById(R.id.txt_add_postil).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AudioPlayPostilDialog);
        // Opening the note's dialog from the comment closes the small player.
        assertFalse(player.isShowing());
        // tev_edit is tapped before and after the new text is set; only after the second tap and
        // an idle does the store hold the new comment.
        dialog.findViewById(R.id.tev_edit).performClick();
        ((EditText) dialog.findViewById(R.id.edit_postil)).setText("第一段课文");
        dialog.findViewById(R.id.tev_edit).performClick();
        idle();
        assertEquals("第一段课文", GeniusNoteManager.queryGeniusNoteInfoById(note.getAnnotationId()).getPostil());

        // Deleting from the player, once confirmed, removes the note.
        tapNote(note);
        window = shadowOf(ReaderBaseApplication.getInstance()).getLatestPopupWindow().getContentView();
        window.findViewById(R.id.audio_pop_iv_delete).performClick();
        idle();
        // Deleting only asks first; the note is removed only after the confirm button in the
        // confirmation dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        idle();
        assertNull(GeniusNoteManager.queryGeniusNoteInfoById(note.getAnnotationId()));
    }

    @Test
    public void unplayableAudioNoteShowsPlayFailedToast() throws Exception {
        File audio = new File(ConstantUtil.getCurrentUserAttachDirPath(), "broken.aac");
        Files.write(audio.toPath(), adts(10));
        // Makes Robolectric's player throw IOException when this file is set as its data source.
        // No media info provider is installed in this test.
        ShadowMediaPlayer.addException(DataSource.toDataSource(audio.getPath()), new IOException());
        activity.addAnnotation(17, "坏音频", audio.getPath());
        GeniusNoteInfo note = waitForNote(17);

        // The player gives up after one retry instead of retrying until the stack overflows.
        tapNote(note);
        assertEquals("播放失败,可返回重试！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens a tool from the menu and returns the dialog it shows, failing if no dialog is showing
     * after the looper has idled.
     */
    private Dialog openToolDialog(int menuId) {
        activity.findViewById(menuId).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Taps the dialog's album or camera choice and answers the started app with the file.
     */
    private void pick(View choice, File file, String expectedAction) {
        choice.performClick();
        // The chosen item must have started an activity for a result whose action matches the
        // album or camera intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expectedAction, started.intent.getAction());
        // Set before receiveResult, because handling the result queries Gallery for the file's
        // path.
        Gallery.path = file.getPath();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/file/7")));
        // Runs the work that the result posts to the main looper, so the dialog is updated before
        // the caller checks it.
        idle();
    }

    /**
     * Taps the note's icon on its page, as a finger would, once the reader's one-second guard
     * between operations (on the wall clock) has passed.
     */
    private void tapNote(GeniusNoteInfo note) throws InterruptedException {
        // Sleeps for real, not on the looper clock, because the guard is measured on the wall
        // clock; 1100 ms clears its one second.
        Thread.sleep(1100);
        PDFView pdfView = activity.findViewById(R.id.pdf_container);
        RectF icon = null;
        // Finds the icon rectangle, in page coordinates, by comparing the note's numeric id as a
        // string; if several match, the last one wins.
        for (AnnotationInfo info : pdfView.getPageAnnotation(note.getPageIndex()).getResourceInfos()) {
            if (info.getAnnotationId().equals(String.valueOf(note.getAnnotationId()))) {
                // If no annotation matches, icon stays null and the coordinate lines below throw
                // NullPointerException.
                icon = info.getResRect();
            }
        }
        ViewGroup pager = (ViewGroup) pdfView.getChildAt(0);
        PageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            PageView item = (PageView) pager.getChildAt(i);
            // Picks the pager child whose free-brush layer belongs to the note's page, so the tap
            // lands on the page view that is actually shown.
            if (item.getAnnotationView().getFreeBrushLayer().getPageIndex() == note.getPageIndex()) {
                page = item;
            }
        }
        RectF display = page.getPhotoView().getDisplayRect();
        // Maps page units to screen pixels. For a page 600 wide shown 1200 wide, the scale is 2,
        // so an icon centred at (50, 70) under a display top-left of (0, 100) is tapped at (100,
        // 240).
        float scale = display.width() / pdfView.getPageSize(note.getPageIndex()).x;
        float x = display.left + icon.centerX() * scale;
        float y = display.top + icon.centerY() * scale;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the same down time, so the view sees one gesture and not two.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            pdfView.dispatchTouchEvent(event);
            event.recycle();
        }
        // A single tap is told from a double tap once the double-tap time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Presses a recorder button once its guard against fast clicks (1.1 s on the wall clock) has
     * passed.
     */
    private static void press(View button) throws InterruptedException {
        // Sleeps on the wall clock because the click guard is timed there; idling the looper would
        // not clear it.
        Thread.sleep(1100);
        button.performClick();
        idle();
    }

    /**
     * The file the recorder window's recorder is writing to.
     */
    private static String outputOf(PopupWindow window) throws Exception {
        // Reads the popup's private mRecorder field by reflection; renaming that field breaks this
        // helper.
        Field field = AudioRecordPopWindow.class.getDeclaredField("mRecorder");
        field.setAccessible(true);
        return shadowOf((MediaRecorder) field.get(window)).getOutputPath();
    }

    /**
     * ADTS AAC-LC frames, 44.1 kHz stereo, no CRC: 7 header bytes and 100 bytes of silence each.
     */
    private static byte[] adts(int frames) {
        // 7 header bytes plus 100 payload bytes. The 13-bit frame length is spread over bytes 3 to
        // 5 below.
        int length = 107;
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) 0x50;
        // For 107: the top two bits 107 >> 11 = 0 go into byte 3.
        frame[3] = (byte) (0x80 | (length >> 11));
        // 107 >> 3 = 13, the middle eight bits of the length.
        frame[4] = (byte) (length >> 3);
        // The low three bits of the length, 107 & 7 = 3, are shifted to the top of byte 5 (0x60),
        // and the rest of the byte is set to 0x1F, giving 0x7F.
        frame[5] = (byte) (((length & 7) << 5) | 0x1F);
        frame[6] = (byte) 0xFC;
        // Every frame is an identical copy, so n frames give n × 107 bytes with a header at each
        // multiple of 107.
        byte[] all = new byte[frames * length];
        for (int i = 0; i < frames; i++) {
            System.arraycopy(frame, 0, all, i * length, length);
        }
        return all;
    }

    /**
     * The players give an attachment file the length of its whole ADTS frames, skipping bytes
     * that start none, as a decoder resynchronises.
     */
    private static void playerReadsAdtsFrames() {
        // The provider answers only for files in the attachment folder; for any other data source
        // it returns null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (File file : new File(ConstantUtil.getCurrentUserAttachDirPath()).listFiles()) {
                if (DataSource.toDataSource(file.getPath()).equals(source)) {
                    byte[] b;
                    try {
                        b = Files.readAllBytes(file.toPath());
                    } catch (Exception e) {
                        // Wrapped because the provider lambda cannot throw a checked exception.
                        throw new IllegalStateException(e);
                    }
                    int frames = 0;
                    // i + 7 ≤ length makes sure a full header is present before bytes 3 to 5 are
                    // read.
                    for (int i = 0; i + 7 <= b.length; ) {
                        // A frame starts at a 0xFF byte followed by a byte whose top four bits are
                        // all set; otherwise the scan moves on one byte.
                        if ((b[i] & 0xFF) == 0xFF && (b[i + 1] & 0xF0) == 0xF0) {
                            frames++;
                            // Rebuilds the 13-bit length written by adts: (0 << 11) | (13 << 3) |
                            // (0x7F >> 5) = 0 + 104 + 3 = 107, so the scan jumps straight to the
                            // next header.
                            i += ((b[i + 3] & 3) << 11) | ((b[i + 4] & 0xFF) << 3) | ((b[i + 5] & 0xFF) >> 5);
                        } else {
                            i++;
                        }
                    }
                    // Each frame holds 1024 samples at 44,100 Hz. Integer division truncates, so
                    // 86 frames give 88,064,000 / 44,100 = 1996 ms.
                    return new ShadowMediaPlayer.MediaInfo(frames * 1024 * 1000 / 44100, 0);
                }
            }
            return null;
        });
    }

    /**
     * Polls the note store for the book until a note of the given type exists; if several exist,
     * the last one listed is returned.
     */
    private GeniusNoteInfo waitForNote(final int type) throws Exception {
        final GeniusNoteInfo[] found = new GeniusNoteInfo[1];
        waitUntil(() -> {
            List<GeniusNoteInfo> notes = GeniusNoteManager.queryGeniusNoteInfos(BOOK_ID);
            for (GeniusNoteInfo note : notes) {
                if (note.getType() == type) {
                    found[0] = note;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void idle() {
        // Runs only the tasks that are due now; unlike idleFor, it does not advance the looper
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Work on pool threads posts back to the main looper, so the looper runs while waiting.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds of real time, measured with nanoTime so that changes to the
        // system clock do not affect it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // Each round sleeps 20 ms for pool threads and also advances the looper 20 ms, so
            // posted results and delayed tasks both run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
