/*
 * Binds a list of TaklidEntry chapters to rows that show the chapter id in Bangla numerals inside
 * a circle, next to the chapter title. Each row's circle border and number take their color from
 * the largeTextColor array, picked by row position. Tapping a row starts TaklidViewer with a
 * zero-based "position" taken from the entry's chapter id.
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
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
    private final LayoutInflater inflater;
    public final Context context;
    /**
     * The caller's list is kept as given; getItemCount and onBindViewHolder read it directly.
     */
    private ArrayList<TaklidEntry> chapters;

    public ChapterListAdapter(Context context, ArrayList<TaklidEntry> chapters) {
        this.chapters = chapters;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_view_common, parent, false);
        return new ChapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, final int position) {
        final TaklidEntry entry = chapters.get(position);
        holder.bind(entry);

        // Both arrays come from the same resource, so a row's border and number always share one
        // color, chosen by position: row 2 uses the third color.
        int[] circleColors = context.getResources().getIntArray(R.array.largeTextColor);
        int[] textColors = context.getResources().getIntArray(R.array.largeTextColor);

        int borderWidth = 1;
        // The border width of 1 dp is converted to pixels through AppUtils.dpToPx before it is
        // passed to setStroke.
        holder.circleBackground.setStroke(AppUtils.dpToPx(borderWidth), circleColors[position]);
        holder.circleText.setTextColor(textColors[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent openTaklidViewer = new Intent(v.getContext(), TaklidViewer.class);
                // Chapter ids are treated as one-based and the viewer gets a zero-based index, so
                // chapter 5 opens at position 4.
                openTaklidViewer.putExtra("position", entry.getChapterId() - 1);
                context.startActivity(openTaklidViewer);
            }
        });

    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        final TextView chapterName;
        final TextView circleText;
        private final View circleView;
        private final GradientDrawable circleBackground;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            circleView = itemView.findViewById(R.id.circle_View);
            circleText = itemView.findViewById(R.id.circle_Text);
            chapterName = itemView.findViewById(R.id.chapterName);
            // The cast requires the row's circle background to be a GradientDrawable. mutate()
            // gives this row its own drawable state, so setStroke here does not recolor other rows
            // that share the same background resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
        }

        void bind(TaklidEntry entry) {
            // The id is turned into a string and then into Bangla digits by
            // AppUtils.toBanglaNumerals.
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getChapterId())));
            chapterName.setText(entry.getTitle());
        }
    }
}
