/*
 * Lightweight surah holder with number, ayah count, type, meaning and name, filled through the
 * three-argument constructor or the setters. The ayah count has a setter but no getter, and type
 * can be set only through the constructor.
 */
package com.elrevio.markazulquran.model9;

public class SurahSummary {
    private int number;
    private int ayahCount;
    private String type;
    private String meaning;
    private String name;

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAyahCount(int ayahCount) {
        this.ayahCount = ayahCount;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /**
     * Leaves name null and ayahCount 0 until their setters are called.
     */
    public SurahSummary(int number, String meaning, String type) {
        this.number = number;
        this.meaning = meaning;
        this.type = type;
    }

    /**
     * Creates an empty summary with null strings and zero numbers, for filling through the
     * setters.
     */
    public SurahSummary(){

    }
}
