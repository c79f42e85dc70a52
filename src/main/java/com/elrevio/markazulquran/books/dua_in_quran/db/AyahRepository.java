/*
 * Builds lists of Ayah objects, each carrying its list of Word objects, from the bundled SQLite
 * database reached through the shared DatabaseHelper. The two list loaders each run a verse query
 * on a category or section table and a word query on the matching word table. They then walk both
 * cursors together, verse number by verse number, from 1 up to the count the caller passes. The
 * three search methods run a LIKE query on one column of ayah and load each hit's words with a
 * separate per-verse query. The two static cursor fields are shared by every instance and every
 * call, and each method reassigns and closes them before it returns.
 */
package com.elrevio.markazulquran.books.dua_in_quran.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.books.dua_in_quran.model.Word;

import java.util.ArrayList;

public class AyahRepository {
    /**
     * Comes from DatabaseHelper.getInstance, so every repository reads through the same helper.
     */
    private final DatabaseHelper dbHelper;
    /**
     * Static, so any call that assigns this field overwrites the cursor of any other call; each
     * method closes it in its finally block.
     */
    private static Cursor ayahCursor;
    private static Cursor wordCursor;

    /**
     * Set lazily by getInstance; the public constructor bypasses it, so separate instances can
     * exist, all sharing the one DatabaseHelper and the static cursors.
     */
    private static AyahRepository instance;

    public AyahRepository(Context context) {
        dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Returns the first instance built and creates it from the application context, so the
     * repository holds no activity.
     */
    public static AyahRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AyahRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns exactly total_ayahs Ayah objects, one for each verse number from 1 to total_ayahs,
     * built from category and bywords_category rows filtered by categoryId. The walk relies on the
     * rows of both queries arriving grouped by verse_id in ascending order, because neither query
     * sorts. For example, word rows with verse_id 1, 1, 3 and total_ayahs 3 give verse 1 two
     * words, verse 2 none and verse 3 one. A total of 0 or less gives an empty list, and an
     * exception is printed and the ayahs built so far are returned.
     */
    public ArrayList<Ayah> getCategoryAyahs(long categoryId, long total_ayahs) {
        ArrayList<Ayah> ayahList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        wordCursor = db.rawQuery("SELECT bywords_category._id,bywords_category.category_id,bywords_category.verse_id,bywords_category.words_id,bywords_category.words_ar,bywords_category.translate_bn,bywords_category.file_name FROM bywords_category where bywords_category.category_id = " + categoryId, null);
        ayahCursor = db.rawQuery("SELECT category.verse_id,category.title_bn,category.arabic,category.bangla,category.file_name,category.tafseer from category WHERE category.category_id = " + categoryId, null);
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the
            // isAfterLast checks below break at once and every Ayah gets an empty word list.
            wordCursor.moveToFirst();
            ayahCursor.moveToFirst();
            long ayahId;

            // The counter, not the data, sets how many Ayah objects are produced; a verse number
            // with no rows still yields an Ayah whose text fields and verseId stay null.
            for (long ayah_id = 1; ayah_id <= total_ayahs; ayah_id++) {
                Ayah ayah = new Ayah();
                ArrayList<Word> wordList = new ArrayList<>();

                // Seeding ayahId with the target number makes the while loop run at least once.
                ayahId = ayah_id;
                // Reads rows while they belong to this verse. The first row with another verse_id
                // ends the loop without being consumed, so it stays in place for the next pass of
                // the for loop. If that row's verse_id is lower than the current number, it is
                // never consumed and no later verse gets words.
                while (ayahId == ayah_id) {
                    if (!wordCursor.isAfterLast()) {
                        ayahId = wordCursor.getLong(wordCursor.getColumnIndex("verse_id"));
                        if (ayahId == ayah_id) {
                            Word word = new Word();
                            word.setVerseId(wordCursor.getLong(wordCursor.getColumnIndex("verse_id")));
                            word.setWordsId(wordCursor.getLong(wordCursor.getColumnIndex("words_id")));
                            word.setWordsAr(wordCursor.getString(wordCursor.getColumnIndex("words_ar")));
                            word.setTranslateBn(wordCursor.getString(wordCursor.getColumnIndex("translate_bn")));
                            word.setFileName(wordCursor.getString(wordCursor.getColumnIndex("file_name")));
                            wordList.add(word);
                            // Advancing only after a match is what keeps a non-matching row for
                            // the next verse.
                            wordCursor.moveToNext();
                        }
                    } else {
                        break;
                    }
                }

                // Reset because the word loop leaves ayahId at the verse_id of the row that
                // stopped it.
                ayahId = ayah_id;
                // Same walk as the word loop, over category rows; if two rows share a verse_id,
                // the later row's values overwrite the earlier ones on the same Ayah.
                while (ayahId == ayah_id) {
                    if (!ayahCursor.isAfterLast()) {
                        ayahId = ayahCursor.getLong(ayahCursor.getColumnIndex("verse_id"));
                        if (ayahId == ayah_id) {
                            ayah.setVerseId(ayahCursor.getLong(ayahCursor.getColumnIndex("verse_id")));
                            ayah.setTitleBn(ayahCursor.getString(ayahCursor.getColumnIndex("title_bn")));
                            ayah.setArabic(ayahCursor.getString(ayahCursor.getColumnIndex("arabic")));
                            ayah.setBangla(ayahCursor.getString(ayahCursor.getColumnIndex("bangla")));
                            ayah.setFileName(ayahCursor.getString(ayahCursor.getColumnIndex("file_name")));
                            ayah.setTafseer(ayahCursor.getString(ayahCursor.getColumnIndex("tafseer")));
                            ayahCursor.moveToNext();
                        }
                    } else {
                        break;
                    }
                }
                // Set even when the list is empty, so getWords on these results is not null.
                ayah.setWords(wordList);
                ayahList.add(ayah);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The isClosed checks skip a cursor that is already closed.
            if (wordCursor != null && !wordCursor.isClosed()) {
                wordCursor.close();
            }
            if (ayahCursor != null && !ayahCursor.isClosed()) {
                ayahCursor.close();
            }
        }

        return ayahList;
    }

    /**
     * Same verse-by-verse walk as getCategoryAyahs, over ayah and bywords rows filtered by
     * section_id instead of category_id. It has the same ordering precondition, always yields
     * total_ayahs entries, and fails the same way.
     */
    public ArrayList<Ayah> getSectionAyahs(long sectionId, long total_ayahs) {
        ArrayList<Ayah> ayahList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // sectionId is a long, so the concatenated filter holds only digits.
        wordCursor = db.rawQuery("SELECT bywords._id,bywords.section_id,bywords.verse_id,bywords.words_id,bywords.words_ar,bywords.translate_bn,bywords.file_name FROM bywords where bywords.section_id = " + sectionId, null);
        ayahCursor = db.rawQuery("SELECT ayah.verse_id,ayah.title_bn,ayah.arabic,ayah.bangla,ayah.file_name,ayah.tafseer from ayah WHERE ayah.section_id = " + sectionId, null);

        try {
            wordCursor.moveToFirst();
            ayahCursor.moveToFirst();
            long ayahId;
            for (long ayah_id = 1; ayah_id <= total_ayahs; ayah_id++) {
                Ayah ayah = new Ayah();
                ArrayList<Word> wordList = new ArrayList<>();

                ayahId = ayah_id;
                while (ayahId == ayah_id) {
                    if (!wordCursor.isAfterLast()) {
                        ayahId = wordCursor.getLong(wordCursor.getColumnIndex("verse_id"));
                        if (ayahId == ayah_id) {
                            Word word = new Word();
                            word.setVerseId(wordCursor.getLong(wordCursor.getColumnIndex("verse_id")));
                            word.setWordsId(wordCursor.getLong(wordCursor.getColumnIndex("words_id")));
                            word.setWordsAr(wordCursor.getString(wordCursor.getColumnIndex("words_ar")));
                            word.setTranslateBn(wordCursor.getString(wordCursor.getColumnIndex("translate_bn")));
                            word.setFileName(wordCursor.getString(wordCursor.getColumnIndex("file_name")));
                            wordList.add(word);
                            wordCursor.moveToNext();
                        }
                    } else {
                        break;
                    }

                }

                ayahId = ayah_id;
                while (ayahId == ayah_id) {
                    if (!ayahCursor.isAfterLast()) {
                        ayahId = ayahCursor.getLong(ayahCursor.getColumnIndex("verse_id"));
                        if (ayahId == ayah_id) {
                            ayah.setVerseId(ayahCursor.getLong(ayahCursor.getColumnIndex("verse_id")));
                            ayah.setTitleBn(ayahCursor.getString(ayahCursor.getColumnIndex("title_bn")));
                            ayah.setArabic(ayahCursor.getString(ayahCursor.getColumnIndex("arabic")));
                            ayah.setBangla(ayahCursor.getString(ayahCursor.getColumnIndex("bangla")));
                            ayah.setFileName(ayahCursor.getString(ayahCursor.getColumnIndex("file_name")));
                            ayah.setTafseer(ayahCursor.getString(ayahCursor.getColumnIndex("tafseer")));
                            ayahCursor.moveToNext();
                        }
                    } else {
                        break;
                    }
                }
                ayah.setWords(wordList);
                ayahList.add(ayah);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (wordCursor != null && !wordCursor.isClosed()) {
                wordCursor.close();
            }
            if (ayahCursor != null && !ayahCursor.isClosed()) {
                ayahCursor.close();
            }
        }
        return ayahList;
    }

    /**
     * The words of one verse of a section, in stored order, for the search results.
     */
    private ArrayList<Word> getWords(SQLiteDatabase db, long sectionId, long verseId) {
        ArrayList<Word> wordList = new ArrayList<>();
        // Uses bound arguments; moveToNext from the starting position before the first row visits
        // every row, and a verse with no word rows gives an empty list.
        Cursor cursor = db.rawQuery("SELECT bywords.verse_id,bywords.words_id,bywords.words_ar,bywords.translate_bn,bywords.file_name FROM bywords where bywords.section_id = ? and bywords.verse_id = ?", new String[]{String.valueOf(sectionId), String.valueOf(verseId)});
        while (cursor.moveToNext()) {
            Word word = new Word();
            word.setVerseId(cursor.getLong(cursor.getColumnIndex("verse_id")));
            word.setWordsId(cursor.getLong(cursor.getColumnIndex("words_id")));
            word.setWordsAr(cursor.getString(cursor.getColumnIndex("words_ar")));
            word.setTranslateBn(cursor.getString(cursor.getColumnIndex("translate_bn")));
            word.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
            wordList.add(word);
        }
        // This cursor is local and untracked by the static fields, so it is closed here.
        cursor.close();
        return wordList;
    }

    /**
     * Matches searchText anywhere in arabic_plain using LIKE '%text%'. The % and _ characters in
     * searchText act as wildcards. Returns null, not an empty list, when nothing matches or any
     * exception occurs. Each hit's words are loaded from bywords by its section and verse.
     */
    public ArrayList<Ayah> searchByArabic(String searchText) {
        ArrayList<Ayah> ayahList = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // select * also returns section_id, which the word lookup below needs to find this
            // verse's words.
            String query = "select * from ayah where arabic_plain like ?";
            ayahCursor = db.rawQuery(query, new String[]{"%" + searchText + "%"});
            // With no rows moveToFirst is false, the list is never created and the method returns
            // null.
            if (ayahCursor.moveToFirst()) {
                Ayah ayah;
                ayahList = new ArrayList<>();
                do {
                    ayah = new Ayah();
                    ayah.setVerseId(ayahCursor.getLong(ayahCursor.getColumnIndex("verse_id")));
                    ayah.setTitleBn(ayahCursor.getString(ayahCursor.getColumnIndex("title_bn")));
                    ayah.setArabic(ayahCursor.getString(ayahCursor.getColumnIndex("arabic")));
                    ayah.setBangla(ayahCursor.getString(ayahCursor.getColumnIndex("bangla")));
                    ayah.setTafseer(ayahCursor.getString(ayahCursor.getColumnIndex("tafseer")));
                    ayah.setFileName(ayahCursor.getString(ayahCursor.getColumnIndex("file_name")));
                    // Runs one extra bywords query per matched row, keyed by this row's section_id
                    // and verse_id; 5 hits run 6 queries in all.
                    ayah.setWords(getWords(db, ayahCursor.getLong(ayahCursor.getColumnIndex("section_id")), ayah.getVerseId()));
                    ayahList.add(ayah);
                } while (ayahCursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (ayahCursor != null) {
                ayahCursor.close();
            }
        }
        return ayahList;
    }

    /**
     * Same steps as searchByArabic, but matches anywhere in the tafseer column; % and _ in
     * searchText act as wildcards, and no match gives null.
     */
    public ArrayList<Ayah> searchByTafseer(String searchText) {
        ArrayList<Ayah> ayahList = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String query = "select * from ayah where tafseer like ?";
            ayahCursor = db.rawQuery(query, new String[]{"%" + searchText + "%"});
            if (ayahCursor.moveToFirst()) {
                Ayah ayah;
                ayahList = new ArrayList<>();
                do {
                    ayah = new Ayah();
                    ayah.setVerseId(ayahCursor.getLong(ayahCursor.getColumnIndex("verse_id")));
                    ayah.setTitleBn(ayahCursor.getString(ayahCursor.getColumnIndex("title_bn")));
                    ayah.setArabic(ayahCursor.getString(ayahCursor.getColumnIndex("arabic")));
                    ayah.setBangla(ayahCursor.getString(ayahCursor.getColumnIndex("bangla")));
                    ayah.setTafseer(ayahCursor.getString(ayahCursor.getColumnIndex("tafseer")));
                    ayah.setFileName(ayahCursor.getString(ayahCursor.getColumnIndex("file_name")));
                    ayah.setWords(getWords(db, ayahCursor.getLong(ayahCursor.getColumnIndex("section_id")), ayah.getVerseId()));
                    ayahList.add(ayah);
                } while (ayahCursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (ayahCursor != null) {
                ayahCursor.close();
            }
        }
        return ayahList;
    }

    /**
     * Same steps as searchByArabic, but matches anywhere in the bangla column; % and _ in
     * searchText act as wildcards, and no match gives null.
     */
    public ArrayList<Ayah> searchByBangla(String searchText) {
        ArrayList<Ayah> ayahList = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String query = "select * from ayah where bangla like ?";
            ayahCursor = db.rawQuery(query, new String[]{"%" + searchText + "%"});
            if (ayahCursor.moveToFirst()) {
                Ayah ayah;
                ayahList = new ArrayList<>();
                do {
                    ayah = new Ayah();
                    ayah.setVerseId(ayahCursor.getLong(ayahCursor.getColumnIndex("verse_id")));
                    ayah.setTitleBn(ayahCursor.getString(ayahCursor.getColumnIndex("title_bn")));
                    ayah.setArabic(ayahCursor.getString(ayahCursor.getColumnIndex("arabic")));
                    ayah.setBangla(ayahCursor.getString(ayahCursor.getColumnIndex("bangla")));
                    ayah.setTafseer(ayahCursor.getString(ayahCursor.getColumnIndex("tafseer")));
                    ayah.setFileName(ayahCursor.getString(ayahCursor.getColumnIndex("file_name")));
                    ayah.setWords(getWords(db, ayahCursor.getLong(ayahCursor.getColumnIndex("section_id")), ayah.getVerseId()));
                    ayahList.add(ayah);
                } while (ayahCursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (ayahCursor != null) {
                ayahCursor.close();
            }
        }
        return ayahList;
    }

}
