/*
 * Keeps the user's favourite duas in a separate SQLite database with one table, favdua_munajat.
 * Screens can add a DuaEntry, read the whole table back as DuaEntry objects, remove entries by
 * title, or wipe the table. Each method opens the database, runs its single statement and closes
 * it. getFavourites reads columns by position, so the column order in onCreate and those indices
 * must change together.
 */
package com.elrevio.markazulquran.dua.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model5.DuaEntry;

import java.util.ArrayList;

public class FavouriteDuaDbHelper extends SQLiteOpenHelper {

    /**
     * Single shared instance, created from the application context by getInstance.
     */
    private static FavouriteDuaDbHelper instance;

    private final Context context;

    public FavouriteDuaDbHelper(Context context) {
        super(context, "favdua_munajat", null, 1);
        this.context = context;
    }

    public static FavouriteDuaDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FavouriteDuaDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favdua_munajat(id INTEGER PRIMARY KEY,circle_text TEXT,title TEXT,arabicdua TEXT, bangla TEXT, reference TEXT, footnote TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favdua_munajat");
        onCreate(db);
    }

    /**
     * Delete all fav duas from table
     */
    public void clearFavourites(){
        SQLiteDatabase db = getWritableDatabase();
        // A null where-clause deletes every row.
        db.delete("favdua_munajat", null, null);
        db.close();
    }

    /**
     * Get favourite duas from table
     * @return List of favourite duas
     */
    public ArrayList<DuaEntry> getFavourites() {
        ArrayList<DuaEntry> duas = new ArrayList<>();
        String query = "SELECT * FROM favdua_munajat";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // Reads by position in CREATE TABLE order: 1 circle_text (as an int), 2 title, 3
        // arabicdua, 4 bangla, 5 reference, 6 footnote. Index 0, the row id, is not read.
        if (cursor.moveToFirst()){
            do {
                duas.add(new DuaEntry(cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return duas;
    }

    /**
     * Adding single dua
     * @param duaEntry single dua
     */
    public void addFavourite(DuaEntry duaEntry) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("circle_text", duaEntry.getNumber());
        values.put("title", duaEntry.getName());
        values.put("arabicdua", duaEntry.getArabic());
        values.put("bangla", duaEntry.getTranslation());
        values.put("reference", duaEntry.getTitle());
        values.put("footnote", duaEntry.getNote());
        // The id column is left out, so SQLite assigns a new row id; adding the same dua twice
        // stores two rows.
        db.insert("favdua_munajat", null, values);
        db.close();
    }

    /**
     * Removing a single dua
     * @param duaEntry single dua
     */
    public void removeFavourite(DuaEntry duaEntry) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the title column against the entry's name, so every row with that title is
        // deleted, duplicates included.
        db.delete("favdua_munajat", "title = ?", new String[]{String.valueOf(duaEntry.getName())});
        db.close();
    }

}
