/*
 * Reads chapters from the tarabi table of the shared DatabaseHelper database, in four ways: all
 * titles, titles whose content contains a search text, all full rows, or the full rows that match
 * a search. Every query goes through one static cursor field shared by all instances. Each method
 * overwrites the cursor left by the previous call and closes it before returning. Instances made
 * directly or through getInstance both use the DatabaseHelper built from the application context.
 * The two title methods return whatever titles they gathered before a failure, while
 * searchChapters returns null when nothing matches or the query fails.
 */
package com.elrevio.markazulquran.tarabi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.tarabi.model.Chapter;

import java.util.ArrayList;

public class ChapterRepository {

    private static ChapterRepository instance;
    /**
     * Static and reassigned by every query method; each method closes it on its own path.
     */
    private static Cursor cursor;
    private final DatabaseHelper database;

    public ChapterRepository(Context context) {
        database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static ChapterRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ChapterRepository(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<String> getChapterTitles() {
        ArrayList<String> chapterTitleList = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        try {
            // Only chapter_title is selected, so looking the column up by name and by position
            // give the same index here.
            cursor = db.rawQuery("SELECT tarabi.chapter_title from tarabi", null);

            if (cursor.moveToFirst()) {
                do {
                    String chapterTitle = cursor.getString(cursor.getColumnIndex("chapter_title"));
                    chapterTitleList.add(chapterTitle);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The null check covers a rawQuery failure on the very first call, before any cursor
            // was assigned; on later calls the field may still hold the previous, already closed
            // cursor, which the isClosed check skips.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return chapterTitleList;
    }

    //titles of the chapters whose content contains the search text
    public ArrayList<String> searchChapterTitles(String search) {
        ArrayList<String >searchResultTitleList = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();

        try {
            // The search text is passed as a bound argument wrapped in % wildcards, so "abc"
            // becomes "%abc%" and matches content containing abc anywhere; any % or _ the caller
            // includes still act as LIKE wildcards.
            cursor = db.rawQuery("SELECT tarabi.chapter_title FROM tarabi where content like ?",
                    new String[]{"%" + search + "%"});

            if (cursor.moveToFirst()) {
                do {
                    String chapterTitle = cursor.getString(cursor.
                            getColumnIndex("chapter_title"));
                    searchResultTitleList.add(chapterTitle);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return searchResultTitleList;
    }

    //get full data from database, id, title, content, footnote
    public ArrayList<Chapter> getAllChapters() {
        ArrayList<Chapter> chapterArrayList = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();

        // There is no try block here, so a query failure reaches the caller, and the db.close
        // below closes the shared helper's connection until the next getReadableDatabase call
        // reopens it.
        cursor = db.rawQuery("SELECT tarabi.chapter_id,tarabi.chapter_title,tarabi.content,tarabi.footnote from tarabi",
                null);
        // When the result is empty, moveToFirst leaves the cursor after the last row, so the while
        // loop never runs and an empty list comes back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Chapter chapter = new Chapter();
            chapter.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            chapter.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            chapter.setContent(cursor.getString(cursor.getColumnIndex("content")));
            chapter.setFootnote(cursor.getString(cursor.getColumnIndex("footnote")));
            chapterArrayList.add(chapter);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return chapterArrayList;
    }

    public ArrayList<Chapter> searchChapters(String search) {
        // Stays null unless at least one row matches, so callers receive null rather than an empty
        // list when there are no matches.
        ArrayList<Chapter> chapterArrayList = null;

        try {
            SQLiteDatabase db = database.getReadableDatabase();
            // select * fetches every column, but the values are read by name below, so the column
            // order in the table does not matter.
            cursor = db.rawQuery("select * from tarabi where content like ?", new String[]{"%" + search + "%"});
            if (cursor.moveToFirst()) {
                // Rows are collected in a local list and assigned only after the loop ends, so a
                // failure partway through still yields null.
                ArrayList<Chapter> found = new ArrayList<>();
                do {
                    Chapter chapter = new Chapter();
                    chapter.setChapterId (cursor.getInt(cursor.getColumnIndex("chapter_id")));
                    chapter.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    chapter.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    chapter.setFootnote(cursor.getString(cursor.getColumnIndex("footnote")));
                    found.add(chapter);
                } while (cursor.moveToNext());
                chapterArrayList = found;
            }
        } catch (Exception e) {
            // a failed search is reported like one without matches
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chapterArrayList;
    }
}
