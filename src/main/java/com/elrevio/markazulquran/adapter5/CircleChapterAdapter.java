/*
 * Binds SalatEntry rows into the row_view_common layout, showing a title and a number in a colored
 * circle, with no click handling. The holder's bind() sets the title, highlighted when
 * SearchOptionsDialog.searchQuery is set, and uses the same static to choose which number is
 * shown. onBindViewHolder then colors the circle outline and the number text from the
 * largeTextColor array, indexed by row position.
 */
package com.elrevio.markazulquran.adapter5;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class CircleChapterAdapter extends RecyclerView.Adapter<CircleChapterAdapter.CircleViewHolder> {

    private final ArrayList<SalatEntry> chapters;
    private final LayoutInflater inflater;

    public View rowView;
    public final Context context;

    public CircleChapterAdapter(Context context, ArrayList<SalatEntry> entries) {
        // Keeps the caller's list itself rather than a copy, so changes to it appear here once the
        // adapter is notified.
        chapters = entries;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Returns the entry at that position; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return chapters.get(position);
    }


    @Override
    public void onBindViewHolder(final CircleViewHolder holder, int position) {

        SalatEntry current = chapters.get(position);

        holder.bind(current);

        //this will set each text view color of different value from the array of colors.xml

        final int[] colors = context.getResources().getIntArray(R.array.largeTextColor);

        // Relies on bind() having set circleBackground; colors are indexed by position, so the
        // array must cover every row.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1),colors[position]);

        holder.numberView.setTextColor(colors[position]);

    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new row is also stored in the public rowView field, which is overwritten every time
        // a holder is created.
        rowView = inflater.inflate(R.layout.row_view_common,viewGroup,false);
        return new CircleViewHolder(rowView);
    }


    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class CircleViewHolder extends RecyclerView.ViewHolder {
        GradientDrawable circleBackground;
        private final TextView titleView;
        private final TextView numberView;
        private final View circleView;

        public CircleViewHolder(View itemView) {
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
            // mutate() keeps the stroke color set later private to this row's background instead
            // of shared with other views of the same resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            //with a search query the id is shown, otherwise the content id
            if (SearchOptionsDialog.searchQuery != null) {
                numberView.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getId())));
            }else {
                numberView.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getContentId())));
            }
        }
    }

}
