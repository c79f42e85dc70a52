package com.elrevio.markazulquran.books.masailofprayer.viewer;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.database4.MasailDao;
import com.elrevio.markazulquran.list.adapter.ViewerAdapter;
import com.elrevio.markazulquran.search.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the masail of prayer, one ViewPager2 page per namaz_masail row (see
 * ChapterViewer). While SearchOptionsDialog.searchQuery is set it shows only the rows that the
 * masail search found: by title when the "topic" search was chosen, otherwise by content, so the
 * index a search result sends points at the same row here.
 */
public class MasailViewer extends ChapterViewer<SearchResult> {

    private boolean byTopic() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("topic", false);
    }

    @Override
    protected ArrayList<SearchResult> allPages() {
        return MasailDao.getInstance(this).getAllMasail();
    }

    @Override
    protected ArrayList<SearchResult> searchPages(String query) {
        MasailDao masailDao = MasailDao.getInstance(this);
        return byTopic() ? masailDao.searchByTitle(query) : masailDao.searchByContent(query);
    }

    @Override
    protected List<String> allTitles() {
        return MasailDao.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        MasailDao masailDao = MasailDao.getInstance(this);
        return byTopic() ? masailDao.findTitlesByTitle(query) : masailDao.findTitlesByContent(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<SearchResult> pages) {
        return new ViewerAdapter(this, pages);
    }

    @Override
    protected String fontSizeRef() {
        // FontSizeDialog restarts this viewer through restartActivity for "masail".
        return "masail";
    }

    @Override
    protected String lastReadPrefs() {
        return "masail_of_prayer";
    }

    @Override
    protected String lastReadKey() {
        return "MASAIL_PAGER_POSITION";
    }

    // The home menu's Last read opens the unfiltered book; under a search the index comes from the
    // row's _id.
    @Override
    protected int fullListIndex(SearchResult page, int position) {
        return page.getSurah() - 1;
    }

    @Override
    protected boolean showsFirstRunDialog() {
        return false;
    }

    @Override
    protected boolean colorsLollipopStatusBar() {
        return false;
    }

    /**
     * Reopens this screen on the current page, so a new font size takes effect.
     */
    public void restartActivity() {
        reopenAtCurrentPage();
    }
}
