package com.elrevio.markazulquran.books.lastprophet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model.verse.VerseItem;

import java.util.ArrayList;

/**
 * Reads the last_prophet table (chapter_id, chapter_title, content, footnote) through
 * DatabaseHelper. Each chapter becomes a VerseItem: verseId = chapter_id, title = chapter_title,
 * arabic = content (the page body) and translation = footnote (null when the chapter has none).
 */
public class LastProphetRepository {
    private static LastProphetRepository instance;
    private final DatabaseHelper databaseHelper;

    public LastProphetRepository(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Lazily created single instance holding the application context.
     */
    public static LastProphetRepository getInstance(Context context) {
        if (instance == null) {
            instance = new LastProphetRepository(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<String> getChapterTitles() {
        return readTitles("SELECT last_prophet.chapter_title FROM last_prophet", null);
    }

    /**
     * Titles of the chapters whose content contains the term, in the same order as
     * searchChapters returns them.
     */
    public ArrayList<String> searchChapterTitles(String query) {
        return readTitles("SELECT last_prophet.chapter_title FROM last_prophet WHERE content LIKE ?", new String[]{"%" + query + "%"});
    }

    public ArrayList<VerseItem> getAllChapters() {
        return readChapters("SELECT * FROM last_prophet", null);
    }

    // Returns null when nothing matches, as the other books' searches do.
    public ArrayList<VerseItem> searchChapters(String query) {
        ArrayList<VerseItem> chapters = readChapters("SELECT * FROM last_prophet WHERE content LIKE ?", new String[]{"%" + query + "%"});
        return chapters.isEmpty() ? null : chapters;
    }

    private ArrayList<String> readTitles(String sql, String[] args) {
        ArrayList<String> titles = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
            }
        } finally {
            cursor.close();
        }
        return titles;
    }

    private ArrayList<VerseItem> readChapters(String sql, String[] args) {
        ArrayList<VerseItem> chapters = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                VerseItem chapter = new VerseItem(cursor.getInt(cursor.getColumnIndex("chapter_id")),
                        cursor.getString(cursor.getColumnIndex("chapter_title")));
                chapter.setArabic(cursor.getString(cursor.getColumnIndex("content")));
                chapter.setTranslation(cursor.getString(cursor.getColumnIndex("footnote")));
                chapters.add(chapter);
            }
        } finally {
            cursor.close();
        }
        return chapters;
    }
}
