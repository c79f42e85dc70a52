/*
 * Runs SQL queries against the mazhab table through the shared DatabaseHelper and turns each row
 * into either a title string or a Bookmark. Each method opens the readable database, walks its
 * cursor to the end and closes it before returning. Both search methods use the same LIKE pattern,
 * and only searchChapters turns an empty result into null.
 */
package com.elrevio.markazulquran.library.mazhab.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model4.Bookmark;

import java.util.ArrayList;

/**
 * Reads the mazhab chapters (table "mazhab": chapter_id, chapter_title, content) from the bundled
 * database through DatabaseHelper.
 */
public class ChapterRepository {

    /**
     * Created on the first getInstance call and reused afterwards, whatever context later calls
     * pass.
     */
    private static ChapterRepository instance;
    private final DatabaseHelper database;

    public ChapterRepository(Context context) {
        // Only the application context is kept, so the repository holds no activity.
        database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static ChapterRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ChapterRepository(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<String> getChapterTitles() {
        ArrayList<String> titles = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();
        // There is no ORDER BY, so titles come in whatever order SQLite returns the rows.
        Cursor cursor = db.rawQuery("SELECT mazhab.chapter_title from mazhab", null);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }

    // titles of the chapters whose content contains the search text
    public ArrayList<String> searchChapterTitles(String search) {
        ArrayList<String> titles = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();
        // The search text is bound as an argument and wrapped in %, so "wudu" becomes "%wudu%" and
        // matches it anywhere in content. Any % or _ typed into the search keeps its LIKE meaning.
        Cursor cursor = db.rawQuery("SELECT mazhab.chapter_title FROM mazhab where content like ?",
                new String[]{"%" + search + "%"});
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }

    public ArrayList<Bookmark> getAllChapters() {
        return readChapters(database.getReadableDatabase()
                .rawQuery("SELECT mazhab.chapter_id,mazhab.chapter_title,mazhab.content from mazhab", null));
    }

    // chapters whose content contains the search text, null when nothing matches
    public ArrayList<Bookmark> searchChapters(String search) {
        ArrayList<Bookmark> chapters = readChapters(database.getReadableDatabase()
                .rawQuery("SELECT mazhab.chapter_id,mazhab.chapter_title,mazhab.content from mazhab where content like ?",
                        new String[]{"%" + search + "%"}));
        // Callers get null, not an empty list, when no chapter matches, and must check for it.
        return chapters.isEmpty() ? null : chapters;
    }

    /**
     * Reads columns by position, so every query passed in must select chapter_id, chapter_title
     * and content in that order. This method also closes the cursor it is given.
     */
    private ArrayList<Bookmark> readChapters(Cursor cursor) {
        ArrayList<Bookmark> chapters = new ArrayList<>();
        while (cursor.moveToNext()) {
            Bookmark chapter = new Bookmark();
            chapter.setChapterId(cursor.getInt(0));
            chapter.setTitle(cursor.getString(1));
            chapter.setContent(cursor.getString(2));
            chapters.add(chapter);
        }
        cursor.close();
        return chapters;
    }
}
