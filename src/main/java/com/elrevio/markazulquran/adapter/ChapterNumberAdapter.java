/*
 * Lists Bookmark chapters in row_view_common rows with a colored circle, and opens
 * InvitationOfQuranViewer on tap. The constructor copies the list. onBindViewHolder has the holder
 * fill the title, highlighting it while a search query is set, and grab the circle drawable, then
 * applies the color for that position from largeTextColor. The circle shows each item's content
 * id, while a tap always opens position id minus one, whatever the search state.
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

public class ChapterNumberAdapter extends RecyclerView.Adapter<ChapterNumberAdapter.ChapterNumberViewHolder> {


    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<Bookmark> items;

    public ChapterNumberAdapter(Context context, ArrayList<Bookmark> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    @Override
    public void onBindViewHolder(ChapterNumberViewHolder holder, int position) {

        Bookmark currentChapter = items.get(position);
        holder.bind(currentChapter);

        // Indexed by row position, so the color array needs at least one entry per row.
        int[] largeTextColorIntArray = context.getResources().getIntArray(R.array.largeTextColor);

        holder.circleText.setTextColor(largeTextColorIntArray[position]);

        // Relies on bind() having assigned circleBackground just above; the stroke width is 1dp
        // converted to pixels.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), largeTextColorIntArray[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InvitationOfQuranViewer.class);

                // Ids count from 1 and viewer positions from 0, so id 5 opens position 4; the
                // search query is not consulted here, only in bind().
                intent.putExtra("position", currentChapter.getId() - 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ChapterNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView = inflater.inflate(R.layout.row_view_common, parent, false);

        return new ChapterNumberViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ChapterNumberViewHolder extends RecyclerView.ViewHolder {

        private final TextView chapterName;
        private final TextView circleText;
        private final View circleView;

        GradientDrawable circleBackground;

        ChapterNumberViewHolder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            circleText = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(Bookmark currentChapter) {
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(chapterName,currentChapter.getTitle(),SearchOptionsDialog.searchQuery);
            } else {
                chapterName.setText(currentChapter.getTitle());
            }

            // mutate() keeps the per-row stroke color from changing the background drawable shared
            // by other rows.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            // The circle number comes from getContentId(), while the click handler uses getId().
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(currentChapter.getContentId())));
        }
    }
}
