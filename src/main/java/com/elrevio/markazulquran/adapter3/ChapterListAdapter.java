/*
 * Lists chapter entries as rows. Each row shows a key as its name and an optional value as section
 * text, over a background colour picked by row position from a colour array resource.
 */
package com.elrevio.markazulquran.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model5.KeyValue;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<KeyValue> chapters;


    public ChapterListAdapter(Context context, ArrayList<KeyValue> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Copies the given list, so later changes to the caller's list do not reach this adapter.
        chapters = new ArrayList<>(items);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
        holder.bind(chapters.get(position));

        // The colour array must hold at least as many entries as there are chapters, or indexing
        // by position throws ArrayIndexOutOfBoundsException.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        int color = colors[position];

        holder.frame.setBackgroundColor(color);

    }

    @Override
    public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.left_panel_list_munajat, parent, false);
        return new ChapterHolder(root);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {

        private final FrameLayout frame;
        private final TextView chapterName;
        private final TextView sectionText;

        ChapterHolder(View itemView) {
            super(itemView);

            frame = itemView.findViewById(R.id.frameLayout);
            chapterName = itemView.findViewById(R.id.chapterName);
            sectionText = itemView.findViewById(R.id.sectionText);
        }

        void bind(KeyValue entry) {
            chapterName.setText(entry.getKey());
            // Visibility is set on both branches because a recycled row may still carry the other
            // state from an earlier entry.
            if (entry.getValue() == null) {
                sectionText.setVisibility(View.GONE);
            } else {
                sectionText.setVisibility(View.VISIBLE);
                sectionText.setText(entry.getValue());
            }
        }
    }
}
