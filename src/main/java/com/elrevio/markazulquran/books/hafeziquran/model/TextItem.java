/*
 * Wraps one title string, which ImageAdapter appends to the page directory as a file name.
 */
package com.elrevio.markazulquran.books.hafeziquran.model;

public class TextItem {

    private String title;

    public TextItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
