/*
 * Turns each row of category_name into a Category with its id, thumbnail text, title and ayah
 * count, reading through the shared DatabaseHelper. The one method opens a readable connection,
 * walks the cursor once from first row to last, and closes it in a finally block.
 */
package com.elrevio.markazulquran.books.dua_in_quran.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.books.dua_in_quran.model.Category;

import java.util.ArrayList;

/**
 * Reads all rows of category_name. Each call reads through its own local cursor.
 */
public class CategoryRepository {
    private final DatabaseHelper dbHelper;
    private static Cursor cursor;

    public CategoryRepository(Context context) {
        dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Rows come back in the table's stored order, because the query has no ORDER BY. An empty
     * table gives an empty list, and an exception is printed and the categories read so far are
     * returned.
     */
    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "SELECT category_name.category_id,category_name.thumb_text_bn,category_name.category_title_bn,category_name.ayah_count FROM category_name";
        Cursor cursor = db.rawQuery(query, null);

        try {
            // On an empty result this leaves the cursor after the last row, so the while loop runs
            // zero times.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Category category = new Category();
                category.setCategoryId(cursor.getLong(cursor.getColumnIndex("category_id")));
                category.setThumbText(cursor.getString(cursor.getColumnIndex("thumb_text_bn")));
                category.setCategoryTitle(cursor.getString(cursor.getColumnIndex("category_title_bn")));
                category.setAyahCount(cursor.getLong(cursor.getColumnIndex("ayah_count")));
                categories.add(category);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return categories;
    }
}
