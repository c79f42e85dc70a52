/*
 * Shows SalatEntry rows in the row_view_your_salat layout, each with a title, an optional note
 * line and a colored frame. All binding happens in the holder's bind(). It hides the note view
 * when the entry has no note. It paints the frame with a color drawn at random from a ten-color
 * day or night palette, chosen by the current UI night mode. Because a new color is drawn on every
 * bind, a row can change color when it is rebound after scrolling.
 */
package com.elrevio.markazulquran.adapter5;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;

import java.util.ArrayList;
import java.util.Random;

public class SalatRowAdapter extends RecyclerView.Adapter<SalatRowAdapter.SalatRowViewHolder> {

    private final ArrayList<SalatEntry> chapters;
    private final LayoutInflater inflater;
    public final Context context;

    public SalatRowAdapter(Context context, ArrayList<SalatEntry> entries) {
        // Shares the caller's list instead of copying it.
        chapters = entries;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public void onBindViewHolder(SalatRowViewHolder holder, int position) {
        SalatEntry current;

        current = chapters.get(position);

        holder.bind(current);

    }

    @Override
    public SalatRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_view_your_salat,parent,false);
        return new SalatRowViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * An inner class, not static, so bind() can read the adapter's context for the night-mode
     * check.
     */
    class SalatRowViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView ayatCountView;
        private final FrameLayout frameLayout;


        public SalatRowViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.chapterName);
            ayatCountView = itemView.findViewById(R.id.ayatCount);
            frameLayout = itemView.findViewById(R.id.frame_layout);
        }

        void bind(SalatEntry entry) {
            titleView.setText(entry.getTitle());
            // Visibility is set in both branches because holders are reused: a row without a note
            // must hide a view that an earlier entry made visible.
            if (entry.getNote()!=null) {
                ayatCountView.setVisibility(View.VISIBLE);
                ayatCountView.setText(entry.getNote());
            }else {
                ayatCountView.setVisibility(View.GONE);
            }

            //Random colors generate
            // frame layout color
            GradientDrawable frameBackground = (GradientDrawable) frameLayout.getBackground().mutate();
            // Each palette holds ten hex strings without '#', matching nextInt(10), which returns
            // 0 to 9. A '#' is prefixed before Color.parseColor.
            String[] dayColors = {"FF1744", "2979FF", "03A9F4", "1DE9B6", "00E676", "C6FF00", "FFFF00", "FFC400", "FF9E80", "795548"};
            String[] nightColors = {"9C132D", "1F59BA", "0C78A8", "118F70", "008F4A", "6D8C00", "919100", "9C7800", "7E5042", "4A3229"};

            // detect night mode
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the day theme
                    frameBackground.setColor(Color.parseColor("#" + dayColors[new Random().nextInt(10)]));
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active, we're using dark theme
                    frameBackground.setColor(Color.parseColor("#" + nightColors[new Random().nextInt(10)]));
                    break;
            }

        }
    }
}
