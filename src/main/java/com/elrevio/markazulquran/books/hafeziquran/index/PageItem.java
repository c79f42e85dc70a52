package com.elrevio.markazulquran.books.hafeziquran.index;

/**
 * Index entry: position is the viewer page it opens, number and label what the button shows.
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

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public int getNumber() {
        return number;
    }
}
