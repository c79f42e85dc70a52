/*
 * Shows a list of SalatEntry rows in a RecyclerView, each with a title and a numbered circle whose
 * text and outline take a per-row color from a resource array. The constructor keeps its own copy
 * of the entries, so later changes to the caller's list do not reach the adapter. Binding goes
 * through ChapterViewHolder.bind, which highlights the title while the static
 * SearchOptionsDialog.searchQuery is set, and then the adapter tints the circle. Tapping a row
 * opens ProphetsSalatViewer with a "position" extra whose source depends on whether a search is
 * active.
 */
package com.elrevio.markazulquran.chapter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.prophetssalat.viewer.ProphetsSalatViewer;
import com.elrevio.markazulquran.salat.model.SalatEntry;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
    // Data Fields
    private final Context context;
    /**
     * Private copy of the caller's entries, indexed directly by adapter position when binding.
     */
    private final ArrayList<SalatEntry> verses;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater inflater;

    // Public Constructor
    public ChapterListAdapter(Context context, ArrayList<SalatEntry> verses) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        // Copy the data set
        this.verses = new ArrayList<>(verses);
    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, int position) {
        // Final so the click listener below can capture the entry bound to this row.
        final SalatEntry entry = verses.get(position);

        // Bind data
        holder.bind(entry);

        // Get an array of row colors
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);

        // Colors are indexed by row position, so the largeTextColor array needs at least as many
        // entries as the list has rows.
        holder.circleTextView.setTextColor(colors[position]);
        // circleBackground is assigned inside holder.bind, so bind must run before this line. The
        // stroke is 1 dp wide, converted to pixels by AppUtils.dpToPx.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[position]);

        // Set item click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startContentIntent = new Intent(context, ProphetsSalatViewer.class);
                // While a search query is set, the position comes from holder.getAdapterPosition(). Otherwise it is
                // derived from the id, e.g. id 5 sends position 4.
                if (SearchOptionsDialog.searchQuery != null) {
                    // Read at tap time, so it gives the row's current place in the adapter rather
                    // than the position it was bound with.
                    startContentIntent.putExtra("position", holder.getAdapterPosition());
                } else {
                    startContentIntent.putExtra("position", entry.getId() - 1);
                }
                // Start content activity
                context.startActivity(startContentIntent);
            }
        });
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = inflater.inflate(R.layout.row_view_common, parent, false);
        return new ChapterViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        return verses == null ? 0 : verses.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        // Data Fields
        private final TextView titleView;
        private final TextView circleTextView;
        private final View circleView;
        /**
         * Null until bind runs, then replaced with the circle view's own mutated background on
         * every bind.
         */
        GradientDrawable circleBackground;

        ChapterViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.chapterName);
            circleTextView = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(SalatEntry entry) {
            // With a query set, AppUtils.highlightText fills the title with the query marked;
            // without one the plain title is shown.
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(titleView, entry.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                titleView.setText(entry.getTitle());
            }
            // mutate() gives this view its own drawable state, so setting the stroke color on one
            // row does not change the circle outline of other rows that share the same background
            // resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            // The circle shows the id in Bangla numerals, e.g. id 3 shows as 3.
            circleTextView.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getId())));
        }
    }
}
