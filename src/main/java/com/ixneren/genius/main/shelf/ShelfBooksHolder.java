/*
 * Keeps the shelf in memory as two static lists and persists it through greenDAO. One list holds
 * the current books; the other holds history books grouped by year. A per-user GeniusUserBookIds
 * record holds three id lists: current, history, and ids moved from history to current.
 * getUserBookIds creates that record on first use, so every other method can rely on it existing.
 * saveBooks writes server book lists and updates those ids. initCurrentBooks and initHistoryBooks
 * then rebuild the in-memory lists from the database, and clear empties them.
 */
package com.ixneren.genius.main.shelf;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusUserBookIds;
import com.ixneren.genius.base.entity.YearBooks;
import com.ixneren.genius.base.greendao.GeniusBookItemDao;
import com.ixneren.genius.base.greendao.GeniusUserBookIdsDao;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.manager.GeniusUserManager;
import com.velnolio.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ShelfBooksHolder {

    private static final String TAG = ShelfBooksHolder.class.getSimpleName() + " cchen";
    /**
     * Grades sorted by YearBooks' natural order; rebuilt by initHistoryBooks and emptied by clear.
     */
    public static ArrayList<YearBooks> yearBooks = new ArrayList<>();
    /**
     * Rebuilt by initCurrentBooks and emptied by clear; the caller decides how it is sorted.
     */
    public static ArrayList<GeniusBookItem> currentBooks = new ArrayList<>();

    private ShelfBooksHolder() {
    }

    /**
     * @return 当前图书数量
     */
    public static int initCurrentBooks() {
        GeniusUserBookIds geniusUserBookIds = getUserBookIds();
        ArrayList<String> fromHistoryToCurrentBooks = geniusUserBookIds.getFromHistoryToCurrentBooks();
        ArrayList<String> currentBookIds = geniusUserBookIds.getCurrentBooks();
        // Moved books are matched as well as current ones. Each database row is returned once,
        // even when its id is in both lists.
        WhereCondition condition1 = GeniusBookItemDao.Properties.Book_id.in(fromHistoryToCurrentBooks);
        WhereCondition condition2 = GeniusBookItemDao.Properties.Book_id.in(currentBookIds);
        List<GeniusBookItem> list = MainApplication.getInstance().getPublicDaoSession().getGeniusBookItemDao()
                .queryBuilder()
                .whereOr(condition1, condition2)
                .build()
                .list();
        // The list object is reused rather than replaced, so references held by callers see the
        // new contents.
        currentBooks.clear();
        currentBooks.addAll(list);
        LogUtil.d(TAG, currentBooks.size() + "  initCurrentBooks " + list.size() + " ");
        return currentBooks.size();
    }

    /**
     * @return 历史年级（分类）数量
     */
    public static int initHistoryBooks() {
        yearBooks.clear();
        List<GeniusBookItem> list = getHistoryBooks();
        for (GeniusBookItem item : list) {
            // Books whose year is not positive get no grade and are left out of every group.
            YearBooks grade = getOrAddGrade(Integer.valueOf(item.getYear()));
            if (grade != null) {
                grade.getBooks().add(item);
                LogUtil.d(TAG, item.getYear() + "  initHistoryBooks " + grade);
            }
        }
        LogUtil.d(TAG, yearBooks.size() + "  allBooks ");
        for (YearBooks grade : yearBooks) {
            // Each grade's books are sorted by their natural order and copied into the display
            // list, which starts with the full set.
            Collections.sort(grade.getBooks());
            grade.getShowList().clear();
            grade.getShowList().addAll(grade.getBooks());
        }
        return yearBooks.size();
    }

    /**
     * @return 获取历史图书列表
     */
    public static List<GeniusBookItem> getHistoryBooks() {
        GeniusUserBookIds geniusUserBookIds = getUserBookIds();
        ArrayList<String> currentBookIds = geniusUserBookIds.getHistoryBooks();
        WhereCondition condition2 = GeniusBookItemDao.Properties.Book_id.in(currentBookIds);
        List<GeniusBookItem> list = MainApplication.getInstance().getPublicDaoSession().getGeniusBookItemDao()
                .queryBuilder()
                .where(condition2)
                .build()
                .list();
        return list;
    }

    /**
     * Scans the grades linearly and creates a missing one. Example: years 3, 1, 3 create grade 3,
     * then grade 1, which is re-sorted ahead of it; the second 3 reuses the existing grade.
     */
    private static YearBooks getOrAddGrade(int year) {
        if (year > 0) {
            for (YearBooks grade : yearBooks) {
                if (year == grade.name) {
                    return grade;
                }
            }
            YearBooks newGrade = new YearBooks();
            newGrade.name = year;
            yearBooks.add(newGrade);
            // Re-sorting on every insert keeps yearBooks ordered while it is being filled.
            Collections.sort(yearBooks);
            return newGrade;
        }
        return null;
    }

    /**
     * Replaces either the current or the history id list with the ids in books, depending on
     * current. The other list is left as it was.
     */
    public static void saveBooks(List<GeniusBookItem> books, boolean current) {
        GeniusBookItemDao geniusBookItemDao = MainApplication.getInstance().getPublicDaoSession().getGeniusBookItemDao();
        GeniusUserBookIdsDao geniusUserBookIdsDao = MainApplication.getInstance().getPublicDaoSession().getGeniusUserBookIdsDao();

        GeniusUserBookIds geniusUserBookIds = getUserBookIds();
        if (current) {
            geniusUserBookIds.getCurrentBooks().clear();
        } else {
            geniusUserBookIds.getHistoryBooks().clear();
        }
        for (GeniusBookItem book : books) {
            String book_id = book.getBook_id();
            if (!TextUtils.isEmpty(book_id)) {
                // The stored row's decoded path is copied onto the incoming book. Otherwise the
                // insertOrReplace at the end would overwrite it with the server copy's value.
                GeniusBookItem old = MainApplication.getInstance().getPublicDaoSession()
                        .load(GeniusBookItem.class, book_id);
                if (old != null) {
                    book.setDecodedPath(old.getDecodedPath());
                }
                // Books with an empty id skip this step and are added to neither id list, but they
                // are still passed to the insert below.
                book.current = current;
                if (current) {
                    geniusUserBookIds.getCurrentBooks().add(book_id);
                } else {
                    geniusUserBookIds.getHistoryBooks().add(book_id);
                }
            }
        }

        //丢弃服务端已经不试用的老师曾用教材
        Iterator<String> iterator = geniusUserBookIds.getFromHistoryToCurrentBooks().iterator();
        // Keeps only moved ids still present in the history list. Example: moved [a, b] with
        // history [b, c] leaves [b]. This also runs when current lists are saved, using the stored
        // history list.
        while (iterator.hasNext()) {
            String oldId = iterator.next();
            if (!geniusUserBookIds.getHistoryBooks().contains(oldId)) {
                iterator.remove();
            }
        }

        geniusBookItemDao.insertOrReplaceInTx(books);
        geniusUserBookIdsDao.insertOrReplaceInTx(geniusUserBookIds);
    }

    public static GeniusUserBookIds getUserBookIds() {
        GeniusUserBookIdsDao geniusUserBookIdsDao = MainApplication.getInstance().getPublicDaoSession().getGeniusUserBookIdsDao();
        // The record is keyed by the current user's id, so each user has a separate shelf.
        GeniusUserBookIds geniusUserBookIds = geniusUserBookIdsDao.load(GeniusUserManager.INSTANCE.getCurrentUserId());
        LogUtil.d(TAG, GeniusUserManager.INSTANCE.getCurrentUserId() + " GeniusUserBookIds " + geniusUserBookIds);
        if (geniusUserBookIds == null) {
            geniusUserBookIds = new GeniusUserBookIds(GeniusUserManager.INSTANCE.getCurrentUserId());
            // Saving the new empty record at once lets later updateInTx calls find a row to
            // update.
            geniusUserBookIdsDao.insertOrReplaceInTx(geniusUserBookIds);
        }
        return geniusUserBookIds;
    }

    /**
     * 清空数据
     */
    public static void clear() {
        currentBooks.clear();
        yearBooks.clear();
    }

    /**
     * Takes the id out of the moved-from-history list and saves the record. Removing an absent id
     * leaves the list as it was.
     */
    public static void deleteMovedBookId(String bookId) {
        GeniusUserBookIds geniusUserBookIds = getUserBookIds();
        geniusUserBookIds.getFromHistoryToCurrentBooks().remove(bookId);
        MainApplication
                .getInstance()
                .getPublicDaoSession()
                .getGeniusUserBookIdsDao()
                .updateInTx(geniusUserBookIds);
    }

    public static boolean isBookFromHistory(GeniusBookItem book) {
        // Loads the user's record on every call, so each comparator comparison reads it through
        // the DAO.
        return book != null && getUserBookIds().getFromHistoryToCurrentBooks().contains(book.getBook_id());
    }
}
