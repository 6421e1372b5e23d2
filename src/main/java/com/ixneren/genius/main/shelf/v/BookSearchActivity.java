/*
 * Searches the books on the user's shelf by a fragment of the full name or the author and shows
 * the matches in a grid. Typing starts nothing; a search runs only on the keyboard's search
 * action, and it queries the local greenDAO book table, then keeps just the rows whose ids are in
 * the current or history book lists held by ShelfBooksHolder. Every non-empty query is also logged
 * with its text. The clear button empties the field and finishes the activity.
 */
package com.ixneren.genius.main.shelf.v;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.greendao.GeniusBookItemDao;
import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.adapter.BooksRecyclerViewAdapter;
import com.ixneren.genius.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

@Route(path = "/genius_main/book_search")
public class BookSearchActivity extends GeniusBaseActivity {
    private BooksRecyclerViewAdapter adapter;
    private RecyclerView recycler_view_book_search;
    private EditText edit_book_search_key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        recycler_view_book_search = (RecyclerView) findViewById(R.id.recycler_view_book_search);
        adapter = new BooksRecyclerViewAdapter(new ArrayList<GeniusBookItem>());
        // The suffix separates this adapter's log lines from those of the shelf adapters.
        adapter.TAG = adapter.TAG + " search ";
        recycler_view_book_search.setAdapter(adapter);
        // Both helper calls cast getAdapter() to BooksRecyclerViewAdapter, so the adapter must be
        // set before them.
        BooksRecyclerHelper.initRecyclerView(recycler_view_book_search);

        BooksRecyclerHelper.transformRecyclerView(recycler_view_book_search, BooksRecyclerHelper.Type.GRID);

        adapter.notifyDataSetChanged();

        edit_book_search_key = (EditText) findViewById(R.id.edit_book_search_key);
        KeyBoardUtils.openKeybord(edit_book_search_key, this);
        edit_book_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other actions return false so the editor's
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = edit_book_search_key.getText().toString();
                    // An empty key shows a toast and consumes the action without querying or
                    // logging.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtil.showToast("输入搜索框内容不能为空");
                        return true;
                    }
                    KeyBoardUtils.closeKeyboard(edit_book_search_key, MainApplication.getInstance());
                    search(key);
                    Map<String, String> map = new HashMap<>(1);
                    map.put("bookselves_searchBook_content", key);
                    LogManager.addLogByOperation(LogEventCode.event_bookselves_searchBook.getCode(), map);
                    return true;
                }
                return false;
            }
        });
        // Clearing runs no search; it closes the keyboard and leaves the screen.
        findViewById(R.id.search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_book_search_key.setText("");
                KeyBoardUtils.closeKeyboard(edit_book_search_key, MainApplication.getInstance());
                finish();
            }
        });
    }

    private void search(String key) {
        // Wrapping the key in % makes LIKE a substring match, e.g. key "ab" matches "xaby"; a % or
        // _ typed by the user also acts as a wildcard.
        WhereCondition fullNameCondition = GeniusBookItemDao.Properties.Book_full_name.like("%" + key + "%");
        WhereCondition authorCondition = GeniusBookItemDao.Properties.Author.like("%" + key + "%");
        // whereOr matches a row if either the name or the author matches; checkIsUserBook then
        // drops rows that are not on the user's shelf.
        List<GeniusBookItem> temp = checkIsUserBook(MainApplication.getInstance().getPublicDaoSession().getGeniusBookItemDao().queryBuilder().whereOr(fullNameCondition, authorCondition).build().list());
        // With no match the list is cleared and the empty text shown, and no result code is set.
        if (temp.size() == 0) {
            adapter.setAndNotify(new ArrayList<GeniusBookItem>());
            refreshEmptyView(true);
        } else {
            refreshEmptyView(false);
            ArrayList<GeniusBookItem> books = new ArrayList<>();
            books.addAll(temp);
            adapter.setAndNotify(books);
            adapter.registerDownloadCallback();
            // RESULT_OK is set only when at least one book was shown.
            setResult(RESULT_OK);
        }
    }

    private void refreshEmptyView(boolean empty) {
        findViewById(R.id.txt_shelf_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        recycler_view_book_search.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Merges the current and history id lists and keeps, in query order, each book whose id
     * appears in them. A null or empty input, or no ids at all, gives an empty list. contains()
     * scans the id list, so the cost is books times ids.
     */
    private List<GeniusBookItem> checkIsUserBook(final List<GeniusBookItem> list) {
        ArrayList<String> book_ids = new ArrayList<>();
        List<GeniusBookItem> results = new ArrayList<>();
        book_ids.addAll(ShelfBooksHolder.getUserBookIds().getCurrentBooks());
        book_ids.addAll(ShelfBooksHolder.getUserBookIds().getHistoryBooks());
        if (list != null && !list.isEmpty() && !book_ids.isEmpty()) {
            for (GeniusBookItem book : list) {
                if (book_ids.contains(book.getBook_id())) {
                    results.add(book);
                }
            }
        }
        return results;
    }

    @Override
    public void onDestroy() {
        // The keyboard is closed before super.onDestroy() while the edit text is still attached.
        KeyBoardUtils.closeKeyboard(edit_book_search_key, MainApplication.getInstance());
        super.onDestroy();
    }

}
