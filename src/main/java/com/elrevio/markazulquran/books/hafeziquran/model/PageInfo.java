/*
 * Mutable data holder for a page's names, translation, description, identifier, first-ayah number
 * and ayah count. It is filled either by the setters or by the six-argument constructor and passed
 * between components as a Parcelable. writeToParcel and the private Parcel constructor carry only
 * five string fields: arabicName, englishName, transliteration, translation and description, in
 * that order. A PageInfo rebuilt from a parcel keeps every other field at its default, zero or
 * null.
 */
package com.elrevio.markazulquran.books.hafeziquran.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfo implements Parcelable {

    private String surahName;
    private String description;
    private int pageId;
    private String arabicName;
    private String translation;
    private String transliteration;
    private int firstAyah;
    private int ayahCount;
    private String subtitle;
    private String englishName;

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public String getDescription() {
        return description;
    }

    public int getPageId() {
        return pageId;
    }

    public String getArabicName() {
        return arabicName;
    }

    public int getFirstAyah() {
        return firstAyah;
    }

    public int getAyahCount() {
        return ayahCount;
    }

    public String getTranslation() {
        return translation;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getTransliteration() {
        return transliteration;
    }

    /**
     * Getter for name
     *
     * @return the name string
     */
    public String getSurahName() {
        return surahName;
    }

    /**
     * Setter for description
     *
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public void setFirstAyah(int firstAyah) {
        this.firstAyah = firstAyah;
    }

    public void setAyahCount(int ayahCount) {
        this.ayahCount = ayahCount;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position, so this write order must match the read order in
        // PageInfo(Parcel). Swapping two lines here would put each string into the wrong field on
        // the receiving side.
        dest.writeString(arabicName);
        dest.writeString(englishName);
        dest.writeString(transliteration);
        dest.writeString(translation);
        dest.writeString(description);
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Raw Creator type: createFromParcel delegates to the private Parcel constructor, and newArray
     * supplies typed arrays for lists of PageInfo.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    /**
     * No-argument form for building an instance through the setters.
     */
    public PageInfo() {

    }

    /**
     * Sets six fields; translation, surahName, subtitle and pageId stay null or zero until their
     * setters run.
     */
    public PageInfo(int firstAyah, int ayahCount, String arabicName, String englishName, String transliteration,
                    String description) {
        this.firstAyah = firstAyah;
        this.ayahCount = ayahCount;
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.transliteration = transliteration;
        this.description = description;
    }

    /**
     * Constructor used for Parcel
     */
    private PageInfo(Parcel in) {
        arabicName = in.readString();
        englishName = in.readString();
        transliteration = in.readString();
        translation = in.readString();
        description = in.readString();
    }
}
