/*
 * Reads chapters from the islam_muslim table through DatabaseHelper, either as bare titles or as
 * full Chapter objects, optionally filtered by a substring match on content. A search term is
 * bound as a LIKE argument wrapped in % on both sides, so "prayer" becomes "%prayer%". The query
 * text itself is not escaped, so a % or _ inside it acts as a wildcard. All methods share one
 * static cursor field, which each call reassigns and closes. getAllChapters also closes the
 * database afterwards; the other methods leave it open.
 */
package com.elrevio.markazulquran.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model3.Chapter;

import java.util.ArrayList;

public class ChapterDao
{
  private static ChapterDao instance;
  /**
   * Static, so every ChapterDao and every call share it; each query method overwrites it.
   */
  private static Cursor currentCursor;
  private final DatabaseHelper databaseHelper;

  public ChapterDao(Context context)
  {
    // Passes the application context, so the DAO does not keep the caller's context.
    this.databaseHelper = DatabaseHelper.getInstance(context.getApplicationContext());
  }

  public static ChapterDao getInstance(Context context)
  {
    if (instance == null) {
      instance = new ChapterDao(context.getApplicationContext());
    }
    return instance;
  }

  public ArrayList<String> getChapterTitles()
  {
    ArrayList<String> chapterTitles = new ArrayList<>();
    SQLiteDatabase sqliteDatabase = databaseHelper.getReadableDatabase();

    try {
      // Fetches titles only. A failure is logged, and the method returns whatever titles were read
      // before it.
      currentCursor = sqliteDatabase.rawQuery("SELECT islam_muslim.chapter_title from islam_muslim",null);
      if (currentCursor.moveToFirst()) {
        do {
          chapterTitles.add(currentCursor.getString(currentCursor.getColumnIndex("chapter_title")));
        } while (currentCursor.moveToNext());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // If rawQuery threw, currentCursor still holds an earlier call's cursor; the isClosed check
      // skips closing it again.
      if (currentCursor != null && !currentCursor.isClosed()) {
        currentCursor.close();
      }
    }
    return chapterTitles;
  }

  public ArrayList<String> searchChapterTitles(String query)
  {
    ArrayList<String> chapterTitles = new ArrayList<>();
    SQLiteDatabase sqliteDatabase = databaseHelper.getReadableDatabase();

    try {
      // A null query is concatenated as the text "null", giving "%null%".
      currentCursor = sqliteDatabase.rawQuery("SELECT islam_muslim.chapter_title FROM islam_muslim where content like ?",new String[]{"%" + query + "%"});
      if (currentCursor.moveToFirst()) {
        do {
          chapterTitles.add(currentCursor.getString(currentCursor.getColumnIndex("chapter_title")));
        } while (currentCursor.moveToNext());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (currentCursor != null && !currentCursor.isClosed()) {
        currentCursor.close();
      }
    }
    return chapterTitles;
  }

  public ArrayList<Chapter> getAllChapters()
  {
    ArrayList<Chapter> chapters = new ArrayList<>();
    SQLiteDatabase sqliteDatabase = databaseHelper.getReadableDatabase();

    currentCursor = sqliteDatabase.rawQuery("SELECT * from islam_muslim" ,null);
    // On an empty result, isAfterLast is already true, so the loop never runs and an empty list is
    // returned.
    currentCursor.moveToFirst();

    while (!currentCursor.isAfterLast()) {
      Chapter chapter = new Chapter();
      chapter.setChapterId(currentCursor.getInt(currentCursor.getColumnIndex("chapter_id")));
      chapter.setThumbText(currentCursor.getString(currentCursor.getColumnIndex("thumb_text")));
      // The Chapter title comes from the chapter_title column, and the full content text is loaded
      // for every row.
      chapter.setTitle(currentCursor.getString(currentCursor.getColumnIndex("chapter_title")));
      chapter.setContent(currentCursor.getString(currentCursor.getColumnIndex("content")));
      chapters.add(chapter);
      currentCursor.moveToNext();
    }
    currentCursor.close();
    sqliteDatabase.close();
    return chapters;
  }

  public ArrayList<Chapter> searchChapters(String query)
  {
    // Stays null unless at least one row matches, so this method returns either null or a
    // non-empty list, never an empty one.
    ArrayList<Chapter> fetchedChapters = null;

    try {
      SQLiteDatabase sqliteDatabase = databaseHelper.getReadableDatabase();
      String sqlQuery = "select * from islam_muslim where content like ?";
      currentCursor = sqliteDatabase.rawQuery(sqlQuery, new String[]{"%" + query + "%"});

      if (currentCursor.moveToFirst()) {
        ArrayList<Chapter> chapters = new ArrayList<>();
        do {
          Chapter chapter = new Chapter();
          chapter.setChapterId(currentCursor.getInt(currentCursor.getColumnIndex("chapter_id")));
          chapter.setThumbText(currentCursor.getString(currentCursor.getColumnIndex("thumb_text")));
          chapter.setTitle(currentCursor.getString(currentCursor.getColumnIndex("chapter_title")));
          chapter.setContent(currentCursor.getString(currentCursor.getColumnIndex("content")));
          chapters.add(chapter);
        } while (currentCursor.moveToNext());
        fetchedChapters = chapters;
      }

    } catch (Exception e) {
      // A failed query yields no results (null)
      e.printStackTrace();
    } finally {
      if (currentCursor != null) {
        currentCursor.close();
      }
    }
    return fetchedChapters;
  }
}
