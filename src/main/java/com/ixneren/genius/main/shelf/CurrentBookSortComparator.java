/*
 * Builds the shelf ordering for current books. Books moved over from the history list sort first,
 * then books with no full name, then named books. Within each group, order is the reverse of
 * GeniusBookItem's natural order. Each history check loads the user's book-id record through
 * ShelfBooksHolder.
 */
package com.ixneren.genius.main.shelf;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;

import java.util.Comparator;

public class CurrentBookSortComparator {
    public static Comparator<GeniusBookItem> getComparator() {
        return new Comparator<GeniusBookItem>() {
            @Override
            public int compare(GeniusBookItem oldItem, GeniusBookItem newItem) {
                // isBookFromHistory returns false for null, so null items fall through to the name
                // checks below.
                boolean newBookIsHistory = ShelfBooksHolder.isBookFromHistory(newItem);
                boolean oldBookIsHistory = ShelfBooksHolder.isBookFromHistory(oldItem);
                if (oldBookIsHistory && newBookIsHistory) {
                    return newItem.compareTo(oldItem);
                }
                // Returning 1 places the old item after the new one, so a moved history book comes
                // first.
                if (newBookIsHistory) {
                    return 1;
                }
                if (oldBookIsHistory) {
                    return -1;
                }

                // Items without a full name sort ahead of named ones. Example: old empty and new
                // "Math" gives -1, putting old first.
                if (oldItem == null || TextUtils.isEmpty(oldItem.getBook_full_name())) {
                    if (newItem == null || TextUtils.isEmpty(newItem.getBook_full_name())) {
                        if (oldItem == null || newItem == null) {
                            // Among nameless items, a null sorts before a non-null one with an
                            // empty name.
                            return oldItem == newItem ? 0 : (oldItem == null ? -1 : 1);
                        }
                        return newItem.compareTo(oldItem);
                    }
                    return -1;
                }
                if (newItem == null || TextUtils.isEmpty(newItem.getBook_full_name())) {
                    return 1;
                }
                return newItem.compareTo(oldItem);
            }
        };
    }
}
