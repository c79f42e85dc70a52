/*
 * Reads verses from the bundled database through the shared DatabaseHelper and turns each row into
 * an Ayah. One method lists the verses of a chapter, and the other finds verses whose Bangla text
 * contains a phrase. Both methods store their query result in the static cursor field, walk it row
 * by row, and close it in a finally block before returning.
 */
package com.elrevio.markazulquran.database7;

import android.content.Context;
import android.database.Cursor;

import com.elrevio.markazulquran.model8.Ayah;

import java.util.ArrayList;

public class AyahDao {

    private static AyahDao instance;
    /**
     * Static, so every AyahDao instance shares it; it only holds the cursor of the query in
     * progress.
     */
    private static Cursor cursor;
    private final DatabaseHelper database;

    public AyahDao(Context context) {
        database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static AyahDao getInstance(Context context) {
        if (instance == null) {
            instance = new AyahDao(context.getApplicationContext());
        }
        return instance;
    }


    public ArrayList<Ayah> getAyahsByChapter(long chapterId) {

        ArrayList<Ayah> mAyahs;
        mAyahs = new ArrayList<>();
        // The id is appended as a number, e.g. chapterId 2 gives "WHERE ayat.chapter_id = 2";
        // chapter_id is selected but not copied into the Ayah.
        String query = "SELECT ayat.chapter_id,ayat.ayah_id,ayat.ayah_title,ayat.arabic,ayat.bangla from ayat WHERE ayat.chapter_id = "+chapterId;
        cursor = database.getReadableDatabase().rawQuery(query, null);
        try {

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Ayah ayah = new Ayah();
                ayah.setAyahId(cursor.getInt(cursor.getColumnIndex("ayah_id")));
                ayah.setAyahTitle(cursor.getString(cursor.getColumnIndex("ayah_title")));
                ayah.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
                ayah.setBangla(cursor.getString(cursor.getColumnIndex("bangla")));

                mAyahs.add(ayah);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            // Errors while reading are only logged, and the rows read before the failure are still
            // returned.
            e.printStackTrace();
        }finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return mAyahs;
    }


    public ArrayList<Ayah> searchAyahs(String searchText) {

        ArrayList<Ayah> mAyahs=null;

        try {

            String query = "select * from ayat where bangla like ?";
            // The phrase is bound as a parameter inside wildcards, so "abc" becomes "%abc%" and
            // matches any bangla text containing abc; the trailing null is the cancellation
            // signal.
            cursor = database.getReadableDatabase().rawQuery(query, new String[]{"%"+searchText+"%"},null);

            // With no matching row mAyahs stays null, so callers get null rather than an empty
            // list.
            if(cursor.moveToFirst()) {
                mAyahs = new ArrayList<>();
                do {

                    Ayah ayah = new Ayah();
                    ayah.setAyahId(cursor.getInt(cursor.getColumnIndex("ayah_id")));
                    ayah.setAyahTitle(cursor.getString(cursor.getColumnIndex("ayah_title")));
                    ayah.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
                    ayah.setBangla(cursor.getString(cursor.getColumnIndex("bangla")));

                    mAyahs.add(ayah);
                } while (cursor.moveToNext());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mAyahs;
    }


}
