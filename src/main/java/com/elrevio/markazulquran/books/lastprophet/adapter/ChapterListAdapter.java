/*
 * Shows a list of VerseItem chapters as rows, each with its title and its verse id inside a
 * coloured circle, and opens LastProphetViewer when a row is tapped. onCreateViewHolder inflates
 * row_view_common. onBindViewHolder hands the item to the holder's bind, then colours the number
 * and the circle stroke by row position. The static SearchOptionsDialog.searchQuery, shared with
 * the search screen, decides whether titles are highlighted and which position a tap sends.
 */
package com.elrevio.markazulquran.books.lastprophet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model.verse.VerseItem;
import com.elrevio.markazulquran.books.lastprophet.viewer.LastProphetViewer;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
    /**
     * Not final, because replaceChapters swaps in a new copy; getItemCount and onBindViewHolder
     * always read whichever list is current.
     */
    private ArrayList<VerseItem> chapters;
    private final LayoutInflater inflater;
    public final Context context;

    static class ChapterViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView numberView;
        private final View circleView;

        /**
         * Set by bind and then read by onBindViewHolder to colour the stroke, so bind must run
         * first on each binding.
         */
        GradientDrawable circleBackground;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.chapterName);
            titleView.setTypeface(Typeface.DEFAULT);
            numberView = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);

        }

        void bind(VerseItem chapter) {
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(titleView, chapter.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                titleView.setText(chapter.getTitle());
            }

            // mutate gives this row its own drawable state, so the stroke colour set later does
            // not spread to other rows that load the same background.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            numberView.setText(String.valueOf(chapter.getVerseId()));
            numberView.setTypeface(Typeface.DEFAULT);

        }
    }

    public ChapterListAdapter(Context context, ArrayList<VerseItem> chapters) {
        this.chapters = chapters;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void replaceChapters(List<VerseItem> newChapters) {
        // Copies the given list, so later changes to newChapters do not reach the adapter. No change
        // notification is sent here.
        this.chapters = new ArrayList<>(newChapters);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        VerseItem chapter = chapters.get(position);
        holder.bind(chapter);
        // The colour is picked by row index rather than by item. For example, row 3 uses the
        // fourth entry of largeTextColor, so a row's colour follows its place in the current list.
        int[] clrArray = context.getResources().getIntArray(R.array.largeTextColor);
        holder.numberView.setTextColor(clrArray[position]);
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), clrArray[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();

                Intent intent = new Intent(v.getContext(), LastProphetViewer.class);

                // While searching, the list is filtered, so the row position is used instead of the verse id
                if (SearchOptionsDialog.searchQuery != null) {
                    intent.putExtra("position", holder.getAdapterPosition());
                } else {
                    // Verse ids map to viewer positions by subtracting one, so verse id 5 sends
                    // position 4.
                    intent.putExtra("position", chapter.getVerseId() - 1);
                }

                context.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_common, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }
}
