/*
 * Shows a list of SalatEntry rows, each with a title and a numbered circle whose outline and
 * number text take a per-row color from the largeTextColor resource array. The holder's bind()
 * fills the title and number first, and onBindViewHolder then colors the circle and sets a click
 * that opens YourSalatViewer with a "position" extra. The static SearchOptionsDialog.searchQuery
 * is read in two places: bind() uses it to choose highlighted or plain titles, and the click
 * handler uses it to choose how the position is worked out.
 */
package com.elrevio.markazulquran.adapter5;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.yoursalat.viewer.YourSalatViewer;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {

    private final ArrayList<SalatEntry> chapters;
    private final LayoutInflater inflater;


    private final Context context;

    public ChapterListAdapter(Context context, ArrayList<SalatEntry> entries) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Copies the given list, so later changes to the caller's list do not reach this adapter.
        chapters = new ArrayList<>(entries);
    }


    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, int i) {
        SalatEntry current = chapters.get(i);

        holder.bind(current);

        //this will set each text view color of different value from the array of colors.xml

        final int[] colors = context.getResources().getIntArray(R.array.largeTextColor);

        // The row position indexes the color array directly, so the array needs at least as many
        // entries as there are rows.
        holder.numberView.setTextColor(colors[i]);

        // circleBackground is assigned by bind() just above, so bind must run before this call;
        // the stroke is 1 dp converted to pixels.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1),colors[i]);

        //row view item click
        final SalatEntry clickedDataItem = chapters.get(i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position;
                Intent intent = new Intent(context,YourSalatViewer.class);
                // With a search query set, the row's current adapter position is sent; otherwise
                // the position is the entry id minus one, e.g. id 5 opens position 4.
                if (SearchOptionsDialog.searchQuery != null)
                    position = holder.getAdapterPosition();
                else
                    position = clickedDataItem.getId()-1;
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.row_view_common,viewGroup,false);
        return new ChapterViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return chapters == null ? 0 : chapters.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder{
        GradientDrawable circleBackground;
        private final TextView titleView;
        private final TextView numberView;
        private final View circleView;

        ChapterViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.chapterName);
            numberView = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(SalatEntry entry) {

            //highlight search key
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(titleView,entry.getTitle(),SearchOptionsDialog.searchQuery);
            }else {
                titleView.setText(entry.getTitle());
            }
            // mutate() gives this row its own drawable state, so the stroke color set in
            // onBindViewHolder does not spread to other rows sharing the same background resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            // The shown number is the id, in Bangla digits. For example, id 3 is shown as
            // 3.
            numberView.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getId())));

        }
    }

}
