/*
 * Groups one user id with three lists of book ids: current books, history books, and
 * fromHistoryToCurrentBooks. Each list starts empty. The four-argument constructor and the setters
 * swap in the caller's list by reference, and the getters hand back the live list, so callers edit
 * the stored data directly.
 */
package com.ixneren.genius.base.entity;

import java.util.ArrayList;
import java.util.Arrays;

public class GeniusUserBookIds {
    private String uid;
    ArrayList<String> fromHistoryToCurrentBooks = new ArrayList<>();
    ArrayList<String> currentBooks = new ArrayList<>();
    ArrayList<String> historyBooks = new ArrayList<>();

    public GeniusUserBookIds(String uid) {
        this.uid = uid;
    }

    /**
     * Private, so only this class or reflection can create an instance, and that instance has uid
     * left null.
     */
    private GeniusUserBookIds() {

    }

    public GeniusUserBookIds(String uid, ArrayList<String> fromHistoryToCurrentBooks, ArrayList<String> currentBooks, ArrayList<String> historyBooks) {
        this.uid = uid;
        this.fromHistoryToCurrentBooks = fromHistoryToCurrentBooks;
        this.currentBooks = currentBooks;
        this.historyBooks = historyBooks;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<String> getFromHistoryToCurrentBooks() {
        return fromHistoryToCurrentBooks;
    }

    public void setFromHistoryToCurrentBooks(ArrayList<String> fromHistoryToCurrentBooks) {
        this.fromHistoryToCurrentBooks = fromHistoryToCurrentBooks;
    }

    /**
     * Each list is converted with toArray, so a list set to null makes this throw
     * NullPointerException. The output orders current, history, then fromHistoryToCurrentBooks.
     */
    @Override
    public String toString() {
        return "GeniusUserBookIds{" +
                "uid='" + uid + '\'' +
                ", currentBooks=" + Arrays.toString(currentBooks.toArray()) +
                ", historyBooks=" + Arrays.toString(historyBooks.toArray()) +
                ", fromHistoryToCurrentBooks=" + Arrays.toString(fromHistoryToCurrentBooks.toArray()) +
                '}';
    }

    public ArrayList<String> getCurrentBooks() {
        return currentBooks;
    }

    public void setCurrentBooks(ArrayList<String> currentBooks) {
        this.currentBooks = currentBooks;
    }

    public ArrayList<String> getHistoryBooks() {
        return historyBooks;
    }

    public void setHistoryBooks(ArrayList<String> historyBooks) {
        this.historyBooks = historyBooks;
    }
}
