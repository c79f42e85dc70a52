/*
 * Reads book text, titles, chapter lists and juz entries from the SQLite database that
 * DatabaseHelper supplies, and turns each row into a string or a model object. Each query method
 * gets a readable database from the shared helper, builds its SQL by appending the id to a fixed
 * query, walks the rows in cursor order and closes the cursor before it returns normally. All
 * methods use one static cursor field, so every call replaces the cursor that the previous call
 * left closed. getInstance hands out a single lazily created instance built on the application
 * context.
 */
package com.elrevio.markazulquran.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.books.hafeziquran.data.model.Arbaa;
import com.elrevio.markazulquran.model2.Bookmark;
import com.elrevio.markazulquran.library.chapters.model.ChapterEntry;
import com.elrevio.markazulquran.salat.model.SalatEntry;

import java.util.ArrayList;

public class BookDao {

    /**
     * Static and shared by every query method and every instance; each method assigns it, reads
     * it, and closes it before returning normally.
     */
    private static Cursor cursor;
    private final DatabaseHelper helper;
    private static BookDao instance;

    /**
     * Uses the application context so the shared DatabaseHelper is not tied to an activity's
     * lifetime.
     */
    public BookDao(Context context) {

        this.helper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Created on the first call; later calls return the same object and ignore the context passed
     * in.
     */
    public static BookDao getInstance(Context context) {
        if (instance == null) {
            instance = new BookDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Looks up the book_info row whose _id equals bookId and returns its content column, or the
     * empty string when no row matches or the query throws, because the exception is printed and
     * swallowed.
     */
    public String getBookContent(int bookId) {
        SQLiteDatabase databaseR = helper.getReadableDatabase();
        String content = "";
        String query =
                "SELECT book_info.content FROM book_info WHERE  book_info._id ="+bookId;

        // Cleared first so that, if rawQuery throws, the finally block checks null rather than a
        // cursor left over from an earlier call.
        cursor = null;

        try {
            cursor = databaseR.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                content = cursor.getString(cursor.getColumnIndex("content"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return content;
    }

    /**
     * One SalatEntry per chapter_list row of the book, in cursor order. Exceptions are not
     * caught here and reach the caller.
     */
    public ArrayList<com.elrevio.markazulquran.bookmark.model.SalatEntry> getChapterList(int bookID) {

        ArrayList<com.elrevio.markazulquran.bookmark.model.SalatEntry> chapterList = new ArrayList<>();


        SQLiteDatabase databaseR = helper.getReadableDatabase();

        cursor = databaseR.rawQuery("SELECT * from chapter_list WHERE chapter_list.book_id =" + bookID, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            com.elrevio.markazulquran.bookmark.model.SalatEntry chapterDetail = new com.elrevio.markazulquran.bookmark.model.SalatEntry();

            chapterDetail.setId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            chapterDetail.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            // sub_title goes into the entry's note field.
            chapterDetail.setNote(cursor.getString(cursor.getColumnIndex("sub_title")));

            chapterList.add(chapterDetail);

            cursor.moveToNext();
        }

        cursor.close();
        return chapterList;
    }

    /**
     * Collects the content column of every book_info row with this book_id, in cursor order; if
     * reading fails partway, the rows read so far are still returned.
     */
    public ArrayList<String> getBookContents(int bookID) {
        ArrayList<String> contents = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        String query =
                "SELECT book_info.content from book_info where book_info.book_id = "+bookID;


        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    contents.add(cursor.getString(cursor.getColumnIndex("content")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return contents;
    }

    /**
     * Same pattern as getBookContents, but collects the title column.
     */
    public ArrayList<String> getBookTitles(int bookID) {

        ArrayList<String> titles = new ArrayList<>();

        SQLiteDatabase database = helper.getReadableDatabase();
        String query =
                "SELECT book_info.title from book_info where book_info.book_id = "+bookID;

        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    titles.add(cursor.getString(cursor.getColumnIndex("title")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return titles;
    }

    /**
     * Maps chapter_list rows of one book to Bookmark objects: thumb_text becomes the note and
     * sub_title the translation.
     */
    public ArrayList<Bookmark> getChapterSummaries(int bookID) {

        ArrayList<Bookmark> chapterSummaries = new ArrayList<>();


        SQLiteDatabase databaseR = helper.getReadableDatabase();

        cursor = databaseR.rawQuery("SELECT * from chapter_list WHERE chapter_list.book_id =" + bookID, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Bookmark bookmark = new Bookmark();

            bookmark.setId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            bookmark.setNote(cursor.getString(cursor.getColumnIndex("thumb_text")));
            bookmark.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            bookmark.setTranslation(cursor.getString(cursor.getColumnIndex("sub_title")));

            chapterSummaries.add(bookmark);

            cursor.moveToNext();
        }

        cursor.close();
        return chapterSummaries;
    }

    /**
     * Reads every hafezi_juz row for one juz_id; arba_a_id and arba_a are read as ints and page as
     * a string.
     */
    public ArrayList<Arbaa> getJuzList(int juzNo) {

        ArrayList<Arbaa> juzs = new ArrayList<>();


        SQLiteDatabase databaseR = helper.getReadableDatabase();

        cursor = databaseR.rawQuery("SELECT * from hafezi_juz WHERE hafezi_juz.juz_id =" + juzNo, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Arbaa arabaa = new Arbaa();

            arabaa.setArbaaId(cursor.getInt(cursor.getColumnIndex("arba_a_id")));
            arabaa.setArbaa(cursor.getInt(cursor.getColumnIndex("arba_a")));
            arabaa.setPage(cursor.getString(cursor.getColumnIndex("page")));
            arabaa.setArabic(cursor.getString(cursor.getColumnIndex("arabic")));
            // Every entry is returned with expanded set to true.
            arabaa.setExpanded(true);


            juzs.add(arabaa);

            cursor.moveToNext();
        }

        cursor.close();
        return juzs;
    }

    /**
     * Maps chapter_list rows of one book to SalatEntry objects, with thumb_text as the circle
     * text.
     */
    public ArrayList<SalatEntry> getChapterHeaders(int bookID) {

        ArrayList<SalatEntry> chapterHeaders = new ArrayList<>();


        SQLiteDatabase databaseR = helper.getReadableDatabase();

        cursor = databaseR.rawQuery("SELECT * from chapter_list WHERE chapter_list.book_id =" + bookID, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SalatEntry salat = new SalatEntry();

            salat.setId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            salat.setCircleText(cursor.getString(cursor.getColumnIndex("thumb_text")));
            salat.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));

            chapterHeaders.add(salat);

            cursor.moveToNext();
        }

        cursor.close();
        return chapterHeaders;
    }

    /**
     * Maps chapter_list rows of one book to ChapterEntry objects with id, title and sub_title.
     */
    public ArrayList<ChapterEntry> getChapterSubtitles(int bookID) {

        ArrayList<ChapterEntry> chapterSubtitles = new ArrayList<>();


        SQLiteDatabase databaseR = helper.getReadableDatabase();

        cursor = databaseR.rawQuery("SELECT * from chapter_list WHERE chapter_list.book_id =" + bookID, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChapterEntry chapter = new ChapterEntry();

            chapter.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            chapter.setChapterTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            chapter.setSubTitle(cursor.getString(cursor.getColumnIndex("sub_title")));

            chapterSubtitles.add(chapter);

            cursor.moveToNext();
        }

        cursor.close();
        return chapterSubtitles;
    }

}
