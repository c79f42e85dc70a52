package com.elrevio.markazulquran.utils;

import com.elrevio.markazulquran.books.hafeziquran.index.PageItem;

import java.util.ArrayList;

/**
 * The page shortcuts of the Hafezi Quran index row: one per para (juz). The book has 610 pages,
 * page 1 holds Al-Fatiha and each para from the second on starts 20 pages after the one before
 * (para n on page 20 * (n - 1) + 2). Position is the zero-based page index the viewer opens.
 */
public class ChapterItemsProvider {

    public static ArrayList<PageItem> getPageItems() {
        ArrayList<PageItem> items = new ArrayList<>();
        for (int para = 1; para <= 30; para++) {
            int page = para == 1 ? 1 : 20 * (para - 1) + 2;
            items.add(new PageItem(page - 1, page, "পারা-" + AppUtils.toBanglaNumerals(String.valueOf(para))));
        }
        return items;
    }
}
