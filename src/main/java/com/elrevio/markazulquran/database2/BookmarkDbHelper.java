/*
 * Stores bookmarked chapters in a local SQLite table that has the same name as the database. Each
 * row is keyed by chapter id and holds thumb text and a title. getInstance hands out one shared
 * helper built on the application context. Each read or write method opens the database, runs one
 * statement and closes it before returning. getBookmarks turns rows back into Chapter objects,
 * addBookmark inserts one, removeBookmark deletes by title, and clearBookmarks empties the table.
 */
package com.elrevio.markazulquran.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.markazulquran.model3.Chapter;

import java.util.ArrayList;

public class BookmarkDbHelper extends SQLiteOpenHelper
{
  /**
   * Created lazily on the first getInstance call and reused after that.
   */
  private static BookmarkDbHelper instance;

  /**
   * The database name equals the table name, and the version is fixed at 1; a null cursor factory
   * selects the default cursor.
   */
  public BookmarkDbHelper(Context context)
  {
    super(context, "bookmark_islam_muslim" , null, 1);
  }

  public static BookmarkDbHelper getInstance(Context context)
  {
    if (instance == null) {
      // Use application context instead
      instance = new BookmarkDbHelper(context.getApplicationContext());
    }

    return instance;
  }

  public void clearBookmarks()
  {
    SQLiteDatabase database = getWritableDatabase();
    // A null where clause deletes every row.
    database.delete("bookmark_islam_muslim", null, null);
    database.close();
  }

  public ArrayList<Chapter> getBookmarks()
  {
    ArrayList<Chapter> bookmarks = new ArrayList<>();

    SQLiteDatabase sqliteDatabase = getReadableDatabase();
    String selectQuery = "SELECT * FROM " +
            "bookmark_islam_muslim";

    Cursor cursor = sqliteDatabase.rawQuery(selectQuery,null);

    if (cursor.moveToFirst()) {
      do {
        // Column 0 is chapter_id, because SELECT * returns columns in CREATE TABLE order; the
        // other two columns are looked up by name.
        Chapter chapter = new Chapter(cursor.getInt(0),cursor.getString(cursor.getColumnIndex("thumb_text")),
                cursor.getString(cursor.getColumnIndex("title")));

        bookmarks.add(chapter);
      } while (cursor.moveToNext());
    }
    cursor.close();
    sqliteDatabase.close();

    return bookmarks;
  }

  public void addBookmark(Chapter chapter)
  {
    SQLiteDatabase sqLiteDatabase = getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put("chapter_id", Integer.valueOf(chapter.getChapterId()));
    contentValues.put("thumb_text", chapter.getThumbText());
    contentValues.put("title", chapter.getTitle());
    // chapter_id is the primary key, so inserting an id that is already stored fails for that row,
    // and insert reports this by returning -1 rather than throwing.
    sqLiteDatabase.insert("bookmark_islam_muslim", null, contentValues);
    sqLiteDatabase.close();
  }

  public void removeBookmark(Chapter chapter)
  {
    SQLiteDatabase database = getWritableDatabase();
    // Matches on title rather than chapter_id, so every row with an equal title is removed.
    // String.valueOf turns a null title into the text "null".
    database.delete("bookmark_islam_muslim", "title = ?", new String[]{String.valueOf(chapter.getTitle())});
    database.close();
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase)
  {
    sqLiteDatabase
            .execSQL("CREATE TABLE bookmark_islam_muslim"
                    + "(chapter_id INTEGER PRIMARY KEY," + "thumb_text TEXT," + "title TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
  {
    // Drops the table, with any stored bookmarks, and recreates it only when upgrading from a
    // version below 1.
    if (oldVersion < 1)
    {
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bookmark_islam_muslim");
      sqLiteDatabase
              .execSQL("CREATE TABLE bookmark_islam_muslim"
                      + "(chapter_id INTEGER PRIMARY KEY," + "thumb_text TEXT," + "title TEXT)");
    }
  }
}
