/*
 * Stores bookmarks as chapter_id and title rows in one SQLite table that shares the database's
 * name, at schema version 1. Callers share one helper through getInstance, which builds it on the
 * application context. Each method opens the database, runs one query or change, and closes it
 * again. Rows are added by insert and read back by getAll. They are removed one at a time by
 * title, or all at once by clearAll.
 */
package com.elrevio.markazulquran.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model4.Bookmark;

import java.util.ArrayList;

/**
 * Bookmarks of the mazhab book, in their own database whose single table has the same name.
 * chapter_id is the primary key, so a chapter can be bookmarked only once.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {
    /**
     * Shared helper, created by the first getInstance call and returned on every later call.
     */
    private static BookmarkDatabase sInstance;
    private static final String DB_NAME = "bookmark_mazhab";

    /**
     * Public, so a caller can also build a separate helper that bypasses getInstance.
     */
    public BookmarkDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static BookmarkDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BookmarkDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(DB_NAME, null, null);
        db.close();
    }

    public ArrayList<Bookmark> getAll() {
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // Column order matters: index 0 is read as chapter_id and index 1 as title below.
        Cursor cursor = db.rawQuery("SELECT chapter_id, title FROM " + DB_NAME, null);
        if (cursor.moveToFirst()) {
            do {
                bookmarks.add(new Bookmark(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bookmarks;
    }

    public void insert(Bookmark bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chapter_id", bookmark.getChapterId());
        values.put("title", bookmark.getTitle());
        // SQLiteDatabase.insert returns -1 instead of throwing when the row is rejected. Inserting
        // a chapter_id already in the table therefore leaves the table unchanged.
        db.insert(DB_NAME, null, values);
        db.close();
    }

    // Matched by title, the same key the viewer's isBookmarked compares on
    public void deleteBookmark(Bookmark bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(DB_NAME, "title = ?", new String[]{String.valueOf(bookmark.getTitle())});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DB_NAME + "(chapter_id INTEGER PRIMARY KEY, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
