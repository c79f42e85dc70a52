/*
 * Keeps bookmarks in one SQLite table, each row holding a chapter id (the primary key) and a
 * title. A single shared helper is created lazily by getInstance on the application context rather
 * than the context passed in. Each data method gets its own connection from the helper, runs one
 * statement or query, and closes the database before returning. getAllBookmarks reads columns by
 * position, so it depends on the column order in the CREATE TABLE.
 */
package com.elrevio.markazulquran.database6;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model7.Bookmark;

import java.util.ArrayList;

public class BookmarkDatabase extends SQLiteOpenHelper {
    private final Context appContext;
    /**
     * Shared helper, assigned on the first getInstance call and returned on every later one.
     */
    private static BookmarkDatabase instance;

    public BookmarkDatabase(Context context) {
        // The database file and its table share the name "bookmark_ramadan"; onUpgrade runs only
        // when a version above 1 is passed here.
        super(context, "bookmark_ramadan", null, 1);
        this.appContext = context;
    }

    public static BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY aliases SQLite's rowid, so no two rows can have the same
        // chapter_id.
        String CREATE_BOOKMARK_TABLE = "CREATE TABLE "
                + "bookmark_ramadan"
                + "(chapter_id INTEGER PRIMARY KEY,"
                + "title TEXT"
                + ")";
        db.execSQL(CREATE_BOOKMARK_TABLE);
    }


    // This method is called if the database version changes
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop-and-recreate runs only for an oldVersion below 1; an upgrade from 1 to a higher
        // version leaves the table and its rows unchanged.
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS bookmark_ramadan");
            String CREATE_BOOKMARK_TABLE = "CREATE TABLE "
                    + "bookmark_ramadan"
                    + "("
                    + "chapter_id INTEGER PRIMARY KEY,"
                    + "title TEXT"
                    + ")";
            db.execSQL(CREATE_BOOKMARK_TABLE);
        }
    }


    /**
     * A null where clause makes delete remove every row. The database is closed afterwards, so the
     * next call reopens it through the helper.
     */
    public void clearAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Delete all rows from the table
        db.delete("bookmark_ramadan", null, null);

        // Close the database connection
        db.close();
    }


    //get All Bookmarks from database
    public ArrayList<Bookmark> getAllBookmarks() {
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        String selectQuery = "SELECT * FROM bookmark_ramadan";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is chapter_id and column 1 is title, matching the table's declared
                // order that SELECT * returns.
                bookmarks.add(new Bookmark(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }

        // Close the cursor and database connection
        cursor.close();
        db.close();
        return bookmarks;
    }


    //insert into bookmark_table
    public void insertBookmark(Bookmark bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chapter_id", bookmark.getChapterId());
        values.put("title", bookmark.getTitle());
        // SQLiteDatabase.insert returns -1 instead of throwing when chapter_id already exists;
        // that result is ignored, so the older row stays.
        db.insert("bookmark_ramadan", null, values);
        db.close();

    }

    //delete Bookmark from Bookmark Database
    public void deleteBookmark(Bookmark bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches by title, not chapter_id, so every row with that title is deleted.
        // String.valueOf turns a null title into the text "null".
        db.delete("bookmark_ramadan", "title = ?", new String[]{String.valueOf(bookmark.getTitle())});
        db.close();
    }
}
