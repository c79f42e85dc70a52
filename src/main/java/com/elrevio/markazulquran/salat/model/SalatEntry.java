/*
 * Holds one row of salat data: id, chapter id, circle text, title and content. Bookmark rows use
 * the three-argument constructor, while prophets_salat rows use the empty constructor plus
 * setters, so any field not set stays 0 or null. chapterId can be set but has no getter in this
 * class.
 */
package com.elrevio.markazulquran.salat.model;

public class SalatEntry {
    private int id;
    private int chapterId;
    private String circleText;
    private String title;
    private String content;

    public SalatEntry() {
    }

    public SalatEntry(int id, String circleText, String title) {
        this.id = id;
        this.circleText = circleText;
        this.title = title;
    }

    public String getCircleText() {
        return circleText;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setCircleText(String circleText) {
        this.circleText = circleText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
