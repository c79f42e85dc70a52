/*
 * Shows chapter search results as rows with a colored numbered circle and a title, and highlights
 * the current search query in each title. The query is read from the static
 * SearchOptionsDialog.searchQuery each time a row is bound, so highlighting follows whatever query
 * is set at that moment. Tapping a row starts TaklidViewer with the row's current adapter position
 * as "position".
 */
package com.elrevio.markazulquran.chapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.taklid.viewer.TaklidViewer;
import com.elrevio.markazulquran.taklid.model.TaklidEntry;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class SearchChapterAdapter extends RecyclerView.Adapter<SearchChapterAdapter.SearchViewHolder> {

    /**
     * This may be null; getItemCount then reports zero rows, so onBindViewHolder is never called.
     */
    private final ArrayList<TaklidEntry> chapters;
    private final Context context;
    private final LayoutInflater inflater;

    public SearchChapterAdapter(ArrayList<TaklidEntry> chapters, Context context) {
        this.chapters = chapters;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_view_common, parent, false);
        return new SearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, int position) {
        final TaklidEntry entry = chapters.get(position);
        // The border and the number both use the same color, picked by row position from the
        // largeTextColor array.
        int[] circleColors = context.getResources().getIntArray(R.array.largeTextColor);
        int[] textColors = context.getResources().getIntArray(R.array.largeTextColor);

        int borderWidth = 1;
        // A 1 dp stroke is converted to pixels by AppUtils.dpToPx.
        holder.circleBackground.setStroke(AppUtils.dpToPx(borderWidth), circleColors[position]);
        holder.circleText.setTextColor(textColors[position]);

        // The colors are set before binding the text, and bind only sets the text and
        // highlighting, so the two steps do not overwrite each other.
        holder.bind(entry);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openTaklidViewer = new Intent(context, TaklidViewer.class);
                if (SearchOptionsDialog.searchQuery != null) {
                    // getAdapterPosition is read at click time, so it reflects where the row sits
                    // now rather than the position it was bound at.
                    int adapterPosition = holder.getAdapterPosition();
                    openTaklidViewer.putExtra("position", adapterPosition);
                } else {
                    int adapterPosition = holder.getAdapterPosition();
                    openTaklidViewer.putExtra("position", adapterPosition);
                }
                context.startActivity(openTaklidViewer);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return chapters == null ? 0 : chapters.size();
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        final TextView chapterName;
        final TextView circleText;
        private final View circleView;
        private final GradientDrawable circleBackground;

        public SearchViewHolder(View itemView) {
            super(itemView);
            circleView = itemView.findViewById(R.id.circle_View);
            circleText = itemView.findViewById(R.id.circle_Text);
            chapterName = itemView.findViewById(R.id.chapterName);
            // mutate() gives each row its own copy of the circle drawable, so one row's stroke
            // color does not leak into rows that share the background.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
        }

        void bind(TaklidEntry entry) {
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getChapterId())));
            // The query is read when the row is bound. Rows bound before the query changes keep
            // their old highlighting until they are bound again.
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(chapterName, entry.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                chapterName.setText(entry.getTitle());
            }
        }
    }
}
