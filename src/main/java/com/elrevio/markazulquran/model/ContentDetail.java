/*
 * Holds a title, a subtitle and a position as a plain mutable value, with getters for the two
 * strings and setters for all three fields.
 */
package com.elrevio.markazulquran.model;

public class ContentDetail {

    private String title;
    private String subtitle;
    private int position;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
