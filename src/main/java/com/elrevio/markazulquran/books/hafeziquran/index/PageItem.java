package com.elrevio.markazulquran.books.hafeziquran.index;

/**
 * Index entry. Only number and label are read back; position is stored but has no getter.
 */
public class PageItem {
    private int position;
    private final int number;
    private final String label;

    public PageItem(int position, int number, String label) {
        this.position = position;
        this.number = number;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getNumber() {
        return number;
    }
}
