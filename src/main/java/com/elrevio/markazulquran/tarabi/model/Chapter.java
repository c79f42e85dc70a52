/*
 * Plain holder for one chapter: a numeric id, a title, content text and footnote text, all of
 * which can be set after construction. The two-argument constructor fills only the id and title
 * and leaves content and footnote null, which is how bookmark rows are built.
 */
package com.elrevio.markazulquran.tarabi.model;

public class Chapter {

    private int chapterId;
    private String title;

    public String getContent() {
        return content;
    }

    public String getFootnote() {
        return footnote;
    }

    private String content;
    private String footnote;

    public Chapter() {

    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }

    public Chapter(int chapterId, String title) {
        this.chapterId = chapterId;
        this.title = title;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
