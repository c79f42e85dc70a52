/*
 * Shows a list of SurahSummary items as RecyclerView rows, inflating row_view_your_salat for each.
 * onBindViewHolder hands each item to SalatViewHolder.bind. bind writes the meaning into the name
 * view, and shows the type view only when a type is present. It then paints the row's frame
 * background with a colour picked at random from a day or a night palette, chosen by the current
 * UI mode.
 */
package com.elrevio.markazulquran.ayah.adapter;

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
import com.elrevio.markazulquran.model9.SurahSummary;

import java.util.ArrayList;
import java.util.Random;

public class SalatAdapter extends RecyclerView.Adapter<SalatAdapter.SalatViewHolder>{

    private final LayoutInflater inflater;
    public final Context context;

    private ArrayList<SurahSummary> salats;

    /**
     * The list reference is kept as given rather than copied, so later changes to the caller's
     * list appear on the next bind, but nothing notifies the RecyclerView of them.
     */
    public SalatAdapter(Context context, ArrayList<SurahSummary> salats){
        this.salats = salats;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    public SurahSummary getItem(int position) {
        return salats.get(position);
    }

    @Override
    public void onBindViewHolder(SalatViewHolder holder, int position) {
        holder.bind(salats.get(position));
    }

    @Override
    public SalatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_view_your_salat, parent, false);
        return new SalatViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return salats.size();
    }


    class SalatViewHolder extends RecyclerView.ViewHolder {

        private final TextView chapterNameView;
        private final TextView ayatCountView;
        private final FrameLayout frameView;

        public SalatViewHolder(View itemView) {
            super(itemView);

            chapterNameView = itemView.findViewById(R.id.chapterName);
            ayatCountView = itemView.findViewById(R.id.ayatCount);
            frameView = itemView.findViewById(R.id.frame_layout);
        }

        void bind(SurahSummary surahSummary){
            chapterNameView.setText(surahSummary.getMeaning());

            // A null type hides the view with GONE, so it takes no space in the row. The non-null
            // branch sets it back to VISIBLE because recycled holders may arrive hidden from an
            // earlier item.
            if (surahSummary.getType() == null){
                ayatCountView.setVisibility(View.GONE);
            } else{
                ayatCountView.setVisibility(View.VISIBLE);
                ayatCountView.setText(surahSummary.getType());
            }

            /*get frame background*/
            GradientDrawable frameDrawable = (GradientDrawable) frameView.getBackground().mutate();

            /*see night mode or day mode*/
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            /*frame colors for day mode and night mode*/
            final String[] color = {"FF1744", "2979FF", "03A9F4", "1DE9B6", "00E676", "C6FF00", "FFFF00", "FFC400",
                                    "FF9E80", "795548"};
            // Both palettes hold ten entries, and the nextInt(10) calls below pick an index from 0
            // to 9. Each night entry is a darker counterpart at the same index as its day entry.
            final String[] darkColor = {"9C132D", "1F59BA", "0C78A8", "118F70", "008F4A", "6D8C00", "919100", "9C7800",
                                        "7E5042", "4A3229"};

            /*switch night mode and set frame background*/
            switch (nightMode){
                // A fresh Random is drawn on every bind, so the same row can change colour when it
                // is scrolled off screen and bound again. If the UI mode is neither night yes nor
                // night no, no colour is set and the frame keeps whatever it had.
                case Configuration.UI_MODE_NIGHT_YES:
                    // The mutate() call above stops this setColor from changing every other view
                    // that shares the same background drawable.
                    frameDrawable.setColor(Color.parseColor("#" + darkColor[new Random().nextInt(10)]));
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    frameDrawable.setColor(Color.parseColor("#" + color[new Random().nextInt(10)]));
                    break;
            }
        }

    }
}
