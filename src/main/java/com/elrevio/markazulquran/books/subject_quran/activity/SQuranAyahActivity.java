package com.elrevio.markazulquran.books.subject_quran.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.database7.AyahDao;
import com.elrevio.markazulquran.dua.adapter.DuaAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows the ayahs of one sub-topic ("chapterId", matched against ayat.chapter_id) as cards, titled
 * with "chapter_title" and opened at the card "position". Leaving the screen stores the first
 * visible card in "last_read_sQuran", which the home row's last-read entry reopens.
 */
public class SQuranAyahActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private int chapterId;
    private String chapterTitle;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview_fast);

        Bundle extras = getIntent().getExtras();
        chapterId = extras.getInt("chapterId");
        chapterTitle = extras.getString("chapter_title");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(chapterTitle);
        }

        recyclerView = findViewById(R.id.recycler_common_fast);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DuaAdapter(this, AyahDao.getInstance(this).getAyahsByChapter(chapterId)));
        recyclerView.scrollToPosition(extras.getInt("position"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The first attached card may be only partly on screen; its position is what is stored.
        View firstVisible = recyclerView.getChildAt(0);
        SharedPreferences.Editor editor = getSharedPreferences("last_read_sQuran", MODE_PRIVATE).edit();
        editor.putInt("LAST_READ_CHAPTER_ID", chapterId);
        editor.putString("LAST_READ_TITLE", chapterTitle);
        editor.putInt("LAST_READ_POSITION", firstVisible == null ? 0 : recyclerView.getChildAdapterPosition(firstVisible));
        editor.apply();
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
