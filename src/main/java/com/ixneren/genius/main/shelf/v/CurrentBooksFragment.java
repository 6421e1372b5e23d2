/*
 * Shows the books the user is currently reading and keeps that list in sync. On creation it asks
 * booksVM for books when online, or else rebuilds from ShelfBooksHolder at once. onChanged stores
 * a delivered list in the holder, redraws, then saves it to the database on a pool thread.
 * notifyCurrentBooks sorts ShelfBooksHolder.currentBooks in place and hands it to the adapter,
 * except while the manage selector is selectable, when only the manage state is redrawn. The empty
 * text follows the adapter's item count.
 */
package com.ixneren.genius.main.shelf.v;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.CurrentBookSortComparator;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.adapter.BooksRecyclerViewAdapter;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.velnolio.utils.NetWorkUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在读书籍的fragment
 */
public class CurrentBooksFragment extends BaseBooksFragment {
    private static final String TAG = CurrentBooksFragment.class.getSimpleName() + " jdoe";
    private RecyclerView current_books_recycler_view;
    private BooksRecyclerViewAdapter booksRecyclerViewAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_books, container, false);
        initToolbar(view);
        initViews(view);
        initManager(view, 0);
        if (NetWorkUtil.isConnect(MainApplication.getInstance())) {
            booksVM.requestBooks(0);
        } else {
            refresh();
        }
        return view;
    }

    private void initViews(View view) {
        current_books_recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view_current_books);
        // The adapter is built on ShelfBooksHolder.currentBooks, the same list notifyCurrentBooks
        // sorts.
        booksRecyclerViewAdapter = new BooksRecyclerViewAdapter(ShelfBooksHolder.currentBooks);
        current_books_recycler_view.setAdapter(booksRecyclerViewAdapter);
        // The layout is switched before the decoration is added; both steps only need the adapter
        // already set.
        BooksRecyclerHelper.transformRecyclerView(current_books_recycler_view, BooksRecyclerHelper.Type.GRID);
        booksRecyclerViewAdapter.notifyDataSetChanged();
        BooksRecyclerHelper.initRecyclerView(current_books_recycler_view);
    }

    @Override
    public void onChanged(@Nullable final List<GeniusBookItem> bookItems) {
        // A null delivery refreshes from the holder without saving anything.
        if (bookItems == null) {
            refresh();
        } else {
            // The holder is updated first so refresh() shows the new list; the database write runs
            // after that, off the main thread.
            ShelfBooksHolder.saveBooks(bookItems, true);
            refresh();
            ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    saveDB(bookItems);
                }
            });
        }
    }

    @Override
    public void resumeFromSearch() {
        booksRecyclerViewAdapter.registerDownloadCallback();
    }

    @Override
    public void refreshBookNoteCount(GeniusBookItem book) {
        // Invalid books are skipped; a valid one is redrawn at its adapter position so its note
        // count updates.
        if (GeniusBookUtil.isBookValid(book)) {
            int position = booksRecyclerViewAdapter.getItemPosition(book);
            booksRecyclerViewAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void refresh() {
        // The holder list is rebuilt first, then sorted and pushed to the adapter by
        // notifyCurrentBooks.
        ShelfBooksHolder.initCurrentBooks();
        notifyCurrentBooks();
        refreshEmptyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without a view nothing is created yet to update.
        if (getView() != null) {
            if (bookMoved) {
                // 退出管理模式
                quitManage();
                // 刷新图书列表
                refresh();
                // The flag is cleared so one move causes one full refresh.
                bookMoved = false;
            } else {
                // 通知在读图书页面的列表更新
                notifyCurrentBooks();
            }
        }

    }

    @Override
    public void switchTo(BooksRecyclerHelper.Type type) {
        // After the layout swap the whole list is rebound.
        BooksRecyclerHelper.transformRecyclerView(current_books_recycler_view, type);
        booksRecyclerViewAdapter.notifyDataSetChanged();
        refreshEmptyView();
        Map<String, String> map = new HashMap<>();
        map.put("bookselves_viewModel_now", "1");
        // The target code is "2" for LINEAR (value 0) and "1" for GRID, e.g. switching to the list
        // view logs target "2".
        map.put("bookselves_viewModel_target", type.getValue() == 0 ? "2" : "1");
        LogManager.addLogByOperation(LogEventCode.EVENT_BOOKSHELVES_VIEWMODELCHANGE.getCode(), map);
    }

    @Override
    public void onManageBookClicked(boolean manage) {
        // The manage argument is not read; the adapter always gets onManage(null, false).
        booksRecyclerViewAdapter.onManage(null, false);
        booksRecyclerViewAdapter.notifyDataSetChanged();
        refreshEmptyView();
    }

    @Override
    public void onBookDeleted(int... positions) {
        // Only a single-position delete calls onManageBookClicked; a multi-position delete changes
        // nothing here.
        if (positions.length == 1) {
            onManageBookClicked(false);
        }
    }

    /**
     * 刷新在读图书列表
     */
    public void notifyCurrentBooks() {
        boolean inAnim = BookManageHelper.getInstance().getCurrentBookSelector().isSelectable();
        if (booksRecyclerViewAdapter != null && ShelfBooksHolder.currentBooks != null) {
            // While the selector is in select mode, the list is neither re-sorted nor replaced.
            // Only the manage state is redrawn, so selected items keep their positions.
            if (!inAnim) {
                // The shared list is sorted in place with the shelf comparator before the adapter
                // is refreshed.
                Collections.sort(ShelfBooksHolder.currentBooks, CurrentBookSortComparator.getComparator());
                booksRecyclerViewAdapter.setAndNotify(ShelfBooksHolder.currentBooks);
            } else {
                booksRecyclerViewAdapter.onManage(null, true);
                booksRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
        refreshEmptyView();
    }

    private void refreshEmptyView() {
        if (getView() != null) {
            // A count of zero or less shows the empty text; the list's own visibility is not
            // changed.
            getView().findViewById(R.id.txt_shelf_empty).setVisibility(booksRecyclerViewAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        }
    }
}
