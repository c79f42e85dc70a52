/*
 * Plain data holder used both for saved bookmarks (id, chapterId, title) and for rows of the
 * invitation table (id, contentId, title, content). Unset fields keep their defaults, null for
 * strings and 0 for ints, so readers see only what the caller set.
 */
package com.elrevio.markazulquran.model2;

public class Bookmark {
    private int contentId;
    private int id;
    private String content;
    /**
     * Kept as a String, matching how BookmarkDatabase and InvitationRepository read chapter_id,
     * even though fragments pass the chapter id around as an int.
     */
    private String chapterId;
    private String translation;
    private String note;
    private String title;

    // Default constructor
    public Bookmark() {
    }

    // Getter and setter methods
    public String getContent() {
        return content;
    }

    public int getContentId() {
        return contentId;
    }

    public int getId() {
        return id;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTranslation() {
        return translation;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * BookmarkDatabase uses this constructor for each stored row; every other field keeps its
     * default.
     */
    public Bookmark(int id, String chapterId, String title) {
        this.id = id;
        this.chapterId = chapterId;
        this.title = title;
    }

}
