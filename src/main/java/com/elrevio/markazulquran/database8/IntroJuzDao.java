/*
 * Reads intro and juz rows from the database behind the shared TaojihulDatabaseHelper and turns
 * them into lists of SurahSummary, AyahAudio or plain title strings. Callers get the single
 * instance through getInstance and then call a query method with an id. Each method opens a
 * readable database, builds its SQL by appending that id, copies the rows into a new list and
 * closes the cursor. All methods keep their cursor in one static field.
 */
package com.elrevio.markazulquran.database8;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.model9.AyahAudio;
import com.elrevio.markazulquran.model9.SurahSummary;

import java.util.ArrayList;

public class IntroJuzDao {
    /**
     * Created on the first getInstance call and then returned unchanged, whatever context later
     * calls pass in.
     */
    private static IntroJuzDao instance;
    private final TaojihulDatabaseHelper dbHelper;
    /**
     * Static, so every method of every instance writes its cursor here; each method reassigns it
     * before reading and closes it before returning.
     */
    private static Cursor cursor;

    public IntroJuzDao(Context context) {
        // Uses the helper's own shared instance, built from the application context rather than
        // the caller's context.
        dbHelper = TaojihulDatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static IntroJuzDao getInstance(Context context) {
        if (instance == null) {
            instance = new IntroJuzDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns one SurahSummary for each intro row whose intro_id equals tableId, with only its
     * meaning set, taken from title. On a query or read error the stack trace is printed and the
     * rows collected so far are returned.
     */
    public ArrayList<SurahSummary> getIntroEntries(long tableId){
        ArrayList<SurahSummary> results = new ArrayList<>();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT intro.title from intro where intro.intro_id =" + tableId, null);
            // moveToFirst is false when no row matches, so an empty list comes back.
            if (cursor.moveToFirst()) {
                do {
                    SurahSummary surahSummary = new SurahSummary();
                    surahSummary.setMeaning(cursor.getString(cursor.getColumnIndex("title")));
                    results.add(surahSummary);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If rawQuery throws, the field still holds an earlier cursor; the isClosed check
            // keeps an already closed one from being closed again.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return results;
    }


    /**
     * Reads full intro rows for tableId; for id 4 the SQL ends in "intro_id =4". A null tableId
     * appends the text null, which in SQL matches no row, so the list is empty. Unlike
     * getIntroEntries, errors here are not caught.
     */
    public ArrayList<SurahSummary> getIntros(Long tableId) {
        ArrayList<SurahSummary> surahList = new ArrayList<>();
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();

        String query = "SELECT * from intro WHERE intro.intro_id =" + tableId;
        cursor = dbRead.rawQuery(query, null);
        // On an empty result the cursor reports isAfterLast at once, so the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SurahSummary surahInfo = new SurahSummary();

            // Both number and ayah count get intro_id; title goes to meaning and content to name.
            surahInfo.setNumber(cursor.getInt(cursor.getColumnIndex("intro_id")));

            surahInfo.setAyahCount(cursor.getInt(cursor.getColumnIndex("intro_id")));

            surahInfo.setMeaning(cursor.getString(cursor.getColumnIndex("title")));

            surahInfo.setName(cursor.getString(cursor.getColumnIndex("content")));

            surahList.add(surahInfo);
            cursor.moveToNext();
        }
        cursor.close();
        return surahList;
    }

    /**
     * Builds one AyahAudio per juz row with juz_id equal to tableId, mapping columns to fields as
     * written below. Every item is marked downloaded regardless of row content.
     */
    public ArrayList<AyahAudio> getJuzById(int tableId){
        ArrayList<AyahAudio> surahList = new ArrayList<>();
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();

        String query = "SELECT * from juz WHERE juz.juz_id =" + tableId;
        cursor = dbRead.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahAudio ayahAudio = new AyahAudio();

            ayahAudio.setPage(cursor.getInt(cursor.getColumnIndex("arba_a_id")));
            ayahAudio.setAyahNumber(cursor.getInt(cursor.getColumnIndex("arba_a")));
            ayahAudio.setPath(cursor.getString(cursor.getColumnIndex("image")));
            ayahAudio.setUrl(cursor.getString(cursor.getColumnIndex("page")));
            ayahAudio.setFileName(cursor.getString(cursor.getColumnIndex("arabic")));
            ayahAudio.setDownloaded(true);

            surahList.add(ayahAudio);
            cursor.moveToNext();
        }
        cursor.close();
        return surahList;
    }

    /**
     * Runs the same query as getIntroEntries but returns the title strings themselves.
     */
    public ArrayList<String> getIntroTitles(long tableId){
        ArrayList<String> results = new ArrayList<>();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT intro.title from intro where intro.intro_id =" + tableId, null);
            if (cursor.moveToFirst()) {
                do {
                    results.add(cursor.getString(cursor.getColumnIndex("title")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return results;
    }
}
