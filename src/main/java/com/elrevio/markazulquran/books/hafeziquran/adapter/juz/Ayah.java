/*
 * Holds one child row's data for the expandable surah list: a completion flag, Bangla and Arabic
 * names, a number and a page. Callers fill these through setters after construction, and Surah and
 * SurahAdapter read them.
 */
package com.elrevio.markazulquran.books.hafeziquran.adapter.juz;

public class Ayah {
    int page;
    /**
     * Drives the child layout choice in SurahAdapter and the result of Surah.isAllCompleted.
     */
    private boolean completed;
    private String banglaName;
    private String arabicName;
    int number;

    public String getArabicName() {
        return arabicName;
    }

    public int getNumber() {
        return number;
    }

    public String getBanglaName() {
        return banglaName;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setBanglaName(String banglaName) {
        this.banglaName = banglaName;
    }
}
