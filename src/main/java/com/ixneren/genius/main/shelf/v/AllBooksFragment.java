/*
 * Shows every shelf book grouped by grade in a RecyclerView, with three filters: grade check boxes
 * built from the grades found in the stored history books, a term radio group, and a tab bar for
 * all, noted and resource books. onCreateView builds the views and then either asks booksVM for
 * books when the network is up, with the answer arriving in onChanged, or loads stored books at
 * once. Both paths run initGrades before initGradeTermViews, so the check boxes match the books.
 * Grade and term choices live in the public static SelectedGrades and SelectedTerm, which
 * onDestroyView resets. Each filter change recomputes filteredBooks through the adapter, refreshes
 * the empty view and tab counts, and logs the three current choice strings.
 */
package com.ixneren.genius.main.shelf.v;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.adapter.GradeBooksRecyclerViewAdapter;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.velnolio.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有书籍列表
 */

public class AllBooksFragment extends BaseBooksFragment implements CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    private static final String TAG = AllBooksFragment.class.getSimpleName() + " dev";
    private RecyclerView recycler_view_all_grades;
    private TextView txt_all_grades;
    private LinearLayout rg_grades;
    private RadioGroup rg_terms;
    /**
     * Raised while the all-grades click unchecks every box, so onCheckedChanged ignores those
     * changes it did not come from the user.
     */
    private boolean userSelectAllGrades;

    /**
     * 所有册次
     */
    public static final int TERM_ALL = 0;
    /**
     * 当前选中册次
     */
    public static int SelectedTerm = TERM_ALL;
    /**
     * 上册
     */
    public static final int TERM_1 = 1;
    /**
     * 下册
     */
    public static final int TERM_2 = 2;

    /**
     * Maps each chosen grade number to its display name. It is static, so it outlives the view and
     * is emptied in onDestroyView and by the all-grades click.
     */
    public static final HashMap<Integer, String> SelectedGrades = new HashMap<>();
    /**
     * Grade names indexed by grade minus one, so grade 3 reads index 2.
     */
    private String[] stringArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_books, container, false);
        initToolbar(view);
        initViews(view);
        /**
         * 初始化Fragment页面
         */
        initManager(view, 1);
        // Must run before any tab count refresh, since refreshTabCount returns early while
        // tabAllNoteRes is null.
        initFilter(view);
        /**
         * 从网络加载数据
         */
        if (NetWorkUtil.isConnect(MainApplication.getInstance())) {
            // The reply comes back through onChanged, which builds the grade views; until then
            // txt_all_grades is null and refreshTabCount does nothing.
            booksVM.requestBooks(1);
            /**
             * 直接从数据库加载数据
             */
        } else {
            // Offline path: initGrades must come before initGradeTermViews because the check boxes
            // are made from myGrades.
            refresh();
            initGrades();
            initGradeTermViews(view);
        }
        return view;
    }

    private TabLayout.Tab tabAllNoteRes;
    private TabLayout.Tab tabNote;
    private TabLayout.Tab tabRes;
    private TabLayout layout_books_filter;


    private void initFilter(View view) {
        layout_books_filter = view.findViewById(R.id.layout_books_filter);
        layout_books_filter.setVisibility(View.VISIBLE);
        layout_books_filter.setTabTextColors(ConstantUtil.getColor(R.color.ca_dark_gary), ConstantUtil.getColor(R.color.ca_blue));
        // Tabs 0, 1 and 2 come from the layout; their tags are the filter keys that onTabSelected
        // hands to the adapter.
        tabAllNoteRes = layout_books_filter.getTabAt(0);
        tabNote = layout_books_filter.getTabAt(1);
        tabRes = layout_books_filter.getTabAt(2);
        tabAllNoteRes.setTag(getString(R.string.tag_filter_all));
        tabNote.setTag(getString(R.string.tag_filter_note));
        tabRes.setTag(getString(R.string.tag_filter_res));
        layout_books_filter.addOnTabSelectedListener(onNoteResSelectedListener);
    }

    /**
     * Writes counts into the three tab titles. With the all tab selected it counts filteredBooks;
     * otherwise it asks the adapter to filter the history books by grade and term. The resource
     * count takes items with non-null resources, and the note count runs one database count query
     * per book for notes with that book id, so its cost grows with the list.
     */
    void refreshTabCount() {
        if (txt_all_grades == null || tabAllNoteRes == null) {
            return;
        }
        ArrayList<GeniusBookItem> temp;
        if (tabAllNoteRes.isSelected()) {
            if (filteredBooks == null) {
                return;
            }
            temp = filteredBooks;
        } else {
            // Flag values: the first is true only for all grades with all terms, the second when
            // specific grades are chosen, the third when a term is chosen; all grades with term 2
            // gives false, false, true.
            temp = booksRecyclerViewAdapter.filterByGradeTerm(txt_all_grades.isSelected() && SelectedTerm == TERM_ALL,
                    !txt_all_grades.isSelected(), SelectedTerm != TERM_ALL, ShelfBooksHolder.getHistoryBooks());
        }
        tabAllNoteRes.setText(getString(R.string.all) + " " + temp.size());
        int tempCount = 0;
        int noteCount = 0;
        for (GeniusBookItem item : temp) {
            if (item.getResources() != null) {
                tempCount++;
            }
            if (MainApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder()
                    .where(GeniusNoteInfoDao.Properties.BookId.eq(item.getBook_id())).buildCount().count() > 0) {
                noteCount++;
            }
        }
        tabNote.setText(getString(R.string.already_take_notes) + " " + noteCount);
        tabRes.setText(getString(R.string.support_resource) + " " + tempCount);
    }

    TabLayout.OnTabSelectedListener onNoteResSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Concatenation turns a null tag into the text "null", so the filter below runs unless
            // the tag is an empty string.
            String tag = "" + tab.getTag();
            LogUtil.d(TAG, tag + " onTabSelected " + tab);
            if (!TextUtils.isEmpty(tag)) {
                filteredBooks = booksRecyclerViewAdapter.filter(tag);
                setEmptyViewVisible(filteredBooks.size() == 0);
            }
            // Tab position plus one, so the first tab logs "1", matching the initial value of
            // defaultChoice.
            defaultChoice = (tab.getPosition() + 1) + "";
            Map<String, String> map = new HashMap<>();
            map.put("bookselves_viewModel_now", "2");
            map.put("bookselves_filterContent_year", defaultGradeChoice);
            map.put("bookselves_filterContent_term", defaultTermChoice);
            map.put("bookselves_filterContent_other", defaultChoice);
            LogManager.addLogByOperation(LogEventCode.event_bookselves_filter.getCode(), map);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void initGradeTermViews(View view) {
        stringArray = getResources().getStringArray(R.array.grades);
        rg_grades = view.findViewById(R.id.rg_grades);
        for (Integer grade : myGrades) {
            CheckBox text_grade_term = (CheckBox) getLayoutInflater().inflate(R.layout.text_grade_term, null);
            // Math.max sends grade 0 or below to index 0.
            text_grade_term.setText(stringArray[Math.max(0, grade - 1)]);
            text_grade_term.setOnCheckedChangeListener(this);
            text_grade_term.setTag(grade);
            rg_grades.addView(text_grade_term);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) text_grade_term.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.shelf_grade_term_margin);
            lp.rightMargin = lp.leftMargin;
        }
        // Starts selected, meaning no grade filter is applied.
        txt_all_grades = view.findViewById(R.id.txt_all_grades);
        txt_all_grades.setSelected(true);
        txt_all_grades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_all_grades.setSelected(true);
                // Does nothing when no grade is chosen. Otherwise it unchecks every box with
                // userSelectAllGrades raised, so each change callback returns at once, then clears
                // the map a single time and refilters.
                if (SelectedGrades.size() != 0) {
                    userSelectAllGrades = true;
                    for (int i = 0, len = rg_grades.getChildCount(); i < len; i++) {
                        CheckBox childAt = (CheckBox) rg_grades.getChildAt(i);
                        childAt.setChecked(false);
                    }
                    userSelectAllGrades = false;
                    SelectedGrades.clear();
                    filteredBooks = booksRecyclerViewAdapter.filter(null);
                    recycler_view_all_grades.scrollTo(0, 0);
                    refreshTabCount();
                    refreshEmptyView();
                }
            }
        });
        rg_terms = view.findViewById(R.id.rg_terms);
        rg_terms.setOnCheckedChangeListener(this);
    }

    private void initViews(View view) {
        recycler_view_all_grades = view.findViewById(R.id.recycler_view_all_grades);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setAutoMeasureEnabled(true);
        recycler_view_all_grades.setLayoutManager(layoutManager);
        booksRecyclerViewAdapter = new GradeBooksRecyclerViewAdapter();
        recycler_view_all_grades.setAdapter(booksRecyclerViewAdapter);
    }

    private GradeBooksRecyclerViewAdapter booksRecyclerViewAdapter;

    @Override
    public void switchTo(BooksRecyclerHelper.Type type) {
        booksRecyclerViewAdapter.setTypeAndRefresh(type);
        Map<String, String> map = new HashMap<>();
        map.put("bookselves_viewModel_now", "2");
        // A type value of 0 logs target "2"; any other value logs "1".
        map.put("bookselves_viewModel_target", type.getValue() == 0 ? "2" : "1");
        LogManager.addLogByOperation(LogEventCode.EVENT_BOOKSHELVES_VIEWMODELCHANGE.getCode(), map);
    }


    @Override
    public void onManageBookClicked(boolean visible) {
        if (layout_books_filter != null) {
            // While managing books, the tab bar, grade boxes and term group are disabled, so
            // filters cannot change during selection.
            ViewUtil.disableEnableControls(!visible, layout_books_filter);
        }
        if (rg_grades != null) {
            ViewUtil.disableEnableControls(!visible, rg_grades);
        }
        if (rg_terms != null) {
            ViewUtil.disableEnableControls(!visible, rg_terms);
        }
        // A returned count of zero shows the empty message.
        int i = booksRecyclerViewAdapter.toggleSelectMode(visible);
        setEmptyViewVisible(i == 0);
    }

    @Override
    public void onBookDeleted(int... positions) {
        // Only single-position deletes are handled. An out-of-range position skips the item
        // update, but the tab counts still refresh.
        if (positions.length == 1) {
            int p = positions[0];
            if (p < booksRecyclerViewAdapter.getItemCount()) {
                booksRecyclerViewAdapter.notifyItemChanged(p);
            }
            refreshTabCount();
        }
    }

    /**
     * Distinct grade numbers of the history books in ascending order, filled by initGrades; it
     * sets the order of the check boxes.
     */
    ArrayList<Integer> myGrades = new ArrayList<>();
    private ArrayList<GeniusBookItem> filteredBooks = new ArrayList<>();

    /**
     * 设置年级的筛选
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (userSelectAllGrades) return;
        // Because the map is static, more entries than known grades means it holds stale grades,
        // so it is emptied before this change is applied.
        if (SelectedGrades.size() > myGrades.size()) {
            SelectedGrades.clear();
        }
        txt_all_grades.setSelected(false);
        Integer grade = (Integer) buttonView.getTag();
        if (isChecked) {
            SelectedGrades.put(grade, stringArray[Math.max(0, grade - 1)]);
        } else {
            SelectedGrades.remove(grade);
        }
        LogUtil.d(TAG, "SelectedGrades " + Arrays.toString(SelectedGrades.keySet().toArray()));
        // Unchecking the last grade falls back to all grades and returns before logging.
        if (SelectedGrades.size() == 0) {
            txt_all_grades.setSelected(true);
            filteredBooks = booksRecyclerViewAdapter.filter(null);
            refreshTabCount();
            refreshEmptyView();
            return;
        }
        filteredBooks = booksRecyclerViewAdapter.filter(null);

        refreshEmptyView();
        recycler_view_all_grades.scrollTo(0, 0);
        refreshTabCount();

        // Logs only the grade just toggled, whether it was checked or unchecked.
        defaultGradeChoice = grade + "";
        Map<String, String> map = new HashMap<>();
        map.put("bookselves_viewModel_now", "2");
        map.put("bookselves_filterContent_year", defaultGradeChoice);
        map.put("bookselves_filterContent_term", defaultTermChoice);
        map.put("bookselves_filterContent_other", defaultChoice);
        LogManager.addLogByOperation(LogEventCode.event_bookselves_filter.getCode(), map);
    }

    /**
     * Logged filter values; "0" stands for no grade or term choice yet, and defaultChoice "1" is
     * the first tab.
     */
    private String defaultGradeChoice = "0";
    private String defaultTermChoice = "0";
    private String defaultChoice = "1";

    /**
     * 册次筛选：全部，上册，下册
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // term is only the logged value: the all button logs 1, like the first term, while
        // SelectedTerm becomes TERM_ALL. An unknown id leaves SelectedTerm unchanged and logs 1.
        int term = TERM_1;
        switch (checkedId) {
            case R.id.rb_term0:
                SelectedTerm = TERM_ALL;
                term = TERM_1;
                break;
            case R.id.rb_term1:
                SelectedTerm = TERM_1;
                term = TERM_1;
                break;
            case R.id.rb_term2:
                SelectedTerm = TERM_2;
                term = TERM_2;
                break;
        }
        LogUtil.d(TAG, "terms " + SelectedTerm);
        filteredBooks = booksRecyclerViewAdapter.filter(null);
        refreshEmptyView();
        refreshTabCount();

        defaultTermChoice = term + "";
        Map<String, String> map = new HashMap<>();
        map.put("bookselves_viewModel_now", "2");
        map.put("bookselves_filterContent_year", defaultGradeChoice);
        map.put("bookselves_filterContent_term", defaultTermChoice);
        map.put("bookselves_filterContent_other", defaultChoice);
        LogManager.addLogByOperation(LogEventCode.event_bookselves_filter.getCode(), map);

    }

    @Override
    public void onDestroyView() {
        // Besides detaching the tab listener, the shared selectors and static filters are reset,
        // so the next view starts unfiltered with no selection.
        layout_books_filter.removeOnTabSelectedListener(onNoteResSelectedListener);
        super.onDestroyView();
        BookManageHelper.getInstance().clearAllGradeSelection();
        SelectedGrades.clear();
        SelectedTerm = TERM_ALL;
    }

    @Override
    public void onChanged(@Nullable List<GeniusBookItem> bookItems) {
        if (bookItems == null) {
            refresh();
        } else {
            // The list goes into ShelfBooksHolder first because initGrades reads the history books
            // from there. The database write runs on a pool thread, off the main thread.
            ShelfBooksHolder.saveBooks(bookItems, false);
            initGrades();
            initGradeTermViews(getView());
            refresh();
            ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    saveDB(bookItems);
                }
            });
        }
    }

    private void initGrades() {
        myGrades.clear();
        for (GeniusBookItem item : ShelfBooksHolder.getHistoryBooks()) {
            try {
                // Books whose grade does not parse as a number are logged and skipped; a repeated
                // grade is added once.
                int grade = Integer.valueOf(item.getGrade());
                if (!myGrades.contains(grade)) {
                    myGrades.add(grade);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ascending order makes the check boxes appear lowest grade first.
        Collections.sort(myGrades);
    }

    @Override
    public void resumeFromSearch() {
        booksRecyclerViewAdapter.registerDownloadCallback();
    }

    @Override
    public void refreshBookNoteCount(GeniusBookItem bookItem) {
        if (GeniusBookUtil.isBookValid(bookItem)) {
            booksRecyclerViewAdapter.refreshBookNoteCount(bookItem);
        }
    }

    @Override
    public void refresh() {
        // Reloads the history books, then reapplies the filter with no tab key.
        ShelfBooksHolder.initHistoryBooks();
        filteredBooks = booksRecyclerViewAdapter.filter(null);
        refreshEmptyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws the list and recounts the tabs when the fragment is shown again.
        if (booksRecyclerViewAdapter != null) {
            booksRecyclerViewAdapter.notifyDataSetChanged();
        }
        refreshTabCount();
    }

    private void refreshEmptyView() {
        if (getView() == null) {
            return;
        }
        // The empty message shows when the adapter has no items; otherwise it hides only when
        // filteredBooks is non-empty.
        if (booksRecyclerViewAdapter.getItemCount() == 0) {
            getView().findViewById(R.id.txt_shelf_empty).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.txt_shelf_empty).setVisibility(filteredBooks.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the empty message from a caller's own count and does nothing once the view is gone.
     */
    private void setEmptyViewVisible(boolean visible) {
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.txt_shelf_empty).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
