/*
 * Groups GeniusBookItem entries under an Integer name, keeping a full books list and a separate
 * show list that resetBooks refills.
 */
package com.ixneren.genius.base.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public class YearBooks implements Comparable<YearBooks> {

    public Integer name;
    private ArrayList<GeniusBookItem> books = new ArrayList<>();
    private ArrayList<GeniusBookItem> show = new ArrayList<>();

    public ArrayList<GeniusBookItem> getBooks() {
        return books;
    }

    public ArrayList<GeniusBookItem> getShowList() {
        return show;
    }

    @Override
    public String toString() {
        return "YearBooks{" +
                "name='" + name + '\'' +
                ", books=" + books +
                '}';
    }

    /**
     * Compares the other object's name to this one, which reverses natural order. For names 2020
     * and 2019, 2019.compareTo(2020) is negative, so 2020 sorts first. A null name throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull YearBooks yearBooks) {
        return yearBooks.name.compareTo(name);
    }

    /**
     * Clears show first, then copies in every entry of books, so show ends up holding exactly
     * books' entries in the same order.
     */
    public void resetBooks() {
        show.clear();
        show.addAll(books);
    }
}
