/*
 * Shows a list of Chapter objects in a RecyclerView, one row per chapter, using the
 * subject_quran_main_view layout. onCreateViewHolder inflates a row and caches its views in the
 * holder. onBindViewHolder has the holder fill in the texts, then colors the row background and
 * the circle text by position from two integer resource arrays, and applies a font loaded once
 * from assets. The list is held by reference, so its size at each call sets the row count.
 */
package com.elrevio.markazulquran.dua.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model8.Chapter;

import java.util.ArrayList;

public class MainSubjectAdapter extends RecyclerView.Adapter<MainSubjectAdapter.MainSubjectViewHolder> {

    public final Context context;
    private final LayoutInflater inflater;
    private ArrayList<Chapter> chapters;
    private final Typeface typeface;

    public MainSubjectAdapter(Context c, ArrayList<Chapter> chapters) {
        context = c;
        inflater = LayoutInflater.from(c);
        this.chapters = chapters;

        // Loading the font here reads the asset file once per adapter instead of on every bind.
        // The path must exist in assets, or adapter creation throws.
        typeface = Typeface.createFromAsset(c.getAssets(), "fonts/JF_Flat_medium.ttf");
    }

    public Object getItem(int i) {
        return chapters.get(i);
    }

    @Override
    public void onBindViewHolder(@NonNull MainSubjectViewHolder holder, int position) {
        holder.bind(chapters.get(position));

        // Both arrays are indexed by adapter position, so each needs an entry for every chapter.
        // For example, row 5 takes entry 5 of each array.
        int[] colors = context.getResources().getIntArray(R.array.largeTextBackground);
        int[] textColors = context.getResources().getIntArray(R.array.largeTextColor);
        holder.container.setBackgroundColor(colors[position]);

        holder.circleText.setTextColor(textColors[position]);
        holder.circleText.setTypeface(typeface);
    }

    static class MainSubjectViewHolder extends RecyclerView.ViewHolder  {

        private final TextView chapterName, ayatCount, circleText;
        private final LinearLayout container;

        MainSubjectViewHolder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            ayatCount = itemView.findViewById(R.id.ayatCount);
            circleText = itemView.findViewById(R.id.circle_text);
            container = itemView.findViewById(R.id.linearView);
        }

        void bind (Chapter chapter) {
            chapterName.setText(chapter.getChapterTitle());
            // Builds a two-line label: a fixed word, a line break, then the count and a unit
            // suffix.
            String ayatCountText = "অনুচ্ছেদ" + "\n" + chapter.getAyahCount() + " টি";
            ayatCount.setText(ayatCountText);
            circleText.setText(chapter.getThumbText());
            chapter.getChapterTitle().substring(0, 1).toUpperCase();
        }
    }


    @Override
    public MainSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.subject_quran_main_view, parent, false);
        return new MainSubjectViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }
}
