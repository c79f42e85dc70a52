/*
 * Hosts one fragment, chosen from the launching intent's extras, in frag_container below a
 * toolbar. onCreate applies the optional title and, on first creation only, asks pickFragment for
 * a fragment. pickFragment gives a "contentId" extra priority, then maps the references/bookId
 * pair to a book-specific info or bookmark screen. On recreation the fragment manager restores the
 * fragment already in the container.
 */
package com.elrevio.markazulquran.dashboard.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.home.BookInfoFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Host for a book's info and bookmark screens. The extras "bookId" and "references" ("book_info",
 * "bookmark" or "writer_info") pick the fragment; an extra "contentId" means a book_info row, shown by
 * BookInfoFragment, which reads the same extras. "title", when given, is the toolbar title.
 */
public class FragmentsActivity extends AppCompatActivity {

    /**
     * Wrapping the base context routes this activity's view inflation through ViewPump's
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent is expected to carry extras; they are read here without a null check.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("title") != null) {
            getSupportActionBar().setTitle(extras.getString("title"));
        }
        // After a configuration change the fragment manager re-adds the saved fragment itself, so
        // replacing it again is skipped.
        if (savedInstanceState == null) {
            // A missing bookId reads as 0, which matches no case, so only a "contentId" extra can
            // still yield a fragment.
            Fragment fragment = pickFragment(extras.getInt("bookId"), extras.getString("references"), extras);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, fragment).commit();
            }
        }
    }

    /**
     * Returns null for a pair no screen exists for; the activity then shows only its toolbar.
     */
    private Fragment pickFragment(int bookId, String references, Bundle extras) {
        // contentId takes precedence over references and bookId: any intent carrying it gets the
        // home BookInfoFragment, which receives the whole extras bundle.
        if (extras.containsKey("contentId")) {
            return BookInfoFragment.newInstance(extras);
        }
        // For example, "book_info" with bookId 7 gives BookInfoMunajatFragment, while "book_info"
        // with bookId 3 matches no case and falls through to null.
        if ("book_info".equals(references)) {
            // Fully qualified names are needed because several packages define classes with the
            // same simple name, and the imported BookInfoFragment is the home one.
            switch (bookId) {
                case 2:
                    return new com.elrevio.markazulquran.intro.IntroListFragment();
                case 7:
                    return new com.elrevio.markazulquran.dua.ui.BookInfoMunajatFragment();
                case 8:
                    return new com.elrevio.markazulquran.masailofprayer.fragment.BookInfoFragment();
                case 17:
                    return new com.elrevio.markazulquran.qasida.fragment.BookInfoDewanFragment();
                case 18:
                    return new com.elrevio.markazulquran.books.lastprophet.fragment.BookInfoFragment();
            }
        } else if ("bookmark".equals(references)) {
            // Only ids 2–4, 7–16 and 18 have bookmark screens; for example, 5, 6 and 17 fall
            // through to null.
            switch (bookId) {
                case 2:
                    return new com.elrevio.markazulquran.intro.BookmarkFragment();
                case 3:
                    return new com.elrevio.markazulquran.bookmarks.FavoriteListFragment();
                case 4:
                    return new com.elrevio.markazulquran.books.dua_in_quran.fragments.FavouriteDuaFragment();
                case 7:
                    return new com.elrevio.markazulquran.dua.ui.FavouriteDuaFragment();
                case 8:
                    return new com.elrevio.markazulquran.masailofprayer.fragment.BookmarkFragment();
                case 9:
                    return new com.elrevio.markazulquran.salat.ui.BookmarkFragment();
                case 10:
                    return new com.elrevio.markazulquran.bookmark.ui.BookmarkFragment();
                case 11:
                    return new com.elrevio.markazulquran.ui.fragment.BookmarksFragment();
                case 12:
                    return new com.elrevio.markazulquran.fragment.BookmarkFragment();
                case 13:
                    return new com.elrevio.markazulquran.tarabi.ui.BookmarkFragment();
                case 14:
                    return new com.elrevio.markazulquran.library.mazhab.ui.BookmarkFragment();
                case 15:
                    return new com.elrevio.markazulquran.taklid.ui.BookmarkFragment();
                case 16:
                    return new com.elrevio.markazulquran.ui2.BookmarkFragment();
                case 18:
                    return new com.elrevio.markazulquran.books.lastprophet.fragment.BookmarkFragment();
            }
        }
        // Also returned when references is null or any value other than "book_info" or "bookmark".
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back, so a screen opened inside this activity is popped first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
