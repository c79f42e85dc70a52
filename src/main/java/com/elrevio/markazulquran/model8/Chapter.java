/*
 * Plain data holder for one chapter row, filled by ChapterDao with the chapter id, title,
 * thumbnail text and verse count. The verse count stays text, as it is read from the ayah_count
 * column.
 */
package com.elrevio.markazulquran.model8;

public class Chapter {

    private String ayahCount;       // ওই চ্যাপ্টারের মোট আয়াত সংখ্যা;
    private String chapterTitle;    // চ্যাপ্টারের শিরোনাম;
    private String thumbText;       // চ্যাপ্টারের থাম্বনেইল
    private int chapterId;          // চ্যাপ্টারের নম্বর;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getAyahCount() {
        return ayahCount;
    }

    public String getThumbText() {
        return thumbText;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setAyahCount(String ayahCount) {
        this.ayahCount = ayahCount;
    }

    public void setThumbText(String thumbText) {
        this.thumbText = thumbText;
    }

}
