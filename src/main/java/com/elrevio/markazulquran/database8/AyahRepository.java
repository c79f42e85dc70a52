/*
 * Reads verses from the bundled verse database through a TaojihulDatabaseHelper and turns each row
 * of the ayah table into an Ayah object. The method families differ only in which Arabic column
 * fills the text: arabic, arabic_indo or arabic_uthmani. Every Ayah also gets the translate and
 * tafseer columns. Range and sura lookups put their numbers straight into the SQL text and return
 * an empty list when nothing matches. The LIKE searches bind the query as a parameter and return
 * null when nothing matches or anything throws. Every method assigns, walks and closes one shared
 * static cursor field before returning.
 */
package com.elrevio.markazulquran.database8;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.model9.Ayah;

import java.util.ArrayList;

public class AyahRepository {

    /**
     * Each query asks this helper for a readable database. It is built per repository rather than
     * taken from TaojihulDatabaseHelper.getInstance, so its own file check and asset copy run
     * again for each new repository.
     */
    private final TaojihulDatabaseHelper helper;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static AyahRepository instance;

    /**
     * Static, so one field is shared by every repository instance and every method. Each query
     * replaces it and closes it before returning, and nothing outside these methods reads it.
     */
    private static Cursor cursor;

    public AyahRepository(Context context) {
        // The helper's constructor checks for the database file and copies it from the assets if
        // it is absent. Constructing a repository can therefore do file I/O, and it throws Error
        // if that copy fails.
        helper = new TaojihulDatabaseHelper(context);
    }

    public static AyahRepository getInstance(Context context) {
        if (instance == null) {
            // Passing the application context keeps the static instance from holding a short-lived
            // caller context. Later calls ignore their context argument.
            instance = new AyahRepository(context.getApplicationContext());
        }
        return instance;
    }

    // Get all Arabic Ayahs From Database In a Range.
    public ArrayList<Ayah> getArabicAyahsInRange(int min, int max) {
        ArrayList<Ayah> ayahs = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // SQLite reads LIMIT a, b as offset a and count b, so min is the number of rows skipped
        // and max is how many are returned. For example, min 10 and max 20 yield up to 20 rows
        // starting at the 11th row, not rows 10 to 20. With no ORDER BY, rows come in the order
        // SQLite returns them.
        cursor = database.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic,ayah.translate,ayah.tafseer from ayah LIMIT " + min + " , " + max, null);

        // On an empty result moveToFirst returns false and isAfterLast is already true, so the
        // loop body never runs and an empty list is returned.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Ayah ayah = new Ayah();
            // ayah_no goes into the id and sura_no into the number. BookmarkDatabase stores and
            // later matches bookmarks on these same two fields.
            ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
            ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
            ayah.setText(cursor.getString(cursor.getColumnIndex("arabic")));
            ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
            // The tafseer column is stored through setTransliteration, so callers read the tafseer
            // back from getTransliteration.
            ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
            ayahs.add(ayah);
            cursor.moveToNext();
        }
        // The Ayah objects already hold the strings read from the cursor, so the list stays usable
        // after the cursor is closed.
        cursor.close();
        return ayahs;
    }

    // Get all Arabic Ayahs From Database Using Sura Number.
    public ArrayList<Ayah> getArabicAyahsOfSura(long num) {
        ArrayList<Ayah> ayahs = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // Selects every row of one sura. num is inserted into the SQL as a number, and a sura
        // number with no rows gives an empty list rather than null.
        cursor = database.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic,ayah.translate,ayah.tafseer from ayah WHERE ayah.sura_no = " + num, null);

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Ayah ayah = new Ayah();
            ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
            ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
            ayah.setText(cursor.getString(cursor.getColumnIndex("arabic")));
            ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
            ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
            ayahs.add(ayah);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahs;
    }

    // Search Ayah Using Arabic Plain Text in Database Using Query.
    public ArrayList<Ayah> searchArabicPlain(String query) {
        // Stays null unless at least one row matches, so this search never returns an empty list.
        // Callers must handle null as well as a non-empty list.
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            // The query is bound as a parameter and wrapped in %, so "abc" becomes "%abc%" and
            // matches anywhere in arabic_plain. A % or _ inside the query still acts as a LIKE
            // wildcard. A null query is concatenated as the text "null".
            cursor = database.rawQuery("select * from ayah where arabic_plain like ?", new String[]{"%" + query + "%"});
            // The do/while reads the first row before calling moveToNext, which pairs with this
            // moveToFirst check.
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    // select * returns every column, including arabic_plain, but only these five
                    // are copied into the Ayah.
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                // Set only after the whole loop finishes, so an exception partway through leaves
                // the result null rather than partial.
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        // Runs after the try whether or not it threw. When rawQuery succeeded, this closes the
        // cursor that rawQuery returned.
        cursor.close();
        return ayahs;
    }

    // ---------------------- End Get Arabic Ayahs From Database ----------------------


    // Get all Indo-style Arabic Ayahs From Database In a Range.
    public ArrayList<Ayah> getIndoAyahsInRange(int min, int max) {
        ArrayList<Ayah> ayahs = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // Same offset and count rule as getArabicAyahsInRange, but arabic_indo is selected in
        // place of arabic.
        cursor = database.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_indo,ayah.translate,ayah.tafseer from ayah LIMIT " + min + " , " + max, null);

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Ayah ayah = new Ayah();
            ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
            ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
            // This column name must match one in the SELECT list, because getColumnIndex returns
            // -1 for a column that was not selected and reading index -1 fails.
            ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_indo")));
            ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
            ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
            ayahs.add(ayah);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahs;
    }

    // Get all Indo-style Arabic Ayahs From Database Using Sura Number.
    public ArrayList<Ayah> getIndoAyahsOfSura(long num) {
        ArrayList<Ayah> ayahs = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // Selects all rows of sura num with arabic_indo as the text. A sura with no rows gives an
        // empty list.
        cursor = database.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_indo,ayah.translate,ayah.tafseer from ayah WHERE ayah.sura_no = " + num, null);

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Ayah ayah = new Ayah();
            ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
            ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
            ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_indo")));
            ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
            ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
            ayahs.add(ayah);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahs;
    }

    // Search Ayah Using Arabic Plain Text, returning the Indo-style Arabic text.
    public ArrayList<Ayah> searchIndoPlain(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            // Matching still runs on arabic_plain, so a query finds the same rows as
            // searchArabicPlain. Only the text copied into each Ayah differs.
            cursor = database.rawQuery("select * from ayah where arabic_plain like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    // arabic_indo is present here because select * returns every column of the
                    // ayah table.
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_indo")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }

    // ---------------------- End Get Indo-style Arabic Ayahs From Database ----------------------


    // Search Ayah Using Arabic Plain Text, returning the Uthmani Arabic text.
    public ArrayList<Ayah> searchUthmaniPlain(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            // Same arabic_plain match as the other plain searches. Null is returned on no match or
            // on any exception.
            cursor = database.rawQuery("select * from ayah where arabic_plain like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    // The result text comes from arabic_uthmani, while the matching was done on
                    // arabic_plain.
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_uthmani")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }


    // Get all Uthmani Ayahs From Database In a Range.
    public ArrayList<Ayah> getUthmaniAyahsInRange(int min, int max) {
        ArrayList<Ayah> ayahs = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // Offset min, count max, as in the other range methods, reading arabic_uthmani for the
        // text.
        cursor = database.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_uthmani,ayah.translate,ayah.tafseer from ayah LIMIT " + min + " , " + max, null);

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Ayah ayah = new Ayah();
            ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
            ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
            ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_uthmani")));
            ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
            ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
            ayahs.add(ayah);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahs;
    }

    // Get all Uthmani Ayahs From Database Using Sura Number.
    public ArrayList<Ayah> getUthmaniAyahsOfSura(long num) {
        ArrayList<Ayah> ayahs = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        // Every row whose sura_no equals num, with arabic_uthmani as the text.
        cursor = database.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_uthmani,ayah.translate,ayah.tafseer from ayah WHERE ayah.sura_no = " + num, null);

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Ayah ayah = new Ayah();
            ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
            ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
            ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_uthmani")));
            ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
            ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
            ayahs.add(ayah);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahs;
    }


    // ---------------------- Search Tafseer Arabic ----------------------
    public ArrayList<Ayah> searchTafseerArabic(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            // Matches the query anywhere inside the tafseer column rather than the Arabic text.
            // The returned text comes from arabic, and null means no match or an error.
            cursor = database.rawQuery("select * from ayah where tafseer like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }

    /**
     * Same tafseer LIKE search as searchTafseerArabic, returning null on no match or error, with
     * the text taken from arabic_indo.
     */
    public ArrayList<Ayah> searchTafseerIndo(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            cursor = database.rawQuery("select * from ayah where tafseer like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_indo")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }

    /**
     * Same tafseer LIKE search, with the text taken from arabic_uthmani. It still returns null
     * rather than an empty list when nothing matches.
     */
    public ArrayList<Ayah> searchTafseerUthmani(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            cursor = database.rawQuery("select * from ayah where tafseer like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_uthmani")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }


    // ---------------------- Search Translate Arabic ----------------------
    public ArrayList<Ayah> searchTranslateArabic(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            // Matches inside the translate column. A row counts when its translation contains the
            // query as a substring. The text comes from arabic, and null means no match or an
            // error.
            cursor = database.rawQuery("select * from ayah where translate like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }

    /**
     * Same translate LIKE search as searchTranslateArabic, with the text read from arabic_indo.
     */
    public ArrayList<Ayah> searchTranslateIndo(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            cursor = database.rawQuery("select * from ayah where translate like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_indo")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }

    /**
     * Same translate LIKE search, with the text read from arabic_uthmani. It returns null on no
     * match or on any exception.
     */
    public ArrayList<Ayah> searchTranslateUthmani(String query) {
        ArrayList<Ayah> ayahs = null;

        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            cursor = database.rawQuery("select * from ayah where translate like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                ArrayList<Ayah> found = new ArrayList<>();
                do {
                    Ayah ayah = new Ayah();
                    ayah.setId(cursor.getLong(cursor.getColumnIndex("ayah_no")));
                    ayah.setNumber(cursor.getInt(cursor.getColumnIndex("sura_no")));
                    ayah.setText(cursor.getString(cursor.getColumnIndex("arabic_uthmani")));
                    ayah.setTranslation(cursor.getString(cursor.getColumnIndex("translate")));
                    ayah.setTransliteration(cursor.getString(cursor.getColumnIndex("tafseer")));
                    found.add(ayah);
                } while (cursor.moveToNext());
                ayahs = found;
            }
        } catch (Exception ignored) {
        }
        cursor.close();
        return ayahs;
    }

}
