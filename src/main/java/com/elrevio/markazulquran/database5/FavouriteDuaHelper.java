/*
 * Keeps the user's favourite duas in a separate SQLite database with one table, favouritedua,
 * which holds an integer id followed by eight text columns. Callers get the shared helper from
 * getInstance and then use addFavourite to copy a Dua into a new row, removeFavourite to delete
 * rows by title, and getAllFavourites to read every row back as Dua objects. Each of these three
 * methods opens the database and closes it again before it returns.
 */
package com.elrevio.markazulquran.database5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model6.Dua;

import java.util.ArrayList;

public class FavouriteDuaHelper extends SQLiteOpenHelper {

    private final Context appContext;
    private static FavouriteDuaHelper mInstance = null;

    public FavouriteDuaHelper(Context context) {
        super(context, "favouritedua", null, 5);
        this.appContext = context;
    }

    //We make the class singleton pattern, which means that we are
    //gonna to have single instance of this class. To ensure that no more
    // more then one object is instantiated, we use the "Application" context.
    public static FavouriteDuaHelper getInstance(Context context) {
        // The first call builds the helper from the application context, and every later call
        // returns that same object whatever context it passes.
        if (mInstance==null) {
            mInstance = new FavouriteDuaHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    public ArrayList<Dua> getAllFavourites(){
        ArrayList<Dua> favourites = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String select = "SELECT * FROM favouritedua";
        Cursor cursor = db.rawQuery(select, null);
        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // returned.
        if(cursor.moveToFirst()){
            do {
                // Column 0 (id) is skipped, so columns 1 to 8 fill the constructor in table order
                // and the Dua's row id stays at 0. Reordering the columns in onCreate would shift
                // every field.
                Dua favourite = new Dua(cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8));
                favourites.add(favourite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return favourites;
    }

    public void addFavourite(Dua dua){
        //adding favourite occurrence to db
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", dua.getTitle());
        values.put("colortext", dua.getCircleText());
        values.put("arabicdua", dua.getArabic());
        values.put("transliteration", dua.getTransliteration());
        values.put("banglameaning", dua.getTranslation());
        values.put("benefit", dua.getBenefits());
        values.put("footnoottext", dua.getReference());
        values.put("colorcode", dua.getColor());
        // Each call inserts a new row with a fresh id, so adding the same dua twice leaves two
        // rows with the same title.
        db.insert("favouritedua", null, values);
        db.close();
    }

    public void removeFavourite(Dua dua) {
        SQLiteDatabase db = this.getWritableDatabase();
        String tableName = "favouritedua";
        // Rows match on title alone, so one call removes every row with that title, duplicates
        // included.
        String whereClause = "title = ?";
        String[] whereArgs={String.valueOf(dua.getTitle())};
        db.delete(tableName, whereClause , whereArgs);
        db.close();
    }


    @Override
    public void onCreate(SQLiteDatabase dbase) {
        dbase.execSQL("CREATE TABLE " + "favouritedua" + "(id INTEGER PRIMARY KEY,title TEXT,"
                + "colortext TEXT, arabicdua TEXT, transliteration TEXT, banglameaning TEXT, benefit TEXT, footnoottext TEXT, colorcode TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase dbase, int oldVersion, int newVersion) {
        // Only databases older than version 4 are dropped and rebuilt, which discards their saved
        // favourites. A version 4 database reaching version 5 keeps its table as it is.
        if (oldVersion < 4) {
            dbase.execSQL("DROP TABLE IF EXISTS " + "favouritedua" );
            dbase.execSQL("CREATE TABLE " + "favouritedua" + "(id INTEGER PRIMARY KEY,title TEXT,"
                    + "colortext TEXT, arabicdua TEXT, transliteration TEXT, banglameaning TEXT, benefit TEXT, footnoottext TEXT, colorcode TEXT )");
        }
    }
}
