/*
 * Binds SalatEntry rows to the same row layout as the chapter list but attaches no click handling.
 * It keeps the caller's list by reference, so the list it shows is whatever that list holds when
 * RecyclerView asks for rows. Each row gets a title, highlighted while
 * SearchOptionsDialog.searchQuery is set, and a circle whose text and outline color come from the
 * largeTextColor array by position. The circle label switches between the entry id in Bangla
 * numerals during a search and the entry's own circle text otherwise.
 */
package com.elrevio.markazulquran.chapter.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.salat.model.SalatEntry;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class SimpleChapterAdapter extends RecyclerView.Adapter<SimpleChapterAdapter.SimpleChapterViewHolder> {
    // Data Fields
    private final ArrayList<SalatEntry> verses;
    private final LayoutInflater inflater;
    private final Context context;

    // Public Constructor
    public SimpleChapterAdapter(Context context, ArrayList<SalatEntry> verses) {
        // Stored by reference, not copied; getItemCount and binding read this same list.
        this.verses = verses;
        // Save local inflater
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Returns the entry at the position typed as Object, so callers must cast it to SalatEntry.
     */
    public Object getItem(int position) {
        return verses.get(position);
    }

    @Override
    public void onBindViewHolder(SimpleChapterViewHolder holder, int position) {
        // bind runs first because it assigns circleBackground, which the stroke call two lines
        // below uses.
        holder.bind(verses.get(position));

        // Get an array of row colors
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);

        // Indexed by position, so the color array must have an entry for every row.
        holder.circleText.setTextColor(colors[position]);
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[position]);
    }

    @Override
    public SimpleChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View holders for internal items
        View listItem = inflater.inflate(R.layout.row_view_common, parent, false);
        return new SimpleChapterViewHolder(listItem);
    }

    // Return the number of items
    @Override
    public int getItemCount() {
        return verses.size();
    }

    static class SimpleChapterViewHolder extends RecyclerView.ViewHolder {
        // Data Fields
        private final TextView titleView;
        private final TextView circleText;
        private final View circleView;
        /**
         * Replaced on every bind with the circle view's mutated background; null until the first
         * bind.
         */
        GradientDrawable circleBackground;

        SimpleChapterViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.chapterName);
            circleText = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(SalatEntry entry) {
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(titleView, entry.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                titleView.setText(entry.getTitle());
            }
            // mutate() keeps the stroke change on this row's drawable only, so recoloring one
            // circle does not recolor others sharing the resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();

            // During a search the circle shows the id in Bangla numerals; otherwise getCircleText
            // supplies the label as stored.
            if (SearchOptionsDialog.searchQuery != null) {
                circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getId())));
            } else {
                circleText.setText(entry.getCircleText());
            }
        }
    }
}
