/*
 * Reads every row of the hafezi_surah table into PageInfo objects through a DatabaseHelper,
 * reached via a lazily created singleton bound to the application context.
 */
package com.elrevio.markazulquran.books.hafeziquran.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.books.hafeziquran.model.PageInfo;
import com.elrevio.markazulquran.data2.DatabaseHelper;

import java.util.ArrayList;

public class SurahDatabase {

    /**
     * Static and reassigned on each getSurahs call, so it is shared by all instances.
     */
    private static Cursor cursor;
    private static SurahDatabase instance;
    private final DatabaseHelper helper;

    public SurahDatabase(Context context) {
        helper = new DatabaseHelper(context);
    }

    public static SurahDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SurahDatabase(context.getApplicationContext());
        }

        return instance;
    }

    public ArrayList<PageInfo> getSurahs() {
        ArrayList<PageInfo> surahs = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();

        cursor = db.rawQuery("SELECT * from hafezi_surah", null);
        // On an empty table isAfterLast is already true, so an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PageInfo pageInfo = new PageInfo();
            // Columns land in setters under different names, such as ayah_count into pageId and
            // start_ayah into ayahCount. FavouriteDatabase then stores these values under its own
            // column names.
            pageInfo.setFirstAyah(cursor.getInt(cursor.getColumnIndex("surah_id")));
            pageInfo.setArabicName(cursor.getString(cursor.getColumnIndex("surah_id_bn")));
            pageInfo.setPageId(cursor.getInt(cursor.getColumnIndex("ayah_count")));
            pageInfo.setAyahCount(cursor.getInt(cursor.getColumnIndex("start_ayah")));
            pageInfo.setEnglishName(cursor.getString(cursor.getColumnIndex("name_bn")));
            pageInfo.setDescription(cursor.getString(cursor.getColumnIndex("name_arabic")));
            pageInfo.setSubtitle(cursor.getString(cursor.getColumnIndex("meaning_bn")));
            pageInfo.setSurahName(cursor.getString(cursor.getColumnIndex("type")));
            pageInfo.setTranslation(cursor.getString(cursor.getColumnIndex("sijdah")));

            surahs.add(pageInfo);
            cursor.moveToNext();
        }
        cursor.close();

        return surahs;
    }
}
