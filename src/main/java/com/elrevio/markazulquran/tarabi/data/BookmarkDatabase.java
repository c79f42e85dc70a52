/*
 * Stores bookmarked chapters in a local SQLite table whose name is the same as the database name.
 * The table has chapter_id as an integer primary key and a title column. Callers get one shared
 * helper through getInstance, built from the application context. Each read or write method opens
 * the database, does a single operation and closes it again. Rows come back as Chapter objects
 * that carry only an id and a title.
 */
package com.elrevio.markazulquran.tarabi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.tarabi.model.Chapter;

import java.util.ArrayList;

public class BookmarkDatabase extends SQLiteOpenHelper {
    private static BookmarkDatabase sInstance;
    private static final String DB_NAME = "bookmark_tarabi";
    private final Context mContext;

    public BookmarkDatabase(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    public static BookmarkDatabase getInstance(Context context) {

        if (sInstance == null) {
            // Using the application context keeps the shared helper from holding on to whichever
            // activity first asked for it.
            sInstance = new BookmarkDatabase(context.getApplicationContext());
        }
        return sInstance;
    }
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row but keeps the table itself.
        db.delete(DB_NAME, null, null);
        db.close();
    }

    public ArrayList<Chapter> getAll() {
        ArrayList<Chapter> chapters = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + DB_NAME, null);

        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, so this depends on the CREATE TABLE order: index 0
                // is chapter_id and index 1 is title.
                Chapter chapter = new Chapter(cursor.getInt(0),
                        cursor.getString(1));

                chapters.add(chapter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return chapters;
    }

    public void insert(Chapter chapter) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chapter_id", chapter.getChapterId());
        values.put("title", chapter.getTitle());

        // chapter_id is the primary key, so inserting an id that is already stored fails inside
        // insert, which returns -1 instead of throwing; each chapter is therefore kept at most
        // once.
        db.insert(DB_NAME, null, values);
        db.close();
    }

    public void deleteByTitle(Chapter chapter) {
        SQLiteDatabase db = getWritableDatabase();
        // Every row with a matching title is removed, so two ids that share a title go together;
        // String.valueOf turns a null title into the text "null".
        db.delete(DB_NAME, "title = ?",
                new String[]{String.valueOf(chapter.getTitle())});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String query = "CREATE TABLE " + DB_NAME + "(chapter_id INTEGER PRIMARY KEY,"
                + "title TEXT)";
        sqLiteDatabase.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The helper is created with version 1, so this drop-and-recreate step runs only when a
        // stored version below 1 is found.
        if (oldVersion < 1) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DB_NAME);

            String query = "CREATE TABLE " + DB_NAME + "(chapter_id INTEGER PRIMARY KEY,"
                    + "title TEXT)";
            sqLiteDatabase.execSQL(query);
        }
    }
}
