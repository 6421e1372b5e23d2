/*
 * Drives the book search screen end to end. It logs student1 in against a server whose data folder
 * is a temporary directory and opens the shelf. It then clicks the search icon and builds the
 * search activity from the intent the shelf started for a result. Three keys are expected to give
 * one, three and zero results, with the empty view following the count. Clearing finishes the
 * screen with RESULT_OK, and that result is handed back to the shelf before the shelf is torn
 * down.
 */
package com.ixneren.genius.main.shelf.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.R;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.main.shelf.ShelfTestLogin;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BookSearchActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so the server started for the test is stopped.
        StubServer.stop();
    }

    @Test
    public void searchesTheUsersBooksByNameOrAuthorAndReturnsToTheShelf() throws Exception {
        AppHost.start(tmp.newFolder("server"));
        ShelfTestLogin.login("student1");
        ActivityController<ShelfActivity> shelfController = Robolectric.buildActivity(ShelfActivity.class).setup();
        ShelfActivity shelf = shelfController.get();
        RecyclerView current = shelf.findViewById(R.id.recycler_view_current_books);
        // Waits for the shelf's asynchronous load of student1's two current books; the later
        // search finds three, so it reaches beyond this list.
        AppHost.idleUntil("current books", () -> current.getAdapter().getItemCount() == 2);

        shelf.findViewById(R.id.img_search_shelf).performClick();
        // The click only records a start-for-result intent under Robolectric, so the test polls
        // for that record and builds the activity from it.
        AppHost.idleUntil("search screen", () -> shadowOf(shelf).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(shelf).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        BookSearchActivity search = Robolectric.buildActivity(BookSearchActivity.class, started.intent).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view_book_search);
        View empty = search.findViewById(R.id.txt_shelf_empty);

        search(search, "数学");
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("数学 三年级 上册", ((TextView) results.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.grid_book_name_tv)).getText().toString());
        search(search, "编写组");
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        search(search, "物理");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Robolectric does not deliver the finished screen's result to the shelf, so the test
        // passes it back by hand with the same intent.
        search.findViewById(R.id.search_clear).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(shelf).receiveResult(started.intent, Activity.RESULT_OK, null);
        // tearDown holds no reference to this controller, so the shelf's lifecycle is ended here.
        shelfController.pause().stop().destroy();
    }

    /**
     * Sets the key and fires IME_ACTION_SEARCH on the field as the keyboard's search key would. It
     * then runs 100 ms of the main looper's virtual time so posted updates land before the caller
     * asserts.
     */
    private static void search(BookSearchActivity search, String key) {
        EditText edit = search.findViewById(R.id.edit_book_search_key);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
