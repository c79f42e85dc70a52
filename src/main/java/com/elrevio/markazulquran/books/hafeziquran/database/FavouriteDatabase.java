/*
 * Stores favourite surah entries in a local SQLite table through a single application-context
 * helper. addFavourite maps a PageInfo into six columns and formats a Bengali subtitle from its
 * page id and surah type. getFavourites reads every row back into PageInfo objects by column
 * position, and removeFavourite deletes by title. Each call opens the database and closes it
 * before returning.
 */
package com.elrevio.markazulquran.books.hafeziquran.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.books.hafeziquran.model.PageInfo;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class FavouriteDatabase extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call from the application context; later calls return it
     * whatever context they pass.
     */
    private static FavouriteDatabase instance;
    private final Context context;

    public FavouriteDatabase(Context context) {
        super(context, "favouritedua_hafezi", null, 2);
        this.context = context;
    }

    public static FavouriteDatabase getInstance(Context context) {
        if (instance == null)
            instance = new FavouriteDatabase(context.getApplicationContext());
        return instance;
    }

    public ArrayList<PageInfo> getFavourites() {
        ArrayList<PageInfo> pageInfoArrayList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM favouritedua_hafezi", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position in table order: id, pageno, surano, title,
                // surasubtitle, arabicname.
                PageInfo pageInfo = new PageInfo(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5));
                pageInfoArrayList.add(pageInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return pageInfoArrayList;
    }

    public void addFavourite(PageInfo pageInfo) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Column names don't follow the getters: id gets the first ayah, pageno the ayah count,
        // surano the Arabic name and title the English name.
        contentValues.put("id", pageInfo.getFirstAyah());
        contentValues.put("pageno", pageInfo.getAyahCount());
        contentValues.put("surano", pageInfo.getArabicName());
        contentValues.put("title", pageInfo.getEnglishName());
        // With rows from SurahDatabase, getPageId holds the ayah_count column, so the subtitle
        // shows that count in Bangla numerals.
        String pageNo = AppUtils.toBanglaNumerals(String.valueOf(pageInfo.getPageId()));
        String meccanMadani = pageInfo.getSurahName();
        // matches needs the whole string to fit the pattern, so any type other than these two is
        // kept as is, and a null type throws NullPointerException.
        if (meccanMadani.matches("Meccan")) meccanMadani = "\u09ae\u09be\u0995\u09cd\u0995\u09c0";  //MAKKI
        else if (meccanMadani.matches("Medinan")) meccanMadani = "\u09ae\u09be\u09a6\u09be\u09a8\u09c0"; //MADANI
        String subTitle = "\u0986\u09df\u09be\u09a4 " + pageNo + " \u099f\u09bf " + "(" + meccanMadani + ") ";
        contentValues.put("surasubtitle", subTitle);
        contentValues.put("arabicname", pageInfo.getDescription());
        // id is the primary key, so inserting an id already stored fails and insert returns -1
        // instead of throwing.
        sqLiteDatabase.insert("favouritedua_hafezi", null, contentValues);
        sqLiteDatabase.close();
    }

    public void removeFavourite(PageInfo pageInfo) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Deletes every row whose title equals the English name, so all rows sharing that title go
        // at once.
        sqLiteDatabase.delete("favouritedua_hafezi", "title = ?", new String[]{String.valueOf(pageInfo.getEnglishName())});
        sqLiteDatabase.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favouritedua_hafezi(id INTEGER PRIMARY KEY," +
                "pageno INTEGER, surano TEXT, title TEXT, surasubtitle TEXT, arabicname TEXT " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 1 drops the table, discarding every saved favourite.
        if (oldVersion < 2) {
            db.execSQL("DROP TABLE IF EXISTS favouritedua_hafezi");
            db.execSQL("CREATE TABLE favouritedua_hafezi(id INTEGER PRIMARY KEY," +
                    "pageno INTEGER, surano TEXT, title TEXT, surasubtitle TEXT, arabicname TEXT " +
                    ")");
        }
    }
}
