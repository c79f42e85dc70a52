/*
 * Plain data for one verse: its number, Arabic text, translation, header and note, reached through
 * getters and setters that run no checks.
 */
package com.elrevio.markazulquran.verse.model;

public class Verse {
    /**
     * Package-private fields default to 0 and null until a setter or same-package code assigns
     * them.
     */
    int number;
    String arabic, translation, header, note;

    public String getArabic() {
        return arabic;
    }

    public String getNote() {
        return note;
    }

    public String getHeader() {
        return header;
    }

    public String getTranslation() {
        return translation;
    }

    public int getNumber() {
        return number;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
