/*
 * Plain holder for one chapter: its id, title and content, filled through the two-argument
 * constructor or the setters.
 */
package com.elrevio.markazulquran.taklid.model;

public class TaklidEntry {
    String content;
    int chapterId;
    String title;

    public String getContent() {
        return this.content;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setChapterId(int i) {
        this.chapterId = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    /**
     * Bookmarks are built this way and carry no text, so content stays null.
     */
    public TaklidEntry(int i, String str) {
        this.chapterId = i;
        this.title = str;
    }

    public TaklidEntry() {
    }
}
