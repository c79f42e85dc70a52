/*
 * Mutable holder for one surah's row: number, names in several forms, meaning, type, preface and
 * ayah count. The numeric fields are boxed Long, so each stays null until its setter runs.
 * AyahViewerFragment reads name, meaning, preface, type and ayah count from it.
 */
package com.elrevio.markazulquran.model9;

public class SurahInfo {
    private Long surahNumber;
    private String surahName;
    private String type;
    private String meaning;
    private Long rowId;
    private String transliteration;
    private String arabicName;
    private String englishName;
    private String preface;
    private String englishTitle;
    /**
     * AyahViewerFragment assigns this to a primitive long field, which auto-unboxes the value.
     */
    private Long ayahCount;

    public Long getAyahCount() {
        return ayahCount;
    }

    public Long getSurahNumber() {
        return surahNumber;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getEnglishName() {
        return englishName;
    }

    public Long getRowId() {
        return rowId;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getPreface() {
        return preface;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getSurahName() {
        return surahName;
    }

    public String getType() {
        return type;
    }

    public void setAyahCount(Long ayahCount) {
        this.ayahCount = ayahCount;
    }

    public void setSurahNumber(Long surahNumber) {
        this.surahNumber = surahNumber;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public void setPreface(String preface) {
        this.preface = preface;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
