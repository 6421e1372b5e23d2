/*
 * Exercises the shelf screen against a server whose data folder is a temporary directory, with
 * teacher1 logged in before every test. Most tests go through open(), which builds ShelfActivity
 * and waits for the current-books list. They then drive the grid/list switch, the tab bar, manage
 * mode and the download button, settling the main looper after each step. Some tests first call
 * downloaded() to write a decoded file and a book-table row, so the shelf finds that book already
 * on disk. controller and shelf are shared with tearDown, and ShelfBooksHolder's static lists are
 * read directly to check what the fragments hold.
 */
package com.ixneren.genius.main.shelf.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.base.greendao.LogInfoDao;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.ShelfTestLogin;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.ixneren_log.LogEventCode;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.download.db.NewDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

/** The shelf as the login leaves it: teacher1 on the replacement server (books 10001, 10002 current, 10003 history). */
@RunWith(RobolectricTestRunner.class)
public class ShelfActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept so the download test can read the server's state.json from this folder.
     */
    private File serverData;
    /**
     * Set by open(); tearDown skips the lifecycle walk while it is null.
     */
    private ActivityController<ShelfActivity> controller;
    private ShelfActivity shelf;

    @Before
    public void setUp() throws Exception {
        serverData = tmp.newFolder("server");
        // The server must be up before the login, which requests the key and signs in against it.
        AppHost.start(serverData);
        ShelfTestLogin.login("teacher1");
    }

    @After
    public void tearDown() {
        // Walks the activity to destroyed only if one was built and no test already destroyed it.
        if (controller != null && !shelf.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        StubServer.stop();
    }

    @Test
    public void listsTheServersCurrentBooksInGridAndList() {
        open();
        RecyclerView list = shelf.findViewById(R.id.recycler_view_current_books);
        assertEquals("数学 三年级 上册", name(list, 0, R.id.grid_book_name_tv));
        assertEquals("语文 三年级 上册", name(list, 1, R.id.grid_book_name_tv));
        assertEquals(View.GONE, current().findViewById(R.id.txt_shelf_empty).getVisibility());

        // Tab 1 of the layout switch shows the books as a list, whose rows use their own name view
        // and show the press-to-download status for a book not yet on disk.
        tab(current(), R.id.layout_grid_or_linear, 1);
        assertEquals("数学 三年级 上册", name(list, 0, R.id.list_book_name_tv));
        assertEquals(shelf.getString(R.string.press_button_to_download_book),
                ((TextView) row(list, 0).findViewById(R.id.list_book_download_status)).getText().toString());
    }

    @Test
    public void shellBindsAvatarUploadsLogsOpensPersonalCentreAndExitsOnSecondBack() {
        open();
        SimpleDraweeView avatar = shelf.findViewById(R.id.img_avatar);
        // refreshAvatar is expected to make the already open shelf rebind its avatar view to this
        // gateway address.
        String url = GeniusWeb.getApiGateBase() + "/files/icons/read.png";
        GeniusUserManager.INSTANCE.refreshAvatar(url);
        settle();
        // The test checks which image is loaded by searching the Fresco controller's string form
        // for the address.
        assertTrue(String.valueOf(avatar.getController()).contains(url));

        LogInfoDao logs = ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao();
        // The event code is stored as text, hence the + "". The wait ends only when exactly one
        // bookshelf-enter row has IsUpload 1, so a missing upload or a second such row runs into
        // the timeout.
        AppHost.idleUntil("shelf log uploaded", () -> logs.queryBuilder()
                .where(LogInfoDao.Properties.Event_code.eq(LogEventCode.EVENT_BOOKSHELVES_ENTER.getCode() + ""),
                        LogInfoDao.Properties.IsUpload.eq(1)).count() == 1);

        avatar.performClick();
        // The start is read from the application's shadow and checked by class-name string.
        AppHost.idleUntil("personal centre", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.ixneren.genius.main.personal.v.PersonalInfoActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The first back press shows the exit tip and keeps the activity; a second press right
        // after finishes it.
        shelf.onBackPressed();
        assertFalse(shelf.isFinishing());
        assertEquals(shelf.getString(R.string.double_tip_exit), ShadowToast.getTextOfLatestToast());
        shelf.onBackPressed();
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void resourceCentreTabLoadsTheRedirectPage() throws Exception {
        open();
        WebView web = shelf.findViewById(R.id.web_view_resources);
        // Index 2 of the shelf's top tabs is the resource centre, which shows the web view.
        tab(shelf.getWindow().getDecorView(), R.id.tab_layout_shelf, 2);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The expected address is the config's zaiclass_url plus ?user_id= and the current id,
        // URL-encoded as UTF-8 and put into the redirect format. For example, config URL U and
        // user 7 give format(redirect, encode("U?user_id=7")).
        String target = GeniusUserManager.INSTANCE.getConfigUrl("zaiclass_url") + "?user_id=" + GeniusUserManager.INSTANCE.getCurrentUserId();
        assertEquals(String.format(GeniusWeb.getRedirect(), URLEncoder.encode(target, "UTF-8")), shadowOf(web).getLastLoadedUrl());
        // Only the presence of the sign header is checked, since its value depends on the signing
        // key.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("sign"));
        tab(shelf.getWindow().getDecorView(), R.id.tab_layout_shelf, 0);
        // Leaving the tab hides the web view as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, web.getVisibility());
    }

    @Test
    public void termAndNotesFiltersNarrowAllBooks() {
        RecyclerView years = openAllBooks();
        // teacher1's history forms a single year group, 2022, whose show list is what the filters
        // change.
        assertEquals("2022" + shelf.getString(R.string.year), name(years, 0, R.id.txt_grade_name));
        View empty = all().findViewById(R.id.txt_shelf_empty);

        // Term 1 leaves the year's show list empty and shows the empty view; term 2 brings back
        // its one book, so that book counts as second term.
        all().findViewById(R.id.rb_term1).performClick();
        assertEquals(0, ShelfBooksHolder.yearBooks.get(0).getShowList().size());
        assertEquals(View.VISIBLE, empty.getVisibility());
        all().findViewById(R.id.rb_term2).performClick();
        assertEquals(1, ShelfBooksHolder.yearBooks.get(0).getShowList().size());
        assertEquals(View.GONE, empty.getVisibility());

        // Switching the notes filter to its second tab while term 2 is still chosen is expected to
        // empty the list again.
        tab(all(), R.id.layout_books_filter, 1);
        assertEquals(0, ShelfBooksHolder.yearBooks.get(0).getShowList().size());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void downloadReachesFullUnpacksAndOpensTheBook() throws Exception {
        open();
        RecyclerView list = shelf.findViewById(R.id.recycler_view_current_books);
        // Row 1 of the current list is book 10001, and that row's download button starts its
        // download.
        GeniusBookItem book = ShelfBooksHolder.currentBooks.get(1);
        assertEquals("10001", book.getBook_id());
        // A one-slot array lets the anonymous callback store the progress the test reads after the
        // wait.
        int[] percent = {0};
        row(list, 1).findViewById(R.id.img_book_download).performClick();
        // Registered after the click and keyed by the book's download address; on success it
        // records the item's progress, expected to be 100.
        NewDownloadManager.getInstance().register(book.getBook_download_url(), new RequestCallBack<File>() {
            public void onStart() {
            }

            public void onWaiting() {
            }

            public void onLoading(long total, long current, boolean isUploading) {
            }

            public void onSuccess(String result) {
                percent[0] = (int) NewDownloadManager.getInstance().getItem(book.getBook_download_url()).getProgress();
            }

            public void onFailure(int statusCode, String errorMsg) {
            }

            public void onCancelled() {
            }
        });
        // The wait is on the book table rather than the callback: the stored 10001 row must pass
        // isBookValid, which the unpacking is expected to bring about.
        AppHost.idleUntil("book unpacked", () -> GeniusBookUtil.isBookValid(ReaderBaseApplication.getInstance()
                .getPublicDaoSession().getGeniusBookItemDao().load("10001")));
        assertEquals(100, percent[0]);
        String pdf = GeniusBookUtil.transformBookFolder(book) + File.separator + "10001.pdf";
        // The decoded file is the book folder's 10001.pdf with "ca" appended (for example
        // folder/10001.pdfca), and the holder's copy of the book carries that path.
        assertEquals(pdf + "ca", ShelfBooksHolder.currentBooks.get(1).getDecodedPath());
        // Unpacking also puts the read_p1.wav audio into the book's resource folder.
        assertTrue(new File(GeniusBookUtil.getResourceFileDirPath(book), "read_p1.wav").isFile());

        // Settles so the row shows the finished download before it is clicked to open the reader.
        settle();
        row(list, 1).findViewById(R.id.layout_book_item).performClick();
        AppHost.idleUntil("reader", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ixneren.genius.book.detail.activity.BookDetailActivity", reader.getComponent().getClassName());
        // The reader receives the decoded path and the book id as extras.
        assertEquals(pdf + "ca", reader.getStringExtra("book_path"));
        assertEquals("10001", reader.getStringExtra("book_id"));

        // the reader reports the use of the book it opens
        GeniusHttpManager.getInstance().uploadPdfInfo();
        // The wait polls the server's stored book-use reports until one names 10001.
        File state = new File(serverData, "state.json");
        AppHost.idleUntil("use report", () -> bookUse(state).contains("\"book_id\":\"10001\""));
    }

    @Test
    public void deleteRemovesTheBookFilesAndNotes() throws Exception {
        // Seeds 10001 as downloaded and stores one of its notes in the user database before the
        // shelf opens, so deleting has files and notes to remove.
        File decoded = downloaded("10001");
        GeniusNoteInfo note = new GeniusNoteInfo();
        note.setBookId("10001");
        GeniusNoteInfoDao notes = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao();
        notes.insert(note);
        open();
        RecyclerView list = shelf.findViewById(R.id.recycler_view_current_books);

        current().findViewById(R.id.txt_manage_books).performClick();
        settle();
        // Manage mode is expected to list just the one downloaded book of the two current ones.
        assertEquals(1, list.getAdapter().getItemCount());
        ((CheckBox) row(list, 0).findViewById(R.id.chx_book_select)).setChecked(true);
        current().findViewById(R.id.txt_delete_books).performClick();
        // Confirms the delete dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(shelf.getString(R.string.delete_successful), ShadowToast.getTextOfLatestToast());
        // The whole book folder must be gone and no note for 10001 may remain.
        assertFalse(decoded.getParentFile().exists());
        assertEquals(0, notes.queryBuilder().where(GeniusNoteInfoDao.Properties.BookId.eq("10001")).count());
        // After deleting, the list holds both current books again and row 1 (10001) shows its
        // download button once more.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_book_download).getVisibility());
    }

    @Test
    public void movedHistoryBookJoinsTheCurrentBooksFirst() throws Exception {
        // Seeds history book 10003 as downloaded so it can be selected in the all-books manage
        // mode.
        downloaded("10003");
        RecyclerView years = openAllBooks();
        all().findViewById(R.id.txt_manage_books).performClick();
        settle();
        // Each year row holds its own nested list; its row 0 is the book being moved.
        RecyclerView books = row(years, 0).findViewById(R.id.recycler_view_each_grade);
        ((CheckBox) row(books, 0).findViewById(R.id.chx_book_select)).setChecked(true);
        all().findViewById(R.id.txt_move_book_to_current).performClick();
        // The move is recorded in the user's book ids as a history-to-current entry.
        assertTrue(ShelfBooksHolder.getUserBookIds().getFromHistoryToCurrentBooks().contains("10003"));

        tab(shelf.getWindow().getDecorView(), R.id.tab_layout_shelf, 0);
        RecyclerView current = shelf.findViewById(R.id.recycler_view_current_books);
        // Back on the current tab the list grows from two to three, with the moved book first and
        // its row showing the year label.
        assertEquals(3, current.getAdapter().getItemCount());
        assertEquals("语文 二年级 下册", name(current, 0, R.id.grid_book_name_tv));
        assertEquals(View.VISIBLE, row(current, 0).findViewById(R.id.txt_book_year).getVisibility());
    }

    /**
     * Waits for the asynchronous load of teacher1's current books. It then settles so the rows are
     * bound before tests fetch view holders.
     */
    private void open() {
        controller = Robolectric.buildActivity(ShelfActivity.class).setup();
        shelf = controller.get();
        RecyclerView list = shelf.findViewById(R.id.recycler_view_current_books);
        AppHost.idleUntil("current books", () -> list.getAdapter().getItemCount() >= 2);
        settle();
    }

    /** A book already downloaded and unpacked: its decoded file on disk and its path in the book table. */
    private File downloaded(String id) throws Exception {
        // Gson fills only book_id, and the book folder is then derived from this item.
        GeniusBookItem item = new Gson().fromJson("{\"book_id\":\"" + id + "\"}", GeniusBookItem.class);
        File decoded = new File(GeniusBookUtil.transformBookFolder(item), id + ".pdfca");
        decoded.getParentFile().mkdirs();
        // A one-byte file is enough for the decoded file to exist where the shelf looks for it.
        Files.write(decoded.toPath(), new byte[]{'%'});
        item.setDecodedPath(decoded.getPath());
        // insertOrReplace keeps the seeding working if a row for this id is already in the book
        // table.
        ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusBookItemDao().insertOrReplace(item);
        return decoded;
    }

    /** The all-books tab once the server's history books are grouped by year. */
    private RecyclerView openAllBooks() {
        open();
        tab(shelf.getWindow().getDecorView(), R.id.tab_layout_shelf, 1);
        RecyclerView years = all().findViewById(R.id.recycler_view_all_grades);
        // teacher1's history is expected to form exactly one year group.
        AppHost.idleUntil("history books", () -> years.getAdapter().getItemCount() == 1);
        settle();
        return years;
    }

    private View current() {
        // Looks the fragment up by its class's simple name, so the shelf must add the fragments
        // under those tags.
        return shelf.getSupportFragmentManager().findFragmentByTag(CurrentBooksFragment.class.getSimpleName()).getView();
    }

    private View all() {
        return shelf.getSupportFragmentManager().findFragmentByTag(AllBooksFragment.class.getSimpleName()).getView();
    }

    /**
     * Selects the tab at index under the given TabLayout and settles so the switch takes effect
     * before assertions.
     */
    private void tab(View root, int tabLayout, int index) {
        ((TabLayout) root.findViewById(tabLayout)).getTabAt(index).select();
        settle();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so callers settle
        // first and only ask for rows already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position, int nameId) {
        return ((TextView) row(list, position).findViewById(nameId)).getText().toString();
    }

    /** The textbook-use reports the replacement server has stored. */
    private static String bookUse(File state) {
        try {
            // Returns the bookUse member as JSON text. Any failure, such as state.json not written
            // yet, gives an empty string, so a polling caller keeps waiting instead of throwing.
            return JsonParser.parseString(new String(Files.readAllBytes(state.toPath()), "UTF-8")).getAsJsonObject().get("bookUse").toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs main-looper tasks due within 100 ms of Robolectric's virtual clock, so posted UI
     * updates finish before the next assertion.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
