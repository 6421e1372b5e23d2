/*
 * Keeps shelf selection state in one lazily created instance: one MultiSelector per grade name for
 * the all-books view, created on first request, plus one selector for the current-books view.
 * toggleAllGradeSelectable flips a single selectable flag and pushes it to every existing grade
 * selector, and getAllBookSelector applies the flag to selectors created later.
 * clearAllGradeSelection empties and drops all grade selectors, and onExit drops the instance so
 * the next getInstance builds a fresh one.
 */
package com.ixneren.genius.main.shelf.v;

import com.bignerdranch.android.multiselector.MultiSelector;

import java.util.HashMap;

/**
 * 书架中选中书籍的管理辅助类
 * 单例模式
 **/
public class BookManageHelper {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile BookManageHelper instance = null;

    private HashMap<String, MultiSelector> AllBookSelectors = new HashMap<>();

    private MultiSelector CurrentBookSelector = new MultiSelector();

    private boolean AllBooksSelectable;

    private BookManageHelper() {
    }

    public static BookManageHelper getInstance() {
        if (instance == null) {
            synchronized (BooksRecyclerHelper.class) {
                if (instance == null) {
                    instance = new BookManageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取所有书籍版面的选中书籍管理器
     * @param gradeName 年级名称
     */
    public MultiSelector getAllBookSelector(String gradeName) {
        MultiSelector allBookSelector = AllBookSelectors.get(gradeName);
        if (allBookSelector == null) {
            allBookSelector = new MultiSelector();
            allBookSelector.setSelectable(AllBooksSelectable);
            AllBookSelectors.put(gradeName, allBookSelector);
        }
        return allBookSelector;
    }

    public MultiSelector getCurrentBookSelector() {
        return CurrentBookSelector;
    }

    /**
     * 清空所有年级的选中状态
     */
    void clearAllGradeSelection() {
        for (MultiSelector selector : AllBookSelectors.values()) {
            selector.clearSelections();
        }
        // Removing the selectors after clearing them means the next request builds a new selector
        // with the current flag.
        AllBookSelectors.clear();
    }

    /**
     * 切换所有书籍的可选中状态
     */
    void toggleAllGradeSelectable() {
        AllBooksSelectable = !AllBooksSelectable;
        for (MultiSelector selector : AllBookSelectors.values()) {
            selector.setSelectable(AllBooksSelectable);
        }
    }

    public boolean isAllBooksSelectable() {
        return AllBooksSelectable;
    }

    /**
     * 获取所有书籍版面选中书籍的数量
     */
    int getSelectedAllBooksSize() {
        int sz = 0;
        for (MultiSelector selector : AllBookSelectors.values()) {
            // Sums the selections across grades; 2 in one grade and 3 in another gives 5.
            sz += selector.getSelectedPositions().size();
        }
        return sz;
    }

    /**
     * 获取当前书籍版面选中书籍数量
     */
    int getSelectedCurrentBooksSize() {
        return getCurrentBookSelector().getSelectedPositions().size();
    }

    /**
     * 退出清除引用
     */
    public void onExit() {
        // Only the reference is dropped; later callers get a new instance with empty selectors.
        instance = null;
    }

    SelectCallback currentBooksCallback;
    SelectCallback allBooksCallback;

    public SelectCallback getCurrentBooksCallback() {
        return currentBooksCallback;
    }

    public SelectCallback getAllBooksCallback() {
        return allBooksCallback;
    }

    public interface SelectCallback {
        void onBookSelectChanged();
    }
}
