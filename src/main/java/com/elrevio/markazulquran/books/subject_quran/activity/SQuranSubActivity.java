package com.elrevio.markazulquran.books.subject_quran.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.bookmarks.SubChapterListFragment;
import com.elrevio.markazulquran.bookmarks.SubListFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Hosts the sub-topics of one subject in sub_container, titled with "chapter_title": the
 * sub_chapter list of "subChapterId" when "from" is "lessThan32", otherwise the fixed list of
 * parts. The rows replace sub_container with the back stack entry "SUB_FRAGMENT", so Back and the
 * Up arrow return to the list before leaving.
 */
public class SQuranSubActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_quran_sub);

        Bundle extras = getIntent().getExtras();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(extras.getString("chapter_title"));
        }

        // On recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            Fragment fragment;
            if ("lessThan32".equals(extras.getString("from"))) {
                fragment = SubChapterListFragment.newInstance(extras);
            } else {
                fragment = SubListFragment.newInstance(extras);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.sub_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
