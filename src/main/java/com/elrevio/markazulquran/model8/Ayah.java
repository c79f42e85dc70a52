/*
 * Holds one verse, with its number, title, Arabic text and Bangla text, and lets it be passed
 * between Android components as a Parcelable. The DAO and favourites code fill it through the
 * setters or the four-argument constructor. writeToParcel and the private Parcel constructor must
 * keep the same field order.
 */
package com.elrevio.markazulquran.model8;

import android.os.Parcel;
import android.os.Parcelable;

public class Ayah implements Parcelable {

    private String arabic,      // আরবি
                   bangla,      // বাংলা
                   ayahTitle;   // আয়াতের শিরোনাম;
    public int ayahId;          // আয়াতের নম্বর;

    public String getArabic() {
        return arabic;
    }

    public int getAyahId() {
        return ayahId;
    }

    public String getAyahTitle() {
        return ayahTitle;
    }

    public String getBangla() {
        return bangla;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setAyahId(int ayahId) {
        this.ayahId = ayahId;
    }

    public void setAyahTitle(String ayahTitle) {
        this.ayahTitle = ayahTitle;
    }

    public void setBangla(String bangla) {
        this.bangla = bangla;
    }

    public Ayah() {
    }

    public Ayah(int ayahId, String ayahTitle, String arabic, String bangla) {
        this.ayahId = ayahId;
        this.ayahTitle = ayahTitle;
        this.arabic = arabic;
        this.bangla = bangla;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, title, Arabic, Bangla; the Parcel constructor reads in exactly this
        // order, so changing one side alone mixes up the fields.
        dest.writeInt(ayahId);
        dest.writeString(ayahTitle);
        dest.writeString(arabic);
        dest.writeString(bangla);
    }

    /**
     * Android looks this static field up by name to rebuild an Ayah from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Ayah createFromParcel(Parcel source) {
            return new Ayah(source);
        }

        @Override
        public Ayah[] newArray(int size) {
            return new Ayah[size];
        }
    };

    private Ayah(Parcel in) {
        ayahId = in.readInt();
        ayahTitle = in.readString();
        arabic = in.readString();
        bangla = in.readString();
    }

}
