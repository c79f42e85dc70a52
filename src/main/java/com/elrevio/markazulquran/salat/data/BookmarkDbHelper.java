/*
 * Stores bookmarked salat entries in a local SQLite table, one row per bookmark keyed by the entry
 * id, with its circle text and title. Callers get the shared helper through getInstance and then
 * call insert, getAll, deleteByTitle or clearAll. Each of these opens the database, runs one
 * statement and closes it again before returning. The database file takes the table's name and is
 * created at schema version 1.
 */
package com.elrevio.markazulquran.salat.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.salat.model.SalatEntry;

import java.util.ArrayList;

public class BookmarkDbHelper extends SQLiteOpenHelper {
    private static final String ID = "bookmark_id";
    private static final String CIRCLE_TEXT = "circle_text";
    private static final String TITLE = "title";
    private static final String DATABASE_TABLE = "bookmark_prophets_salat";
    private static BookmarkDbHelper instance;

    public BookmarkDbHelper(Context context) {
        super(context, DATABASE_TABLE, null, 1);
    }

    public static BookmarkDbHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the cached helper does not hold on to the
            // calling activity or fragment.
            instance = new BookmarkDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(DATABASE_TABLE, null, null);
        db.close();
    }

    public ArrayList<SalatEntry> getAll() {
        ArrayList<SalatEntry> list = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE, null);

        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the order of columns in the table does not
                // matter here.
                SalatEntry entry = new SalatEntry(cursor.getInt(cursor.getColumnIndex(ID)),
                        cursor.getString(cursor.getColumnIndex(CIRCLE_TEXT)),
                        cursor.getString(cursor.getColumnIndex(TITLE)));
                list.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public void insert(SalatEntry entry) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID, entry.getId());
        values.put(CIRCLE_TEXT, entry.getCircleText());
        values.put(TITLE, entry.getTitle());
        // bookmark_id is the INTEGER PRIMARY KEY, so inserting an entry whose id is already stored
        // adds no second row; SQLiteDatabase.insert reports this by returning -1 rather than
        // throwing.
        db.insert(DATABASE_TABLE, null, values);
        db.close();
    }

    public void deleteByTitle(SalatEntry entry) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row with the same title, not only the row with this entry's id;
        // String.valueOf turns a null title into the text "null".
        db.delete(DATABASE_TABLE, TITLE + " = ?", new String[]{String.valueOf(entry.getTitle())});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmark_prophets_salat(bookmark_id INTEGER PRIMARY KEY,circle_text TEXT,title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // Drops the table with all stored bookmarks and recreates it with the same schema as
            // onCreate.
            db.execSQL("DROP TABLE IF EXISTS bookmark_prophets_salat");
            db.execSQL("CREATE TABLE bookmark_prophets_salat(bookmark_id INTEGER PRIMARY KEY,circle_text TEXT,title TEXT)");
        }
    }
}
