package com.elrevio.markazulquran.books.ramadan.viewer;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.chapter.adapter2.ViewerAdapter;
import com.elrevio.markazulquran.database6.RamadanDao;
import com.elrevio.markazulquran.model7.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the ramadan chapters, with one ViewPager2 page per chapter (see ChapterViewer).
 */
public class RamadanViewer extends ChapterViewer<Bookmark> {

    @Override
    protected ArrayList<Bookmark> allPages() {
        return RamadanDao.getInstance(this).getAllChapters();
    }

    @Override
    protected ArrayList<Bookmark> searchPages(String query) {
        return RamadanDao.getInstance(this).searchChapters(query);
    }

    @Override
    protected List<String> allTitles() {
        return RamadanDao.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        return RamadanDao.getInstance(this).getChapterTitlesByContent(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<Bookmark> pages) {
        return new ViewerAdapter(this, pages);
    }

    // Under a search the pager holds only the matches; "last read" on the home row reopens the
    // page's index in the full list.
    @Override
    protected int fullListIndex(Bookmark page, int position) {
        return page.getChapterId() - 1;
    }

    @Override
    protected String fontSizeRef() {
        return "ramadan";
    }

    @Override
    protected String lastReadPrefs() {
        return "ramadan";
    }

    @Override
    protected String lastReadKey() {
        return "WEB_POSITION_RAMADAN";
    }

    /**
     * Reopens this screen on the current page, so a new font size applies. FontSizeDialog calls
     * this for the "ramadan" ref.
     */
    public void restart() {
        reopenAtCurrentPage();
    }
}
