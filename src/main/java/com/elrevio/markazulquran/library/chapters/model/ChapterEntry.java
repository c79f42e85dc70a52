package com.elrevio.markazulquran.library.chapters.model;

/**
 * One chapter_list row as BookDao.getChapterSubtitles fills it: chapter id, title and sub title.
 */
public class ChapterEntry {
    private int chapterId;
    private String chapterTitle;
    private String subTitle;

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
