/*
 * Holds one entry for both the bookmark table and the your_salat table. BookmarkDatabase builds it
 * with the id, content id and title constructor, while SalatRepository uses the empty constructor
 * and setters.
 */
package com.elrevio.markazulquran.bookmark.model;

public class SalatEntry {
    private int id;
    /**
     * Set by BookmarkDatabase rows and by getSalatByChapter; the other repository queries leave it
     * at 0.
     */
    private int contentId;
    private String title;
    private String note;
    private String content;

    public SalatEntry(int id, int contentId, String title) {
        this.id = id;
        this.contentId = contentId;
        this.title = title;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SalatEntry() {
    }
}
