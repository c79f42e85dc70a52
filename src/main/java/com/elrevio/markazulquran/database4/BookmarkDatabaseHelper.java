/*
 * Keeps bookmarked masail entries in a local SQLite table that has the same name as the database,
 * keyed by chapter_id with a title column. Callers get the shared helper from getInstance, then
 * add, list, remove or clear rows. Each operation opens the database, runs one statement and
 * closes it again.
 */
package com.elrevio.markazulquran.database4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.search.model.SearchResult;

import java.util.ArrayList;

public class BookmarkDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bookmark_masail";
    private static final int DATABASE_VERSION = 1;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BookmarkDatabaseHelper instance;
    private final Context context;

    public BookmarkDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Wraps the application context so the shared helper never holds on to a shorter-lived context
     * such as an activity.
     */
    public static BookmarkDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void clearAll() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The table has the same name as the database, so DATABASE_NAME is the table name here; a
        // null where clause deletes every row.
        writableDatabase.delete(DATABASE_NAME, null, null);
        writableDatabase.close();
    }

    public ArrayList<SearchResult> getBookmarks() {
        ArrayList<SearchResult> bookmarks = new ArrayList<>();
        SQLiteDatabase bdb = getReadableDatabase();
        Cursor c = bdb.rawQuery("SELECT * FROM bookmark_masail", null);

        if (c.moveToFirst()) {
            do {
                // Column 0 is chapter_id and column 1 is title, in CREATE TABLE order. The id
                // fills both the first constructor argument and the position.
                SearchResult bookmark = new SearchResult(c.getInt(0), c.getString(1));
                bookmark.setPosition(c.getInt(0));
                bookmarks.add(bookmark);
            } while (c.moveToNext());
        }

        c.close();
        bdb.close();
        return bookmarks;
    }

    public void addBookmark(SearchResult bookmark) {
        SQLiteDatabase bdb = getWritableDatabase();
        ContentValues values = new ContentValues();
        // chapter_id is the primary key, so a second bookmark with the same surah makes insert
        // return -1 instead of throwing, and the existing row stays.
        values.put("chapter_id", bookmark.getSurah());
        values.put("title", bookmark.getArabicText());
        bdb.insert(DATABASE_NAME, null, values);
        bdb.close();
    }

    public void removeBookmark(SearchResult bookmark) {
        SQLiteDatabase bdb = getWritableDatabase();
        // Matching on title instead of chapter_id removes every row whose title equals the
        // bookmark's text.
        String where = "title = ?";
        String args[] = {String.valueOf(bookmark.getArabicText())};
        bdb.delete(DATABASE_NAME, where, args);
        bdb.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "CREATE TABLE " + DATABASE_NAME + "(" +
                        "chapter_id INTEGER PRIMARY KEY," +
                        "title TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DATABASE_NAME);
            sqLiteDatabase.execSQL(
                    "CREATE TABLE " + DATABASE_NAME + "(" +
                            "chapter_id INTEGER PRIMARY KEY," +
                            "title TEXT" + ")");
        }
    }
}
