/*
 * Base class for bookshelf fragments, covering the grid/list toggle, the book-management mode and
 * saving per-book resources to the local database. Subclasses call initToolbar and initManager
 * with their view and either CURRENT_BOOKS or ALL_BOOKS. The tabs call switchTo, and the manage,
 * delete and move controls drive the selectors held by the BookManageHelper singleton. Deletions
 * and moves then call back into the abstract onBookDeleted, refresh and onManageBookClicked hooks.
 * The books LiveData from BooksViewModel is observed with this fragment as both owner and
 * Observer, so each concrete subclass must supply onChanged.
 */
package com.ixneren.genius.main.shelf.v;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusUserBookIds;
import com.ixneren.genius.base.entity.YearBooks;
import com.ixneren.genius.base.entity.response.CatalogueInfoResponse;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.CurrentBookSortComparator;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.vm.BooksViewModel;
import com.ixneren.genius.manager.GeniusCatalogManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusResourcesManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.download.db.NewDownloadManager;
import com.velnolio.utils.IOUtils;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书架fragment 父类
 */
public abstract class BaseBooksFragment extends Fragment implements Observer<List<GeniusBookItem>>, TabLayout.OnTabSelectedListener {
    /**
     * Log tag used by every LogUtil call in this class.
     */
    private static final String TAG = BaseBooksFragment.class.getSimpleName() + " devuser";

    /**
     * Shelf type passed to initManager and the delete/selection helpers; it picks the single
     * current-books selector or the per-year all-books selectors.
     */
    public static final int CURRENT_BOOKS = 0;
    public static final int ALL_BOOKS = 1;
    private CheckedTextView txt_manage_books;
    private View layout_books_bottom_bar;
    private TextView txt_select_books;
    private View txt_move_book_to_current;
    private View txt_delete_books;
    /**
     * Static, so it is shared by every instance of every subclass. It is set to true whenever a
     * delete or move changes what is on the shelf.
     */
    protected static boolean bookMoved = false;
    TabLayout layout_grid_or_linear;
    /**
     * Created in onCreate and scoped to this fragment, so it survives configuration changes
     * together with the fragment.
     */
    protected BooksViewModel booksVM;

    /**
     * The tabs are tagged with the grid/list strings so that onTabSelected can tell them apart by
     * tag rather than by position. A missing tab layout or missing tab is skipped silently.
     */
    public void initToolbar(View parentView){
        layout_grid_or_linear = parentView.findViewById(R.id.layout_grid_or_linear);
        if(layout_grid_or_linear != null){
            if(layout_grid_or_linear.getTabAt(0) != null)
               layout_grid_or_linear.getTabAt(0).setTag(getString(R.string.grid));
            if(layout_grid_or_linear.getTabAt(1) != null)
               layout_grid_or_linear.getTabAt(1).setTag(getString(R.string.list));
            layout_grid_or_linear.addOnTabSelectedListener(this);
            LogUtil.d(TAG," initToolbar " +layout_grid_or_linear.getSelectedTabPosition());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 切换回列表/网格
        String type = tab.getTag()+"";
        LogUtil.d(TAG,type +  " onTabSelected " + tab);
        // LINEAR is the fallback. If a tab has no tag, the concatenation yields the text "null",
        // which matches neither string and so selects the linear layout.
        BooksRecyclerHelper.Type t = BooksRecyclerHelper.Type.LINEAR;
        if(getString(R.string.grid).equals(type)){
            t = BooksRecyclerHelper.Type.GRID;
        }else if(getString(R.string.list).equals(type)){
            t = BooksRecyclerHelper.Type.LINEAR;
        }
        switchTo(t);
    }
    /**
     * Implemented by subclasses to rebuild the book list with the chosen layout type.
     */
    public abstract void switchTo(BooksRecyclerHelper.Type type);
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Hook for subclasses to restore their shelf state after returning from a search.
     */
    public abstract void resumeFromSearch();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVM();
    }

    /**
     * Passing this as the lifecycle owner ties the subscription to the fragment lifecycle. Each
     * new book list is delivered to the subclass's onChanged.
     */
    private void initVM() {
        booksVM = ViewModelProviders.of(this).get(BooksViewModel.class);
        booksVM.getBooksLiveData().observe(this,this);
    }

    /**
     * Binds the manage toggle and bottom bar and wires their click handlers. It must run before
     * the manage, delete or move controls are used, because those fields stay null until this
     * method has run.
     */
    void initManager(View view, final int type){
        txt_manage_books = view.findViewById(R.id.txt_manage_books);
        layout_books_bottom_bar = view.findViewById(R.id.layout_books_bottom_bar);
        txt_select_books = (TextView) layout_books_bottom_bar.findViewById(R.id.txt_select_books);
        txt_select_books.setText(getString(R.string.select_books,0));
        txt_move_book_to_current = layout_books_bottom_bar.findViewById(R.id.txt_move_book_to_current);
        txt_delete_books = layout_books_bottom_bar.findViewById(R.id.txt_delete_books);

        // The selection callback lives on the singleton, so each call replaces any callback
        // registered earlier for the same shelf type. Clearing first makes the counter start from
        // zero.
        if(type == ALL_BOOKS){
            BookManageHelper.getInstance().clearAllGradeSelection();
            BookManageHelper.getInstance().allBooksCallback = new BookManageHelper.SelectCallback() {
                @Override
                public void onBookSelectChanged() {
                    txt_select_books.setText(getString(R.string.select_books, BookManageHelper.getInstance().getSelectedAllBooksSize()));
                    makeNumberRed(txt_select_books);
                }
            };
        }else if(type == CURRENT_BOOKS){
            // The current shelf has a single selector, while the all-books shelf has one selector
            // per year group.
            BookManageHelper.getInstance().getCurrentBookSelector().clearSelections();
            BookManageHelper.getInstance().currentBooksCallback = new BookManageHelper.SelectCallback() {
                @Override
                public void onBookSelectChanged() {
                    txt_select_books.setText(getString(R.string.select_books, BookManageHelper.getInstance().getSelectedCurrentBooksSize()));
                    makeNumberRed(txt_select_books);
                }
            };
        }

        // 管理book
        View.OnClickListener manageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selectors' selectable state together with the checked state, so
                // selection stays enabled exactly while manage mode is on. The same listener also
                // serves the cancel button in the bottom bar.
                clearBookSelection(type);
                txt_manage_books.setChecked(!txt_manage_books.isChecked());
                onManageBookClicked(txt_manage_books.isChecked());
                // The bar is flipped from its previous visibility; on entering manage mode (bar
                // was GONE) the counter text is reset to zero below.
                int beforeVisibility = layout_books_bottom_bar.getVisibility();
                layout_books_bottom_bar.setVisibility(beforeVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);

                refreshByLoginMode(type);
                if(beforeVisibility == View.GONE){
                    txt_select_books.setText(getString(R.string.select_books, 0));
                }
            }
        };
        txt_manage_books.setOnClickListener(manageClickListener);
        // Cancel reuses the manage listener, so cancelling both leaves manage mode and clears the
        // selection.
        layout_books_bottom_bar.findViewById(R.id.txt_cancel_delete_books).setOnClickListener(manageClickListener);
        txt_delete_books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the selections before showing the confirm dialog, so nothing is asked
                // when no book is selected. For ALL_BOOKS the count is summed over every year
                // group's selector.
                int allSelectedSize = 0;
                if (type == CURRENT_BOOKS) {
                    allSelectedSize = BookManageHelper.getInstance().getCurrentBookSelector().getSelectedPositions().size();
                }else if(type == ALL_BOOKS){
                    allSelectedSize = 0;
                    for (int i = 0; i < ShelfBooksHolder.yearBooks.size(); i++) {
                        YearBooks yearBooks = ShelfBooksHolder.yearBooks.get(i);
                        allSelectedSize += BookManageHelper.getInstance().getAllBookSelector(yearBooks.name+ "").getSelectedPositions().size();
                    }
                }

                if (allSelectedSize == 0) {
                    ToastUtil.showToast(R.string.please_choose_book);
                    return;
                }

                // Deletion only happens on the positive button; the selection is read again inside
                // the handler when it runs.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.delete_book)
                        .setMessage(R.string.delete_book_message)
                        .setPositiveButton(R.string.confirm_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int deleteCount = 0;
                                // 删除成功的bookIds
                                JsonArray deleteBookIds = new JsonArray();
                                if (type == CURRENT_BOOKS) {
                                    List<Integer> selectedPositions = BookManageHelper.getInstance().getCurrentBookSelector().getSelectedPositions();
                                    deleteCount = selectedPositions.size();
                                    // Guard for the current shelf: if the selection is empty by
                                    // the time the dialog is confirmed, the handler shows the hint
                                    // and stops.
                                    if (deleteCount == 0) {
                                        ToastUtil.showToast(R.string.please_choose_book);
                                        return;
                                    }
                                    // 删除时重新排序
                                    List<GeniusBookItem> allVisibleBooks = filterDownloadedBooks(ShelfBooksHolder.currentBooks);
                                    // Selected positions are taken as indexes into this list, so
                                    // it is filtered to valid books and then re-sorted with the
                                    // current-shelf comparator before deleteBook looks items up.
                                    Collections.sort(allVisibleBooks, CurrentBookSortComparator.getComparator());
                                    JsonArray jsonArray = deleteBook(allVisibleBooks, selectedPositions, type);
                                    deleteBookIds.addAll(jsonArray);
                                    BookManageHelper.getInstance().getCurrentBookSelector().clearSelections();
                                }else if(type == ALL_BOOKS){
                                    deleteCount = 0;
                                    for (int i = 0; i < ShelfBooksHolder.yearBooks.size(); i++) {
                                        YearBooks yearBooks = ShelfBooksHolder.yearBooks.get(i);
                                        MultiSelector allBookSelector =  BookManageHelper.getInstance().getAllBookSelector(yearBooks.name+ "");
                                        List<Integer> selectedPositions = allBookSelector.getSelectedPositions();
                                        if (!selectedPositions.isEmpty()) {
                                            deleteCount += selectedPositions.size();
                                            // Each year group is filtered the same way, and its
                                            // own selected positions index into that filtered
                                            // list.
                                            List<GeniusBookItem> allVisibleBooks = filterDownloadedBooks(yearBooks.getBooks());
                                            JsonArray jsonArray = deleteBook(allVisibleBooks, selectedPositions, type);
                                            deleteBookIds.addAll(jsonArray);
                                            allBookSelector.clearSelections();
                                            // For the all-books shelf, onBookDeleted receives the
                                            // year group index i, not the book positions, and only
                                            // when at least one book in that group was removed.
                                            if(jsonArray.size()>0)
                                                onBookDeleted(i);
                                        }
                                    }
                                }

                                // deleteCount is how many books were selected and
                                // deleteCountActual is how many ids deleteBook reported. For
                                // example, 3 selected with 2 removed shows the partial message
                                // formatted with 3 and 2.
                                int deleteCountActual = deleteBookIds.size();

                                if (deleteCount == 0) {
                                    ToastUtil.showToast(R.string.please_choose_book);
                                } else {
                                    if (deleteCountActual == deleteCount) {
                                        ToastUtil.showToast(R.string.delete_successful);
                                    } else if(deleteCountActual== 0){
                                        // fail
                                        ToastUtil.showToast(R.string.delete_failed);
                                    } else{
                                        ToastUtil.showToast(String.format(getString(R.string.delete_num_success), deleteCount, deleteCountActual));
                                    }
                                }
                                // The removal is logged only when at least one book went; the
                                // logging runs inside a try so that a failure there does not stop
                                // the rest of the handler.
                                if (deleteCountActual > 0) {
                                    // 有书本删除成功则上传
                                    try {
                                        Map<String, String> params = new HashMap<>(1);
                                        params.put("app_model_now", GeniusUserUtil.getLoginMode().getLogCode() + "");
                                        params.put("book_eTextBook_id", deleteBookIds.toString());
                                        // The log encodes the shelf as "1" for the current shelf
                                        // and "2" for all books.
                                        params.put("bookselves_viewModel_now", type == CURRENT_BOOKS ? "1" : "2");
                                        LogManager.addLogByOperation(LogEventCode.event_bookselves_remove.getCode(), params);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // 清空已选
                                String string =null;
                                // The counter is refreshed from the selectors, which were cleared
                                // above, before leaving manage mode.
                                if(type == ALL_BOOKS){
                                    string= getString(R.string.select_books, BookManageHelper.getInstance().getSelectedAllBooksSize());
                                }else{
                                    string= getString(R.string.select_books, BookManageHelper.getInstance().getSelectedCurrentBooksSize());
                                }
                                txt_select_books.setText(string);
                                makeNumberRed(txt_select_books);
                                // Leaves manage mode even if some deletions failed.
                                quitManage(type);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });

        txt_move_book_to_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the current user's book-id record; moved books are tracked in its
                // fromHistoryToCurrentBooks collection.
                GeniusUserBookIds userBookIds = MainApplication.getInstance().getPublicDaoSession().getGeniusUserBookIdsDao().load(GeniusUserManager.INSTANCE.getCurrentUserId());
                int allSelectedSize = 0;
                JsonArray uploadBookIds = new JsonArray();
                StringBuilder repeatBooks = new StringBuilder();
                int movedSuccess = 0;
                for (int i = 0; i < ShelfBooksHolder.yearBooks.size(); i++) {
                    YearBooks yearBooks = ShelfBooksHolder.yearBooks.get(i);
                    MultiSelector allBookSelector =  BookManageHelper.getInstance().getAllBookSelector(yearBooks.name + "");
                    List<Integer> selectedPositions = allBookSelector.getSelectedPositions();
                    if (selectedPositions.isEmpty()) {
                        continue;
                    }
                    allSelectedSize += selectedPositions.size();
                    for (Integer aInteger : selectedPositions) {
                        // The list is filtered and sorted again for each selected position, so a
                        // position is resolved against the same ordering that deleteBook uses for
                        // year groups.
                        GeniusBookItem item = filterDownloadedBooks(yearBooks.getBooks()).get(aInteger);
                        String book_id = item.getBook_id();
                        // A book already in the moved collection is not counted as moved; its full
                        // name is collected for a single "already moved" toast.
                        if (userBookIds.getFromHistoryToCurrentBooks().contains(book_id)) {
                            // 已经移动过则只记录书名
                            repeatBooks.append(item.getBook_full_name()).append(" ");
                            LogUtil.d(TAG,aInteger + " txt_move_book_to_current " + book_id);
                            continue;
                        }
                        // 添加成功才移动
                        if (userBookIds.getFromHistoryToCurrentBooks().add(book_id)) {
                            movedSuccess++;
                            uploadBookIds.add(book_id);
                        }
                        LogUtil.d(TAG,aInteger + " txt_move_book_to_current " + book_id);
                    }
                }

                // Repeated names are joined with spaces and followed by the already-moved text,
                // and are shown even when other books were moved.
                if(repeatBooks.length() >0){
                    ToastUtil.showToast(repeatBooks + getString(R.string.book_already_moved));
                }
                if (allSelectedSize == 0) {
                    ToastUtil.showToast(R.string.please_choose_book);
                } else if (movedSuccess > 0) {
                    // The record is written back only when at least one book was newly added. A
                    // negative row id from insertOrReplace is treated as a failed move.
                    long insertCount = MainApplication.getInstance().getPublicDaoSession().getGeniusUserBookIdsDao().insertOrReplace(userBookIds);
                    // 有图书移动成功
                    if (insertCount < 0) {
                        ToastUtil.showToast(R.string.moved_fail);
                    } else {
                        // 移动成功
                        ToastUtil.showToast(getString(R.string.count_books, movedSuccess + "") + getString(R.string.moved_done));
                    }

                    // After a successful move the fragment leaves manage mode, asks the subclass
                    // to reload, and sets the shared flag.
                    quitManage(type);
                    refresh();
                    bookMoved = true;

                    // 上传
                    try {
                        Map<String, String> params = new HashMap<>(1);
                        params.put("app_model_now", GeniusUserUtil.getLoginMode().getLogCode() + "");
                        params.put("book_eTextBook_id", uploadBookIds.toString());
                        params.put("bookselves_viewModel_now", type == CURRENT_BOOKS ? "1" : "2");
                        LogManager.addLogByOperation(LogEventCode.event_bookselves_moveToCurrent.getCode(), params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Implemented by subclasses to update the note count shown for one book.
     */
    abstract public void refreshBookNoteCount(GeniusBookItem book);

    /**
     * Implemented by subclasses to reload the shelf contents.
     */
    abstract public void refresh();

    /**
     * Same toggling as the manage button but forces the bottom bar to GONE. It is therefore only
     * correct while manage mode is on.
     */
    private void quitManage(int type){
        clearBookSelection(type);
        txt_manage_books.setChecked(!txt_manage_books.isChecked());
        onManageBookClicked(txt_manage_books.isChecked());
        layout_books_bottom_bar.setVisibility(View.GONE);
    }

    /**
     * Receives the new checked state of the manage toggle so the subclass can switch its list into
     * or out of selection mode.
     */
    abstract public void onManageBookClicked(boolean mBookManageMode);

    /**
     * Deletes the books at the selected positions of the given list and returns the ids that were
     * actually removed. The caller compares that count with the selection size to choose its
     * toast.
     */
    private JsonArray deleteBook(List<GeniusBookItem> books, List<Integer> selectedPositions, int type) {
        JsonArray deleteBookIds = new JsonArray();
        // An empty or null list yields an empty array, which the caller reports as a failed
        // deletion.
        if (books == null || books.size() == 0) {
            return deleteBookIds;
        }
        for ( Integer aInteger : selectedPositions) {
            GeniusBookItem item = books.get(aInteger);
            LogUtil.d(TAG, new File(item.getFilePath()).exists() + " exist " + new File(item.getDecodedPath()).exists()+ " " +aInteger);
            // if from history, remove the book id
            if (ShelfBooksHolder.isBookFromHistory(item)) {
                ShelfBooksHolder.deleteMovedBookId(item.getBook_id());
                // On the current shelf, onBookDeleted gets the book's position, unlike the
                // all-books path, which reports the year group.
                if (type == CURRENT_BOOKS) {
                    deleteBookIds.add(item.getBook_id());
                    onBookDeleted(aInteger);
                    bookMoved = true;
                    continue;
                }
            }

            // 删除图书文件夹
            if (IOUtils.delFileOrFolder(GeniusBookUtil.transformBookFolder(item)) ) {
                // Runs only when the book folder was removed. Its annotations are then dropped,
                // its id recorded and its download entry reset so the book can be downloaded
                // again.
                GeniusNoteManager.deleteAnnotationsByBookId(item.getBook_id());
                deleteBookIds.add(item.getBook_id());
                NewDownloadManager.getInstance().resetItem(item.getBook_download_url(), GeniusBookUtil.transformBookPath(item));
                LogUtil.d(TAG," delete " + item);
                // 刷新书架
                if (type == CURRENT_BOOKS)
                    onBookDeleted(aInteger);
                // The preferences clear is keyed by the current user's name and runs only when a
                // user is logged in.
                if (GeniusUserManager.INSTANCE.hasUser()) {
                    // 清空book sp
                    PreferencesUtils.clearPreferenceData(ReaderBaseApplication.getInstance(), GeniusUserManager.INSTANCE.getCurrentUserName());
                }
                // Reached only when the folder deletion succeeded, so a failed file deletion
                // leaves the flag untouched.
                bookMoved = true;
            }
        }
        return deleteBookIds;
    }

    /**
     * Moving to the current shelf is offered only on the all-books shelf in PRIVATE login mode,
     * and deletion only in PRIVATE mode. Any other mode hides both buttons.
     */
    void refreshByLoginMode(int type) {
        if(type == ALL_BOOKS && GeniusUserUtil.getLoginMode() == GeniusConstant.LoginMode.PRIVATE){
            txt_move_book_to_current.setVisibility(View.VISIBLE);
        }else{
            txt_move_book_to_current.setVisibility(View.GONE);
        }

        if(GeniusUserUtil.getLoginMode() == GeniusConstant.LoginMode.PRIVATE){
            txt_delete_books.setVisibility(View.VISIBLE);
        }else{
            txt_delete_books.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by subclasses. It receives book positions on the current shelf and a year group
     * index on the all-books shelf.
     */
    abstract public void onBookDeleted(int... positions);

    /**
     * Clears the selection and flips the selectable state, so each call alternates between
     * selectable and not. Calls must therefore stay paired with the manage toggle.
     */
    public void clearBookSelection(int type) {
        if(type == ALL_BOOKS){
            BookManageHelper.getInstance().clearAllGradeSelection();
            BookManageHelper.getInstance().toggleAllGradeSelectable();
        }else if(type == CURRENT_BOOKS){
            BookManageHelper.getInstance().getCurrentBookSelector().clearSelections();
            // The single current-shelf selector is toggled directly, while the all-books selectors
            // are toggled together by the helper.
            BookManageHelper.getInstance().getCurrentBookSelector().setSelectable(!BookManageHelper.getInstance().getCurrentBookSelector().isSelectable());
        }
    }

    // 过滤 未下载的，未解析的
    private List<GeniusBookItem> filterDownloadedBooks(ArrayList<GeniusBookItem> mAllBooks) {
        // Keeps only the items that GeniusBookUtil.isBookValid accepts and returns them as a new
        // list in natural order. The input list is left unchanged.
        List<GeniusBookItem> downloadedBooks = new ArrayList<>();
        for (int i = 0; i < mAllBooks.size(); i++) {
            GeniusBookItem item = mAllBooks.get(i);
            if (GeniusBookUtil.isBookValid(item)) {
                downloadedBooks.add(item);
                LogUtil.d(TAG, i +" downloaded " + item.getBook_short_name());
            }
        }
        Collections.sort(downloadedBooks);
        return downloadedBooks;
    }
    /**
     * Colors the characters from index 3 up to three before the end red. For example, a
     * 10-character text gets indexes 3 to 6 colored. Empty text is set back unchanged.
     */
    private void makeNumberRed(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        String allText = textView.getText().toString();
        if (!TextUtils.isEmpty(allText)){
            builder.setSpan(redSpan, 3, allText.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    @Override
    public void onDestroyView() {
        // Removes the tab listener added in initToolbar so the destroyed view's tab layout no
        // longer calls back into this fragment.
        if(layout_grid_or_linear != null){
            layout_grid_or_linear.removeOnTabSelectedListener(this);
        }
        super.onDestroyView();
    }

    /**
     * For each book, stores its finger-read regions and its catalogue, but only when none are
     * stored yet for that book id. This keeps repeated calls from inserting duplicates. A null
     * list is ignored.
     */
    public void saveDB(@Nullable List<GeniusBookItem> books){
        if(books == null)
            return;

        for (int i = 0; i < books.size(); i++) {
            GeniusBookItem item = books.get(i);

            // 保存点读信息
            if(GeniusResourcesManager.getInstance().queryGeniusFingerReaderInfos(item.getBook_id()).size() == 0){
                // Builds one record per region across all pages, copying the page number and size
                // into each. All of a book's records are inserted in one call, even when that list
                // is empty.
                GeniusBookItem.ResourcesBean resources = item.getResources();
                if(resources != null) {
                    List<GeniusFingerReaderInfo> fingerReaderInfos = new ArrayList<>();
                    List<GeniusBookItem.ResourcesBean.PagesBean> pagesBeanList = resources.getPages();
                    // 解析pages
                    if (pagesBeanList != null) {
                        for (int j = 0; j < pagesBeanList.size(); j++) {
                            GeniusBookItem.ResourcesBean.PagesBean aPagesBean = pagesBeanList.get(j);
                            int pageWidth = aPagesBean.getWidth();
                            int pageHeight = aPagesBean.getHeight();
                            List<GeniusBookItem.ResourcesBean.PagesBean.RegionsBean> regionsBeans = aPagesBean.getRegions();
                            // 解析检测区域列表
                            if (regionsBeans != null) {
                                for (int k = 0; k < regionsBeans.size(); k++) {
                                    GeniusBookItem.ResourcesBean.PagesBean.RegionsBean aRegionsBean = regionsBeans.get(k);
                                    GeniusFingerReaderInfo fingerReaderInfo = new GeniusFingerReaderInfo();
                                    fingerReaderInfo.setBookId(item.getBook_id());
                                    fingerReaderInfo.setPageIndex(aPagesBean.getPage_no());
                                    fingerReaderInfo.setWidth(pageWidth);
                                    fingerReaderInfo.setHeight(pageHeight);
                                    fingerReaderInfo.setFileName(aRegionsBean.getFile_name());
                                    fingerReaderInfo.setItem_name(aRegionsBean.getItem_name());
                                    fingerReaderInfo.setPoint(new PointF(aRegionsBean.getPosition_x(), aRegionsBean.getPosition_y()));
                                    fingerReaderInfos.add(fingerReaderInfo);
                                }
                            }
                        }
                        GeniusResourcesManager.getInstance().insertGeniusFingerReaderInfos(fingerReaderInfos);
                    }
                }
            }

            // 保存目录信息
            if(GeniusCatalogManager.queryCatalogInfos(item.getBook_id()).size() == 0){
                // Books with no contents are skipped; since this is the last step of the loop
                // body, continue only skips the catalogue for that book.
                List<?> jsons = item.getContents();
                if(jsons == null || jsons.size() == 0)
                    continue;
                // Serializing to JSON and parsing back turns the untyped contents list into typed
                // CatalogueInfoResponse objects.
                String json = new Gson().toJson(jsons);
                List<CatalogueInfoResponse> response = new Gson().fromJson(json, new TypeToken<List<CatalogueInfoResponse>>(){}.getType());
                if(response == null || response.size() == 0)
                    continue;
                GeniusCatalogManager.insertInTx(GeniusCatalogManager.convertCatalogLists(item.getBook_id(),response));
            }
        }

    }

    /**
     * A fragment shown again after being hidden does not get onResume, so the manage button's
     * visibility is refreshed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            refreshManageButtonVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshManageButtonVisibility();
    }

    /**
     * Hides the manage button in SCHOOL mode. The null check covers calls that come before
     * initManager has bound the view.
     */
    private void refreshManageButtonVisibility(){
        // 学校模式下不可管理
        if(txt_manage_books != null)
            txt_manage_books.setVisibility(GeniusUserUtil.getLoginMode() != GeniusConstant.LoginMode.SCHOOL ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves manage mode through the manage button's own listener, and does nothing when manage
     * mode is off.
     */
    public void quitManage() {
        // 退出图书管理模式
        if (txt_manage_books != null && txt_manage_books.isChecked())
            txt_manage_books.performClick();
    }
}
