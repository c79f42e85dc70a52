/*
 * Shows chapters in a RecyclerView, one row per chapter, with the title and the chapter id in a
 * tinted circle. Each row takes its color from the largeTextColor resource array by row position.
 * A tap starts TarabiViewer with a zero-based position worked out from the chapter id.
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
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<Chapter> chapters;

    public ChapterAdapter(Context ctx, ArrayList<Chapter> data) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;
        // The adapter works on its own copy of the list, so later changes to the caller's list are
        // not shown here.
        this.chapters = new ArrayList<>(data);
    }

    @NonNull @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        final Chapter chapter = chapters.get(position);
        // bind must run before the stroke is set, because bind is what assigns circleBackground
        // from the row's drawable.
        holder.bind(chapter);
        // Colors are picked by row position, so the array needs at least as many entries as there
        // are chapters.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        holder.circleText.setTextColor(colors[position]);
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openTarabi = new Intent(context, TarabiViewer.class);
                // Chapter ids count from 1 and the viewer gets a zero-based position: chapter id 3
                // is sent as position 2.
                openTarabi.putExtra("position", (chapter.getChapterId() - 1));
                context.startActivity(openTarabi);
            }
        });

    }

    @NonNull @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_common, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }


    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView circleText;
        private final View circleView;
        GradientDrawable circleBackground;

        ChapterViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.chapterName);
            this.circleText = view.findViewById(R.id.circle_Text);
            this.circleView = view.findViewById(R.id.circle_View);
        }

        //Bind title and circle text view
        void bind(Chapter chapter) {
            titleView.setText(chapter.getTitle());
            // mutate gives this row its own drawable state, so the stroke color set in
            // onBindViewHolder does not spread to other rows that share the same background.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(chapter.getChapterId())));
        }
    }
}
