package com.elrevio.markazulquran.books.islamandmuslim.viewer;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.database2.ChapterDao;
import com.elrevio.markazulquran.listing.adapter.VerseAdapter;
import com.elrevio.markazulquran.model3.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the Islam and Muslim chapters, one ViewPager2 page per chapter (see ChapterViewer).
 */
public class IslamMuslimViewer extends ChapterViewer<Chapter> {

    @Override
    protected ArrayList<Chapter> allPages() {
        return ChapterDao.getInstance(this).getAllChapters();
    }

    @Override
    protected ArrayList<Chapter> searchPages(String query) {
        return ChapterDao.getInstance(this).searchChapters(query);
    }

    @Override
    protected List<String> allTitles() {
        return ChapterDao.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        return ChapterDao.getInstance(this).searchChapterTitles(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<Chapter> pages) {
        return new VerseAdapter(this, pages);
    }

    @Override
    protected String fontSizeRef() {
        return "islam_muslim";
    }

    @Override
    protected String lastReadPrefs() {
        return "islam_muslim";
    }

    @Override
    protected String lastReadKey() {
        return "WEB_POSITION_ISLAM_MUSLIM";
    }

    // Under a search the pager holds only the matches; "last read" on the home row reopens the
    // page's index in the full list.
    @Override
    protected int fullListIndex(Chapter page, int position) {
        return page.getChapterId() - 1;
    }

    /**
     * Reopens this screen on the current page (called by FontSizeDialog after a size change).
     */
    public void restartWithCurrentPosition() {
        reopenAtCurrentPage();
    }
}
