/*
 * Shows chapters found by a search in a RecyclerView, using the common row layout. Each title
 * highlights the current query from SearchOptionsDialog when one is set. The chapter id is shown
 * in a circle tinted from the largeTextColor array by row position. A tap starts TarabiViewer with
 * the row's adapter position.
 */
package com.elrevio.markazulquran.viewer.adapter;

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
import com.elrevio.markazulquran.books.tarabi.viewer.TarabiViewer;
import com.elrevio.markazulquran.tarabi.model.Chapter;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<Chapter> chapters;

    public SearchResultAdapter(Context ctx, ArrayList<Chapter> data) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;
        // The list is copied, so later changes by the caller do not reach the adapter.
        this.chapters = new ArrayList<>(data);
    }

    @NonNull @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        final Chapter chapter = chapters.get(position);
        // bind has to run first, because it assigns circleBackground, which the stroke call below
        // needs.
        holder.bind(chapter);
        // The colors are indexed by row position, so the array needs an entry for every row in the
        // results.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        holder.circleText.setTextColor(colors[position]);
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openTarabi = new Intent(context, TarabiViewer.class);
                // The position sent is the row's current place in this results list, read at tap
                // time. It is not derived from the chapter id.
                openTarabi.putExtra("position", holder.getAdapterPosition());
                context.startActivity(openTarabi);
            }
        });

    }

    @NonNull @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_common, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }


    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView circleText;
        private final View circleView;
        GradientDrawable circleBackground;

        SearchResultViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.chapterName);
            this.circleText = view.findViewById(R.id.circle_Text);
            this.circleView = view.findViewById(R.id.circle_View);
        }

        void bind(Chapter chapter) {
            // searchQuery is a static field shared with the search dialog, so this reads whatever
            // value was last stored there. Null means the title is set as plain text.
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(titleView, chapter.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                titleView.setText(chapter.getTitle());
            }
            // mutate detaches this row's background state, so the per-row stroke does not change
            // other rows that use the same drawable.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(chapter.getChapterId())));
        }
    }
}
