/*
 * Reads the namaz_masail table through the shared DatabaseHelper and turns its rows into lists of
 * titles, SearchResult objects or MasailItem objects. Each query method gets a readable database,
 * runs one query, walks the cursor from the first row to the last and closes the cursor before
 * returning, but leaves the database open. The cursor is kept in one static field that every
 * method and instance shares, so only one query's cursor is held at a time.
 */
package com.elrevio.markazulquran.database4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.masail.list.MasailItem;
import com.elrevio.markazulquran.search.model.SearchResult;

import java.util.ArrayList;

public class MasailDao {

    private static MasailDao instance;
    private final DatabaseHelper database;
    /**
     * Holds the cursor of the query now running; each method overwrites it and closes it when
     * done.
     */
    private static Cursor cursor;

    /**
     * Uses the shared DatabaseHelper built on the application context, so every MasailDao reads
     * the same database.
     */
    public MasailDao(Context context) {
        this.database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static MasailDao getInstance(Context context) {
        if (instance == null) {
            instance = new MasailDao(context.getApplicationContext());
        }
        return instance;
    }



    /**
     * Returns every chapter_title in table order. On a query error it prints the stack trace and
     * returns the titles read up to that point.
     */
    public ArrayList<String> getChapterTitles() {
        ArrayList<String> chapterName = new ArrayList<>();
        String selectQuery = "SELECT namaz_masail.chapter_title from namaz_masail";
        SQLiteDatabase db = database.getReadableDatabase();
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String tempString = cursor.getString(cursor.getColumnIndex("chapter_title"));
                    chapterName.add(tempString);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chapterName;
    }

    public ArrayList<SearchResult> getAllMasail() {
        ArrayList<SearchResult> list = new ArrayList<>();
        String selectQuery = "SELECT namaz_masail._id,namaz_masail.chapter_title,namaz_masail.content from namaz_masail";
        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery(selectQuery, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            SearchResult searchResult = new SearchResult();
            // _id goes into the surah slot, chapter_title into the Arabic text slot and content
            // into the translation slot, the same mapping the search methods use.
            searchResult.setSurah(cursor.getInt(cursor.getColumnIndex("_id")));
            searchResult.setArabicText(cursor.getString(cursor.getColumnIndex("chapter_title")));
            searchResult.setTranslation(cursor.getString(cursor.getColumnIndex("content")));
            list.add(searchResult);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Substring match on content: a query of ab becomes the pattern %ab%, so any content
     * containing ab matches. A percent sign or underscore in the query acts as a LIKE wildcard.
     */
    public ArrayList<String> findTitlesByContent(String query) {
        ArrayList<String> chapterName = new ArrayList<>();
        String selectQuery = "SELECT namaz_masail.chapter_title FROM namaz_masail where content like ?";
        SQLiteDatabase db = database.getReadableDatabase();
        try {
            cursor = db.rawQuery(selectQuery, new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                do {
                    String tempString = cursor.getString(cursor.getColumnIndex("chapter_title"));
                    chapterName.add(tempString);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chapterName;
    }


    /**
     * Unlike the title finders, this returns null instead of an empty list when nothing matches or
     * when reading fails, so callers must check for null.
     */
    public ArrayList<SearchResult> searchByContent(String query) {
        ArrayList<SearchResult> searchResults = null;
        try {
            String sqlQueryContent = "select * from namaz_masail where content like ?";
            SQLiteDatabase db = database.getReadableDatabase();
            cursor = db.rawQuery(sqlQueryContent, new String[]{"%" + query + "%"});

            if (cursor.moveToFirst()) {
                ArrayList<SearchResult> results = new ArrayList<>();
                do {
                    SearchResult result = new SearchResult();
                    result.setSurah(cursor.getInt(cursor.getColumnIndex("_id")));
                    result.setArabicText(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    result.setTranslation(cursor.getString(cursor.getColumnIndex("content")));
                    results.add(result);
                } while (cursor.moveToNext());
                // The list is assigned only after every row has been read, so an exception partway
                // through the loop leaves searchResults null.
                searchResults = results;
            }
        } catch (Exception e) {
            // a partly read result is dropped; the cursor is closed below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return searchResults;
    }

    /**
     * Works like searchByContent but matches on chapter_title, and it also copies content_id into
     * position.
     */
    public ArrayList<SearchResult> searchByTitle(String query) {
        ArrayList<SearchResult> searchResults = null;
        try {
            String sqlQueryContent = "select * from namaz_masail where chapter_title like ?";
            SQLiteDatabase db = database.getReadableDatabase();
            cursor = db.rawQuery(sqlQueryContent, new String[]{"%" + query + "%"});

            if (cursor.moveToFirst()) {
                ArrayList<SearchResult> results = new ArrayList<>();
                do {
                    SearchResult result = new SearchResult();
                    result.setSurah(cursor.getInt(cursor.getColumnIndex("_id")));
                    result.setPosition(cursor.getInt(cursor.getColumnIndex("content_id")));
                    result.setArabicText(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    result.setTranslation(cursor.getString(cursor.getColumnIndex("content")));

                    results.add(result);
                } while (cursor.moveToNext());
                searchResults = results;
            }
        } catch (Exception e) {
            // a partly read result is dropped; the cursor is closed below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return searchResults;
    }


    /**
     * Returns one group's rows with id, content_id and title but no content; the list is empty
     * when the group has no rows.
     */
    public ArrayList<SearchResult> getMasailByGroup(int group_id) {
        ArrayList<SearchResult> list = new ArrayList<>();
        // group_id is an int, so joining it into the SQL gives plain digits; for example, group 3
        // gives WHERE namaz_masail.group_id =3.
        String selectQuery = "SELECT * from namaz_masail WHERE namaz_masail.group_id =" + group_id;
        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            SearchResult searchResult = new SearchResult();
            searchResult.setSurah(cursor.getInt(cursor.getColumnIndex("_id")));
            searchResult.setPosition(cursor.getInt(cursor.getColumnIndex("content_id")));
            searchResult.setArabicText(cursor.getString(cursor.getColumnIndex("chapter_title")));
            list.add(searchResult);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    public ArrayList<MasailItem> getSummariesByGroup(int group_id) {
        ArrayList<MasailItem> list = new ArrayList<>();
        String selectQuery = "SELECT * from namaz_masail WHERE namaz_masail.group_id =" + group_id;
        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            MasailItem masailItem = new MasailItem();
            masailItem.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            masailItem.setNumber(cursor.getInt(cursor.getColumnIndex("content_id")));
            masailItem.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            // Every item is marked read here, whatever is stored for that row.
            masailItem.setRead(true);
            list.add(masailItem);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }


    /**
     * Works like findTitlesByContent, but the %query% pattern is matched against chapter_title.
     */
    public ArrayList<String> findTitlesByTitle(String query) {
        ArrayList<String> chapterName = new ArrayList<>();
        String selectQuery = "SELECT namaz_masail.chapter_title FROM namaz_masail where chapter_title like ?";
        SQLiteDatabase db = database.getReadableDatabase();
        try {
            cursor = db.rawQuery(selectQuery, new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                do {
                    String tempString = cursor.getString(cursor.getColumnIndex("chapter_title"));
                    chapterName.add(tempString);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chapterName;
    }


}
