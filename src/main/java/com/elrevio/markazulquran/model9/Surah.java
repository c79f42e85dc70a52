/*
 * Groups a surah's AyahAudio items as a parent row for the expandable recycler view library, which
 * gets the children through getChildList. isFullyDownloaded sums up their download flags. The
 * parcel form carries only the four scalar fields, written and read in the same order.
 */
package com.elrevio.markazulquran.model9;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class Surah implements com.bignerdranch.expandablerecyclerview.model.Parent<AyahAudio>, Parcelable {

    private final String meaning;
    private final String type;
    private final int number;
    private final String name;
    private List<AyahAudio> ayahs;


    public Surah(int number, String name, String type, String meaning, List<AyahAudio> ayahs) {
        this.number = number;
        this.name = name;
        this.meaning = meaning;
        this.type = type;
        this.ayahs = ayahs;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every surah row starts collapsed.
        return false;
    }

    @Override
    public List<AyahAudio> getChildList() {
        // Returns the list given to the constructor, so changes to it show up in the row's
        // children.
        return ayahs;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getMeaning() {
        return meaning;
    }

    public AyahAudio getAyah(int position) {
        // position indexes the child list directly, so an out-of-range value throws as List.get
        // does.
        return ayahs.get(position);
    }

    // True when every ayah audio of this surah is downloaded
    public boolean isFullyDownloaded() {
        // Stops at the first child not yet downloaded; an empty list returns true.
        for (AyahAudio ayah : ayahs) {
            if (!ayah.isDownloaded()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order meaning, type, number, name must match the Parcel constructor below; the child
        // list is not written.
        dest.writeString(meaning);
        dest.writeString(type);
        dest.writeInt(number);
        dest.writeString(name);
    }

    protected Surah(Parcel in) {
        meaning = in.readString();
        type = in.readString();
        number = in.readInt();
        name = in.readString();
    }

    public static final Creator<Surah> CREATOR = new Creator<Surah>() {
        @Override
        public Surah createFromParcel(Parcel in) {
            return new Surah(in);
        }

        @Override
        public Surah[] newArray(int size) {
            return new Surah[size];
        }
    };

}
