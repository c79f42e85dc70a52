/*
 * Reads the prophets_salat table through the shared DatabaseHelper and turns rows into chapter
 * title strings or SalatEntry objects. The search methods match the content column with a LIKE
 * pattern that wraps the keyword in percent signs. Each method puts its query result in one static
 * cursor field and closes it before returning normally. The entry methods fill different fields:
 * full listings and searches carry id, title and content, while the per-chapter query carries id,
 * chapter id, circle text and title.
 */
package com.elrevio.markazulquran.salat.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.salat.model.SalatEntry;

import java.util.ArrayList;

public class ProphetSalatDao {
    private static ProphetSalatDao instance;
    private final DatabaseHelper helper;
    /**
     * Shared by every method and every instance; each query reassigns it, so it never holds an
     * open cursor between normal calls.
     */
    private static Cursor cursor;

    public ProphetSalatDao(Context context) {
        // Uses the DatabaseHelper singleton with the application context, so all DAO users share
        // one database helper.
        helper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static ProphetSalatDao getInstance(Context context) {
        if (instance == null) {
            instance = new ProphetSalatDao(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<String> getChapterTitles() {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        String query = "SELECT prophets_salat.chapter_title from prophets_salat";
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // One title per matching row, in query order; duplicate titles are kept.
                    list.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    public ArrayList<String> searchChapterTitles(String keyword) {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        String query = "SELECT prophets_salat.chapter_title FROM prophets_salat where content like ?";
        try {
            // The keyword is a bound argument, so quotes in it cannot change the SQL; "dua"
            // becomes "%dua%" and matches any content containing it, while % or _ typed in the
            // keyword still act as LIKE wildcards.
            cursor = db.rawQuery(query, new String[]{"%" + keyword + "%"});
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    public ArrayList<SalatEntry> getAllEntries() {
        ArrayList<SalatEntry> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Only _id, chapter_title and content are mapped here; chapterId and circleText stay at 0
        // and null.
        cursor = db.rawQuery("SELECT * from prophets_salat", null);
        // On an empty table isAfterLast is already true, so the loop does not run and an empty
        // list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SalatEntry entry = new SalatEntry();
            entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            entry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            entry.setContent(cursor.getString(cursor.getColumnIndex("content")));
            list.add(entry);
            cursor.moveToNext();
        }
        cursor.close();
        // Closes the database taken from the shared helper; the next getReadableDatabase call
        // opens it again.
        db.close();
        return list;
    }

    // Returns null when nothing matches or the query fails.
    public ArrayList<SalatEntry> searchEntries(String keyword) {
        String query = "select * from prophets_salat where content like ?";
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery(query, new String[]{"%" + keyword + "%"});
            // The list is created only when a first row exists, which is how an empty result
            // reaches the null return.
            if (cursor.moveToFirst()) {
                ArrayList<SalatEntry> list = new ArrayList<>();
                do {
                    SalatEntry entry = new SalatEntry();
                    entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    entry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    entry.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    list.add(entry);
                } while (cursor.moveToNext());
                // Returning from inside try still runs the finally block, so the cursor is closed
                // before the caller gets the list.
                return list;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public ArrayList<SalatEntry> getEntriesByChapter(int chapterId) {
        ArrayList<SalatEntry> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // chapterId is an int, so concatenating it cannot add SQL text. A chapter with no rows gives an
        // empty list.
        String query = "SELECT * from prophets_salat WHERE prophets_salat.chapter_id = " + chapterId;
        // The query runs outside the try, so an error from rawQuery itself reaches the caller,
        // while errors while reading rows are only printed.
        cursor = db.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SalatEntry salatEntry = new SalatEntry();
                salatEntry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                // Only this query fills chapterId and circleText; content is left null.
                salatEntry.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                salatEntry.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
                salatEntry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                list.add(salatEntry);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }
}
