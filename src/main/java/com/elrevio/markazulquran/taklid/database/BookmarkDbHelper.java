/*
 * Stores bookmarked chapters, each a chapter id with a title, in a SQLite database of their own
 * and returns them as TaklidEntry objects. getInstance keeps one helper built on the application
 * context. Each public method opens the database, runs one statement and closes it again, so
 * callers need no setup or teardown order.
 */
package com.elrevio.markazulquran.taklid.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.taklid.model.TaklidEntry;

import java.util.ArrayList;

public class BookmarkDbHelper extends SQLiteOpenHelper {
    private final Context appContext;
    /**
     * Shared helper returned by getInstance; it is created on the first call and reused after
     * that.
     */
    private static BookmarkDbHelper instance;

    public BookmarkDbHelper(Context context) {
        // Version 1 with no existing database file makes the framework call onCreate on first open
        // to build the table.
        super(context, "bookmark_taklid", null, 1);
        this.appContext = context;
    }

    public static BookmarkDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE bookmark_taklid(chapter_id INTEGER PRIMARY KEY,title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        if (i < 1) {
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS bookmark_taklid");
            sQLiteDatabase.execSQL("CREATE TABLE bookmark_taklid(chapter_id INTEGER PRIMARY KEY,title TEXT)");
        }
    }

    public void clearBookmarks() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // A null where-clause deletes every row but keeps the table.
        writableDatabase.delete("bookmark_taklid", null, null);
        writableDatabase.close();
    }

    public ArrayList<TaklidEntry> getAllBookmarks() {
        ArrayList<TaklidEntry> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Columns are read by position below, so they rely on the order in onCreate: column 0 is
        // chapter_id and column 1 is title.
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM bookmark_taklid", null);
        // moveToFirst returns false on an empty table, so the method then returns an empty list,
        // never null.
        if (rawQuery.moveToFirst()) {
            do {
                // Entries built here carry only id and title; their content stays null.
                arrayList.add(new TaklidEntry(rawQuery.getInt(0), rawQuery.getString(1)));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        readableDatabase.close();
        return arrayList;
    }

    public void addBookmark(TaklidEntry taklidEntry) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("chapter_id", Integer.valueOf(taklidEntry.getChapterId()));
        contentValues.put("title", taklidEntry.getTitle());
        // chapter_id is the primary key, so adding a chapter that is already bookmarked breaks the
        // constraint; insert then returns -1 and the existing row is kept unchanged.
        writableDatabase.insert("bookmark_taklid", null, contentValues);
        writableDatabase.close();
    }

    public void removeBookmark(TaklidEntry taklidEntry) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Matches on chapter_id, the primary key, so only that chapter's row is removed.
        writableDatabase.delete("bookmark_taklid", "chapter_id = ?", new String[]{String.valueOf(taklidEntry.getChapterId())});
        writableDatabase.close();
    }
}
