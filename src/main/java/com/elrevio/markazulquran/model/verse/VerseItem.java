/*
 * Holds one verse's id, title, Arabic text and translation and lets it travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package com.elrevio.markazulquran.model.verse;

import android.os.Parcel;
import android.os.Parcelable;

public class VerseItem implements Parcelable {
    private int verseId;
    private String title;
    private String arabic;
    private String translation;

    /**
     * Rebuilds instances through the Parcel constructor, and newArray supplies typed arrays for
     * parcelled collections.
     */
    public static final Creator<VerseItem> CREATOR =
            new Creator<VerseItem>() {
                @Override
                public VerseItem createFromParcel(Parcel parcel) {
                    return new VerseItem(parcel);
                }

                @Override
                public VerseItem[] newArray(int size) {
                    return new VerseItem[size];
                }
            };

    public String getArabic() {
        return arabic;
    }

    public String getTranslation() {
        return translation;
    }

    public int getVerseId() {
        return verseId;
    }

    public String getTitle() {
        return title;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves arabic and translation null until their setters run; those nulls are written and read
     * back as null strings.
     */
    public VerseItem(int verseId, String title) {
        this.verseId = verseId;
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is title, arabic, translation, verseId, and the Parcel constructor reads in
        // exactly this order, so reordering either side mixes up the fields.
        parcel.writeString(this.title);
        parcel.writeString(arabic);
        parcel.writeString(translation);
        parcel.writeInt(verseId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VerseItem() {
    }

    protected VerseItem(Parcel parcel) {
        this.title = parcel.readString();
        this.arabic = parcel.readString();
        this.translation = parcel.readString();
        this.verseId = parcel.readInt();
    }
}
