package com.elrevio.markazulquran.books.lastprophet.viewer;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.books.lastprophet.adapter.ViewerAdapter;
import com.elrevio.markazulquran.books.lastprophet.database.LastProphetRepository;
import com.elrevio.markazulquran.model.verse.VerseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the chapters of the English prophet biography, with one ViewPager2 page per
 * chapter (see ChapterViewer).
 */
public class LastProphetViewer extends ChapterViewer<VerseItem> {

    @Override
    protected ArrayList<VerseItem> allPages() {
        return LastProphetRepository.getInstance(this).getAllChapters();
    }

    @Override
    protected ArrayList<VerseItem> searchPages(String query) {
        return LastProphetRepository.getInstance(this).searchChapters(query);
    }

    @Override
    protected List<String> allTitles() {
        return LastProphetRepository.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        return LastProphetRepository.getInstance(this).searchChapterTitles(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<VerseItem> pages) {
        return new ViewerAdapter(this, pages);
    }

    // Under a search the pager holds only the matches; "last read" on the home row reopens the
    // page's index in the full list.
    @Override
    protected int fullListIndex(VerseItem page, int position) {
        return page.getVerseId() - 1;
    }

    @Override
    protected String fontSizeRef() {
        return "last_prophet";
    }

    @Override
    protected String lastReadPrefs() {
        return "last_prophet_pager";
    }

    @Override
    protected String lastReadKey() {
        return "LAST_PROPHET_PAGER_POSITION";
    }

    /**
     * Reopens this screen on the current page, so a new font size applies. FontSizeDialog calls
     * this for the "last_prophet" ref.
     */
    public void restart() {
        reopenAtCurrentPage();
    }
}
