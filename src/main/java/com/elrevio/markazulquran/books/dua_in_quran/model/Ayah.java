/*
 * Holds one verse as the repositories fill it: verse number, title, Arabic text, Bengali text, a
 * file name, tafseer and the word list. Fields start null and are set one by one through setters;
 * the six-argument constructor sets every field except words.
 */
package com.elrevio.markazulquran.books.dua_in_quran.model;

import java.util.ArrayList;

public class Ayah {
    /**
     * A boxed Long, so it stays null for an Ayah whose verse had no row, and unboxing that null
     * into a long throws NullPointerException.
     */
    private Long verseId;
    private String titleBn;
    private String arabic;
    private String bangla;
    private String fileName;
    private String tafseer;

    /**
     * Null until setWords is called; each repository method in this document sets it, empty when
     * the verse has no words.
     */
    private ArrayList<Word> words;

    public Ayah() {
    }

    public String getTitleBn() {
        return titleBn;
    }

    public String getFileName() {
        return fileName;
    }

    public String getArabic() {
        return arabic;
    }

    public String getBangla() {
        return bangla;
    }

    public Long getVerseId() {
        return verseId;
    }

    public String getTafseer() {
        return tafseer;
    }

    public ArrayList<Word> getWords() {
        return words;
    }

    public void setTitleBn(String titleBn) {
        this.titleBn = titleBn;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setBangla(String bangla) {
        this.bangla = bangla;
    }

    public void setVerseId(Long verseId) {
        this.verseId = verseId;
    }

    public void setTafseer(String tafseer) {
        this.tafseer = tafseer;
    }

    public void setWords(ArrayList<Word> words) {
        this.words = words;
    }

    public Ayah(Long verseId, String titleBn, String arabic, String bangla, String fileName, String tafseer) {
        this.verseId = verseId;
        this.arabic = arabic;
        this.bangla = bangla;
        this.titleBn = titleBn;
        this.fileName = fileName;
        this.tafseer = tafseer;
    }
}
