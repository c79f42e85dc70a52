/*
 * Keeps bookmarks in a local SQLite table named bookmark_invitation_quran, one row per bookmark,
 * keyed by bookmark_id with chapter_id and title as text. Callers get the shared helper from
 * getInstance and then read all rows, insert one, delete by title or clear the table. Each of
 * these methods opens the database itself and closes it before returning. onCreate builds the
 * table the first time the database is opened, and onUpgrade rebuilds it only when the old version
 * is below 1.
 */
package com.elrevio.markazulquran.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model2.Bookmark;

import java.util.ArrayList;

public class BookmarkDatabase extends SQLiteOpenHelper {

    /**
     * Shared helper, created on the first getInstance call and returned by every later call.
     */
    private static BookmarkDatabase instance;

    public BookmarkDatabase(Context context) {
        // The database file and its only table use the same name; version 1 is what the helper
        // compares against to decide between onCreate and onUpgrade.
        super(context, "bookmark_invitation_quran", null, 1);
    }

    public static  BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's context, so the helper
            // does not hold on to an activity.
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    // Method to delete all bookmarks
    public void clearBookmarks() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row in the table.
        db.delete("bookmark_invitation_quran", null, null);
        db.close();
    }

    // Method to get all bookmarks as a list
    public ArrayList<Bookmark> getAllBookmarks() {
        ArrayList<Bookmark> bookmarkList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM bookmark_invitation_quran";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty table, so no row is read and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name, so the result does not depend on the order of columns
                // in the table.
                int id = cursor.getInt(cursor.getColumnIndex("bookmark_id"));
                String chapterId = cursor.getString(cursor.getColumnIndex("chapter_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));

                Bookmark bookmark = new Bookmark(id, chapterId, title);
                bookmarkList.add(bookmark);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return bookmarkList;
    }

    // Method to insert a bookmark
    public void insertBookmark(Bookmark bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // bookmark_id is the INTEGER PRIMARY KEY, so inserting an id that is already stored adds
        // no row; in that case insert returns -1 instead of throwing.
        values.put("bookmark_id", bookmark.getId());
        values.put("chapter_id", bookmark.getChapterId());
        values.put("title", bookmark.getTitle());

        db.insert("bookmark_invitation_quran", null, values);
        db.close();
    }

    // Method to delete a bookmark by title
    public void deleteBookmarkByTitle(Bookmark bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this exact title, so two bookmarks that share a title are both
        // deleted; String.valueOf turns a null title into the text "null".
        db.delete("bookmark_invitation_quran", "title = ?", new String[]{String.valueOf(bookmark.getTitle())});
        db.close();
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create bookmark table
        db.execSQL("CREATE TABLE " + "bookmark_invitation_quran" +
                "(" +
                "bookmark_id" + " INTEGER PRIMARY KEY," +
                "chapter_id" + " TEXT," +
                "title" + " TEXT" + ")");
    }
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        if (oldVersion < 1) {
            // Drop the existing table
            db.execSQL("DROP TABLE IF EXISTS " + "bookmark_invitation_quran");
            // Create a new table with the updated schema
            db.execSQL("CREATE TABLE " + "bookmark_invitation_quran" +
                    "(" +
                    "bookmark_id" + " INTEGER PRIMARY KEY," +
                    "chapter_id" + " TEXT," +
                    "title" + " TEXT" + ")");
        }
    }

}
