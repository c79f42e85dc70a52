package com.elrevio.markazulquran.books.taklid.viewer;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.chapters.ViewerContentAdapter;
import com.elrevio.markazulquran.taklid.database.TaklidRepository;
import com.elrevio.markazulquran.taklid.model.TaklidEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the taklid chapters, with one ViewPager2 page per chapter (see ChapterViewer).
 */
public class TaklidViewer extends ChapterViewer<TaklidEntry> {

    @Override
    protected ArrayList<TaklidEntry> allPages() {
        return TaklidRepository.getInstance(this).getAllTaklid();
    }

    @Override
    protected ArrayList<TaklidEntry> searchPages(String query) {
        return TaklidRepository.getInstance(this).searchTaklid(query);
    }

    @Override
    protected List<String> allTitles() {
        return TaklidRepository.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        return TaklidRepository.getInstance(this).searchChapterTitles(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<TaklidEntry> pages) {
        return new ViewerContentAdapter(this, pages);
    }

    // Under a search the pager holds only the matches; "last read" on the home row reopens the
    // page's index in the full list.
    @Override
    protected int fullListIndex(TaklidEntry page, int position) {
        return page.getChapterId() - 1;
    }

    @Override
    protected String fontSizeRef() {
        return "taklid";
    }

    @Override
    protected String lastReadPrefs() {
        return "taklid_pager";
    }

    @Override
    protected String lastReadKey() {
        return "PAGER_POSITION_TAKLID";
    }

    /**
     * Reopens this screen on the current page, so a new font size applies. FontSizeDialog calls
     * this for the "taklid" ref.
     */
    public void restartViewer() {
        reopenAtCurrentPage();
    }
}
