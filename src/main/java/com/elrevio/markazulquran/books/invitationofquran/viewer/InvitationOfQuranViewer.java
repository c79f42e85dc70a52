package com.elrevio.markazulquran.books.invitationofquran.viewer;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.books.ChapterViewer;
import com.elrevio.markazulquran.adapter.QuranViewerAdapter;
import com.elrevio.markazulquran.database.InvitationRepository;
import com.elrevio.markazulquran.model2.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable reader for the invitation-of-the-Quran sections, one ViewPager2 page per section (see ChapterViewer).
 */
public class InvitationOfQuranViewer extends ChapterViewer<Bookmark> {

    @Override
    protected ArrayList<Bookmark> allPages() {
        return InvitationRepository.getInstance(this).getAllInvitations();
    }

    @Override
    protected ArrayList<Bookmark> searchPages(String query) {
        return InvitationRepository.getInstance(this).searchInvitations(query);
    }

    @Override
    protected List<String> allTitles() {
        return InvitationRepository.getInstance(this).getChapterTitles();
    }

    @Override
    protected List<String> searchTitles(String query) {
        return InvitationRepository.getInstance(this).searchChapterTitles(query);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<Bookmark> pages) {
        return new QuranViewerAdapter(this, pages);
    }

    @Override
    protected String fontSizeRef() {
        return "invitation";
    }

    @Override
    protected String lastReadPrefs() {
        return "icon_invitation_of_quran";
    }

    @Override
    protected String lastReadKey() {
        return "WEB_POSITION_INVITATION_OF_QURAN";
    }

    // Under a search the pager holds only the matches; "last read" on the home row reopens the
    // page's index in the full list.
    @Override
    protected int fullListIndex(Bookmark page, int position) {
        return page.getId() - 1;
    }

    /**
     * Reopens this screen on the current page (called by FontSizeDialog after a size change).
     */
    public void restartWithCurrentPosition() {
        reopenAtCurrentPage();
    }
}
