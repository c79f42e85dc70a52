/*
 * Reads the surah table through a TaojihulDatabaseHelper and returns either whole rows as
 * SurahInfo objects or a single column as a list of strings. The class is used through
 * getInstance, which keeps one instance built from the application context. Each query method
 * opens a readable database and runs a fixed SELECT; getSurahByNumber appends the surah number to
 * its SELECT. The method copies rows into a new list in the order the database returns them and
 * closes the cursor in a finally block. Errors raised while rows are read are caught and printed,
 * so callers receive the rows read up to that point, possibly none.
 */
package com.elrevio.markazulquran.database8;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.model9.SurahInfo;

import java.util.ArrayList;

public class SurahDao {
    /**
     * Created on the first getInstance call; later calls return it no matter which context they
     * pass.
     */
    private static SurahDao instance;
    private final TaojihulDatabaseHelper dbHelper;
    /**
     * Static and shared by every method; each query assigns its cursor here and closes it in its
     * finally block.
     */
    private static Cursor cursor;

    public SurahDao(Context context) {
        // Creates a new helper object from the given context; getInstance passes the application
        // context.
        dbHelper = new TaojihulDatabaseHelper(context);
    }

    public static SurahDao getInstance(Context context) {
        if (instance == null) {
            instance = new SurahDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns ayah_count for every surah row as text, one entry per row; getString gives the
     * number's text form, so 7 becomes "7".
     */
    public ArrayList<String> getAyahCounts() {
        ArrayList<String> results = new ArrayList();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT surah.ayah_count FROM surah", null);
            // An empty table makes moveToFirst false, leaving the list empty.
            if (cursor.moveToFirst()) {
                do {
                    results.add(cursor.getString(cursor.getColumnIndex("ayah_count")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading failed, so the cursor is closed before the list is
            // returned.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return results;
    }

    /**
     * Returns the rows whose sura_no equals surahNumber; for 2 the SQL ends in "sura_no = 2".
     * rawQuery runs outside the try, so an error there reaches the caller, while errors during
     * reading are caught.
     */
    public ArrayList<SurahInfo> getSurahByNumber(int surahNumber){
        ArrayList<SurahInfo> surahList = new ArrayList<>();
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();

        String query = "SELECT * FROM surah WHERE surah.sura_no = " +surahNumber;
        cursor = dbRead.rawQuery(query, null);
        try {
            // With no matching row the cursor is already after the last row, so the loop is
            // skipped and the list is empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                SurahInfo surahInfo = new SurahInfo();

                // Columns fill the fields as written: id gives the surah number, sura_no the row
                // id, name_arabic the English title, name_bengali the surah name and
                // meaning_english the transliteration.
                surahInfo.setSurahNumber(cursor.getLong(cursor.getColumnIndex("id")));
                surahInfo.setRowId(cursor.getLong(cursor.getColumnIndex("sura_no")));
                surahInfo.setAyahCount(cursor.getLong(cursor.getColumnIndex("ayah_count")));
                surahInfo.setEnglishTitle(cursor.getString(cursor.getColumnIndex("name_arabic")));
                surahInfo.setSurahName(cursor.getString(cursor.getColumnIndex("name_bengali")));
                surahInfo.setEnglishName(cursor.getString(cursor.getColumnIndex("name_english")));
                surahInfo.setMeaning(cursor.getString(cursor.getColumnIndex("meaning_bengali")));
                surahInfo.setTransliteration(cursor.getString(cursor.getColumnIndex("meaning_english")));
                surahInfo.setPreface(cursor.getString(cursor.getColumnIndex("preface")));
                surahInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
                surahList.add(surahInfo);
                cursor.moveToNext();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return surahList;
    }

    /**
     * Loads every surah row through an explicit column list. It maps the same columns as
     * getSurahByNumber, plus sura_no_bn, which fills the Arabic name.
     */
    public ArrayList<SurahInfo> getAllSurahs(){
        ArrayList<SurahInfo> surahList = new ArrayList<>();
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();

        String query = "SELECT surah.id,surah.sura_no,surah.sura_no_bn,surah.name_arabic,surah.name_bengali,"
                + "surah.name_english,surah.preface,surah.type,surah.meaning_bengali,surah.meaning_english,"
                + "surah.ayah_count FROM surah";
        cursor = dbRead.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                SurahInfo surahInfo = new SurahInfo();

                surahInfo.setSurahNumber(cursor.getLong(cursor.getColumnIndex("id")));
                surahInfo.setRowId(cursor.getLong(cursor.getColumnIndex("sura_no")));
                surahInfo.setArabicName(cursor.getString(cursor.getColumnIndex("sura_no_bn")));
                surahInfo.setAyahCount(cursor.getLong(cursor.getColumnIndex("ayah_count")));
                surahInfo.setEnglishTitle(cursor.getString(cursor.getColumnIndex("name_arabic")));
                surahInfo.setSurahName(cursor.getString(cursor.getColumnIndex("name_bengali")));
                surahInfo.setEnglishName(cursor.getString(cursor.getColumnIndex("name_english")));
                surahInfo.setMeaning(cursor.getString(cursor.getColumnIndex("meaning_bengali")));
                surahInfo.setTransliteration(cursor.getString(cursor.getColumnIndex("meaning_english")));
                surahInfo.setPreface(cursor.getString(cursor.getColumnIndex("preface")));
                surahInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
                surahList.add(surahInfo);
                cursor.moveToNext();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return surahList;
    }

    /**
     * This and the single-column methods below each run their own query without ORDER BY. Their
     * lists match each other by index only as far as the database returns the rows in the same
     * order each time.
     */
    public ArrayList<String> getSuraNumbers() {
        ArrayList<String> results = new ArrayList();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT surah.sura_no FROM surah", null);
            if (cursor.moveToFirst()) {
                do {
                    // sura_no is read as text, so numbers arrive as strings such as "1".
                    results.add(cursor.getString(cursor.getColumnIndex("sura_no")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return results;
    }

    /**
     * Collects meaning_bengali for every surah row; a NULL column value is added as null.
     */
    public ArrayList<String> getMeaningsBengali() {
        ArrayList<String> results = new ArrayList();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT surah.meaning_bengali FROM surah", null);
            if (cursor.moveToFirst()) {
                do {
                    results.add(cursor.getString(cursor.getColumnIndex("meaning_bengali")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return results;
    }

    /**
     * Collects name_bengali for every surah row, one string per row.
     */
    public ArrayList<String> getNamesBengali() {
        ArrayList<String> results = new ArrayList();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT surah.name_bengali FROM surah", null);
            if (cursor.moveToFirst()) {
                do {
                    results.add(cursor.getString(cursor.getColumnIndex("name_bengali")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return results;
    }



    /**
     * Collects the preface text of every surah row, one string per row.
     */
    public ArrayList<String> getPrefaces() {
        ArrayList<String> results = new ArrayList();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT surah.preface FROM surah", null);
            if (cursor.moveToFirst()) {
                do {
                    results.add(cursor.getString(cursor.getColumnIndex("preface")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return results;
    }

    /**
     * Collects the type column of every surah row as text.
     */
    public ArrayList<String> getTypes() {
        ArrayList<String> results = new ArrayList();
        SQLiteDatabase dbRead = this.dbHelper.getReadableDatabase();

        try {
            cursor = dbRead.rawQuery("SELECT surah.type FROM surah", null);
            if (cursor.moveToFirst()) {
                do {
                    results.add(cursor.getString(cursor.getColumnIndex("type")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return results;
    }
}
