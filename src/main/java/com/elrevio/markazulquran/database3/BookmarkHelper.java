package com.elrevio.markazulquran.database3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model.verse.VerseItem;

import java.util.ArrayList;

/**
 * Keeps the last prophet bookmarks in the bookmark_last_prophet database at schema version 1.
 * chapter_id is the primary key, so a chapter can be bookmarked at most once.
 */
public class BookmarkHelper extends SQLiteOpenHelper {
    private static BookmarkHelper instance;

    public BookmarkHelper(Context context) {
        super(context, "bookmark_last_prophet", null, 1);
    }

    /**
     * Lazily created single instance built on the application context.
     */
    public static BookmarkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmark_last_prophet(chapter_id INTEGER PRIMARY KEY,title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every stored bookmark as a VerseItem holding only verseId and title.
     */
    public ArrayList<VerseItem> getBookmarks() {
        ArrayList<VerseItem> bookmarks = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT chapter_id, title FROM bookmark_last_prophet", null);
        while (cursor.moveToNext()) {
            bookmarks.add(new VerseItem(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return bookmarks;
    }

    public void addBookmark(VerseItem chapter) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chapter_id", chapter.getVerseId());
        values.put("title", chapter.getTitle());
        db.insert("bookmark_last_prophet", null, values);
        db.close();
    }

    // Matches on title, the same key ViewerAdapter.isBookmarked compares on.
    public void removeBookmark(VerseItem chapter) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("bookmark_last_prophet", "title = ?", new String[]{String.valueOf(chapter.getTitle())});
        db.close();
    }

    public void clearBookmarks() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("bookmark_last_prophet", null, null);
        db.close();
    }
}
