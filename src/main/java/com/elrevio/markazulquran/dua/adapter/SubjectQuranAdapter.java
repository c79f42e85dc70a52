/*
 * Lists SubChapter rows with no click handling, using the row_view_subject_quran layout.
 * onCreateViewHolder inflates a row and caches its title, count and frame views. onBindViewHolder
 * passes the item to the holder, which sets the plain title, a count label and a random background
 * color from one of two ten-entry palettes chosen by night mode. The list is held by reference,
 * and getItem returns its entries by index.
 */
package com.elrevio.markazulquran.dua.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model8.SubChapter;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;
import java.util.Random;

public class SubjectQuranAdapter extends RecyclerView.Adapter<SubjectQuranAdapter.SubjectQuranViewHolder>{

    private ArrayList<SubChapter> chapters;
    public final Context context;
    private final LayoutInflater inflater;

    public SubjectQuranAdapter(Context c, ArrayList<SubChapter> chapters) {
        context = c;
        inflater = LayoutInflater.from(c);
        this.chapters = chapters;
    }

    public Object getItem(int i) {
        return chapters.get(i);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectQuranViewHolder holder, int position) {
        holder.bind(chapters.get(position));
    }

    public class SubjectQuranViewHolder extends RecyclerView.ViewHolder {
        private final TextView chapterName, ayatCount;
        private final FrameLayout frameLayout;

        SubjectQuranViewHolder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            ayatCount = itemView.findViewById(R.id.ayatCount);
            frameLayout = itemView.findViewById(R.id.frame_layout);
        }

        public void bind (SubChapter chapter) {
            chapterName.setText(chapter.getTitle());
            // The count is concatenated into the label first, so toBanglaNumerals receives the
            // whole sentence rather than only the number.
            String ayatCountText = AppUtils.toBanglaNumerals("আয়াত সংখ্যা " + chapter.getAyahCount() + " টি");
            ayatCount.setText(ayatCountText);

            // mutate keeps this color change from spreading to other rows that share the same
            // background drawable.
            GradientDrawable drawable = (GradientDrawable) frameLayout.getBackground().mutate();

        //    colors
            String[] colors = {"FF1744", "2979FF", "03A9F4", "1DE9B6", "00E676", "C6FF00", "FFFF00", "FFC400", "FF9E80", "795548"};
            String[] darkerColors = {"9C132D", "1F59BA", "0C78A8", "118F70", "008F4A", "6D8C00", "919100", "9C7800", "7E5042", "4A3229"};

            // Only the night bits of uiMode are kept. An undefined night mode matches neither case
            // and leaves the existing color.
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            switch (nightMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    // The random index is redrawn on every bind, so colors are not stable across
                    // scrolling or rebinding.
                    drawable.setColor(Color.parseColor("#"+darkerColors[new Random().nextInt(10)]));
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    drawable.setColor(Color.parseColor("#"+colors[new Random().nextInt(10)]));
                    break;
            }

        }
    }

    @Override
    public SubjectQuranViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_view_subject_quran, parent, false);
        return new SubjectQuranViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

}
