/*
 * Reads taklid chapters, with their titles and content, from the taklid table of the shared
 * DatabaseHelper, either all at once or filtered by a substring of the content. getInstance
 * returns one repository on the application context, and the public constructor can also make
 * separate ones. Every query method keeps its cursor in one static field and closes it before
 * returning. Only getAllTaklid also closes the database.
 */
package com.elrevio.markazulquran.taklid.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.taklid.model.TaklidEntry;

import java.util.ArrayList;

public class TaklidRepository {
    private static TaklidRepository instance;
    private final DatabaseHelper databaseHelper;
    /**
     * Holds the cursor of whichever query ran last; each method overwrites it and closes it again
     * before returning.
     */
    private static Cursor cursor;

    public TaklidRepository(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static TaklidRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TaklidRepository(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<String> getChapterTitles() {
        ArrayList<String> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.databaseHelper.getReadableDatabase();
        try {
            try {
                // A failure here or in the loop, such as getColumnIndex returning -1 for a missing
                // column, is printed and the titles read so far are returned.
                cursor = readableDatabase.rawQuery("SELECT taklid.chapter_title from taklid", null);
                if (cursor.moveToFirst()) {
                    do {
                        arrayList.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Cursor cursor2 = cursor;
                if (cursor2 != null && !cursor2.isClosed()) {
                    cursor.close();
                }
            }
            return arrayList;
        } finally {
            // Runs on both paths; the isClosed check skips a cursor that the catch block already
            // closed.
            Cursor cursor3 = cursor;
            if (cursor3 != null && !cursor3.isClosed()) {
                cursor.close();
            }
        }
    }

    public ArrayList<String> searchChapterTitles(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.databaseHelper.getReadableDatabase();
        try {
            try {
                // Matches on content but returns only titles. For str "abc" the pattern is
                // "%abc%", so any content containing abc matches, and SQLite LIKE ignores case for
                // ASCII letters. A null str turns into the text "null" through string
                // concatenation.
                cursor = readableDatabase.rawQuery("SELECT taklid.chapter_title FROM taklid where content" + " like ?", new String[]{"%" + str + "%"});
                if (cursor.moveToFirst()) {
                    do {
                        arrayList.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Cursor cursor2 = cursor;
                if (cursor2 != null && !cursor2.isClosed()) {
                    cursor.close();
                }
            }
            return arrayList;
        } finally {
            Cursor cursor3 = cursor;
            if (cursor3 != null && !cursor3.isClosed()) {
                cursor.close();
            }
        }
    }

    public ArrayList<TaklidEntry> getAllTaklid() {
        ArrayList<TaklidEntry> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.databaseHelper.getReadableDatabase();
        cursor = readableDatabase.rawQuery("SELECT * from taklid", null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TaklidEntry taklidEntry = new TaklidEntry();
            taklidEntry.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            taklidEntry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            taklidEntry.setContent(cursor.getString(cursor.getColumnIndex("content")));
            arrayList.add(taklidEntry);
            cursor.moveToNext();
        }
        cursor.close();
        readableDatabase.close();
        return arrayList;
    }

    // Returns null when nothing matches.
    public ArrayList<TaklidEntry> searchTaklid(String str) {
        // arrayList is set only after the loop completes, so a query or read that throws also
        // yields null; a non-null result always holds at least one entry.
        ArrayList<TaklidEntry> arrayList = null;
        try {
            cursor = this.databaseHelper.getReadableDatabase().rawQuery("select * from taklid where content like ?", new String[]{"%" + str + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<TaklidEntry> arrayList2 = new ArrayList<>();
                do {
                    TaklidEntry taklidEntry = new TaklidEntry();
                    taklidEntry.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                    taklidEntry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    taklidEntry.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    arrayList2.add(taklidEntry);
                } while (cursor.moveToNext());
                arrayList = arrayList2;
            }
        } catch (Exception e) {
            Cursor cursor2 = cursor;
            if (cursor2 != null) {
                cursor2.close();
            }
            return arrayList;
        } catch (Throwable th) {
            // Errors that are not Exceptions still close the cursor, then propagate unchanged.
            Cursor cursor3 = cursor;
            if (cursor3 != null) {
                cursor3.close();
            }
            throw th;
        }
        // Normal path: the cursor is closed whether the list was built or nothing matched.
        Cursor cursor4 = cursor;
        if (cursor4 != null) {
            cursor4.close();
        }
        return arrayList;
    }
}
