/*
 * Binds a list of Bookmark objects to row_view_common rows. Each row shows the bookmark's chapter
 * id in Bangla numerals inside a circle, with the title beside it. The circle outline and the
 * number take a colour picked from the largeTextColor array by row position. A tap starts
 * RamadanViewer with the chapter id turned into a zero-based "position" extra.
 */
package com.elrevio.markazulquran.chapter.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.ramadan.viewer.RamadanViewer;
import com.elrevio.markazulquran.model7.Bookmark;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

/**
 * Lists the ramadan bookmarks with a numbered, coloured circle. A tap opens RamadanViewer at the
 * bookmarked chapter.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    /**
     * Built once from the context and reused by every onCreateViewHolder call.
     */
    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<Bookmark> bookmarks;

    /**
     * The list is stored as passed. getItemCount and onBindViewHolder read it directly, so later
     * changes show only after the caller notifies the adapter.
     */
    public ChapterAdapter(Context context, ArrayList<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChapterViewHolder(inflater.inflate(R.layout.row_view_common, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, int position) {
        // Kept final so the click listener opens the bookmark bound here; each rebind of a
        // recycled holder installs a new listener for its new row.
        final Bookmark bookmark = bookmarks.get(position);
        holder.circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(bookmark.getChapterId())));
        holder.chapterName.setText(bookmark.getTitle());

        // Colours are indexed by row position, so the colour array needs an entry for every row.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        // The stroke and text colour are set on every bind because a recycled holder still carries
        // the previous row's colour. The stroke width is 1 dp converted to pixels.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[position]);
        holder.circleText.setTextColor(colors[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a bookmark with chapter id 3 opens the viewer at index 2.
                Intent openViewer = new Intent(v.getContext(), RamadanViewer.class);
                // Chapter ids start at 1 while the viewer takes a 0-based page index.
                openViewer.putExtra("position", bookmark.getChapterId() - 1);
                v.getContext().startActivity(openViewer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        final TextView chapterName;
        final TextView circleText;
        private final GradientDrawable circleBackground;

        /**
         * mutate gives this row's background its own drawable state, so setStroke in
         * onBindViewHolder recolours only this circle and not other views built from the same
         * resource.
         */
        public ChapterViewHolder(View itemView) {
            super(itemView);
            circleText = itemView.findViewById(R.id.circle_Text);
            chapterName = itemView.findViewById(R.id.chapterName);
            // The circle view's background must be a shape drawable.
            circleBackground = (GradientDrawable) itemView.findViewById(R.id.circle_View).getBackground().mutate();
        }
    }
}
