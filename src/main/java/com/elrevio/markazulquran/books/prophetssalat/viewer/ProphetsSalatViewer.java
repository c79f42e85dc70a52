package com.elrevio.markazulquran.books.prophetssalat.viewer;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.chapter.adapter.ViewerContentAdapter;
import com.elrevio.markazulquran.salat.data.ProphetSalatDao;
import com.elrevio.markazulquran.salat.model.SalatEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the Prophet's salat, one ViewPager2 page per prophets_salat row (see
 * ChapterViewer). While SearchOptionsDialog.searchQuery is set it shows only the rows whose content
 * matches, so the index a search result sends points at the same row.
 */
public class ProphetsSalatViewer extends ChapterViewer<SalatEntry> {

    @Override
    protected ArrayList<SalatEntry> allPages() {
        return ProphetSalatDao.getInstance(this).getAllEntries();
    }

    @Override
    protected ArrayList<SalatEntry> searchPages(String query) {
        return ProphetSalatDao.getInstance(this).searchEntries(query);
    }

    @Override
    protected List<String> allTitles() {
        return ProphetSalatDao.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        return ProphetSalatDao.getInstance(this).searchChapterTitles(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<SalatEntry> pages) {
        return new ViewerContentAdapter(this, pages);
    }

    @Override
    protected String fontSizeRef() {
        // FontSizeDialog restarts this viewer through restart for "prophets_salat".
        return "prophets_salat";
    }

    @Override
    protected String lastReadPrefs() {
        return "prophets_salat";
    }

    @Override
    protected String lastReadKey() {
        return "WEB_POSITION_PROPHETS_SALAT";
    }

    // Under a search the index saved for the home menu's Last read comes from the row's id.
    @Override
    protected int fullListIndex(SalatEntry page, int position) {
        return page.getId() - 1;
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
    public void restart() {
        reopenAtCurrentPage();
    }
}
