/*
 * Keeps bookmarked ayahs in their own writable SQLite database, one row per bookmark. Each row
 * holds the sura and ayah numbers as text plus copies of the Arabic, translate and tafseer
 * strings. addBookmark writes a row from an Ayah, getBookmarks rebuilds Ayah objects from every
 * row, and removeBookmark and clearBookmarks delete rows. Each of these opens the database and
 * closes it before returning.
 */
package com.elrevio.markazulquran.database8;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model9.Ayah;

import java.util.ArrayList;

public class BookmarkDatabase extends SQLiteOpenHelper {

    private final Context context;
    private static BookmarkDatabase instance;

    public BookmarkDatabase(Context context) {
        super(context, "bookmarkayah", null, 1);
        this.context = context;
    }

    public static BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert. There is no unique
        // constraint, so adding the same ayah twice stores two rows, and removeBookmark then
        // deletes both.
        String createTable = "CREATE TABLE bookmarkayah(id INTEGER PRIMARY KEY,surah_id TEXT,ayah_id TEXT,arabicayah TEXT, translate TEXT, tafseer TEXT )";
        sqLiteDatabase.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change drops the table before recreating it, so all stored bookmarks are
        // lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "bookmarkayah");
        onCreate(sqLiteDatabase);
    }

    public void clearBookmarks() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("bookmarkayah", null, null);
        db.close();
    }

    public ArrayList<Ayah> getBookmarks() {
        ArrayList<Ayah> ayahs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM bookmarkayah", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position and depend on the order set in onCreate. Index 0
                // (id) is skipped, then come surah_id, ayah_id, arabicayah, translate and tafseer.
                Ayah ayah = new Ayah(cursor.getInt(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                ayahs.add(ayah);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ayahs;
    }

    public void addBookmark(Ayah ayah) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // The number and id stored here are the values removeBookmark later matches as strings
        // through String.valueOf.
        values.put("surah_id", ayah.getNumber());
        values.put("ayah_id", ayah.getId());
        values.put("arabicayah", ayah.getText());
        values.put("translate", ayah.getTranslation());
        values.put("tafseer", ayah.getTransliteration());
        db.insert("bookmarkayah", null, values);
        db.close();
    }

    public void removeBookmark(Ayah ayah) {
        SQLiteDatabase db = getWritableDatabase();
        // Rows are matched on the surah and ayah identifiers, so only that ayah's bookmark is
        // removed.
        db.delete("bookmarkayah", "surah_id = ? AND ayah_id = ?", new String[]{String.valueOf(ayah.getNumber()), String.valueOf(ayah.getId())});
        db.close();
    }

}
