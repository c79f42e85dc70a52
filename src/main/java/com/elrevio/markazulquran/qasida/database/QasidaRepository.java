/*
 * Reads qasida data from the app's SQLite database through the shared DatabaseHelper.
 * getShersByQasida turns one qasida's rows from the qasida table into ContentItem objects built
 * from sher_id, sher and hashia. getQasidaList builds the index cards from chapter_list. Both run
 * their query on the calling thread and store their cursor in one static field shared by every
 * instance, so each call replaces the cursor the previous call left there.
 */
package com.elrevio.markazulquran.qasida.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model.ContentDetail;
import com.elrevio.markazulquran.model.ContentItem;

import java.util.ArrayList;

public class QasidaRepository {
    private final DatabaseHelper dbHelper;
    private static Cursor cursor;
    private static QasidaRepository instance;

    public QasidaRepository(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * The instance is created lazily from the application context. Later calls ignore their
     * context argument and return that first instance.
     */
    public static QasidaRepository getInstance(Context context) {
        if (instance == null) instance = new QasidaRepository(context.getApplicationContext());
        return instance;
    }

    public ArrayList<ContentItem> getShersByQasida(int qasidaId) {
        ArrayList<ContentItem> shers = new ArrayList<>();
        // qasidaId is an int, so the concatenated text can hold only digits and a sign. For
        // example, 3 gives "... qasida_id = 3".
        String query = "SELECT * FROM qasida where qasida.qasida_id = " + qasidaId;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(query, null);
        // moveToFirst is false when no rows match, so an unknown id yields an empty list rather
        // than an error.
        if (cursor.moveToFirst()) {
            do {
                shers.add(new ContentItem(cursor.getInt(cursor.getColumnIndex("sher_id")),
                        cursor.getString(cursor.getColumnIndex("sher")),
                        cursor.getString(cursor.getColumnIndex("hashia"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return shers;
    }

    /**
     * The qasida cards of the dewan index: the chapter_list rows of book 17 in chapter_id order,
     * chapter_title as the card's title and sub_title as its subtitle. The n-th row is qasida_id n.
     */
    public ArrayList<ContentDetail> getQasidaList() {
        ArrayList<ContentDetail> qasidas = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM chapter_list WHERE chapter_list.book_id = ? ORDER BY chapter_id", new String[]{"17"});
        // A new cursor starts before its first row, so moveToNext visits every row in order. With
        // zero rows the loop never runs and the list is empty.
        while (cursor.moveToNext()) {
            ContentDetail qasida = new ContentDetail();
            qasida.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            qasida.setSubtitle(cursor.getString(cursor.getColumnIndex("sub_title")));
            qasidas.add(qasida);
        }
        cursor.close();
        return qasidas;
    }
}
