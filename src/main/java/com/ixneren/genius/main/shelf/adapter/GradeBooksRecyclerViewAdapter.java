/*
 * Shows a shelf as one row per year group from the shared ShelfBooksHolder.yearBooks list, with
 * each row holding its own nested RecyclerView of books driven by a BooksRecyclerViewAdapter. A
 * nested adapter is created on a row's first full bind, reused after that, and cached by year name
 * so toggleSelectMode can reach it. filter rebuilds each YearBooks show list from the
 * note/resource tag and from the grade and term selections held statically in AllBooksFragment,
 * then rebinds every row. Partial refreshes are sent as payloads and dispatched to the nested
 * adapter by the payload overload of onBindViewHolder. Each method except the constructors first
 * asks PatchProxy whether the call is redirected, and if so returns that result instead.
 */
package com.ixneren.genius.main.shelf.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.genius.R;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.YearBooks;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.v.AllBooksFragment;
import com.ixneren.genius.main.shelf.v.BookManageHelper;
import com.ixneren.genius.main.shelf.v.BooksRecyclerHelper;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.velnolio.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class GradeBooksRecyclerViewAdapter extends RecyclerView.Adapter<GradeBooksRecyclerViewAdapter.GradeBookHolder> {
    private static final String TAG = GradeBooksRecyclerViewAdapter.class.getSimpleName() + " cchen";
    // notifyItemRangeChanged 的 payload 参数
    private static final String KEY_REGISTER = "register";
    private static final String KEY_SELECT_MODE_CHANGE = "select";
    /**
     * Passed to every PatchProxy.proxy call below, together with an integer that identifies the
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Current note/resource tag used by filterBooksByNoteRes; it starts as the "all" tag, and
     * filter() only replaces it with a non-empty tag, so a null or empty tag keeps the previous
     * one.
     */
    private String filter = MainApplication.getInstance().getString(R.string.tag_filter_all);
    /**
     * Nested adapters keyed by YearBooks.name and refreshed on each full bind; a year whose row
     * has never been bound has no entry.
     */
    private HashMap<Integer, BooksRecyclerViewAdapter> adapters = new HashMap<>();

    public GradeBooksRecyclerViewAdapter() {

    }

    /**
     * Layout type applied to every nested list on full bind and on a Type payload;
     * setTypeAndRefresh changes it.
     */
    private BooksRecyclerHelper.Type type = BooksRecyclerHelper.Type.GRID;

    @Override
    public GradeBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the redirect reports isSupported, its result stands in for the normal body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 1620, new Class[]{ViewGroup.class, int.class}, GradeBookHolder.class);
        if (result.isSupported) {
            return (GradeBookHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grade_books, parent, false);
        return new GradeBookHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GradeBookHolder holder, final int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 1621,
                new Class[]{GradeBookHolder.class, int.class, List.class}, void.class).isSupported) {
            return;
        }

        // An empty payload list means a full rebind, handled by the two-argument overload.
        boolean isEmptyPayload = payloads.isEmpty();
        LogUtil.d(TAG, position + " payload__ " + payloads);
        if (!isEmptyPayload) {
            for (Object payload : payloads) {
                LogUtil.d(TAG, " payload " + payload);
                // Relies on an earlier full bind having set the nested adapter on this holder.
                BooksRecyclerViewAdapter adapter = (BooksRecyclerViewAdapter) holder.recycler_view_each_grade.getAdapter();
                // An Integer payload is a position inside the nested list.
                if (payload instanceof Integer) { // 更新 book item
                    adapter.notifyItemChanged((Integer) payload);
                } else if (payload instanceof String) {
                    if (KEY_REGISTER.equals(payload)) {
                        adapter.registerDownloadCallback();
                    } else if (KEY_SELECT_MODE_CHANGE.equals(payload)) {

                    }
                } else if (payload instanceof BooksRecyclerHelper.Type) {
                    // Reads the field rather than the payload; setTypeAndRefresh assigns the field
                    // before sending the payload, so both hold the same value.
                    BooksRecyclerHelper.transformRecyclerView(holder.recycler_view_each_grade, type);
                    holder.recycler_view_each_grade.getLayoutManager().setAutoMeasureEnabled(true);
                } else if (payload instanceof GeniusBookItem) {
                    // Sent by refreshBookNoteCount; the book is turned into its position in the
                    // nested adapter before that single item is refreshed.
                    adapter.notifyItemChanged(adapter.getItemPosition((GeniusBookItem) payload));
                }
            }
        } else {
            // No payload, so every part of the row is rebound.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(GradeBookHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1622,
                new Class[]{GradeBookHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        // The position indexes the static shared list, so it must stay in step with getItemCount,
        // which reads the same list.
        final YearBooks yearBooks = ShelfBooksHolder.yearBooks.get(position);
        // Concatenating with an empty string turns the year name into text, e.g. 7 becomes "7"
        // before the year suffix is appended.
        String name = yearBooks.name + "";
        holder.txt_grade_name.setText(name + MainApplication.getInstance().getString(R.string.year));

        final RecyclerView recyclerView = holder.recycler_view_each_grade;
        final ArrayList<GeniusBookItem> books = yearBooks.getShowList();

        LogUtil.d(TAG, yearBooks.name + " onBindViewHolder " + recyclerView.getAdapter() + " " + books.size());

        BooksRecyclerViewAdapter adapter;
        // The nested adapter and its RecyclerView setup are created only once per holder; a
        // recycled holder keeps its adapter and only gets new data below.
        if (recyclerView.getAdapter() == null) {
            adapter = new BooksRecyclerViewAdapter(books);
            adapter.forCurrent = false;
            adapter.mGrade = name;
            recyclerView.setAdapter(adapter);
            BooksRecyclerHelper.initRecyclerView(recyclerView);
        } else {
            adapter = (BooksRecyclerViewAdapter) recyclerView.getAdapter();
        }

        // Re-put on every bind so the map points at the adapter currently showing this year.
        adapters.put(yearBooks.name, adapter);

        if (!BookManageHelper.getInstance().isAllBooksSelectable()) { // 所有教材的选择模式下，不刷新各年级的recyclerview
            adapter.setAndNotify(books);
        }

        LogUtil.d(TAG, " type " + type);
        // Reapplied on every full bind because a recycled holder may still carry a different
        // layout.
        BooksRecyclerHelper.transformRecyclerView(recyclerView, type);
        // Auto-measure lets the nested list size itself to its content inside the outer list.
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
    }

    // 按笔记/资源过滤，shouldValid 为 true 时同时过滤无效书
    private ArrayList<GeniusBookItem> filterBooksByNoteRes(
            ArrayList<GeniusBookItem> books_, boolean shouldValid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{books_, new Byte(shouldValid ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1623, new Class[]{ArrayList.class, boolean.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<GeniusBookItem>) result.result;
        }

        // Builds a new list, so the caller's list is left unchanged.
        final ArrayList<GeniusBookItem> books = new ArrayList<>();
        final int size = books_.size();
        LogUtil.d(TAG, " books_ " + books_.size());
        for (int i = 0; i < size; i++) {
            GeniusBookItem book = books_.get(i);
            // With shouldValid false every book passes this check, and only the tag decides.
            if (GeniusBookUtil.isBookValid(book) || !shouldValid) {
                boolean shouldFiltered = true;
                // shouldFiltered means "keep"; it starts true, so with an empty tag every book
                // that passed the validity check is kept.
                if (!TextUtils.isEmpty(filter)) {
                    shouldFiltered = false;

                    // 过滤带笔记的，带资源的
                    if (filter.equals(MainApplication.getInstance().getString(R.string.tag_filter_all))) {
                        shouldFiltered = true;
                    } else if (filter.equals(MainApplication.getInstance().getString(R.string.tag_filter_note))) {
                        // Counts GeniusNoteInfo rows for this book id in the user DAO session, one
                        // database query per book.
                        WhereCondition condition = GeniusNoteInfoDao.Properties.BookId.eq(book.getBook_id());
                        long count = MainApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao()
                                .queryBuilder().where(condition).buildCount().count();
                        shouldFiltered = count > 0;
                    } else if (filter.equals(MainApplication.getInstance().getString(R.string.tag_filter_res))) {
                        // A tag that matches none of the three strings leaves shouldFiltered
                        // false, so the book is dropped.
                        shouldFiltered = book.getResources() != null && book.getResources().getCount() > 0;
                    }
                }

                LogUtil.d(TAG, shouldFiltered + ":" + filter + " onBindViewHolder " + book.getBook_full_name());

                if (shouldFiltered) {
                    books.add(book);
                }
            }
        }
        return books;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1624, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // One outer row per year group.
        return ShelfBooksHolder.yearBooks.size();
    }

    public void setTypeAndRefresh(BooksRecyclerHelper.Type type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 1625,
                new Class[]{BooksRecyclerHelper.Type.class}, void.class).isSupported) {
            return;
        }
        // Assigned before notifying so the payload bind reads the new type; sending the type as a
        // payload keeps the existing nested adapters instead of rebinding them fully.
        this.type = type;
        notifyItemRangeChanged(0, getItemCount(), type);
    }

    /**
     * 返回选中的item个数
     */
    public int toggleSelectMode(boolean selectable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(selectable ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1626, new Class[]{boolean.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Leaving select mode reruns filter with null, which keeps the current tag and rebuilds
        // the show lists.
        if (!selectable) {
            filter(null);
        }

        int count = 0;
        for (YearBooks yearBook : ShelfBooksHolder.yearBooks) {
            BooksRecyclerViewAdapter adapter = adapters.get(yearBook.name);
            if (adapter != null) {
                // Each nested adapter is updated without notifying and returns its selected count;
                // the counts are summed and the outer list is refreshed once below.
                count += adapter.onManage(yearBook, false); // 不通知
            }
        }
        notifyDataSetChanged();

        return count;
    }

    public ArrayList<GeniusBookItem> filter(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1627,
                new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<GeniusBookItem>) result.result;
        }

        // A null or empty tag reuses the stored filter.
        if (!TextUtils.isEmpty(tag)) {
            this.filter = tag;
        }
        final ArrayList<GeniusBookItem> books = new ArrayList<>();
        // Grade filtering is active when any grade is selected; term filtering is active when the
        // selected term is above zero.
        boolean filterByGrade = AllBooksFragment.SelectedGrades.size() > 0;
        boolean filterByTerm = AllBooksFragment.SelectedTerm > 0;

        boolean all = !filterByGrade && !filterByTerm;
        boolean filterAll = TextUtils.equals(filter,
                MainApplication.getInstance().getString(R.string.tag_filter_all));

        LogUtil.d(TAG, filterByGrade + " filter " + filterByTerm);

        for (YearBooks yearBook : ShelfBooksHolder.yearBooks) {
            // 恢复列表情况, 如果没有选中任何项
            if (all && filterAll) {
                yearBook.resetBooks();
                books.addAll(yearBook.getBooks());
                continue;
            }

            ArrayList<GeniusBookItem> books_ = yearBook.getBooks();
            LogUtil.d(TAG, " books " + books_.size());

            // Invalid books are removed only while the all-books select mode is on.
            books_ = filterBooksByNoteRes(books_, BookManageHelper.getInstance().isAllBooksSelectable());
            LogUtil.d(TAG, " filteredByNoteRes " + books_.size());

            final ArrayList<GeniusBookItem> books1 = filterByGradeTerm(all, filterByGrade, filterByTerm, books_);
            // Sorted by GeniusBookItem's natural ordering.
            Collections.sort(books1);

            LogUtil.d(TAG, yearBook.getBooks().size() + " books_ " + books1.size());
            // The show list is cleared and refilled in place, and the next full bind hands it to
            // the nested adapter.
            yearBook.getShowList().clear();
            yearBook.getShowList().addAll(books1);
            // The returned list concatenates the kept books of all years in year order.
            books.addAll(books1);
        }
        // Full rebind so every row picks up its new show list.
        notifyDataSetChanged();
        return books;
    }

    public ArrayList<GeniusBookItem> filterByGradeTerm(boolean all, boolean filterByGrade,
                                                       boolean filterByTerm, List<GeniusBookItem> src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(all ? (byte) 1 : (byte) 0),
                new Byte(filterByGrade ? (byte) 1 : (byte) 0), new Byte(filterByTerm ? (byte) 1 : (byte) 0), src}, this,
                changeQuickRedirect, false, 1628, new Class[]{boolean.class, boolean.class, boolean.class, List.class},
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<GeniusBookItem>) result.result;
        }

        final ArrayList<GeniusBookItem> books1 = new ArrayList<>();
        // When neither grade nor term is filtered, the source is copied unchanged.
        if (!all) {
            for (GeniusBookItem book : src) {
                boolean isRightGrade = false;
                boolean isRightTerm = false;

                if (filterByGrade && !TextUtils.isEmpty(book.getGrade())) {
                    // Grades are stored as text and parsed so they can be matched against the
                    // Integer keys of SelectedGrades.
                    Integer grade = Integer.valueOf(book.getGrade());

                    isRightGrade = AllBooksFragment.SelectedGrades.keySet().contains(grade);
                }
                if (filterByTerm && !TextUtils.isEmpty(book.getSchool_term())) {
                    Integer term = Integer.valueOf(book.getSchool_term());
                    isRightTerm = AllBooksFragment.SelectedTerm == term.intValue();
                }

                boolean isRight = false;

                // With both filters active a book must match both; otherwise it must match either.
                // For example, with grade 3 selected and no term, a book whose grade is "3" is
                // kept, since isRightTerm stays false.
                if (filterByGrade && filterByTerm) {
                    isRight = isRightGrade && isRightTerm;
                } else {
                    isRight = isRightGrade || isRightTerm;
                }

                LogUtil.d(TAG, book.getGrade() + ":" + book.getSchool_term() + " onBindViewHolder " + book.getBook_full_name());

                // contains uses equals, so a book already added is not added again.
                if (isRight && !books1.contains(book)) {
                    books1.add(book);
                }
            }
        } else {
            books1.addAll(src);
        }
        return books1;
    }

    public void registerDownloadCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1629, new Class[0], void.class).isSupported) {
            return;
        }

        // The string payload makes every row's nested adapter call its own
        // registerDownloadCallback without a full rebind.
        notifyItemRangeChanged(0, getItemCount(), KEY_REGISTER);
    }

    public void refreshBookNoteCount(GeniusBookItem book) {
        if (PatchProxy.proxy(new Object[]{book}, this, changeQuickRedirect, false, 1630,
                new Class[]{GeniusBookItem.class}, void.class).isSupported) {
            return;
        }

        // Rows are matched by comparing the book's year with the row's year name as text; only the
        // first match is refreshed, and nothing happens if no row matches.
        String grade = book.getYear();
        for (int i = 0; i < ShelfBooksHolder.yearBooks.size(); i++) {
            if (TextUtils.equals(ShelfBooksHolder.yearBooks.get(i).name + "", grade)) {
                // The book itself is the payload, so only that item in the nested list is
                // refreshed.
                notifyItemChanged(i, book);
                return;
            }
        }
    }

    /**
     * Holds the year title and the nested book list; the nested adapter stays attached to the
     * holder across rebinds.
     */
    class GradeBookHolder extends RecyclerView.ViewHolder {
        TextView txt_grade_name;
        RecyclerView recycler_view_each_grade;

        GradeBookHolder(View view) {
            super(view);
            txt_grade_name = (TextView) view.findViewById(R.id.txt_grade_name);
            recycler_view_each_grade = (RecyclerView) view.findViewById(R.id.recycler_view_each_grade);
        }
    }
}
