/*
 * Keeps bookmarks in one SQLite table, bookmark_your_salat, whose rows hold an integer primary key
 * bookmark_id, a circle_text column and a title. getInstance caches a helper bound to the
 * application context. Each read or write method opens the database, runs a single statement and
 * closes it again. Rows go in and come out as SalatEntry objects built from an id, a content id
 * and a title. The version-1 schema is created in onCreate on first open.
 */
package com.elrevio.markazulquran.bookmark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.bookmark.model.SalatEntry;

import java.util.ArrayList;

public class BookmarkDatabase extends SQLiteOpenHelper {
    /**
     * Set on the first getInstance call and reused after that, so the context passed to any later
     * call is ignored.
     */
    private static BookmarkDatabase instance = null;

    public BookmarkDatabase(Context context) {
        super(context, "bookmark_your_salat", null, 1);
    }

    public static BookmarkDatabase getInstance(Context context){
        if(instance == null){
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public void clearAll(){
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("bookmark_your_salat", null, null);
        database.close();
    }

    public ArrayList<SalatEntry> getAll(){
        ArrayList<SalatEntry> list = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery("SELECT * FROM bookmark_your_salat", null);
        // An empty table makes moveToFirst return false, so the loop is skipped and an empty list
        // is returned.
        if(cursor.moveToFirst()){
            do{
                SalatEntry entry = new SalatEntry(
                        cursor.getInt(cursor.getColumnIndex("bookmark_id")),
                        cursor.getInt(cursor.getColumnIndex("circle_text")),
                        cursor.getString(cursor.getColumnIndex("title"))
                );
                list.add(entry);
            }
            while(cursor.moveToNext());}
            cursor.close();
            database.close();
            return list;
    }
    public void insert(SalatEntry entry){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("bookmark_id", entry.getId());
        // The content id is written into circle_text, and getAll reads it back with getInt.
        values.put("circle_text", entry.getContentId());
        values.put("title", entry.getTitle());
        // bookmark_id is the primary key, so inserting an entry whose id already exists fails;
        // SQLiteDatabase.insert then returns -1 instead of throwing.
        database.insert("bookmark_your_salat", null, values);
        database.close();
    }
    public void deleteByTitle(SalatEntry entry){
        SQLiteDatabase database = this.getWritableDatabase();
        // Removes every row with this title, duplicates included; a null title is turned into the
        // text "null" by String.valueOf.
        database.delete("bookmark_your_salat", "title = ?", new String[]{String.valueOf(entry.getTitle())});
        database.close();
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String bookmarkTable = "CREATE TABLE bookmark_your_salat("
                + "bookmark_id INTEGER PRIMARY KEY,"
                + "circle_text TEXT,"
                + "title TEXT"
                + ")";
        sqLiteDatabase.execSQL(bookmarkTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if(oldVersion < 1){
            String bookmarkTable = "CREATE TABLE bookmark_your_salat("
                    + "bookmark_id INTEGER PRIMARY KEY,"
                    + "circle_text TEXT,"
                    + "title TEXT" +
                    ")";
            // Runs only when oldVersion is below 1. The table is dropped first so that the CREATE
            // after it does not fail on an existing table, and its rows are lost.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bookmark_your_salat");
            sqLiteDatabase.execSQL(bookmarkTable);
        }
    }
}
