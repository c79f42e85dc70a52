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
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

/**
 * Lists ramadan chapters (the chapter list and the search results) with a numbered, coloured
 * circle. Titles are highlighted with SearchOptionsDialog.searchQuery while it is set. A tap opens
 * RamadanViewer at the row's index, which is the page index of the same (all or filtered) list.
 */
public class StyledChapterAdapter extends RecyclerView.Adapter<StyledChapterAdapter.ChapterViewHolder> {

    private final ArrayList<Bookmark> chapters;
    private final Context context;
    private final LayoutInflater inflater;

    public StyledChapterAdapter(Context context, ArrayList<Bookmark> chapters) {
        this.chapters = chapters;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_view_common, parent, false);
        return new ChapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, int position) {
        final Bookmark chapter = chapters.get(position);
        // Colours are indexed by row position, so the colour array needs an entry for every row.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[position]);
        holder.circleText.setTextColor(colors[position]);

        holder.bind(chapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openViewer = new Intent(context, RamadanViewer.class);
                openViewer.putExtra("position", holder.getAdapterPosition());
                context.startActivity(openViewer);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return chapters == null ? 0 : chapters.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        final TextView chapterName;
        final TextView circleText;
        private final GradientDrawable circleBackground;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            circleText = itemView.findViewById(R.id.circle_Text);
            chapterName = itemView.findViewById(R.id.chapterName);
            // The circle view's background must be a shape drawable.
            circleBackground = (GradientDrawable) itemView.findViewById(R.id.circle_View).getBackground().mutate();
        }

        void bind(Bookmark chapter) {
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(chapter.getChapterId())));
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(chapterName, chapter.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                chapterName.setText(chapter.getTitle());
            }
        }
    }
}
