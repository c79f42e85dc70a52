/*
 * Holds the display data for one chapter row, set only through the six-argument constructor and
 * read by ChapterViewHolder.bind.
 */
package com.elrevio.markazulquran.yoursalat.model;

public class ChapterItem {
    /**
     * bind treats types 1, 4 and 5 as download rows whose cloud icon it recomputes.
     */
    private int type;
    private String title, count,chapterCount;
    private int thumbnail;
    private int cloudIcon;

    /**
     * Leaves type 0, strings null and both resource ids 0.
     */
    public ChapterItem() {
    }

    public int getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getChapterCount() {
        return chapterCount;
    }

    public int getCloudIcon() {
        return cloudIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public ChapterItem(int type,String title,String count,String chapterCount, int thumbnail,int cloudIcon) {
        this.type = type;
        this.title = title;
        this.count = count;
        this.chapterCount = chapterCount;
        this.thumbnail = thumbnail;
        this.cloudIcon = cloudIcon;

    }
}
