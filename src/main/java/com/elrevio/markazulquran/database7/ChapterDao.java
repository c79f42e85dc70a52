/*
 * Loads chapters and their sub-chapters from the bundled database through the shared
 * DatabaseHelper and maps each row onto a Chapter or SubChapter. Chapters are listed in full,
 * while sub-chapters are fetched either by chapter id or by a fragment of their title. Each query
 * method puts its result in the static cursor field, copies every row into a fresh list, logs any
 * read error, and closes the cursor in finally. An empty or failed query therefore yields an empty
 * or partial list, never null.
 */
package com.elrevio.markazulquran.database7;

import android.content.Context;
import android.database.Cursor;

import com.elrevio.markazulquran.model8.Chapter;
import com.elrevio.markazulquran.model8.SubChapter;

import java.util.ArrayList;

public class ChapterDao {

    private static ChapterDao instance;
    /**
     * Static and shared by all instances; each method overwrites it with its own query and closes
     * it before returning.
     */
    private static Cursor cursor;
    private final DatabaseHelper database;

    public ChapterDao(Context context) {
        database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static ChapterDao getInstance(Context context) {
        if (instance == null) {
            instance = new ChapterDao(context.getApplicationContext());
        }
        return instance;
    }


    public ArrayList<Chapter> getAllChapters() {

        ArrayList<Chapter> chapters;

        String query = "SELECT * FROM chapter_name";

        chapters = new ArrayList<>();

        cursor = database.getReadableDatabase().rawQuery(query, null);
        try {

            // An empty table makes isAfterLast true at once, so the loop is skipped and an empty
            // list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Chapter chapter = new Chapter();

                chapter.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                chapter.setThumbText(cursor.getString(cursor.getColumnIndex("thumb_text")));
                chapter.setChapterTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                // ayah_count is read as text and kept as a String.
                chapter.setAyahCount(cursor.getString(cursor.getColumnIndex("ayah_count")));

                chapters.add(chapter);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            // Chapters read before the failing row stay in the returned list.
            e.printStackTrace();
        }finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return chapters;

    }


    public ArrayList<SubChapter> getSubChaptersByChapter(int chapterId) {

        ArrayList<SubChapter> mSubChapters;
        mSubChapters = new ArrayList<>();
        // The id is concatenated into the SQL, e.g. 5 gives "WHERE sub_chapter.chapter_id = 5".
        String query = "SELECT sub_chapter.chapter_id,sub_chapter.sub_chapter_id,sub_chapter.title,sub_chapter.ayah_count FROM sub_chapter WHERE sub_chapter.chapter_id = "+chapterId;
        cursor = database.getReadableDatabase().rawQuery(query, null);
        try {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SubChapter mSubChapter = new SubChapter();

                mSubChapter.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                mSubChapter.setSubChapterId(cursor.getInt(cursor.getColumnIndex("sub_chapter_id")));
                mSubChapter.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mSubChapter.setAyahCount(cursor.getString(cursor.getColumnIndex("ayah_count")));

                mSubChapters.add(mSubChapter);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            // Sub-chapters read before the failing row are still returned.
            e.printStackTrace();
        }finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return mSubChapters;
    }


    public ArrayList<SubChapter> searchSubChapters(String bangla) {

        ArrayList<SubChapter> mSubChapters;
        mSubChapters = new ArrayList<>();
        String query = "select * from sub_chapter where title like ?";
        // The title fragment is bound as a parameter wrapped in wildcards, so "abc" matches any
        // title containing abc; the trailing null is the cancellation signal.
        cursor = database.getReadableDatabase().rawQuery(query,new String[]{"%"+bangla+"%"},null);
        try {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SubChapter mSubChapter = new SubChapter();

                mSubChapter.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                mSubChapter.setSubChapterId(cursor.getInt(cursor.getColumnIndex("sub_chapter_id")));
                mSubChapter.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mSubChapter.setAyahCount(cursor.getString(cursor.getColumnIndex("ayah_count")));

                mSubChapters.add(mSubChapter);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return mSubChapters;
    }

}
