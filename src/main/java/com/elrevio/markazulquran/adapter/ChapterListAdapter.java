/*
 * Shows a list of Bookmark chapters as rows with a numbered, colored circle, and opens
 * InvitationOfQuranViewer at the tapped chapter. The constructor copies the incoming list and
 * onCreateViewHolder inflates row_view_common. onBindViewHolder first lets the holder fill the
 * text and fetch the circle drawable, then colors the circle text and stroke from the
 * largeTextColor array by row position. The shared static SearchOptionsDialog.searchQuery decides
 * whether titles are highlighted and how the viewer position is chosen.
 */
package com.elrevio.markazulquran.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.invitationofquran.viewer.InvitationOfQuranViewer;
import com.elrevio.markazulquran.model2.Bookmark;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterListViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<Bookmark> items;

    public ChapterListAdapter(Context context, ArrayList<Bookmark> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A shallow copy: later adds or removes on the caller's list do not reach this adapter,
        // while the Bookmark objects themselves stay shared.
        this.items = new ArrayList<>(items);
    }

    @Override
    public void onBindViewHolder(ChapterListViewHolder holder, int position) {

        Bookmark currentChapter = items.get(position);
        holder.bind(currentChapter);

        // Colors are picked by row position, so largeTextColor must hold at least as many entries
        // as there are rows, or the lookup indexes past the array.
        int[] largeTextColorIntArray = context.getResources().getIntArray(R.array.largeTextColor);

        holder.circleText.setTextColor(largeTextColorIntArray[position]);

        // circleBackground is assigned by bind() above, so bind must run before this call; the 1dp
        // stroke width is converted to pixels first.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), largeTextColorIntArray[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InvitationOfQuranViewer.class);

                // While a search query is set, the position comes from holder.getAdapterPosition(). Otherwise ids
                // count from 1 and viewer positions from 0, so id 3 opens position 2.
                if (SearchOptionsDialog.searchQuery != null) {
                    intent.putExtra("position", holder.getAdapterPosition());
                } else {
                    intent.putExtra("position", currentChapter.getId() - 1);
                }

                context.startActivity(intent);
            }
        });
    }

    @Override
    public ChapterListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView = inflater.inflate(R.layout.row_view_common, parent, false);

        return new ChapterListViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ChapterListViewHolder extends RecyclerView.ViewHolder {

        private final TextView chapterName;
        private final TextView circleText;
        private final View circleView;

        GradientDrawable circleBackground;

        ChapterListViewHolder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            circleText = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(Bookmark currentChapter) {
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(chapterName, currentChapter.getTitle(), SearchOptionsDialog.searchQuery);
            } else {
                chapterName.setText(currentChapter.getTitle());
            }

            // mutate() gives this view its own drawable state, so the stroke color set for one row
            // does not spread to other rows sharing the same background resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            // The circle shows the chapter id, passed through AppUtils.toBanglaNumerals before
            // display.
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(currentChapter.getId())));
        }
    }
}
