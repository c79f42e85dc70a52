/*
 * Keeps the user's favourite verses in a separate writable database that this helper creates and
 * manages itself. Favourites are added as copies of an Ayah's id, title, Arabic and Bangla text.
 * They are listed back as new Ayah objects, removed by matching Arabic text, or cleared all at
 * once. Every method opens the database, does its one operation and closes it again, so no
 * connection stays open between calls.
 */
package com.elrevio.markazulquran.database7;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model8.Ayah;

import java.util.ArrayList;

public class FavoritesHelper extends SQLiteOpenHelper {

    private final Context context;
    private static FavoritesHelper instance;

    public FavoritesHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which drops and recreates the table and so
        // discards stored favourites.
        super(context, "sub_quran_fav_ayah", null, 1);
        this.context = context;
    }

    public static FavoritesHelper getInstance(Context context) {

        if (instance == null) {
            instance = new FavoritesHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // id is the row key SQLite assigns on insert, so the same ayah can be stored in more than
        // one row.
        String CREATE_SAVED_TABLE = "CREATE TABLE " + "sub_quran_fav_ayah"
                + "(id INTEGER PRIMARY KEY,ayah_id LONG,title TEXT,arabic_ayah TEXT, bengali TEXT )";
        db.execSQL(CREATE_SAVED_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "sub_quran_fav_ayah");
        onCreate(db);
    }

    public void deleteAllFavorites() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete("sub_quran_fav_ayah", null, null);
        database.close();
    }


    public ArrayList<Ayah> getAllFavorites() {

        ArrayList<Ayah> ayahs = new ArrayList<>();
        String selectSaved = "SELECT * FROM " + "sub_quran_fav_ayah";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectSaved, null);


        try {

            // An empty table makes moveToFirst return false, so an empty list is returned.
            if (cursor.moveToFirst()) {

                do {
                    // The constructor takes id, title, Arabic, Bangla in that order, so the
                    // bengali column fills the Ayah's bangla field.
                    ayahs.add(new Ayah(
                            cursor.getInt(cursor.getColumnIndex("ayah_id")),
                            cursor.getString(cursor.getColumnIndex("title")),
                            cursor.getString(cursor.getColumnIndex("arabic_ayah")),
                            cursor.getString(cursor.getColumnIndex("bengali"))
                    ));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            database.close();
        }

        return ayahs;

    }

    public void addFavorite(Ayah ayah) {


        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ayah_id", ayah.getAyahId());
        values.put("title", ayah.getAyahTitle());
        values.put("arabic_ayah", ayah.getArabic());
        values.put("bengali", ayah.getBangla());

        // There is no duplicate check, so adding the same ayah twice stores two rows.
        db.insert("sub_quran_fav_ayah", null, values);
        db.close();
    }

    public void removeFavorite(Ayah ayah) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Matches on the Arabic text, so every stored row with that text is deleted, duplicates
        // included.
        database.delete("sub_quran_fav_ayah", "arabic_ayah = ?", new String[]{String.valueOf(ayah.getArabic())});
        database.close();
    }

}
