/*
 * Holds one search result (surah number, ayah, position, Arabic text, translation and reference)
 * and can travel in Bundles or Intents as a Parcelable. writeToParcel and the Parcel constructor
 * move five fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.elrevio.markazulquran.search.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {

    int surah;
    int ayah;
    /**
     * Not written to the Parcel, so a copy rebuilt from one has position 0.
     */
    private int position;
    private String translation;
    private String reference;
    private String arabicText;

    public SearchResult(int surah, String arabicText) {
        this.surah = surah;
        this.arabicText = arabicText;
    }

    public int getPosition() {
        return position;
    }

    public String getTranslation() {
        return translation;
    }


    public String getReference() {
        return reference;
    }

    public int getSurah() {
        return surah;
    }

    public String getArabicText() {
        return arabicText;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public void setArabicText(String arabicText) {
        this.arabicText = arabicText;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order: surah, ayah, then arabicText,
        // translation and reference; any mismatch shifts every later field.
        dest.writeInt(this.surah);
        dest.writeInt(this.ayah);
        dest.writeString(this.arabicText);
        dest.writeString(this.translation);
        dest.writeString(this.reference);
    }

    public SearchResult() {
    }

    public SearchResult(Parcel in) {
        this.surah = in.readInt();
        this.ayah = in.readInt();
        this.arabicText = in.readString();
        this.translation = in.readString();
        this.reference = in.readString();
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
