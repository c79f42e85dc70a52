/*
 * Plain mutable holder for one list entry's ID, title, number and read flag; MasailGroup.isAllRead
 * and the adapter's choice of row layout both depend on the read flag.
 */
package com.elrevio.markazulquran.masail.list;

public class MasailItem {
    private int id;
    private String title;
    private int number;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setId(int id) {
        this.id = id;
    }
}
