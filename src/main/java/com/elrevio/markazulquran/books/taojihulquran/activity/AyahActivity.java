package com.elrevio.markazulquran.books.taojihulquran.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.app.App;
import com.elrevio.markazulquran.intro.AyahListFragment;
import com.elrevio.markazulquran.intro.AyahViewerFragment;
import com.elrevio.markazulquran.intro.SurahReaderFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Reader screen of the Taojihul Quran. The extras are handed to the hosted fragment as its
 * arguments: with "whichFrag" = "juz" the ayahs of one para (AyahListFragment, extras juzId,
 * range, juzName, LAST_READ_POSITION), otherwise one surah (extras surah_id, LAST_READ_POSITION)
 * in the reader the "pageView" preference picks: "horizontal" pages (SurahReaderFragment), anything
 * else a vertical list (AyahViewerFragment). The floating button switches a surah between the two
 * readers at the ayah being read; the readers hide and show it while scrolling, the para list hides
 * it.
 */
public class AyahActivity extends AppCompatActivity {

    public static FloatingActionButton floatingButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayah);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KeepScreenOn", false))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        floatingButton = findViewById(R.id.fab_page_view);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPageView();
            }
        });

        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            showReader(args);
        }
    }

    private void showReader(Bundle args) {
        Fragment fragment;
        if ("juz".equals(args.getString("whichFrag"))) {
            fragment = AyahListFragment.newInstance(args);
        } else if ("horizontal".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("pageView", "vertical"))) {
            fragment = SurahReaderFragment.newInstance(args);
        } else {
            fragment = AyahViewerFragment.newInstance(args);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.viewer_container, fragment).commit();
    }

    /** Stores the other page view and reopens the surah there, at the ayah now on screen. */
    private void switchPageView() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.viewer_container);
        if (!(current instanceof SurahReaderFragment || current instanceof AyahViewerFragment)) return;
        Bundle args = new Bundle(current.getArguments());
        boolean horizontal = current instanceof SurahReaderFragment;
        args.putInt("LAST_READ_POSITION", horizontal ? SurahReaderFragment.lastPagerPosition : AyahViewerFragment.scrollPosition);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("pageView", horizontal ? "vertical" : "horizontal").apply();
        showReader(args);
    }

    /** Every touch restarts the idle timer that hides the horizontal reader's seek bar. */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (getSupportFragmentManager().findFragmentById(R.id.viewer_container) instanceof SurahReaderFragment) {
            ((App) getApplication()).restartIdleTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (floatingButton == findViewById(R.id.fab_page_view)) floatingButton = null;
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
