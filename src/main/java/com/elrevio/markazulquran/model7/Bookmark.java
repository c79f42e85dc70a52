package com.elrevio.markazulquran.model7;

/**
 * Plain holder used both for stored bookmarks and for chapter rows. Only the chapter queries fill
 * content, so a bookmark read back from the bookmark table has a null content.
 */
public class Bookmark {
    private String content;
    private String title;
    private int chapterId;

    public Bookmark(int chapterId, String title) {
        this.chapterId = chapterId;
        this.title = title;
    }

    public Bookmark() {
    }


    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the chapterId
     */
    public int getChapterId() {
        return chapterId;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }


    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param chapterId the chapterId to set
     */
    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }


    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
