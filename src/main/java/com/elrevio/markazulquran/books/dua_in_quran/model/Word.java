/*
 * Plain holder for one word of a verse: its verse and word numbers from the bywords tables, the
 * Arabic word, its Bengali translation and a file name. The repositories set these one setter at a
 * time.
 */
package com.elrevio.markazulquran.books.dua_in_quran.model;

public class Word {
    /**
     * Primitive longs, so verseId and wordsId read 0 until set.
     */
    private long verseId;
    private long wordsId;
    private String wordsAr;
    private String translateBn;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public String getTranslateBn() {
        return translateBn;
    }

    public String getWordsAr() {
        return wordsAr;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTranslateBn(String translateBn) {
        this.translateBn = translateBn;
    }

    public void setVerseId(long verseId) {
        this.verseId = verseId;
    }

    public void setWordsAr(String wordsAr) {
        this.wordsAr = wordsAr;
    }

    public void setWordsId(long wordsId) {
        this.wordsId = wordsId;
    }
}
