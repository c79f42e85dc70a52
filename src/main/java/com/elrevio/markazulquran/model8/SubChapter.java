/*
 * Holds one sub-chapter row, with its parent chapter id, its own id, a title and a verse count, as
 * filled by ChapterDao. It is Parcelable so it can be handed between Android components.
 * writeToParcel writes the two ints before the two strings, and the Parcel constructor must read
 * them back in that same order.
 */
package com.elrevio.markazulquran.model8;

import android.os.Parcel;
import android.os.Parcelable;

public class SubChapter implements Parcelable {

    public SubChapter() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints, then two strings; e.g. (3, 7, "T", "10") is read back as chapterId 3,
        // subChapterId 7, title "T", ayahCount "10".
        dest.writeInt(chapterId);
        dest.writeInt(subChapterId);
        dest.writeString(title);
        dest.writeString(ayahCount);
    }

    /**
     * Typed creator that Android finds by this field name when it rebuilds SubChapter objects or
     * arrays from a Parcel.
     */
    public static final Creator<SubChapter> CREATOR = new Creator<SubChapter>() {
        @Override
        public SubChapter createFromParcel(Parcel source) {
            return new SubChapter(source);
        }

        @Override
        public SubChapter[] newArray(int size) {
            return new SubChapter[size];
        }
    };

    private int chapterId;
    private int subChapterId;
    private String title;
    private String ayahCount;

    public String getAyahCount() {
        return ayahCount;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSubChapterId() {
        return subChapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setAyahCount(String ayahCount) {
        this.ayahCount = ayahCount;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setSubChapterId(int subChapterId) {
        this.subChapterId = subChapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Arguments follow the parcel layout, with the parent chapter id first.
     */
    public SubChapter(int chapterId, int subChapterId, String title, String ayahCount) {
        this.chapterId = chapterId;
        this.subChapterId = subChapterId;
        this.title = title;
        this.ayahCount = ayahCount;
    }

    /**
     * Reads chapterId, then subChapterId, then title, then ayahCount, the order writeToParcel writes them.
     */
    protected SubChapter(Parcel in) {
        chapterId = in.readInt();
        subChapterId = in.readInt();
        title = in.readString();
        ayahCount = in.readString();
    }

}
