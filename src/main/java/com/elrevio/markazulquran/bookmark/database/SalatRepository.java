/*
 * Reads rows of the your_salat table through the shared DatabaseHelper and turns them into chapter
 * titles or SalatEntry lists. Every query method stores its cursor in one static field shared by
 * all calls, walks it from the first row and closes it before returning. Exceptions while reading
 * are printed or swallowed, which leaves the returned list empty or partly filled.
 * searchSalatByContent returns null when nothing matches, and getAllSalat has no catch at all.
 * getAllSalat alone also closes the database; later getReadableDatabase calls reopen it.
 */
package com.elrevio.markazulquran.bookmark.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;

import java.util.ArrayList;

public class SalatRepository {
    private static SalatRepository instance = null;
    private final DatabaseHelper helper;
    /**
     * Shared by every method and every instance; each call reassigns it before use.
     */
    private static Cursor cursor;

    public SalatRepository(Context context){
        helper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static SalatRepository getInstance(Context context){
        if(instance == null){
            instance = new SalatRepository(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<String> getChapterTitles() {
        ArrayList<String> entryArrayList = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        try{
            // There is no ORDER BY, so titles come back in whatever order SQLite returns the rows.
            cursor = database.rawQuery("SELECT your_salat.chapter_title from your_salat", null);
            if(cursor.moveToFirst()){
                do {
                    entryArrayList.add(cursor.getString(cursor.getColumnIndex("chapter_title")));
                }while (cursor.moveToNext());
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
        }

        return entryArrayList;
    }

    public ArrayList<String> searchChapterTitles(String query) {
        ArrayList<String> entryArrayList = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        try{
            // The query is wrapped in % wildcards and passed as a bound argument, so "abc" matches
            // any content containing abc; a % or _ typed inside the query still acts as a LIKE
            // wildcard.
            cursor = database.rawQuery("SELECT your_salat.chapter_title FROM your_salat where content like ?", new String[]{"%"+query+"%"});
            if(cursor.moveToFirst()){
                do {
                    entryArrayList.add(cursor.getString(cursor.getColumnIndex("chapter_title")));

                }while (cursor.moveToNext());
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if(cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
        }

        return entryArrayList;
    }

    public ArrayList<SalatEntry> getAllSalat(){
        ArrayList<SalatEntry> salatEntries = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        // There is no catch here, so an exception while querying or reading reaches the caller. On
        // an empty table, isAfterLast is already true after moveToFirst, which gives an empty
        // list.
        cursor = database.rawQuery("SELECT * from "+"your_salat", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            final SalatEntry entry = new SalatEntry();
            entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            entry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            entry.setContent(cursor.getString(cursor.getColumnIndex("content")));
            salatEntries.add(entry);
            cursor.moveToNext();
        }
        cursor.close();
        // Closes the helper's shared database as well as the cursor; the other methods leave the
        // database open.
        database.close();
        return salatEntries;
    }

    public ArrayList<SalatEntry> searchSalatByContent(String query) {
        // Stays null unless at least one row matches, so callers must treat null as no result. An
        // exception thrown partway through is swallowed and leaves the list null or partly filled.
        ArrayList<SalatEntry> salatEntries = null;
        try{
            SQLiteDatabase database = helper.getReadableDatabase();
            // A null query is joined as the text null, which gives the pattern %null%.
            cursor = database.rawQuery("select * from your_salat where content like ?", new String[]{"%" + query + "%"});
            if(cursor.moveToFirst()){
                salatEntries = new ArrayList<>();
                do{
                    final SalatEntry entry = new SalatEntry();
                    entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    entry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    entry.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    salatEntries.add(entry);
                }while (cursor.moveToNext());

            }

        }catch (Exception ignored){

        }
        finally {
            if(cursor !=null)
                cursor.close();
        }
        return salatEntries;
    }

    public ArrayList<SalatEntry> getSalatByChapter(int chapterId){
        ArrayList<SalatEntry> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        // chapterId is an int, so only its digits go into the SQL. rawQuery sits outside the try,
        // so a failure in the query itself reaches the caller.
        cursor = database.rawQuery("SELECT * from your_salat WHERE your_salat.chapter_id = "+chapterId, null);
        try{
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                final SalatEntry entry = new SalatEntry();
                entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                // This method fills contentId from content_id and leaves content unset, unlike the
                // search methods.
                entry.setContentId(cursor.getInt(cursor.getColumnIndex("content_id")));
                entry.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                list.add(entry);
                cursor.moveToNext();
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }


        return list;
    }
}
