/*
 * Holds one dua's texts, a colour string and a row id, and lets a Dua pass between Android
 * components as a Parcelable. The eight-argument constructor fills every field except rowId, which
 * stays 0. The empty constructor is filled one field at a time through the setters. writeToParcel
 * and the Parcel constructor have to handle the same fields in the same order.
 */
package com.elrevio.markazulquran.model6;

import android.os.Parcel;
import android.os.Parcelable;

public class Dua implements Parcelable {
    /**
     * Changed only through setRowId. It has no getter, but it still travels through the parcel.
     */
    private int rowId;
    private String title;
    private String circleText;
    private String arabic;
    private String transliteration;
    private String translation;
    private String benefits;
    private String reference;
    private String color;

    public Dua(String title, String circleText, String arabic, String transliteration, String translation, String benefits, String reference, String color) {
        this.title = title;
        this.circleText = circleText;
        this.arabic = arabic;
        this.transliteration = transliteration;
        this.translation = translation;
        this.benefits = benefits;
        this.reference = reference;
        this.color = color;
    }

    public Dua() {

    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCircleText(String circleText) {
        this.circleText = circleText;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getCircleText() {
        return circleText;
    }

    public String getArabic() {
        return arabic;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getTranslation() {
        return translation;
    }

    public String getBenefits() {
        return benefits;
    }

    public String getReference() {
        return reference;
    }

    public String getColor() {
        return color;
    }

    /**
     * Reads in exactly the order writeToParcel writes: rowId, title, arabic, transliteration,
     * translation, reference, circleText, benefits, color. This order differs from the
     * constructor's argument order. If only one side were reordered, for example, the reference
     * text would arrive in translation.
     */
    public Dua(Parcel in) {
        rowId = in.readInt();
        title = in.readString();
        arabic = in.readString();
        transliteration = in.readString();
        translation = in.readString();
        reference = in.readString();
        circleText = in.readString();
        benefits = in.readString();
        color = in.readString();
    }

    /**
     * Android calls this to rebuild a Dua from a parcel and to create arrays of Dua.
     */
    public static final Creator<Dua> CREATOR = new Creator<Dua>() {
        @Override
        public Dua createFromParcel(Parcel in) {
            return new Dua(in);
        }

        @Override
        public Dua[] newArray(int size) {
            return new Dua[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(rowId);
        parcel.writeString(title);
        parcel.writeString(arabic);
        parcel.writeString(transliteration);
        parcel.writeString(translation);
        parcel.writeString(reference);
        parcel.writeString(circleText);
        parcel.writeString(benefits);
        parcel.writeString(color);
    }
}
