/*
 * Reads the invitation_of_quran table through the shared DatabaseHelper and turns its rows into
 * chapter title strings or Bookmark objects. Callers get one repository from getInstance, and
 * every query uses the helper's readable database. All query methods store their cursor in a
 * single static field and close it before returning, so that field is shared across calls. The
 * keyword searches match the content column with LIKE and the keyword wrapped in %, and chapter
 * lookup filters on chapter_id.
 */
package com.elrevio.markazulquran.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.model2.Bookmark;

import java.util.ArrayList;

public class InvitationRepository {

    private final DatabaseHelper database;
    /**
     * Each query method assigns its own cursor to this one static field and closes it before it
     * returns.
     */
    private static Cursor cursor;

    private static InvitationRepository instance;

    public InvitationRepository(Context context) {
        // The repository reuses the single helper from DatabaseHelper.getInstance and does not
        // open a connection of its own.
        this.database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static InvitationRepository getInstance(Context context) {
        if (instance == null) {
            instance = new InvitationRepository(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<String> getChapterTitles() {
        ArrayList<String> chapterTitles = new ArrayList<>();
        // Only chapter_title is read, one list entry per row, in the order the rows are returned;
        // duplicates and nulls are kept.
        String query = "SELECT invitation_of_quran.chapter_title from invitation_of_quran";

        SQLiteDatabase db = database.getReadableDatabase();

        try {
            // Any exception while querying or reading is caught and printed, and the list then
            // holds whatever rows were added before the failure.
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    String chapterTitle = cursor.getString(cursor.getColumnIndex("chapter_title"));
                    chapterTitles.add(chapterTitle);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed only if it exists and is still open, which covers a rawQuery
            // that threw before assigning it.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chapterTitles;
    }

    public ArrayList<String> searchChapterTitles(String searchKeyword) {
        ArrayList<String> chapterTitles = new ArrayList<>();
        String query = "SELECT invitation_of_quran.chapter_title FROM invitation_of_quran where content like ?";

        SQLiteDatabase db = database.getReadableDatabase();

        try {
            // Use % around the search keyword to perform a partial match
            String[] selectionArgs = {"%" + searchKeyword + "%"};
            cursor = db.rawQuery(query, selectionArgs);

            if (cursor.moveToFirst()) {
                do {
                    String chapterTitle = cursor.getString(cursor.getColumnIndex("chapter_title"));
                    chapterTitles.add(chapterTitle);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chapterTitles;
    }

    /**
     * Builds one Bookmark per row, with id from _id, contentId, title from chapter_title, and
     * content; chapterId is left null. There is no try block, so a failing query or read reaches
     * the caller.
     */
    public ArrayList<Bookmark> getAllInvitations() {
        ArrayList<Bookmark> invitationList = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();

        String selectQuery = "SELECT * from invitation_of_quran";

        cursor = db.rawQuery(selectQuery, null);
        // Move to the first row in the cursor
        cursor.moveToFirst();

        // Loop through the cursor and populate the list
        while (!cursor.isAfterLast()) {
            Bookmark invitation = new Bookmark();
            // The moveToFirst result is not checked; on an empty table isAfterLast is already
            // true, so the loop body never runs.
            invitation.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            invitation.setContentId(cursor.getInt(cursor.getColumnIndex("content_id")));
            invitation.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
            invitation.setContent(cursor.getString(cursor.getColumnIndex("content")));
            invitationList.add(invitation);
            cursor.moveToNext();
        }

        // Close the cursor and the database
        cursor.close();
        db.close();

        return invitationList;
    }

    public ArrayList<Bookmark> searchInvitations(String query) {
        // Stays null when no row matches or the query fails, so callers receive null rather than
        // an empty list in those cases.
        ArrayList<Bookmark> resultList = null;
        try {
            SQLiteDatabase db = database.getReadableDatabase();

            // Use a parameterized query to prevent SQL injection
            String selectQuery = "select * from invitation_of_quran where content like ?";

            // Use % around the query to perform a partial match
            String[] selectionArgs = {"%" + query + "%"};
            cursor = db.rawQuery(selectQuery, selectionArgs);

            if (cursor.moveToFirst()) {
                ArrayList<Bookmark> invitations = new ArrayList<>();
                do {
                    Bookmark invitation = new Bookmark();
                    invitation.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    invitation.setContentId(cursor.getInt(cursor.getColumnIndex("content_id")));
                    invitation.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                    invitation.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    invitations.add(invitation);
                } while (cursor.moveToNext());
                // The list is published only once it holds at least one row.
                resultList = invitations;
            }
        } catch (Exception e) {
            // No results are returned when the query fails
            e.printStackTrace();
        } finally {
            // In finally, the cursor is closed on both success and failure, as long as one was
            // assigned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * Fills id, chapterId, contentId and title for each row of the chapter; content is not read,
     * so it stays null.
     */
    public ArrayList<Bookmark> getInvitationsByChapter(int chapterId) {
        ArrayList<Bookmark> chapterList = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();

        // chapterId is an int, so it concatenates as a plain number, e.g. 12 gives "...
        // chapter_id = 12".
        String selectQuery = "SELECT * from invitation_of_quran WHERE invitation_of_quran.chapter_id = " + chapterId;

        // This query runs before the try block, so an exception it throws reaches the caller
        // instead of being printed.
        cursor = db.rawQuery(selectQuery, null);

        try {
            // Move to the first row in the cursor
            cursor.moveToFirst();

            // Loop through the cursor and populate the list
            while (!cursor.isAfterLast()) {
                Bookmark invitation = new Bookmark();
                invitation.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                // chapter_id is read as a String even though the filter compared it with a number.
                invitation.setChapterId(cursor.getString(cursor.getColumnIndex("chapter_id")));
                invitation.setContentId(cursor.getInt(cursor.getColumnIndex("content_id")));
                invitation.setTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
                chapterList.add(invitation);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                // Close the cursor
                cursor.close();
            }
        }
        return chapterList;
    }
}
