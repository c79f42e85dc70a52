/*
 * Reads duas from the prophets_dua table of the database that DatabaseHelper opens, and turns each
 * row into a Dua. Eight nearly identical methods each select one category_id from 1 to 8 and give
 * every dua in the result a fixed colour string for that category. getAllDuas reads every row
 * instead and takes the colour from the table's own color column. Every method follows the same
 * steps: open a readable database, run the query into the shared static cursor, copy each row's
 * columns by name into a new Dua, then close the cursor and the database before returning the
 * list.
 */
package com.elrevio.markazulquran.database5;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model6.Dua;

import java.util.ArrayList;

public class ProphetDuaRepository {
    private final DatabaseHelper database;
    /**
     * Because the field is static, one cursor is shared by all instances and overwritten by every
     * query method. Each method closes it before returning, so no cursor is left open between
     * calls.
     */
    private static Cursor cursor = null;
    private static ProphetDuaRepository mInstance = null;

    public ProphetDuaRepository(Context context) {
        database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    //We make the class singleton pattern, which means that we are
    //gonna to have single instance of this class. To ensure that no more
    // more then one object is instantiated, we use the "Application" context.
    public static ProphetDuaRepository getInstance(Context context) {
        // Built once from the application context; later calls return the stored instance whatever
        // context they pass.
        if (mInstance==null) {
            mInstance = new ProphetDuaRepository(context.getApplicationContext());
        }
        return mInstance;
    }

//    Here we have our getter methods
public ArrayList<Dua> getDuasCategory1() {

    ArrayList<Dua> duas = new ArrayList<>();

    SQLiteDatabase db = database.getReadableDatabase();
    // The category number is written straight into the SQL text. If no rows match, the method
    // returns an empty list.
    cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 1", null);
    // On an empty result moveToFirst fails and isAfterLast is already true, so the while loop
    // never runs.
    cursor.moveToFirst();

    while (!cursor.isAfterLast()) {
        Dua mDua = new Dua();
        // Columns are looked up by name on every row, so their position in the table does not
        // matter, but each named column has to exist in prophets_dua.
        mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
        mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
        // The table's color column is not read here. Every dua from category 1 gets this same
        // fixed string, whatever its row stores.
        mDua.setColor("43A047");
        mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
        mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
        mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
        mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
        mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
        duas.add(mDua);

        // Moving to the next row before the next test is what ends the loop; after the last row
        // isAfterLast becomes true.
        cursor.moveToNext();
    }

    cursor.close();
    // Every method opens the database again at its start with getReadableDatabase, so closing it
    // here does not affect the next query.
    db.close();
    return duas;
}


    /**
     * Same steps as getDuasCategory1, for category_id 2 and with its own fixed colour string.
     */
    public ArrayList<Dua> getDuasCategory2() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 2", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua mDua = new Dua();
            mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            // For example, a category 2 row that stores some other color still comes back with
            // this value.
            mDua.setColor("8E24AA");
            mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
            duas.add(mDua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }


    /**
     * Same steps as getDuasCategory1, for category_id 3.
     */
    public ArrayList<Dua> getDuasCategory3() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 3", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua mDua = new Dua();
            mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            mDua.setColor("6D4C41");
            mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
            duas.add(mDua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }


    /**
     * Same steps as getDuasCategory1, for category_id 4.
     */
    public ArrayList<Dua> getDuasCategory4() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 4", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua mDua = new Dua();
            mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            mDua.setColor("D81B60");
            mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
            duas.add(mDua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }


    /**
     * Same steps as getDuasCategory1, for category_id 5.
     */
    public ArrayList<Dua> getDuasCategory5() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 5", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua mDua = new Dua();
            mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            mDua.setColor("00BFA5");
            mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
            duas.add(mDua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }

    /**
     * Same steps as getDuasCategory1, for category_id 6.
     */
    public ArrayList<Dua> getDuasCategory6() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 6", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua mDua = new Dua();
            mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            mDua.setColor("7CB342");
            mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
            duas.add(mDua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }


    /**
     * Same steps as getDuasCategory1, for category_id 7.
     */
    public ArrayList<Dua> getDuasCategory7() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 7", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua mDua = new Dua();
            mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            mDua.setColor("5C73CF");
            mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
            duas.add(mDua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }

    /**
     * Same steps as getDuasCategory1, for category_id 8, the highest category any method here asks
     * for by number.
     */
    public ArrayList<Dua> getDuasCategory8() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        cursor = db.rawQuery("select * from prophets_dua where prophets_dua.category_id = 8", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua mDua = new Dua();
            mDua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            mDua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mDua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            mDua.setColor("9E9D24");
            mDua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            mDua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            mDua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            mDua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            mDua.setReference(cursor.getString(cursor.getColumnIndex("reference")));
            duas.add(mDua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }


    public ArrayList<Dua> getAllDuas() {

        ArrayList<Dua> duas = new ArrayList<>();

        SQLiteDatabase db = database.getReadableDatabase();
        // There is no WHERE clause, so rows from every category come back. With no ORDER BY, they
        // arrive in whatever order SQLite returns them.
        cursor = db.rawQuery("select * from prophets_dua", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Dua dua = new Dua();
            dua.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
            dua.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            dua.setCircleText(cursor.getString(cursor.getColumnIndex("circle_text")));
            // Unlike the category methods, this reads the stored color column. A dua fetched here
            // therefore carries its stored value rather than the fixed string for its category.
            dua.setColor(cursor.getString(cursor.getColumnIndex("color")));
            dua.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            dua.setTransliteration(cursor.getString(cursor.getColumnIndex("transliteration")));
            dua.setTranslation(cursor.getString(cursor.getColumnIndex("translation")));
            dua.setBenefits(cursor.getString(cursor.getColumnIndex("benefits")));
            dua.setReference(cursor.getString(cursor.getColumnIndex("reference")));

            duas.add(dua);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return duas;
    }
}
