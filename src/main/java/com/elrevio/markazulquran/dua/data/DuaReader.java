/*
 * Loads dua records from the app's shared database through DatabaseHelper and turns each row into
 * a DuaEntry. One instance, built from the application context, is kept for the process. Each
 * query method opens a readable database and walks the cursor from first row to last. It then
 * closes the cursor and the database and returns a fully built list, which is empty when no row
 * matches.
 */
package com.elrevio.markazulquran.dua.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model5.DuaEntry;

import java.util.ArrayList;

public class DuaReader {

    /**
     * Holds the cursor of the query in progress; each query method overwrites it and closes it
     * before returning.
     */
    private static Cursor cursor;
    private final DatabaseHelper database;
    private static DuaReader instance;

    public DuaReader(Context context) {
        this.database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Builds the reader on first call and returns that same one afterwards, so the context passed
     * to any later call is ignored.
     */
    public static DuaReader getInstance(Context context) {
        if (instance == null) {
            instance = new DuaReader(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<DuaEntry> getMasnunDuas() {
        ArrayList<DuaEntry> duas = new ArrayList<>();
        String query = "SELECT * FROM masnun_dua";

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                duas.add(new DuaEntry(
                        cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("arabic")),
                        cursor.getString(cursor.getColumnIndex("translate")),
                        cursor.getString(cursor.getColumnIndex("ref"))
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return duas;
    }

    public ArrayList<DuaEntry> getMunajatDuas(int munajatId) {
        ArrayList<DuaEntry> duas = new ArrayList<>();

        // Selects only rows whose munajat_id equals the given id; an id with no rows gives an
        // empty list.
        String query = "SELECT * FROM munajat where munajat.munajat_id = " + munajatId;

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // Unlike getMasnunDuas, the number comes from dua_id rather than _id, and a
                // footnote column is read through the six-argument constructor.
                duas.add(new DuaEntry(
                        cursor.getInt(cursor.getColumnIndex("dua_id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("arabic")),
                        cursor.getString(cursor.getColumnIndex("translate")),
                        cursor.getString(cursor.getColumnIndex("ref")),
                        cursor.getString(cursor.getColumnIndex("footnote"))
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return duas;
    }

}
