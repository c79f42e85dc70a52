/*
 * Reads chapters from a ramadan table through the shared DatabaseHelper and returns either title
 * strings or Bookmark objects that carry id, title and content. All methods store their query in
 * one static cursor field and close it before they return. The two search methods wrap the text in
 * % for a LIKE match on content and pass it as a bound argument. They handle failure differently:
 * the title queries log the error and return what they have gathered, getAllChapters lets
 * exceptions propagate, and searchChapters returns null both when nothing matches and on any
 * error.
 */
package com.elrevio.markazulquran.database6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model7.Bookmark;

import java.util.ArrayList;

public class RamadanDao {
    private final DatabaseHelper helper;
    private static RamadanDao instance;
    /**
     * Static, so it is shared by every instance and call. Each method assigns its own query to it
     * before reading.
     */
    private static Cursor cursor;

    public RamadanDao(Context context) {
        // Uses the application context, so the shared DatabaseHelper does not keep a reference to
        // the caller's Activity.
        helper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static RamadanDao getInstance(Context context) {
        if (instance == null) {
            instance = new RamadanDao(context.getApplicationContext());
        }
        return instance;
    }


    // Get all Chapter Titles
    @SuppressLint("Range")
    public ArrayList<String> getChapterTitles() {
        ArrayList<String> chapterTitles = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        try {
            cursor = database.rawQuery("SELECT ramadan.chapter_title from ramadan", null);
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for an unknown column; the Range lint check is
                    // suppressed on this method for that call.
                    chapterTitles.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on a normal return and on an exception thrown
            // partway through the loop. The isClosed check skips a cursor that another method
            // already closed, which can happen because the field is shared.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chapterTitles;
    }

    //Get all Chapter Titles By search content
    @SuppressLint("Range")
    public ArrayList<String> getChapterTitlesByContent(String content) {
        ArrayList<String> chapterTitles = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        try {
            // A search for "fast" becomes the pattern "%fast%" and matches any content containing
            // it. A % or _ typed by the user still acts as a wildcard.
            cursor = database.rawQuery("SELECT ramadan.chapter_title FROM ramadan where content like ?",
                    new String[]{"%" + content + "%"});

            if (cursor.moveToFirst()) {
                do {
                    chapterTitles.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chapterTitles;

    }


    //return only Chapter Information for Chapters
    @SuppressLint("Range")
    public ArrayList<Bookmark> getAllChapters() {
        ArrayList<Bookmark> chapters = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        cursor = database.rawQuery("SELECT ramadan.chapter_id,ramadan.chapter_title,ramadan.content from ramadan", null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Bookmark chapter = new Bookmark();
            chapter.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            chapter.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            chapter.setContent(cursor.getString(cursor.getColumnIndex("content")));
            chapters.add(chapter);
            cursor.moveToNext();
        }
        cursor.close();
        // Closes the database held by the shared helper; the other methods reopen it with
        // getReadableDatabase.
        database.close();
        return chapters;
    }


    //search chapters by search query, null when nothing matches or the query fails
    @SuppressLint("Range")
    public ArrayList<Bookmark> searchChapters(String query) {
        try {
            cursor = helper.getReadableDatabase()
                    .rawQuery("select * from ramadan where content like ?", new String[]{"%" + query + "%"});
            // When nothing matches, moveToFirst is false and control falls through to the null
            // return.
            if (cursor.moveToFirst()) {
                ArrayList<Bookmark> chapters = new ArrayList<>();
                do {
                    Bookmark chapter = new Bookmark();
                    chapter.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                    chapter.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    chapter.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    chapters.add(chapter);
                } while (cursor.moveToNext());
                // Returning from inside the try still runs the finally block, so the cursor is
                // closed after the list is built.
                return chapters;
            }
        } catch (Exception ignore) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

}
