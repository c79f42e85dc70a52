/*
 * Binds a list of Chapter items to rows that show a name and a numbered, outlined circle, and
 * opens IslamMuslimViewer when a row is clicked. The constructor copies the list it is given, so
 * later changes to the caller's list do not show here. The static SearchOptionsDialog.searchQuery
 * switches two behaviours. When it is non-null, the name is highlighted with the query and a click
 * passes the row's adapter position. Otherwise the name is shown plain and a click passes the
 * chapter id minus one.
 */
package com.elrevio.markazulquran.listing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.islamandmuslim.viewer.IslamMuslimViewer;
import com.elrevio.markazulquran.model3.Chapter;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<Chapter> chapters;

    public ChapterListAdapter(Context context, ArrayList<Chapter> chapters) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.chapters = new ArrayList<>(chapters);

    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, int position) {
        final Chapter chapter = chapters.get(position);
        holder.bind(chapter); // Use binding method in ViewHolder class

        // The colour is picked by position, so largeTextColor needs at least as many entries as
        // there are rows, or indexing throws ArrayIndexOutOfBoundsException.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        holder.circleText.setTextColor(colors[position]);
        // background is assigned by bind() just above, so bind must run before this line.
        holder.background.setStroke(AppUtils.dpToPx(1), colors[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IslamMuslimViewer.class);
                // SearchOptionsDialog.searchQuery is read at click time, not at bind time.
                if (SearchOptionsDialog.searchQuery != null) {
                    intent.putExtra("position", holder.getAdapterPosition());
                } else {
                    // Chapter ids are treated as 1-based: chapter id 5 sends position 4.
                    intent.putExtra("position", chapter.getChapterId() - 1);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.row_view_common, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {

        private final View circleView;
        private final TextView chapterName;
        private final TextView circleText;
        GradientDrawable background;

        ChapterViewHolder(View itemView) {
            super(itemView);
            this.chapterName = itemView.findViewById(R.id.chapterName);
            this.circleText = itemView.findViewById(R.id.circle_Text);
            this.circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(Chapter chapter) {
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(this.chapterName, chapter.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                this.chapterName.setText(chapter.getTitle());
            }
            // mutate() gives this row its own drawable state, so the stroke set in
            // onBindViewHolder does not change other rows that share the same background.
            this.background = (GradientDrawable) circleView.getBackground().mutate();
            // For example, id 3 passes "3" to AppUtils.toBanglaNumerals before it is shown in the
            // circle.
            this.circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(chapter.getChapterId())));

        }
    }
}
