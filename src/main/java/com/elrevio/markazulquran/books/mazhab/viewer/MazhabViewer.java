package com.elrevio.markazulquran.books.mazhab.viewer;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.adapter2.ViewerAdapter;
import com.elrevio.markazulquran.library.mazhab.data.ChapterRepository;
import com.elrevio.markazulquran.model4.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the mazhab chapters, one ViewPager2 page per chapter (see ChapterViewer).
 */
public class MazhabViewer extends ChapterViewer<Bookmark> {

    @Override
    protected ArrayList<Bookmark> allPages() {
        return ChapterRepository.getInstance(this).getAllChapters();
    }

    @Override
    protected ArrayList<Bookmark> searchPages(String query) {
        return ChapterRepository.getInstance(this).searchChapters(query);
    }

    @Override
    protected List<String> allTitles() {
        return ChapterRepository.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        return ChapterRepository.getInstance(this).searchChapterTitles(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<Bookmark> pages) {
        return new ViewerAdapter(this, pages);
    }

    @Override
    protected String fontSizeRef() {
        return "mazhab";
    }

    @Override
    protected String lastReadPrefs() {
        return "mazhab";
    }

    @Override
    protected String lastReadKey() {
        return "WEB_POSITION_MAZHAB";
    }

    // Under a search the pager holds only the matches; "last read" on the home row reopens the
    // page's index in the full list.
    @Override
    protected int fullListIndex(Bookmark page, int position) {
        return page.getChapterId() - 1;
    }

    // "last read" on the home row may hand over the chapter list as "WEB_URL_MAZHAB"; it is null
    // when the list screen was not opened in this process, and then loaded here.
    @Override
    protected ArrayList<Bookmark> loadPages() {
        ArrayList<Bookmark> given = getIntent().getParcelableArrayListExtra("WEB_URL_MAZHAB");
        return given != null ? given : super.loadPages();
    }

    /**
     * Reopens this screen on the current page (called by FontSizeDialog after a size change).
     */
    public void restartActivity() {
        reopenAtCurrentPage();
    }
}
