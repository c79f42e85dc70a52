/*
 * Carries a numbered title and content that Android can pass between components as a Parcelable.
 * writeToParcel writes number, title and content in that order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in the same order; changing one without
 * the other would misread the fields.
 */
package com.elrevio.markazulquran.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentItem implements Parcelable {

    private final String title;
    private final String content;
    private int number;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ContentItem createFromParcel(Parcel source) {
            return new ContentItem(source);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    public ContentItem(int number, String title, String content) {
        this.number = number;
        this.title = title;
        this.content = content;
    }

    private ContentItem(Parcel source) {
        this.number = source.readInt();
        this.title = source.readString();
        this.content = source.readString();
    }
}
