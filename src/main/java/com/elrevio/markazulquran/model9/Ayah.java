/*
 * Holds one ayah as its number, an optional database id, its text, its translation and its
 * transliteration, all changeable through setters. It implements Parcelable so it can travel in a
 * Bundle or Intent; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.elrevio.markazulquran.model9;

import android.os.Parcel;
import android.os.Parcelable;

public class Ayah implements Parcelable {

    private String text;
    private String translation;
    private String transliteration;
    private int number;
    private Long id;

    public Ayah(int number, Long id, String text, String translation, String transliteration) {
        this.number = number;
        this.id = id;
        this.text = text;
        this.translation = translation;
        this.transliteration = transliteration;
    }

    public String getText() {
        return text;
    }

    public Long getId() {
        return id;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getTranslation() {
        return translation;
    }

    public int getNumber() {
        return number;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    /**
     * Reads fields in the same order writeToParcel writes them (three strings, the int, then a
     * flag byte and an optional long); reordering either side breaks this.
     */
    protected Ayah(Parcel in) {
        text = in.readString();
        translation = in.readString();
        transliteration = in.readString();
        number = in.readInt();
        // A flag byte of 0 means no long follows and the id stays null.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
    }

    /**
     * Android's Parcelable mechanism finds this field by its name to rebuild Ayah objects and
     * arrays.
     */
    public static final Creator<Ayah> CREATOR = new Creator<Ayah>() {
        @Override
        public Ayah createFromParcel(Parcel in) {
            return new Ayah(in);
        }

        @Override
        public Ayah[] newArray(int size) {
            return new Ayah[size];
        }
    };

    /**
     * Leaves every string and the id null, with number 0, for filling through the setters.
     */
    public Ayah() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(translation);
        dest.writeString(transliteration);
        dest.writeInt(number);
        // A boxed Long may be null, so a marker byte goes first: 0 with nothing after it, or 1
        // followed by the value.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
    }
}
