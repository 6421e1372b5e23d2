/*
 * Bundles a book id, two further book identifiers, a urlsJson string and a token as public String
 * fields, which are also exposed through getters and setters.
 */
package com.ixneren.genius.base.entity;

public class Record {

    public String bookId;
    public String bookDigit;
    public String bookNumber;
    public String urlsJson;
    public String token;

    /**
     * All five parameters are Strings, so passing them out of order compiles and stores values in
     * the wrong fields; the no-arg constructor leaves every field null.
     */
    public Record(String bookId, String bookDigit, String bookNumber, String urlsJson, String token) {
        this.bookId = bookId;
        this.bookDigit = bookDigit;
        this.bookNumber = bookNumber;
        this.urlsJson = urlsJson;
        this.token = token;
    }
    public Record() {

    }

    public String getBookId() {
        return bookId;
    }
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
    public String getBookDigit() {
        return bookDigit;
    }
    public void setBookDigit(String bookDigit) {
        this.bookDigit = bookDigit;
    }

    public String getBookNumber() {
        return bookNumber;
    }
    public void setBookNumber(String bookNumber) {
        this.bookNumber = bookNumber;
    }
    public String getUrlsJson() {
        return urlsJson;
    }
    public void setUrlsJson(String urlsJson) {
        this.urlsJson = urlsJson;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }


}
