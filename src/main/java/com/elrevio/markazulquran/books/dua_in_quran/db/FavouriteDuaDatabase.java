/*
 * Keeps favourite duas in one SQLite table whose name is also the database file name. Each public
 * method opens the database through the helper, does one full read, insert or delete, and closes
 * it again. onCreate builds the table on first use. onUpgrade drops and rebuilds it, so every
 * saved favourite is lost when the version passed to the constructor changes.
 */
package com.elrevio.markazulquran.books.dua_in_quran.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;

public class FavouriteDuaDatabase extends SQLiteOpenHelper {
    // database file and table share this name
    private static final String database = "favouritedua_quran";
    private static FavouriteDuaDatabase instance;
    private final Context context;

    public FavouriteDuaDatabase(Context context) {
        // Version 3: raising this number triggers onUpgrade, which discards all saved rows.
        super(context, database, null, 3);
        this.context = context;
    }

    public static FavouriteDuaDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the shared instance does not keep alive the
            // activity that first asked for it.
            instance = new FavouriteDuaDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public void clearFavourites() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where-clause deletes every row in the table.
        db.delete(database, null, null);
        db.close();
    }

    public ArrayList<Ayah> getAllFavourites() {
        ArrayList<Ayah> favouriteList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them; an empty
        // table yields an empty list.
        String query = "SELECT * FROM " + database;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {

                Ayah favourite = new Ayah(
                        cursor.getLong(cursor.getColumnIndex("ayah_id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("arabicdua")),
                        cursor.getString(cursor.getColumnIndex("banglameaning")),
                        cursor.getString(cursor.getColumnIndex("audiopath")),
                        cursor.getString(cursor.getColumnIndex("tafseer"))
                );

                favouriteList.add(favourite);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return favouriteList;
    }

    public void addFavourite(Ayah ayah) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ayah_id", ayah.getVerseId());
        values.put("title", ayah.getTitleBn());
        values.put("arabicdua", ayah.getArabic());
        values.put("banglameaning", ayah.getBangla());
        values.put("audiopath", ayah.getFileName());
        values.put("tafseer", ayah.getTafseer());

        // The id column is left out, so SQLite assigns it as the integer primary key. Nothing
        // checks for duplicates, so saving the same ayah twice stores two rows.
        db.insert(database, null, values);
        db.close();
    }

    public void removeFavourite(Ayah ayah) {
        SQLiteDatabase db = getWritableDatabase();
        // Rows are matched on the Arabic text rather than ayah_id, so every row with that text is
        // removed, duplicates included.
        db.delete(database, "arabicdua = ?", new String[]{String.valueOf(ayah.getArabic())});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE "
                + database
                + "(id INTEGER PRIMARY KEY,ayah_id LONG,title TEXT,arabicdua TEXT, banglameaning TEXT, audiopath TEXT, tafseer TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + database);
        onCreate(db);
    }

}
