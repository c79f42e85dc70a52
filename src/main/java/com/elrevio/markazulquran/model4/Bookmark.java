package com.elrevio.markazulquran.model4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chapter of the mazhab book, used both for chapter rows and for stored bookmarks (a bookmark
 * keeps only id and title, so its content is null). Parcelable so the chapter list can travel to
 * MazhabViewer as the "WEB_URL_MAZHAB" extra.
 */
public class Bookmark implements Parcelable {
    private int chapterId;
    private String title;
    private String content;

    public Bookmark() {
    }

    public Bookmark(int chapterId, String title) {
        this.chapterId = chapterId;
        this.title = title;
    }

    protected Bookmark(Parcel in) {
        chapterId = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<Bookmark> CREATOR = new Creator<Bookmark>() {
        @Override
        public Bookmark createFromParcel(Parcel in) {
            return new Bookmark(in);
        }

        @Override
        public Bookmark[] newArray(int size) {
            return new Bookmark[size];
        }
    };

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapterId);
        dest.writeString(title);
        dest.writeString(content);
    }
}
