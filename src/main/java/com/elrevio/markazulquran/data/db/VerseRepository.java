/*
 * Reads every row of the manzil table through the shared DatabaseHelper and turns each row into a
 * Verse. Both read methods run the same query and column mapping and differ only in which text
 * column fills the Arabic field. Each method closes its cursor before returning the list.
 */
package com.elrevio.markazulquran.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.verse.model.Verse;

import java.util.ArrayList;

public class VerseRepository {
    private final DatabaseHelper databaseHelper;
    private static VerseRepository instance;
    /**
     * Holds the cursor of whichever read method ran last; each method closes it in its finally
     * block.
     */
    private static Cursor lastCursor;

    public VerseRepository(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static VerseRepository getInstance(Context context) {
        if (instance == null) {
            instance = new VerseRepository(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<Verse> getArabicVerses() {
        ArrayList<Verse> entries = new ArrayList<>();

        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // rawQuery sits outside the try, so an error while running the query reaches the caller;
        // only errors while reading rows are caught below.
        lastCursor = db.rawQuery("SELECT manzil.verse_id,manzil.title_bn,manzil.arabic,manzil.translate_bn,manzil.file_name FROM manzil", null);
        try {
            // On an empty table moveToFirst leaves the cursor past the end, so the loop body never
            // runs and an empty list is returned.
            lastCursor.moveToFirst();

            while (!lastCursor.isAfterLast()) {
                Verse entity = new Verse();

                // If a column name is absent, getColumnIndex gives -1 and the read throws; the
                // catch logs it and the rows added so far are still returned.
                entity.setNumber(lastCursor.getInt(lastCursor.getColumnIndex("verse_id")));
                entity.setHeader(lastCursor.getString(lastCursor.getColumnIndex("title_bn")));
                entity.setArabic(lastCursor.getString(lastCursor.getColumnIndex("arabic")));
                entity.setTranslation(lastCursor.getString(lastCursor.getColumnIndex("translate_bn")));
                entity.setNote(lastCursor.getString(lastCursor.getColumnIndex("file_name")));

                entries.add(entity);

                lastCursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lastCursor != null && !lastCursor.isClosed()) {
                lastCursor.close();
            }
        }
        return entries;
    }

    public ArrayList<Verse> getIndoArabicVerses() {
        ArrayList<Verse> entries = new ArrayList<>();

        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // Same query as getArabicVerses except that arabic_indo is selected; it is stored through
        // setArabic, so callers read either script from the same field.
        lastCursor = db.rawQuery("SELECT manzil.verse_id,manzil.title_bn,manzil.arabic_indo,manzil.translate_bn,manzil.file_name FROM manzil", null);
        try {
            lastCursor.moveToFirst();

            while (!lastCursor.isAfterLast()) {
                Verse entity = new Verse();

                entity.setNumber(lastCursor.getInt(lastCursor.getColumnIndex("verse_id")));
                entity.setHeader(lastCursor.getString(lastCursor.getColumnIndex("title_bn")));
                entity.setArabic(lastCursor.getString(lastCursor.getColumnIndex("arabic_indo")));
                entity.setTranslation(lastCursor.getString(lastCursor.getColumnIndex("translate_bn")));
                entity.setNote(lastCursor.getString(lastCursor.getColumnIndex("file_name")));

                entries.add(entity);

                lastCursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lastCursor != null && !lastCursor.isClosed()) {
                lastCursor.close();
            }
        }
        return entries;
    }

}
